/*
 * Pairs the rating page's two presenter requests, each keyed by a strategy id, with the view
 * callbacks that receive their results: chart data and rating info.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.bean.StLevelChartResult;
import ai.tick.www.etfzhb.info.bean.StLevelInfoResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StLevelTabContract {
    interface View extends BaseContract.BaseView {
        void loadLevelChart(StLevelChartResult result);

        void loadLevelInfo(StLevelInfoResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getLevelChart(int stid);

        void getLevelInfo(int stid);
    }
}
