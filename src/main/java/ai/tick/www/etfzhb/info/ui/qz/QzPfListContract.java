/*
 * Links the portfolio list screen with its presenter: one paged request whose answer returns
 * through the first-page or the load-more callback, with null on failure.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QzPfListContract {

    interface View extends BaseContract.BaseView {

        void loadpfinfoResult(PortfolioListBean data);
        void loadMorepfinfoResult(PortfolioListBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void pfListByQz(String uid,int order,int page,int num);
    }
}
