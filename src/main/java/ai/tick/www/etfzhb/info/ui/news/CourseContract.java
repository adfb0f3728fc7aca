/*
 * Declares the course screen's contract: the view receives course info, more course info and
 * follow results, and the presenter fetches a course page by number and posts a follow status.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.FollowBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface CourseContract {
    interface View extends BaseContract.BaseView {

        void loadCourserInfo(CourseInfoBean data);

        void loadMoreCourserInfo(CourseInfoBean data);

        void loadFollowData(FollowBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String course_id, String uid, int page_number);

        void postFollow(String uid, String course_id, String status);
    }
}
