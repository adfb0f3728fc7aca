/*
 * Declares the view and presenter pair for the fund product list screen. The presenter issues the
 * requests, and the View receives each result through a load or update callback. The
 * implementation in this package passes null to these callbacks when a request fails.
 */
package ai.tick.www.etfzhb.info.ui.fund;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface  FundProductContract{
    interface View extends BaseContract.BaseView{
        void loadStockData(RealtimeQuotesBean bean);
        void loadMoreStockData(RealtimeQuotesBean bean);
        void loadQuotes(RealtimeQuotesBean bean);
        void loadTimerStockData(RealtimeQuotesBean bean);
        void updateSelectedData(ResultBean bean);
        void loadUpdateOpResult(ResultBean bean);
        void loadGroupList(GroupList list);
        /**
         * The item, adapter and position that the caller gave to userAction are passed back here.
         * The action argument carries the viewTimes value, so the view can update that row in
         * place.
         */
        void loadActionResult(ResultBean bean,Object item,BaseQuickAdapter adapter,int action,int pos);
        void loadUpdateResult(ResultBean bean);
    }
    interface Presenter extends BaseContract.BasePresenter<FundProductContract.View>{
        /**
         * The last String parameter is named key here, but the implementation names it groupId and
         * forwards it as the group filter.
         */
        void getEtfList(String csId, String market, String area, String item, int sortField,int sortType, String key,int page);
        void timerIndexQuote(List<StockBean> list);
        void stocksQuotes(List<StockBean> list);

        /**
         * Stops the polling started by timerIndexQuote. It does not affect the other requests.
         */
        void cancelTask();
        void updateSelectedByCode(String code, int opt, String groupId);

        void updateExtOp(int opt ,String code, String value);

        void grouplist();

        void userAction(String code,int viewTimes, Object item, BaseQuickAdapter adapter,int pos);
    }
}
