/*
 * Pairs the create view and presenter: qzCreate sends a name, intro and file, and loadResult gets
 * back either a QzCreateBean or an ErrorBean.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.QzCreateBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;

public interface QzCreateContract {
    interface View extends BaseContract.BaseView {
        void loadResult(QzCreateBean result, ErrorBean errorBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void qzCreate(String name, String intro, File file);
    }
}
