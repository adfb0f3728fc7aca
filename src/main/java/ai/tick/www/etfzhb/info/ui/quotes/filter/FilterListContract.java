/*
 * Pairs the filter screen with its presenter. The presenter takes the pipe-separated string to
 * save, and the view receives the save result or a list of rows.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.info.bean.FilterBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface FilterListContract {
    interface View extends BaseContract.BaseView {
        void loadUpdateResult(ResultBean resultBean);
        void loadFilter(List<FilterBean> filterBeans);
    }

    interface Presenter extends BaseContract.BasePresenter<FilterListContract.View>  {
        void updateFilter(String filter);
     }

}
