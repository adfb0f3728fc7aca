/*
 * Fetches one page of the user's favourite articles from NewsApi and hands the result to the
 * attached view. The requested page number picks the callback: a page above 1 goes to
 * loadMoreMyFav and any other page to loadMyFav. A failure sends null down the same path so the
 * view can show its empty or retry state.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import javax.inject.Inject;

/*
 * 获取收藏的文章
 *
 */
public class MyFavPresenter extends BasePresenter<MyFavContract.View> implements MyFavContract.Presenter {
    private static final String TAG = "ChannelPresenter";
    NewsApi newsApi;

    @Inject
    public MyFavPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getData(int page) {
        getMyFav(page);
    }

    @Override
    public void getMyFav(final int page) {
        // With no attached view, no request is made, since every callback needs it.
        if (mView == null) return;
        String uid = UUIDUtils.getUID();
        newsApi.getMyFav(uid,page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        // Page 1 replaces the list and page 2 appends; a page of 0 would also
                        // count as a first load.
                        if (page > 1) {
                            mView.loadMoreMyFav(newsBean);
                        } else {
                            mView.loadMyFav(newsBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreMyFav(null);
                        } else {
                            mView.loadMyFav(null);
                        }

                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }


}
