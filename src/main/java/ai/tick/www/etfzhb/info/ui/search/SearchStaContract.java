/*
 * Pairs the strategy search presenter and view. The presenter fetches results for a keyword and
 * sends follow changes, and the view receives the result list and the follow outcome.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface SearchStaContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void followAdapter(String uid, int stid, String loggedUid, int follow);
        void getData(String keyword);
        void follow(String uid, int stid, String loggedUid, int follow);
    }

    interface View extends BaseContract.BaseView {
        void loadSearchResult(List<StaSearchBean> list);
        void loadFollowResult(ResultBean result);
    }
}
