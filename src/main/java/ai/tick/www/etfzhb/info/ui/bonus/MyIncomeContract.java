/*
 * Defines the contract between the income screen and its presenter. MyIncomeActivity expects each
 * presenter request to answer on its matching view callback: userInfoData through
 * loadUserinfoResult, getMineQz through loadQzInfo, and withdrawStatus through loadWithdrawResult.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MyIncomeContract {

    interface View extends BaseContract.BaseView {
        void loadUserinfoResult(UserBean bean);

        void loadQzInfo(QzListBean bean);

        void loadWithdrawResult(ResultBean resultBean);
    }

    interface Presenter extends BaseContract.BasePresenter<MyIncomeContract.View> {

        void userInfoData(String userId);

        void getMineQz();

        void withdrawStatus(String userId);
    }
}
