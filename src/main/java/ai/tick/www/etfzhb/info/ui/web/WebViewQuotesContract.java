package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

/**
 * Pairs a presenter that requests the system configuration for an app version with a view that
 * receives the result, or null on failure.
 */
public interface WebViewQuotesContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void systemCfg(String version);
    }

    interface View extends BaseContract.BaseView {
        void loadCfg(SystemBean systemBean);
    }
}
