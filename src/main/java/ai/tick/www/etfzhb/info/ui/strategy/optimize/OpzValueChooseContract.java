/*
 * Pairs the value-choice screen with its presenter. The presenter's getData(stid) fetches the list
 * and answers through the view's loadData, which receives null when the request fails.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.ParaValuelist;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface OpzValueChooseContract {
    interface View extends BaseContract.BaseView {

        void loadData(ParaValuelist paraValuelist);
    }

    interface Presenter extends BaseContract.BasePresenter<OpzValueChooseContract.View> {
        void getData(String stid);
    }
}
