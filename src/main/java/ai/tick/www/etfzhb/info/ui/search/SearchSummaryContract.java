/*
 * Declares the view and presenter of the search summary screen. The view receives a first NewsBean
 * result, further pages, and selected-list update results. The presenter offers first-page and
 * paged requests by code and type, plus selected-list updates.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SearchSummaryContract {
    interface View extends BaseContract.BaseView {
        void loadResult(NewsBean result);

        void loadMoreResult(NewsBean result);

        void updateSelectedData(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(String code, int type);

        /**
         * The paged overloads add a page number to the code and type.
         */
        void getData(String code, int type, int page);

        void getSearchFristResult(String code, int type);

        void getSearchResult(String code, int type, int page);

        void updateSelectedByCode(String code, int type, String extids);
    }

}
