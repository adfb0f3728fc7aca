package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * MVP contract for the quotes list. The presenter sends requests and reports each outcome through
 * exactly one View callback.
 */
public interface MFundQuotetContract {
    /**
     * When a request fails, the presenter passes null to the matching callback, so every
     * implementation must accept a null argument.
     */
    interface View extends BaseContract.BaseView {
        void loadStockData(RealtimeQuotesBean data);
        void loadMoreStockData(RealtimeQuotesBean data);
        void loadTimerStockData(RealtimeQuotesBean data);
        void loadQuotes(RealtimeQuotesBean data);
        void updateSelectedData(ResultBean bean);
        void loadGroupList(GroupList data);
        void loadUpdateResult(ResultBean resultBean);
        void loadUpdateOpResult(ResultBean resultBean);
        /**
         * item, adapter, action and position are passed back unchanged, so the view can update the
         * row that started the action.
         */
        void loadActionResult(ResultBean resultBean,Object item, BaseQuickAdapter adapter, int action, int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCategoryStocks(String code, int sort, int order, int page, int pageSize);
        void timerStocksQuotes(List<StockBean> stockBeanList);
        void stocksQuotes(List<StockBean> stockBeanList);
        void cancelTask();
        void grouplist();
        void updateSelectedByCode(String stockCode, int opt, String remark);
        void updateFilter(String stockcodeList);
        void updateExtOp(int opType , String filterType, String filterValue);
        void userAction(String stockcode,int action, Object item, BaseQuickAdapter adapter, int position);
    }
}
