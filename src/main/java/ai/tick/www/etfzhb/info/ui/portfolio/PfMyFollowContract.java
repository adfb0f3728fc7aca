/*
 * Declares a view and presenter pair for a user's followed list, where getMyFollow(uid) ends in
 * loadMyFollow.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.FollowListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

/**
 * 投资组合
 */
public class PfMyFollowContract {

    interface View extends BaseContract.BaseView {
        void loadMyFollow(FollowListBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyFollow(String uid);
    }
}
