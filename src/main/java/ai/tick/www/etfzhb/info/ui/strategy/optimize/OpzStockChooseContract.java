/*
 * Declares the view/presenter pair for the fund product list: the presenter fetches by strategy id
 * and hands the result to `loadData`.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.ParaStocklist;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface OpzStockChooseContract {
    interface View extends BaseContract.BaseView {
        void loadData(ParaStocklist dataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String stid);
    }
}
