/*
 * Contract for the back-test example screen: the presenter's demo1 requests the examples, and the
 * view's loadBackDemo1 receives them, or null on failure.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.bean.BackTestDemo1;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface BackTestDemo1Contract {
    interface View extends BaseContract.BaseView {
        void loadBackDemo1(BackTestDemo1 bean);

    }

    interface Presenter extends BaseContract.BasePresenter<BackTestDemo1Contract.View> {
        void demo1();
        void getData();
    }
}
