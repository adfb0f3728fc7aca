/*
 * Pairs the followed-channel screen with its presenter. The presenter fetches a page by number,
 * and the presenter shown here answers page 1 through loadMyFollow and later pages through
 * loadMoreMyFollow.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public class MyFollowContract {
    interface View extends BaseContract.BaseView {
        void loadMyFollow(ChannelBean data);

        void loadMoreMyFollow(ChannelBean data);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int pageNum);

        void getMyFollow(int pageNum);
    }
}
