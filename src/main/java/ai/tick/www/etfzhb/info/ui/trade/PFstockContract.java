/*
 * Pairs the stock-list view with its presenter. Each presenter request ends in one of the view's
 * two callbacks, and the int type there tells which request produced the data.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface PFstockContract {

    interface View extends BaseContract.BaseView {

        /**
         * Replaces the shown list; loadMoreStockData appends a page instead.
         */
        void loadStockData(List<StockBean> data, int type);

        void loadMoreStockData(List<StockBean> data, int type);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(int page);

        /**
         * 获取搜索的结果
         *
         * @param keys
         */
        void getSearchResult(String keys);

        /**
         * 获取自选股票
         * @param page
         */
        void getSelectedStocks(int page);
    }

}
