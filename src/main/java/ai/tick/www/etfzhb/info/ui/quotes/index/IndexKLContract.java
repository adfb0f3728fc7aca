/*
 * MVP contract for an index K-line screen. The presenter fetches K-line data by flag, end time and
 * index, loads K-line settings and cancels its task. The view receives KLBean data tagged with a
 * flag, plus the parameter settings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface IndexKLContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getKlineData(String flag,String endTime,int index);
        void loadKlSettings();
        void cancelMIKLTask();
    }

    interface View extends BaseContract.BaseView {
        void loadKLineData(KLBean klineBean,String flag);
        void loadKLineIntervalData(KLBean klineBean,String flag);
        void loadKLineParams(KLParamBean klParamBean);
    }
}
