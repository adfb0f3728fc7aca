/*
 * Contract between a news list view and its presenter. It has five feeds (hot, course, my code,
 * recommended, follow), each with a first-page callback and a load-more callback. The presenter
 * side has a request per feed, a getData keyed by a string code and page number, and three
 * requests that each pair a feed with channels.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface NewsContract {
    interface View extends BaseContract.BaseView {
        void loadHotData(NewsBean data);
        void loadMoreHotData(NewsBean data);

        void loadCourseData(NewsBean data);
        void loadMoreCourseData(NewsBean data);

        void loadMyCodeData(NewsBean data);
        void loadMoreMyCodeData(NewsBean data);

        void loadRecNews(NewsBean data);
        void loadMoreRecNews(NewsBean data);

        void loadFollowData(NewsBean data);
        void loadMoreFollowData(NewsBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * NewsFragment creates its pages with codes such as get_follow, get_rec, get_hot,
         * get_course and get_mycode.
         */
        void getData(String code, int pageNum);

        void getFollowNews(int pageNum);
        void getHotNews(int pageNum);
        void getMycodeNews(int pageNum);

        void getCourse(int pageNum);
        void getRecoNews(int pageNum);

        void getRecAndChannels();
        void geCourseAndChannels();
        void getFollowAndChannels();
    }
}
