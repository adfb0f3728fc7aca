/*
 * Pairs the voucher list screen's callbacks with the requests its presenter makes. In the shown
 * presenter, each request reports back through the matching View method, passing null on failure.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

public interface VoucherListContract {

    interface View extends BaseContract.BaseView {

        void loadUserinfo(JSONObject result);

        void loadVoucherList(VoucherList result);

        void loadVoucherUse(ResultBean result, VoucherList.Item item);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void userinfo();

        void getData(String type, String end_time);

        /**
         * Unlike the two-argument overload, this one takes the status filter from the caller.
         */
        void getData(String type, String status, String end_time);

        void useVoucher(VoucherList.Item item);
    }

}
