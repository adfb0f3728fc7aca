/*
 * Links the correlation list screen with its presenter. The fragment asks for the list with
 * getData and passes visible rows to timerStocksQuotes until cancelTask. Results come back through
 * loadStockData and loadTimerStockData.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface CorrListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String code, int type);
        void getCorrFund(String code, int type);
        void timerStocksQuotes(List<StockBean> codes);
        void cancelTask();
    }

    interface View extends BaseContract.BaseView {
        void loadStockData(RealtimeQuotesBean list);
        void loadTimerStockData(RealtimeQuotesBean list);
    }
}
