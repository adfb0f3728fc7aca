/*
 * Contract for the hot-sector screen. The presenter fetches sectors, refreshes their quotes on a
 * timer and cancels that timer. The view receives the initial load and each refresh.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.HotSectorBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MainSectorContract {

    interface View extends BaseContract.BaseView {
        void loadData(HotSectorBean data);
        void loadTimerData(HotSectorBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void timerQuotes(HotSectorBean data);
        void hotSector();
        void cancelTask();
    }
}
