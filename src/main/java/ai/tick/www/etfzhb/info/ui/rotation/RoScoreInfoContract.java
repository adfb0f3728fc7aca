/*
 * Declares the view callback that shows a rotation score and the presenter request that fetches it
 * by code.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface RoScoreInfoContract {
    interface  View extends BaseContract.BaseView{

        void loadRoscore(RotationScore rotationScore);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getRoscore(String code);
    }
}
