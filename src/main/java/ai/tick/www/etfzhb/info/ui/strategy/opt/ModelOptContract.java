/*
 * Pairs the screen with its presenter: getData starts a load that ends in loadModelList, and a
 * null list there stands for a failed request.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface ModelOptContract {

    interface View extends BaseContract.BaseView {
        void loadModelList(List<StrategyModel> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();
    }

}
