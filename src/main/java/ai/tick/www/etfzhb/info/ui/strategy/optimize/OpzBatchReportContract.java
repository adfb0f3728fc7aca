/*
 * Pairs the batch report screen with its presenter. The presenter fetches data by task id, and the
 * view receives each result through the matching load method. The shown presenter passes null to
 * these methods when a request fails.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.BatchInfoResult;
import ai.tick.www.etfzhb.info.bean.BatchParaResult;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface OpzBatchReportContract {
    interface View extends BaseContract.BaseView {
        public void loadBackTestModelResult(BatchTaskReport data);
        public void loadParaResult(BatchParaResult data);
        public void loadInfoResult(BatchInfoResult data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getData(int taskId);
        public void getPara(int taskId, int paraId);
        public void getInfo(int taskId);
    }
}
