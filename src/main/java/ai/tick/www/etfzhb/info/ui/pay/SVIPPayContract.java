/*
 * Pairs a Presenter with the nested View it is bound to through BaseContract.BasePresenter. The
 * Presenter takes requests for data, logs, voucher lists, popups and user info, and the View
 * receives the results as beans or a JSONObject.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

public interface SVIPPayContract {
    /**
     * The View type parameter here is the nested interface below, not android.view.View.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int productlimit);

        void saveLog(String voucherNumber, int payTy);

        void getVoucherList(String action, String detail, String paytype);

        void payPopup(int payType);

        void userinfo();
    }

    interface View extends BaseContract.BaseView {
        void loadResultBean(OpenVipBean.Item data);

        void loadPopup(ResultBean data);

        void loadVoucherList(VoucherList data);

        void loadUserinfo(JSONObject jsonObject);
    }
}
