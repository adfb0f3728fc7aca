/*
 * Pairs the reward screen's two presenter requests, for user info and VIP payment info, with the
 * view callbacks that receive each result.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface RewardShowContract {
    interface Presenter extends BaseContract.BasePresenter<RewardShowContract.View> {

        void userInfoData(String token);
        void payVipinfo();
    }

    interface View extends BaseContract.BaseView {

        void loadUserinfoResult(UserBean NewsBean);
        void loadPayInfoBean(OpenVipBean.Item bean);
    }
}
