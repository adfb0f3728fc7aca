/*
 * Pairs the presenter and view for the paged follow and fans list: the presenter fetches a page or
 * posts a follow change, and the view receives each result through the matching load callback.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MineListContract {
    interface Presenter extends BaseContract.BasePresenter<MineListContract.View> {
        /**
         * A page above 1 is delivered through loadMoreFansList, and any other page through
         * loadFansList.
         */
        void getData(String type, String type2, int page);
        void postFollow(String target, int position, int op);
    }

    interface View extends BaseContract.BaseView {
        void loadFansList(FansList dailyNews);
        void loadMoreFansList(FansList dailyNews);
        /**
         * position and op are the values given to postFollow, handed back unchanged.
         */
        void loadFollowData(ResultBean dailyNews, int position, int op);

    }
}
