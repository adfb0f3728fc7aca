/*
 * Pairs a view that receives a loaded BackTest1Result through loadBackTest1 with a presenter that
 * exposes getData.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BackTest1ResultContract {
    interface View extends BaseContract.BaseView {
        void loadBackTest1(BackTest1Result result);
    }
    interface Presenter extends BaseContract.BasePresenter<BackTest1ResultContract.View> {
        void getData();
    }
}
