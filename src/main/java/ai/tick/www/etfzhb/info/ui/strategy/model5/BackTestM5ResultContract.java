/*
 * Pairs the back-test result screen with its presenter, which fetches one report by id and hands
 * the result to the view.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BackTestM5ResultContract {

    interface View extends BaseContract.BaseView {
        void loadBackTestModelResult(BackTestModelResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String reportId);
    }

}
