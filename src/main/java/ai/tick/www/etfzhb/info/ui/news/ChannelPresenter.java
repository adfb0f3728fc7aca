/*
 * Loads one page of a column's news from NewsApi and delivers it to the attached view. The request
 * runs through the shared schedulers and is tied to the view's lifecycle. Page 1 goes to the
 * view's first-load callback, and every later page goes to its load-more callback. Failures are
 * reported to the same callback with null.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import io.reactivex.functions.Function;

import javax.inject.Inject;

public class ChannelPresenter extends BasePresenter<ChannelContract.View> implements ChannelContract.Presenter {

    NewsApi newsApi;
    private static final String TAG = "ChannelPresenter";

    @Inject
    public ChannelPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }


    @Override
    public void getData(String column_id, String type,final int page_num) {
        // Only delegates to getChannelNews, so both contract methods send the same request.
        getChannelNews(column_id, type, page_num);
    }


    @Override
    public void getChannelNews(String column_id,String type,final int page) {
        // With no attached view there is nothing to deliver to, so no request is made.
        if (mView == null) {
            return;
        }
        // A user id is fetched for each request and sent as the first argument of the
        // channel-detail call.
        String uid = UUIDUtils.getUID();
        newsApi.getChannelDetail(uid, column_id, type, page)
                .compose(RxSchedulers.<ChannelInfoBean>applySchedulers())
                .compose(mView.<ChannelInfoBean>bindToLife())
                .map(new Function<ChannelInfoBean, ChannelInfoBean>() {
                    @Override
                    public ChannelInfoBean apply(ChannelInfoBean newsBeanList) throws Exception {
                        return newsBeanList;
                    }
                })
                .subscribe(new BaseObserver<ChannelInfoBean>() {
                    @Override
                    public void onSuccess(ChannelInfoBean channelInfoBeanList) {
                        // A page number of 1 or lower counts as the first load and replaces the
                        // list; a larger number appends.
                        if (page > 1) {
                            mView.loadMoreChannelNews(channelInfoBeanList);
                        }else {
                            mView.loadChannelNews(channelInfoBeanList);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Passing null follows the same page routing, so the view shows a full
                        // failure on the first page but only a load-more failure on later pages.
                        if (page > 1) {
                            mView.loadMoreChannelNews(null);
                        }else {
                            mView.loadChannelNews(null);
                        }
                        Log.i(TAG, "onFail: " + e.getMessage());

                    }
                });
    }
}
