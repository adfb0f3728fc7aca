/*
 * Pairs the qz overview view and presenter: getData answers with all three lists at once through
 * loadResult, and qzApply answers through loadQzApplyResult, with null on failure.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.QzListResults;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QzMineContract {

    interface View extends BaseContract.BaseView {
        void loadResult(QzListResults bean);

        void loadQzApplyResult(ResultBean bean);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();

        void qzApply();
    }
}
