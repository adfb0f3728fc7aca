/*
 * Pairs the portfolio-creation presenter with its view. The presenter sends create and user-action
 * requests; the view receives each outcome, with loadPortfolioResult getting either a result or an
 * error bean, and loadActionResult getting the action code back.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PortfolioBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface CreatePfContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void createPlo(String name, String description);

        void userAction(String uid, int actionCode);
    }

    interface View extends BaseContract.BaseView {
        void loadPortfolioResult(PortfolioBean result, ErrorBean errorBean);

        void loadActionResult(ResultBean result, int action);
    }
}
