package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MainContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Loads the remote system configuration for this app version and the module permissions
         * it carries.
         */
        void getSysConfig(String versionName);
    }
}
