/*
 * Defines the paged unit-list exchange: the presenter fetches a page and the view receives it as a
 * first page or an appended page.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.UnitDayListResult;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UnitDayListContract {

    interface View extends BaseContract.BaseView {
        void loadData(UnitDayListResult result);

        void loadMoreData(UnitDayListResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * page and num are forwarded as given; the presenter uses page to decide which view method
         * receives the result.
         */
        void getData(String code, int page, int num);
    }
}
