/*
 * Pairs the reward page's view callback, which receives the user bean or null, with the presenter
 * call that fetches that bean by user id.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MineRewardContract {
    interface View extends BaseContract.BaseView {
        void loadUserinfoResult(UserBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void userInfoData(String uid);

    }

}
