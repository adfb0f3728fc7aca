/*
 * Pairs the view callbacks with the presenter request for the add-to-selection screen:
 * updateSelectedStocks sends one code with op 1 to add or 0 to cancel, and the view gets the reply
 * through loadUpdateResult.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface AddSelectedContract {

    // UI方法,在View中实现,由Presenter来进行调用
    interface View extends BaseContract.BaseView {

        void loadUpdateResult(ResultBean result);

        void loadStocksResult(List<RealtimeQuotesBean.Item> stockList);
    }

    // 定义Presenter的过程,通过Presenter调用model获取相应的数据
    interface Presenter extends BaseContract.BasePresenter<View> {
        void updateSelectedStocks(String code, int op);
    }
}
