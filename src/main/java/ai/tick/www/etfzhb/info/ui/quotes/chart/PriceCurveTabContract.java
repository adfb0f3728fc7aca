/*
 * Declares the view and presenter pair for a price-curve tab: the presenter fetches chart data for
 * a code, and the view receives it as ETFChartData.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.ETFChartData;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface PriceCurveTabContract {
    interface View extends BaseContract.BaseView {

        void loadETFChartData(ETFChartData data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getETFChartData(String code);

    }
}
