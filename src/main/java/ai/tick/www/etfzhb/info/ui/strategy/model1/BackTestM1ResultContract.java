/*
 * Links the report screen to its presenter. The view receives a backtest result or strategy info,
 * and the presenter passes null when a request fails; the presenter fetches both by strategy id.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BackTestM1ResultContract {
    interface View extends BaseContract.BaseView {
        void loadBackTestModelResult(BackTestModelResult entity);

        void loadStrategyInfo(StrategyInfo strategyInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String stid);

        void stragegyInfo(String stid);
    }
}
