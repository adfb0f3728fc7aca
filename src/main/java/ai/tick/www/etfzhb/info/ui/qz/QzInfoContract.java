/*
 * Pairs the qz info view and presenter: getQzInfo leads to loadQzInfo with a QzInfoBean, and
 * imPerm leads to loadImPermResult with a ResultBean plus the caller's status.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QzInfoContract {
    interface View extends BaseContract.BaseView {
        void loadQzInfo(QzInfoBean result);

        void loadImPermResult(ResultBean resultBean, int status);
    }

    interface Presenter extends BaseContract.BasePresenter<QzInfoContract.View> {
        void getQzInfo(String qzId);

        void imPerm(String qzId, String accid, int status);
    }
}
