/*
 * Pairs the presenter calls the code filter screen makes with the view callbacks that carry the
 * answers back.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface CodeFilterListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String code, int type, int page, int num);
        /**
         * The item, adapter and position are handed back unchanged in loadActionResult, so the
         * answer updates the same row that was tapped.
         */
        void userAction(String uid, int action, Object item, BaseQuickAdapter adapter, int pos);
        void op(int action, String itemid, int status, int type);
    }

    interface View extends BaseContract.BaseView {
        void loadFilterData(MasterFilterResult moduleList);
        void loadMoreFilterData(MasterFilterResult moduleList);
        void loadActionResult(ResultBean resultBean, Object item, BaseQuickAdapter adapter, int action, int pos);
        void loadFollowResult(ResultBean resultBean);
    }
}
