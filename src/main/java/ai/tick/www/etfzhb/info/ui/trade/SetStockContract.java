/*
 * Defines the view and presenter pair for choosing stocks: the presenter fetches lists and reports
 * them through the two View callbacks with a type code.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface SetStockContract {
    interface View extends BaseContract.BaseView{
        /**
         * The type argument tells callers which request produced the list: the presenter sends 1
         * for the selected list and 2 for search results.
         */
        void loadStockData(List<StockBean> result,int type);
        void loadMoreStockData(List<StockBean> result,int type);
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        void getData(int page,String stockType);
        void getSearchResult(String keyword,String stockType);
        void getSelectedStocks(int page,String stockType);
    }

}
