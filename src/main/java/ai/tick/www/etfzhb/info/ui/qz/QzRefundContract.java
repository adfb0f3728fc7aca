/*
 * Defines the two-way contract: the presenter fetches a payment record or submits a refund, and
 * the view receives either result, where null means the request failed.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.QzPayrecord;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QzRefundContract {
    interface View extends BaseContract.BaseView {
        void loadPayrecord(QzPayrecord data);
        void loadReFundData(ResultBean resultBean);
    }

    interface Presenter extends BaseContract.BasePresenter<QzRefundContract.View> {
        void getData(String userid, String qzid);
        void refund(String userid,String qzid,String refund,String income);
    }
}
