/*
 * Defines the rule-editing screen's view and presenter. The view can receive a ResultBean, while
 * the presenter loads data and records a variable change as type, name and detail through
 * updateOpt.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface RulesAddContract {
    interface View extends BaseContract.BaseView {
        void loadResultBean(ResultBean result);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();
        void updateOpt(int type, String name, String detail);
    }
}
