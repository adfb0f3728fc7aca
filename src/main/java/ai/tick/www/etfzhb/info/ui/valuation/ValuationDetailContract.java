/*
 * Contract between the valuation detail screen and its presenter: each of the presenter's two
 * fetches by index code reports back through the matching View load method.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ValuationChart;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ValuationDetailContract {
    interface View extends BaseContract.BaseView {
        void loadValuationData(ValuationChart chart);
        void loadInfoData(IndexInfoBean resultData);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIndexValuation(String indexCode);
        void getIndexInfo(String indexCode);
    }
}
