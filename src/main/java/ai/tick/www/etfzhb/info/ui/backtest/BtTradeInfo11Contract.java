/*
 * Contract for a trade-info screen: the presenter requests trade info by an int id, and the view
 * receives it through loadTradeInfo.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BtTradeInfo11Contract {
    interface View extends BaseContract.BaseView {
        void loadTradeInfo(BtTradeInfo bean);

    }

    interface Presenter extends BaseContract.BasePresenter<BtTradeInfo11Contract.View> {
        void tradeinfo(int id);
        void getData();
    }
}
