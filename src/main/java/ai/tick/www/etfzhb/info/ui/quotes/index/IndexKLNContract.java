/*
 * MVP contract for a K-line screen built on KLineBean. Besides the main fetch, the presenter has a
 * separate interval fetch with the same arguments. The view has callbacks for main, interval and
 * additional data, each with a flag, plus one for the parameter settings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface IndexKLNContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getKlineData(String flag, String endTime, int index);

        void getKLineIntervalData(String flag, String endTime, int index);

        void loadKlSettings();

        void cancelMIKLTask();
    }

    interface View extends BaseContract.BaseView {
        void loadKLineData(KLineBean klineBean, String flag);

        void loadKLineIntervalData(KLineBean klineBean, String flag);

        void loadKLineMoreData(KLineBean klineBean, String flag);

        void loadKLineParams(KLParamBean klParamBean);
    }
}
