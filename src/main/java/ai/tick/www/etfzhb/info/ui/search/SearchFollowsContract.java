/*
 * Defines the view and presenter pair for paged follow search: the presenter takes a keyword and a
 * page number, and the view receives either a first page or an extra page to append.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SearchFollowsContract {
    interface View extends BaseContract.BaseView {

        void loadSearchResult(ChannelBean results);

        void loadMoreSearchResult(ChannelBean results);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData(String keyword,int pageNum);

        void getResult(String keyword, int page);

    }
}
