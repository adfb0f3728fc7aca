/*
 * Pairs each request the calculator presenter can make with the view callback that receives its
 * answer. The view side covers money limits, strategy info, portfolio info and the computed share
 * count.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StockCalcContract {

    interface View extends BaseContract.BaseView {
        void loadMoneyLimit(MoneyLimit moneyLimit);

        void loadStrategyInfo(StrategyInfo info);

        void loadPortfolioInfo(PortfolioInfoBean pfInfo);

        void loadStockNum(StockCalcResult s);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void moneyLimit(String pfid, String code);

        void getData(String id, String pfid, int type);

        void calcStockNum(String pos, String code, long money);
    }

}
