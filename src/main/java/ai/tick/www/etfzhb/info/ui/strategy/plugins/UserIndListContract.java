/*
 * Defines the list screen for user indicators: the view asks for a page of indicators or a
 * deletion, and the presenter replies with first-page, next-page and delete results. del carries
 * the row position so loadDeleteResult can remove that row.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserIndListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UserIndListContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int pageNum);
        void del(int id, int pos);
    }

    interface View extends BaseContract.BaseView {
        void loadListResult(UserIndListBean entrustBean);

        void loadMoreListResult(UserIndListBean stockInfoBean);

        void loadDeleteResult(ResultBean bean, int position);
    }

}
