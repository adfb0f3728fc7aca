/*
 * Pairs the index quote view with its presenter. Each presenter request has a view callback that
 * receives the result, and QuoteIndexPresenter sends null to the same callback on failure.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface QuoteIndextContract {

  interface View extends BaseContract.BaseView {

    /**
     * First pages go here and later pages to loadMoreStockData. Both may receive null when the
     * request fails.
     */
    void loadStockData(RealtimeQuotesBean bean);
    void loadMoreStockData(RealtimeQuotesBean bean);
    void loadQuotes(RealtimeQuotesBean bean);
    void loadTimerStockData(RealtimeQuotesBean bean);
    void loadGroupList(GroupList list);
    void updateSelectedData(ResultBean bean);
    void loadUpdateOpResult(ResultBean result);
    /**
     * Returns the item, adapter, action and position given to userAction along with the server
     * result, or a null result on failure.
     */
    void loadActionResult(ResultBean result, Object item, BaseQuickAdapter adapter, int action, int position);

  }


  interface Presenter extends BaseContract.BasePresenter<View> {

    /**
     * The first parameter is named category in QuoteIndexPresenter; in both places it is passed
     * first to getIndexList.
     */
    void getIndexList(String sortName, int sortType, int pageSize, int page);

    void indexQuotes(List<StockBean> list);

    void updateExtOp(int extOp, String code, String value);

    void timerIndexQuote(List<StockBean> stocks);

    /**
     * In QuoteIndexPresenter this stops only the stream started by timerIndexQuote.
     */
    void cancelTask();

    void grouplist();
    void updateSelectedByCode(String code, int opt, String value);

    void userAction(final String code, final int action, final Object item, final BaseQuickAdapter adapter, final int position);
  }
}
