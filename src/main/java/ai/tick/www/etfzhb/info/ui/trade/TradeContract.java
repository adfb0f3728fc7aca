/*
 * Defines the view and presenter pair for the trade screen: the presenter loads a portfolio,
 * fetches and refreshes stock quotes, places and checks orders, and creates portfolios, and each
 * result is pushed back through one View callback. Failures are reported through the same
 * callbacks with null.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PortfolioBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface TradeContract {
    interface View extends BaseContract.BaseView{
        void loadPortfolio(PortfolioInfoBean result);
        void loadQuotes(StockBean result);
        void loadOrder(ResultBean result);
        void loadCheckOrder(ResultBean result);
        /**
         * Exactly one of the two arguments is non-null: a created portfolio on success, or the
         * parsed error, which may itself be null, on failure.
         */
        void loadPortfolioResult(PortfolioBean result, ErrorBean errorBean);
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        void getData(int orderId);
        void getPortfolio(int portfolioId);
        /**
         * Starts a one-off quote fetch and, if it succeeds, the timed follow-up; cancelTask stops
         * the timed part.
         */
        void getStockQuotes(String[] codes);
        void timerStockQuotes(String[] codes);
        /**
         * Price and quantity travel as strings, so any number formatting is up to the caller.
         */
        void order(int portfolioId,String type,String code,String price,String num);
        void createPlo(String name,String description);
        void cancelTask();
        void checkOrder(int orderId);
    }

}
