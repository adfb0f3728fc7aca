/*
 * Requests course pages and follow actions through NewsApi and reports results to the attached
 * view. getCourseInfo chooses the view callback by page number: page 1 or lower goes to
 * loadCourserInfo and higher pages go to loadMoreCourserInfo. Failures pass null to that same
 * callback. Both requests return early when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.FollowBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class CoursePresenter extends BasePresenter<CourseContract.View> implements CourseContract.Presenter {
    private static final String TAG = "CoursePresenter";

    NewsApi newsApi;

    @Inject
    public CoursePresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getData(String columnId, String type, int page) {
        getCourseInfo(columnId, type, page);
    }

    @Override
    public void postFollow(String courserId, String type, String topicid) {
        if (mView == null) {
            return;
        }
        newsApi.courseFollow(courserId, type, topicid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FollowBean>() {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(FollowBean bean) {

                    }
                });
    }

    public void getCourseInfo(String columnId, String type, int page) {
        if (mView == null) {
            return;
        }
        // The user id is sent with every course request.
        String uid = UUIDUtils.getUID();
        newsApi.getCourseInfo(uid, columnId, type, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CourseInfoBean>() {
                    @Override
                    public void onSuccess(CourseInfoBean bean) {
                        // Example: page 2 goes to loadMoreCourserInfo, while page 1 goes to
                        // loadCourserInfo.
                        if (page > 1) {
                            mView.loadMoreCourserInfo(bean);
                        } else {
                            mView.loadCourserInfo(bean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            // Passing null makes the view show its load-more failure, or the page
                            // failure on the first page.
                            mView.loadMoreCourserInfo(null);
                        } else {
                            mView.loadCourserInfo(null);
                        }
                        Timber.tag(TAG).e("onFail %s", e.getMessage());
                    }
                });
    }

}
