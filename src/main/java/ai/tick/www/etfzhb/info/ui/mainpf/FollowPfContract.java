/*
 * Defines how the followed-portfolio list screen and its presenter talk to each other. Presenter
 * methods start a page request, a follow toggle or a user-action check, and each has a matching
 * view callback for its result. loadActionResult receives the same item, adapter, action and
 * position that were passed to userAction, so the view can finish work on that row.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface FollowPfContract {
    interface View extends BaseContract.BaseView {
        void loadResult(PfResult result);

        void loadMoreResult(PfResult result);

        void loadFollowResult(ResultBean result);

        void loadActionResult(ResultBean result, Object item, BaseQuickAdapter adapter, int action, int pos);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int order,  int weixin, int page);

        void follow(String pfid, int follow, String uid, int vipFollowed);

        void userAction(String uid, int action, Object item, BaseQuickAdapter adapter, int pos);
    }
}
