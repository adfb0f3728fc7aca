/*
 * Pairs a view that receives a strategy list (null on failure) with a presenter whose getSVIPSty
 * starts the load.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SVIPStyContract {
    interface View extends BaseContract.BaseView {
        void loadStrategyData(StrategyList data);
    }

    interface Presenter extends BaseContract.BasePresenter<SVIPStyContract.View> {
        void getSVIPSty();
    }
}
