/*
 * Pairs a presenter that loads period statistics for a string key with a view that receives the
 * PeriodStatsResult, or null when the request fails.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.PeriodStatsResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StrategyPeriodContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String id);
    }

    interface View extends BaseContract.BaseView {
        void loadIndInfo(PeriodStatsResult indInfoBean);
    }
}
