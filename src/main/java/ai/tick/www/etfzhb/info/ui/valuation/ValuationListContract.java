/*
 * Contract for the valuation list screen. It pairs presenter requests with the View callbacks that
 * receive their results. The requests cover index lists with paging and order, quotes, group
 * lists, selection and extra-op updates, user actions, and timer quotes with cancelTask.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface ValuationListContract {
    interface View extends BaseContract.BaseView {
        void loadStockData(RealtimeQuotesBean resultBean);
        void loadGroupList(GroupList resultData);
        void loadQuotes(RealtimeQuotesBean resultBean);
        void updateSelectedData(ResultBean resultBean);
        void loadTimerStockData(RealtimeQuotesBean resultBean);
        void loadMoreStockData(RealtimeQuotesBean resultBean);
        void loadUpdateOpResult(ResultBean resultBean);
        /**
         * Carries back the item, the adapter and the ext value alongside the result, matching the
         * Object, BaseQuickAdapter and int parameters of userAction.
         */
        void loadActionResult(ResultBean resultBean, Object data, BaseQuickAdapter adapter, int action, int ext);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void indexQuotes(List<StockBean> stocks);
        void getIndexList(String category, int start, int len, int order);
        void grouplist();
        void updateSelectedByCode(String top, int len, String code);

        void timerIndexQuote(List<StockBean> items);
        void cancelTask();

        void updateExtOp(int op_type, String code, String ext_op);

        /**
         * Here the action is a String, while loadActionResult reports its action as an int.
         */
        void userAction(String action, int selected, Object stock, BaseQuickAdapter adapter, int ext);
    }
}
