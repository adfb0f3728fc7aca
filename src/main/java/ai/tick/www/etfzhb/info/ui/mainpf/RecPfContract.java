/*
 * Defines both sides of the portfolio list screen: the presenter's three requests (load the list,
 * change a follow, check whether the user may act) and the view's callbacks that receive each
 * result.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface RecPfContract {
    interface View extends BaseContract.BaseView {

        void loadResult(PfResult data);

        void loadFollowResult(ResultBean resultBean);

        /**
         * followedItem, adapter and pos come back unchanged from userAction, so the view can
         * finish the follow on the same row.
         */
        void loadActionResult(ResultBean bean, Object followedItem, BaseQuickAdapter adapter, int action, int pos);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(int type);

        void follow(String moniUID, int pfid, String loggedUID, int state);

        void userAction(String loggedUID, int action, Object followedItem, BaseQuickAdapter adapter, int pos);

    }
}
