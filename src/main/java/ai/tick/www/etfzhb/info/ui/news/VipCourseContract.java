/*
 * Defines how the course screen and its presenter talk: the presenter fetches a page by number,
 * and the view gets the first page and later pages through separate callbacks.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public class VipCourseContract {

	interface Presenter extends BaseContract.BasePresenter<View> {
		void getData(int pageNum);
	}

	interface View extends BaseContract.BaseView {
		void loadVipCourse(CourseBean bean);
		void loadMoreVipCourse(CourseBean bean);
	}
}
