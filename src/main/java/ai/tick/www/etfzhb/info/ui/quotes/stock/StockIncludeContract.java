/*
 * Declares both sides of the stock page: View holds the callbacks that deliver quotes, stock info,
 * action and group results, and Presenter holds the requests. StockIncludeActivity implements View
 * and drives Presenter through mPresenter; for example, its loadUpdateOpResult asks grouplist for
 * a fresh group list.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockInfoBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StockIncludeContract {


    interface View extends BaseContract.BaseView {
        void stockQuotes(final StockBean bean);

        void timerStockQuotes(StockBean bean);

        void loadStockInfo(StockInfoBean bean);

        void loadActionResult(ResultBean bean);

        void loadGroupList(GroupList data);

        void updateSelectedData(ResultBean data);

        void loadUpdateOpResult(ResultBean data);
    }


    interface Presenter extends BaseContract.BasePresenter<StockIncludeContract.View> {
        void stockinfo(String code);

        void stockQuotes(String code,String name);

        void timerQuotes(String code,String name);

        void userAction(String phone, int action);

        void grouplist();

        /**
         * The activity passes type 0 with group ext ids to remove and type 1 with a single group
         * id to add; SelectedOpMessageEvent passes its own values through unchanged.
         */
        void updateSelectedByCode(String code, int type, String ids);

        void updateExtOp(int type , String ids ,String name);

        void cancelTask();
    }
}
