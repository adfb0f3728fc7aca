/*
 * Pairs the strategy-edit screen with its presenter: getData fetches parameters for a strategy id
 * and hands them to loadModelPara.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ModifyStrategyContract {

    interface View extends BaseContract.BaseView {
        void loadModelPara(StrategyPara map);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String stid);
    }
}
