/*
 * Fetches one page of member courses for the current user ID and hands the result to the view. The
 * page number picks the callback: above 1 goes to loadMoreVipCourse, otherwise loadVipCourse. A
 * failed request passes null to that same callback, so the view must treat null as an error.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class VipCoursePresenter extends BasePresenter<VipCourseContract.View> implements VipCourseContract.Presenter {
	private static final String TAG = "VipCoursePresenter";

	NewsApi newsApi;

	@Inject
	public VipCoursePresenter(NewsApi newsApi){
		this.newsApi = newsApi;
	}

	@Override public void getData(int page){
		// With no view attached there is nowhere to deliver a result, so no request is made.
		if (mView == null) return;
		String uid = UUIDUtils.getUID();
		newsApi.getCourseVip(uid, page)
				.compose(RxSchedulers.applySchedulers())
				.compose(mView.bindToLife())
				.subscribe(new BaseObserver<CourseBean>(){
					@Override public void onSuccess(CourseBean bean){
						if (page > 1) mView.loadMoreVipCourse(bean);
						else mView.loadVipCourse(bean);
					}

					@Override public void onFail(Throwable e){
						if (page > 1) mView.loadMoreVipCourse(null);
						else mView.loadVipCourse(null);
						// The error is logged after the view has been told, so logging can't block
						// the UI update.
						Timber.tag(TAG).e("onFail %s", e.getMessage());
					}
				});
	}

}
