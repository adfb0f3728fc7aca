/*
 * Links the recommended-strategy list view, which receives a StrategyList, with a presenter whose
 * getData starts the load.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MainRecStyContract {

    interface View extends BaseContract.BaseView {
        void loadStrategyData(StrategyList strategyList);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData();
    }
}
