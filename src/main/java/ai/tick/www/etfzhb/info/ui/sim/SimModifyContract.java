/*
 * Defines both sides of the sim-modify screen: the presenter loads a follow's sim info and sends
 * updates, and the view receives each result.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.FollowOpBean;
import ai.tick.www.etfzhb.info.bean.SimInfoResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SimModifyContract {

    interface View extends BaseContract.BaseView {

        void loadSimInfo(SimInfoResult result);

        /**
         * The presenter passes null here when the update request fails.
         */
        void loadUpdateResult(FollowOpBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<SimModifyContract.View> {

        void simInfo(String followId);

        void simUpdate(String followId, String run, String compound, String style, String price);
    }
}
