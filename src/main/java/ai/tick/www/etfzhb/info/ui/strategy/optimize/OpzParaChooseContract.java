/*
 * Pairs the screen that shows a parameter list with the presenter that fetches that list by
 * strategy id. The presenter answers through loadData, which the presenter shown here calls with
 * null on failure.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.ParaIndlist;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface OpzParaChooseContract {

    interface View extends BaseContract.BaseView {

        void loadData(ParaIndlist ptbe);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(String stid);
    }
}
