/*
 * Declares the view and presenter pair for the backtest trade history screen: the presenter
 * requests data by backtest id and code, and the view receives the result.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BtTradeInfo1Contract {

    interface View extends BaseContract.BaseView {
        void loadTradeInfo(BtTradeInfo data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {


        void tradeinfo(String bactestid, String scode);

        void getData();
    }
}
