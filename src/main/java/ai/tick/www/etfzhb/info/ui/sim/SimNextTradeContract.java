/*
 * Pairs the next-trade screen with its presenter: the presenter fetches by follow id, and the view
 * gets the result, or null on failure.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.SimNextTrade;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SimNextTradeContract {
    interface View extends BaseContract.BaseView {

        void loadNextTrade(SimNextTrade simNextTrade);
    }

    interface Presenter extends BaseContract.BasePresenter<SimNextTradeContract.View> {

        void getData(int followId);
    }
}
