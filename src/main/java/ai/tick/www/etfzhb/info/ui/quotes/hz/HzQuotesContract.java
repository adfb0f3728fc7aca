/*
 * Defines the contract for the intraday list screen. The presenter takes item lists to fetch once
 * or to refresh on a timer, and can cancel that work. The view receives results through loadQuotes
 * and loadTimerStockData.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface HzQuotesContract {

    interface View extends BaseContract.BaseView {

        void loadQuotes(List<RealtimeQuotesBean.Item> bean);

        void loadTimerStockData(List<RealtimeQuotesBean.Item> items);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void stocksQuotes(List<RealtimeQuotesBean.Item> codeList);

        void timerStocksQuotes(List<RealtimeQuotesBean.Item>  codeList);

        void cancelTask();
    }
}
