/*
 * Defines the view and presenter pair for the VIP purchase screen: the presenter exposes requests
 * for pay info, a popup check, click logging, a voucher page and user info, and the view receives
 * each result through a matching load method.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

public interface VIPPayContract {
    interface View extends BaseContract.BaseView {

        void loadResultBean(OpenVipBean.Item resultBean);

        void loadUserinfo(JSONObject object);

        void loadPopup(ResultBean bean);

        void loadVoucherList(VoucherList vouchers);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();

        void payPopup(int type);

        void saveLog(String channel, int type);

        void getVoucherList(String page, String pageSize);

        void userinfo();
    }
}
