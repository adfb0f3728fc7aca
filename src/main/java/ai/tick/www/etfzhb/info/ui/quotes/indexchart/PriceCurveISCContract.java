/*
 * Links a view that receives IndexChartData with a presenter that fetches it for an index code.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.bean.IndexChartData;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface PriceCurveISCContract {
    interface View extends BaseContract.BaseView {
        void loadIndexChartData(IndexChartData indexChartData);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIndexChartData(String code);
    }
}
