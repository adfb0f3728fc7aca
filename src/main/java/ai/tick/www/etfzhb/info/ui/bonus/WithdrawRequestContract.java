/*
 * Declares the two sides of the withdrawal screen's presenter pattern. The presenter starts
 * requests for user info, portfolio info, withdrawal text and the withdrawal itself. The view
 * receives each answer through its matching load method, and the presenter passes null when a
 * request fails.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.bean.WithdrawText;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface WithdrawRequestContract {


    /**
     * Every load callback may receive null, which signals a failed request.
     */
    interface View extends BaseContract.BaseView {
        void loadResult(List<IncomeListBean.Item> result);//数据加载的结果

        void loadPfResult(PortfolioInfoBean pfInfo);

        void loadUserinfoResult(UserBean result);
        void loadWithdrawResult(ResultBean result);
        void loadWithdrawText(WithdrawText result);


    }

    /**
     * Each method starts an asynchronous request whose answer comes back through the matching View
     * callback.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void userInfoData(String uid);
        void pfInfo(String code, int alipay);

        void withdraw(String bankcode, String bankname, String bankcard, String idcardno, String amount);
        void getWithdrawText();
    }

}
