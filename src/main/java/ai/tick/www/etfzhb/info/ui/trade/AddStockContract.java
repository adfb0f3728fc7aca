/*
 * Declares the add-stock view and presenter. The presenter can request index, selected and
 * category lists, quotes, periodic selected quotes and search results, and cancel its task; the
 * view gets results through its three load methods.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface AddStockContract {
    interface View extends BaseContract.BaseView {
        void loadStockData(List<StockBean> dataList);
        void loadQuotes(List<StockBean> dataList);
        void loadTimerStockData(List<StockBean> dataList);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIndexList(String type, int key, int batchNum, int currentPage);
        void getSelectedList(String userId, int status, int type, int currentPage);
        void getCategoryStocks(String code, int id, int sortType, int sortOrder, int currentPage);
        void stocksQuotes(List<StockBean> list);
        void timerSelectedQuote(List<StockBean> list);
        void cancelTask();
        void getSearchResult(String code);
    }
}
