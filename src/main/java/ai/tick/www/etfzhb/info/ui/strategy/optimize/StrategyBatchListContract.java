/*
 * Pairs the batch list screen with its presenter. The view offers two callbacks that each take a
 * task batch list. The presenter offers getData and timerData, both taking a page number, plus
 * cancelTask.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.TaskBatchlist;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StrategyBatchListContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载优化记录
         */
        void loadBatchData(TaskBatchlist taskbatchlist);

        /**
         * 加载优化轮询记录
         */
        void loadTimerBatchData(TaskBatchlist taskbatchlist);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int page);

        void timerData(int page);

        /**
         * The activity calls this from onPause, and only after its first loadBatchData.
         */
        void cancelTask();
    }
}
