/*
 * Pairs the user section screen's view callbacks with its presenter requests; in the presenter
 * shown here, each request that reaches the server is answered through one of the load methods,
 * which gets null when the request fails.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShowMenuBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

public interface MySectionContract {

    interface View extends BaseContract.BaseView {

        void loadShowMenu(ShowMenuBean result);

        void loadVoucherList(VoucherList result);

        void loadVoucherPopup(ResultBean result);

        void loadResult(JSONObject result);

        void loadWithdrawResult(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();

        void getShowMenuData();

        void geVoucher();

        void getVoucherrPopup();

        void userInfoData();

        /**
         * The status string is passed on to the server unchanged.
         */
        void withdrawStatus(String stutas);

    }
}
