/*
 * Pairs the schedule view, which receives a TradeSchedule through loadTradeSchedule (null when the
 * presenter's request fails), with the presenter, which starts a load by strategy id.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.TradeSchedule;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface TradeScheduleContract{

    interface View extends BaseContract.BaseView {
        void loadTradeSchedule(TradeSchedule data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void tradeSchedule(String stid);

        void getData();
    }
}
