/*
 * Pairs a view that receives one StrategyList with a presenter whose getData takes no paging or
 * filter arguments.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StHotRankContract {

    interface View extends BaseContract.BaseView {

        void loadStrategyData(StrategyList data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData();
    }
}
