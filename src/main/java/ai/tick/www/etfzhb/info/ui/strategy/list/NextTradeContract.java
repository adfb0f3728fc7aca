/*
 * Declares the view and presenter pair for one strategy's money limit and next trade, where the
 * presenter's moneyLimit and getData each feed the matching view load method.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.NextTrade;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface NextTradeContract {
    interface View extends BaseContract.BaseView {

        void loadMoneyLimit(MoneyLimit moneyLimit);

        void loadNextTrade(NextTrade nextTrade);
    }

    interface Presenter extends BaseContract.BasePresenter<NextTradeContract.View> {

        void moneyLimit(String asInd, String isClass);

        void getData(String asInd);
    }
}
