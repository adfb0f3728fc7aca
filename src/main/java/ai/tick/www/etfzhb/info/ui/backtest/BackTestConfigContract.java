/*
 * Contract between the back-test configuration screen and its presenter: the presenter submits a
 * back-test or fetches data, and the view receives the result or the allocation list.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface BackTestConfigContract {
    interface View extends BaseContract.BaseView {
        void loadBackTest1(BackTest1Result backTest1Result);
        void loadAlloc(List<AllocationBean> data);

    }

    interface Presenter extends BaseContract.BasePresenter<BackTestConfigContract.View> {
        void getData();
        /**
         * The two int parameters and the string settings are passed through to the strategy API
         * unchanged.
         */
        void submitBacktest1(String begin, String end, String indexOc,int c,int s,String cycle,String ea,String er);
    }
}
