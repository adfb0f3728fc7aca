/*
 * Declares the view callbacks and presenter requests for loading a user's info by thsno and the
 * VIP pay info, with each result returned through the matching load method.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ThsAuthorContract {
    interface View extends BaseContract.BaseView {
        void loadUserinfoResult(UserBean userBean);
        void loadPayInfoBean(OpenVipBean.Item  item);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void userInfoData(String thsno);
        void payVipinfo();
    }
}
