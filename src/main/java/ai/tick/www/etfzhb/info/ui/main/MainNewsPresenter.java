/*
 * Loads one of three news feeds for the main screen and passes each result to the attached view.
 * getData picks the feed from a type string. Each loader reads the device UID, sends the request
 * through the shared scheduler transformer and the view's lifecycle binding, then calls the view's
 * load method with the bean on success or with null on failure. The recommended feed zips the
 * channel list and the recommended posts into one NewsBean, adding the channels as one extra post.
 * Every loader returns at once, with no request made, if no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class MainNewsPresenter extends BasePresenter<MainNewsContract.View> implements MainNewsContract.Presenter {
    private static final String TAG = "NewsPresenter";


    /**
     * Set once by the injected constructor; every loader sends its request through it.
     */
    NewsApi newsApi;

    @Inject
    public MainNewsPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getData(String type) {
        // Only the exact strings get_rec and get_hot are matched; any other value falls through to
        // the study feed, and a null type throws NullPointerException at equals.
        if (type.equals("get_rec"))
            getMainRecoNews();
        else if (type.equals("get_hot"))
            getMainHotNews();
        else
            getMainStudyNews();
    }

    @Override
    public void getMainRecoNews() {
        // The lifecycle binding and both callbacks go through mView, so with no attached view the
        // method returns before any request.
        if (mView == null)
            return;
        String uid = UUIDUtils.getUID();

        // zip waits for both requests and pairs their results; if either request fails, the
        // combined stream fails and onFail passes null to the view.
        Observable.zip(newsApi.getIndexChannels(uid), newsApi.getMainRecNews(uid), new BiFunction<ChannelBean, NewsBean, NewsBean>() {
            @Override
            public NewsBean apply(ChannelBean channelBean, NewsBean newsBean) throws Exception {
                // A synthetic post with style 2 carries the channel list, so the channels travel
                // inside the same post list as the news.
                NewsBean.PostsBean postBean = new NewsBean.PostsBean();
                postBean.setChannels(channelBean);
                postBean.style = 2;
                List<NewsBean.PostsBean> data = newsBean.getData();
                // Inserted at index 3, which puts it after the first three posts. With fewer than
                // three posts it is appended at the end.
                data.add(Math.min(3, data.size()), postBean);
                newsBean.setData(data);
                // Total is raised by one to count the inserted post; for example, 10 fetched posts
                // give a total of 11.
                newsBean.setTotal(newsBean.getTotal() + 1);
                return newsBean;
            }
        })
                .compose(RxSchedulers.<NewsBean>applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        mView.loadMainRecNews(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view that the recommended feed, channels included, could
                        // not be loaded.
                        mView.loadMainRecNews(null);
                    }
                });

    }

    @Override
    public void getMainHotNews() {
        if (mView == null)
            return;
        String uid = UUIDUtils.getUID();

        // Hot posts need only the one request, with no channel post added.
        newsApi.getMainHotNews(uid)
                .compose(RxSchedulers.<NewsBean>applySchedulers())
                .compose(mView.bindToLife())
                .map(new Function<NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(NewsBean baseBean) throws Exception {
                        return baseBean;
                    }
                })
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        mView.loadMainHotData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadMainHotData(null);
                    }
                });
    }

    public void getMainStudyNews() {
        if (mView == null)
            return;
        String uid = UUIDUtils.getUID();

        // The study feed is delivered through the same loadMainHotData callback as the hot feed,
        // with null on failure.
        newsApi.getMainStudyNews(uid)
                .compose(RxSchedulers.<NewsBean>applySchedulers())
                .compose(mView.bindToLife())
                .map(new Function<NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(NewsBean baseBean) throws Exception {
                        return baseBean;
                    }
                })
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        mView.loadMainHotData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadMainHotData(null);
                    }
                });
    }

}
