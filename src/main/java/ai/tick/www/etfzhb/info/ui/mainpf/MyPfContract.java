/*
 * Defines the view and presenter pair for the own-portfolio list: the presenter queries one page
 * by status, order, page number and page size, and the view receives either a first-page or a
 * further-page result.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MyPfContract {

    interface View extends BaseContract.BaseView {


        void loadpfinfoResult(PortfolioListBean result);
        void loadMorepfinfoResult(PortfolioListBean result);
    }


    interface Presenter extends BaseContract.BasePresenter<ai.tick.www.etfzhb.info.ui.mainpf.MyPfContract.View> {

        void queryPinfoList(int status,int order,int page,int num);
        /**
         * Variant with an explicit user id; the other overload fills in the logged-in user.
         */
        void queryPinfoList(String uid,int status,int order,int page,int num);


    }
}
