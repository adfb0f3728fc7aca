/*
 * Pairs the indicator screen with its presenter. getData(type) fetches an indicator list whose
 * result returns through one of the three load methods, and getSearchStocks(key) answers through
 * loadSearchResult.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.IndicatorListBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface RulesIndStep1Contract {
    interface View  extends BaseContract.BaseView {
        void loadIndicatorList(IndicatorListBean item);
        void loadTestIndicatorList(IndicatorListBean item);
        void loadVipIndicatorList(IndicatorListBean item);
        void loadSearchResult(List<StockBean> data);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The activity requests types 0, then 1, then 9.
         */
        void getData(int type);
        void getSearchStocks(String key);
    }
}
