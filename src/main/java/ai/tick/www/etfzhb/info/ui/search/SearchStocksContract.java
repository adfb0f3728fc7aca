/*
 * Declares the two halves of the stock search screen. The view receives search lists,
 * selected-list update results and action results. The presenter drives search, selected-list
 * updates by code, and user-action reports.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface SearchStocksContract {
    interface View extends BaseContract.BaseView {

        /**
         * The presenter passes null here when the request failed. An empty list means the request
         * succeeded but nothing matched.
         */
        void loadSearchResult(List<StockBean> list);

        void updateSelectedData(ResultBean result);

        void loadActionResult(ResultBean result, SelectedOpBean op);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String keyword);

        void getResult(String code);

        void updateSelectedByCode(String code, int type, String extids);

        void userAction(String event, int extid);

    }
}
