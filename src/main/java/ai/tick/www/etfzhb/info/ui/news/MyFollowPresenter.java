/*
 * Fetches one page of the user's subscribed channels from NewsApi and hands it to the view.
 * Requests run on RxSchedulers' schedulers and are composed with the view's bindToLife. The page
 * number decides the callback: above 1 goes to loadMoreMyFollow, otherwise loadMyFollow. A failure
 * sends null to the same callback.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import javax.inject.Inject;

public class MyFollowPresenter extends BasePresenter<MyFollowContract.View>
        implements MyFollowContract.Presenter{
    private static final String TAG = "ChannelPresenter";

    NewsApi newsApi;

    @Inject
    public MyFollowPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getData(int pageNum) {
        getMyFollow(pageNum);
    }

    @Override
    public void getMyFollow(int pageNum) {
        // With no attached view, no request is made.
        if (mView == null) return;

        String uid = UUIDUtils.getUID();

        newsApi.getMyFollow(uid, pageNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ChannelBean>() {
                    @Override
                    public void onSuccess(ChannelBean data) {
                        // Example: pageNum 1 replaces the list through loadMyFollow, while pageNum
                        // 3 appends through loadMoreMyFollow.
                        if (pageNum > 1)
                            mView.loadMoreMyFollow(data);
                        else
                            mView.loadMyFollow(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Passing null lets the view show its no-data or end-of-list state for
                        // this failure.
                        if (pageNum > 1)
                            mView.loadMoreMyFollow(null);
                        else
                            mView.loadMyFollow(null);

                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }
}
