/*
 * Pairs the simulation stats screen's view, which receives a SimStatsResult, with a presenter that
 * loads it for a period.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.SimStatsResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SimStatsContract {

    interface View extends BaseContract.BaseView{
         void loadSimStats(SimStatsResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int period);
    }
}
