/*
 * Pairs the selected-stocks quote view with its presenter. The presenter pages the selected list,
 * refreshes quotes once or on a timer, and has separate cancel calls for the timer and for an IOPV
 * task, whose results reach the view as a PremiumBean.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.PremiumBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface QuoteSelectedContract {

  interface View extends BaseContract.BaseView {

    /**
     * Page results are split between first page and further pages, as in the index contract.
     */
    void loadMoreStockData(RealtimeQuotesBean bean);
    void loadStockData(RealtimeQuotesBean bean);
    void loadQuotes(RealtimeQuotesBean bean);
    void loadQuotesOfIopv(PremiumBean bean);
    void loadTimerStockData(RealtimeQuotesBean bean);

  }


  interface Presenter extends BaseContract.BasePresenter<View> {

    void getSelectedList(String sortName, int sortType, int pageSize, int page);

    void stocksQuotes(List<StockBean> list);

    void cancelTask();

    /**
     * Kept separate from cancelTask, so the IOPV work can be stopped without stopping the timer,
     * and the reverse.
     */
    void cancelIOPVTask();

    void timerSelectedQuote(List<StockBean> stocks);
  }
}
