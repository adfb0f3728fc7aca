/*
 * Declares the view and presenter pair for the report screen. The presenter fetches a report or
 * strategy details by id, and the view receives each result, which is null when the request fails.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BackTestM3ResultContract {
    interface Presenter extends BaseContract.BasePresenter<BackTestM3ResultContract.View> {
        void getData(String id);
        void stragegyInfo(String id);
    }

    interface View extends BaseContract.BaseView {
        void loadBackTestModelResult(BackTestModelResult backTestModelResult);

        void loadStrategyInfo(StrategyInfo strategyInfo);

    }

}
