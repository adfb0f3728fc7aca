/*
 * Pairs a news-search presenter, called with a keyword, type and page, with a view that receives
 * first pages and later pages through separate callbacks.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SearchNewsListContract {

    interface View extends BaseContract.BaseView {
        void loadSearchResult(NewsBean newsBean);

        void loadMoreSearchResult(NewsBean newsBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String keyword, int type, int pageNum);

        void getResult(String keyword, int type, int pageNum);
    }
}
