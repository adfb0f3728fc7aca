/*
 * Quotation contract: the presenter queries by code and can cancel; the view receives an int code
 * with a JSON result.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

public interface QuotationContract {

    interface View extends BaseContract.BaseView {
        void loadpfinfoResult(int code, JSONObject result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void queryPinfo(String code);
        void cancelTask();
    }
}
