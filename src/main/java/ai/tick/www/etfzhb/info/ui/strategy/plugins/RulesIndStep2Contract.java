/*
 * Pairs a presenter and a view for a screen that loads an info record by numeric or string key and
 * searches stocks by text, with every result delivered through the view callbacks.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.IndInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface RulesIndStep2Contract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int id);
        void getData(String id);
        void getSearchStocks(String etf);
    }

    interface View extends BaseContract.BaseView {
        void loadIndInfo(IndInfoBean indInfoBean);
        void loadSearchResult(List<StockBean> stockBeans);
    }
}
