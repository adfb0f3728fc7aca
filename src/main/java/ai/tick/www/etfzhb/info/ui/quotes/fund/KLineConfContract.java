/*
 * Declares the calls between the K-line settings screen and its presenter: the presenter loads or
 * updates the settings, and the view receives each result through loadKLineParams or
 * loadResultBean.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface KLineConfContract {

    interface View extends BaseContract.BaseView {
        void loadKLineParams(KLParamBean bean);
        void loadResultBean(ResultBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadKlSettings();
        /**
         * All three values are strings and are sent as given, next to the token and logged-in uid.
         */
        void updateKlSettings(String type, String userId, String period);
    }
}
