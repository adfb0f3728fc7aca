/*
 * Pairs the AI screen's presenter and view. The presenter fetches system config for an app version
 * name, and the view receives the resulting SystemBean, or null, through loadCfg.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StAiContract {
    /**
     *定义Presenter介入
     *
     **/
    interface Presenter extends BaseContract.BasePresenter<View> {
        void systemCfg(String versionName);
    }

    interface View extends BaseContract.BaseView {
        void loadCfg(SystemBean systemBean);
    }
}
