/*
 * Pairs a view that receives a backtest result, possibly null, with a presenter that fetches one
 * by a string key; the presenter implementation treats that key as a report id.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BackTestM6ResultContract {
    interface View extends BaseContract.BaseView {
        void loadBackTestModelResult(BackTestModelResult backTestModelResult);
    }

    interface Presenter extends BaseContract.BasePresenter<BackTestM6ResultContract.View> {
        void getData(String type);
    }
}
