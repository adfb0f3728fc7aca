/*
 * Declares the view callbacks and presenter requests for editing a group of quote items. The
 * presenter can save a whole item list, add or cancel one code within a list, and load quote data
 * for a code. The view has three callbacks for the replies and the data.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface ManageEditGroupContract {

    // UI方法,在View中实现,由Presenter来进行调用
    interface View extends BaseContract.BaseView {

        void loadUpdateResult(ResultBean result);

        void loadStockData(RealtimeQuotesBean data);

        void opSelectedResult(ResultBean result);
    }

    // 定义Presenter的过程,通过Presenter调用model获取相应的数据
    interface Presenter extends BaseContract.BasePresenter<View> {
        void updateSelectedStocks(List<RealtimeQuotesBean.Item> stockList, String promt);

        void opSelectedByCode(List<RealtimeQuotesBean.Item> stockList, int op, String code);

        void getData(String code);
    }
}
