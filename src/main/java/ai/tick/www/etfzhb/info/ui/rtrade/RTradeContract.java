/*
 * Pairs RTradeActivity's view with its presenter. securitiesInfo starts a request whose result
 * returns through loadSecuritiesData, where null means the request failed.
 */
package ai.tick.www.etfzhb.info.ui.rtrade;

import ai.tick.www.etfzhb.info.bean.Securities;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface RTradeContract {
    interface View extends BaseContract.BaseView{
        void loadSecuritiesData(Securities result);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void securitiesInfo();
    }
}
