/*
 * Defines the MVP pair for reading a course: the View receives a course bean and an operation
 * result, and the Presenter offers `getCourse` and `getData`, both keyed by a channel id.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface CourseReadContract {
    interface View extends BaseContract.BaseView {

        void loadCourse(CourseInfoBean type);

        void loadOpResult(ResultBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<CourseReadContract.View> {

        void getCourse(String channelId);

        void getData(String channelId);

    }
}
