/*
 * Loads news feeds for the view in pages, picking the feed from a type string and the page number.
 * Each request runs through RxSchedulers.applySchedulers() and ends in a BaseObserver. On success
 * the result goes to a view method: the plain one for page 1 and the "loadMore" one for later
 * pages. On failure the same method gets null. For the first page of the recommend, follow and
 * course feeds, two requests are zipped, and the first response is wrapped as one extra post and
 * added to the second response's list.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * The mView field is inherited from BasePresenter. Each public method returns early while it is
 * null, so no request is made before a view is attached.
 */
public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {

    private static final String TAG = "NewsPresenter";

    /**
     * Set once by the injected constructor and used for every request. It is package-private, not
     * private.
     */
    NewsApi newsApi;

    @Inject
    public NewsPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    /**
     * Types are matched exactly, so case matters. "get_mycode" and "get_hot" always use their
     * single-request loaders, even for page 1. The type is dereferenced, so a null type throws
     * NullPointerException.
     */
    @Override
    public void getData(String type, int page) {
        if (type.equals("get_rec")) {
            if (page == 1) {
                getRecAndChannels();
            } else {
                getRecoNews(page);
            }
        } else if (type.equals("get_follow")) {
            if(page == 1) {
                getFollowAndChannels();
            }else {
                getFollowNews(page);
            }
        }else if(type.equals("get_mycode")){
            getMycodeNews(page);
        } else if (type.equals("get_hot")) {
            getHotNews(page);
        } else {
            // Any type not named above, null excepted, falls through to the course/study feed.
            if(page == 1) {
                geCourseAndChannels();
            }else {
                getCourse(page);
            }
        }
    }

    /**
     * Reached from getData only for pages above 1. Called directly with page 1, it still reports
     * through loadRecNews, but without the inserted channel post.
     */
    @Override
    public void getRecoNews(int page) {
        if (mView == null) {
            return;
        }
        // Every request is tagged with the id from UUIDUtils.getUID(), read again on each call.
        String uid = UUIDUtils.getUID();
        newsApi.getRecommendNews(uid, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        if (page > 1) {//加载更多
                            mView.loadMoreRecNews(data);
                        } else {//下拉刷新或首次加载数据
                            mView.loadRecNews(data);
                        }
                    }

                    // Passes null to the same method that success would use, so the view is told
                    // about the outcome either way, and the error message is only logged.
                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreRecNews(null);
                        } else {
                            mView.loadRecNews(null);
                        }
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }

    @Override
    public void getMycodeNews(int page){
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        newsApi.getMycodeNews(uid, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        if (page > 1) {//加载更多
                            mView.loadMoreMyCodeData(data);
                        } else {//下拉刷新或首次加载数据
                            mView.loadMyCodeData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreMyCodeData(null);
                        } else {
                            mView.loadMyCodeData(null);
                        }
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }

    /**
     * Zip emits only after both the channel response and the first news page arrive. If either
     * fails, onFail runs once and loadRecNews gets null.
     */
    @Override
    public void getRecAndChannels() {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        Observable<ChannelBean> observable01 = newsApi.getInfoRecChannels(uid);
        Observable<NewsBean> observable02 = newsApi.getRecommendNews(uid, 1);
        // zip pairs the first emission of each source, so each side is expected to emit a single
        // response.
        Observable
                .zip(observable01, observable02, new BiFunction<ChannelBean, NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(ChannelBean channelBean, NewsBean newsBean) throws Exception {
                        NewsBean.PostsBean postsBean = new NewsBean.PostsBean();
                        postsBean.setChannels(channelBean);
                        // Marked with style 2, unlike the other inserted posts (7 for follow, 9
                        // for course), so the view can tell this post from the articles.
                        postsBean.style = 2;
                        List<NewsBean.PostsBean> posts = newsBean.getData();
                        // Inserted after the first three posts, or at the end with fewer. The list
                        // from getData() is changed in place.
                        posts.add(Math.min(3, posts.size()), postsBean);
                        newsBean.setData(posts);
                        // The total is raised by one to count the inserted post. With 5 posts and
                        // a total of 20, the channel post lands at index 3, the list grows to 6
                        // and the total becomes 21.
                        newsBean.setTotal(newsBean.getTotal() + 1);
                        return newsBean;
                    }
                }).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        mView.loadRecNews(newsBean);
                    }

                    // Unlike the paged loaders, zip failures here and in the other two combined
                    // loaders are not logged.
                    @Override
                    public void onFail(Throwable e) {
                        mView.loadRecNews(null);
                    }
                });
    }

    /**
     * Follow counterpart of getRecAndChannels. It pairs the followed-channel list with page 1 of
     * the follow feed and reports through loadFollowData, the same method getFollowNews uses for
     * page 1.
     */
    @Override
    public void getFollowAndChannels() {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        // Always asks for the first chunk of followed channels with the values 1 and 100. Channels
        // beyond that chunk are not fetched here.
        Observable<ChannelBean> observable01 = newsApi.getMyFollow(uid, 1, 100);
        Observable<NewsBean> observable02 = newsApi.getFollowNews(uid, 1);
        Observable
                .zip(observable01, observable02, new BiFunction<ChannelBean, NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(ChannelBean channelBean, NewsBean newsBean) throws Exception {
                        NewsBean.PostsBean postsBean = new NewsBean.PostsBean();
                        postsBean.setChannels(channelBean);
                        postsBean.style = 7;
                        List<NewsBean.PostsBean> posts = newsBean.getData();
                        // Inserted at index 0, so the follow row always leads the list, even when
                        // the feed is empty. An empty list ends up with just this one post.
                        posts.add(0, postsBean);
                        newsBean.setData(posts);
                        newsBean.setTotal(newsBean.getTotal() + 1);
                        return newsBean;
                    }
                }).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        mView.loadFollowData(newsBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowData(null);
                    }
                });
    }

    /**
     * Page 1 goes to loadHotData and later pages to loadMoreHotData. No extra post is inserted for
     * any page.
     */
    @Override
    public void getHotNews(int page) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        newsApi.getHotNews(uid, page)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(NewsBean newsBean) throws Exception {
                        return newsBean;
                    }
                })
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        if (page > 1) {//加载更多
                            mView.loadMoreHotData(data);
                        } else {//下拉刷新或首次加载数据
                            mView.loadHotData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreHotData(null);
                        } else {
                            mView.loadHotData(null);
                        }
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }

    @Override
    public void getFollowNews(int page) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        newsApi.getFollowNews(uid, page)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(NewsBean newsBean) throws Exception {
                        return newsBean;
                    }
                })
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        if (page > 1) {//加载更多
                            mView.loadMoreFollowData(data);
                        } else {//下拉刷新或首次加载数据
                            mView.loadFollowData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreFollowData(null);
                        } else {
                            mView.loadFollowData(null);
                        }
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }

    /**
     * Pairs the course response with page 1 of the study feed. The course becomes a style-9 post,
     * and the merged result goes to loadCourseData.
     */
    @Override
    public void geCourseAndChannels() {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        // Both sources are fixed to page 1. Later study pages come from getCourse.
        Observable<CourseBean> observable01 = newsApi.getCourseVip(uid, 1);
        Observable<NewsBean> observable02 = newsApi.getStudy(uid, 1);
        Observable
                .zip(observable01, observable02, new BiFunction<CourseBean, NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(CourseBean courseBean, NewsBean newsBean) throws Exception {
                        NewsBean.PostsBean postsBean = new NewsBean.PostsBean();
                        postsBean.setCourse(courseBean);
                        postsBean.style = 9;
                        List<NewsBean.PostsBean> posts = newsBean.getData();
                        // As in getRecAndChannels, with fewer than 3 study posts it goes at the end.
                        posts.add(Math.min(3, posts.size()), postsBean);
                        newsBean.setData(posts);
                        newsBean.setTotal(newsBean.getTotal() + 1);
                        return newsBean;
                    }
                }).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        mView.loadCourseData(newsBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadCourseData(null);
                    }
                });
    }

    /**
     * Fetches later pages of the same study feed that geCourseAndChannels opens. Only the first
     * page carries the inserted course post.
     */
    @Override
    public void getCourse(int page) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getUID();
        newsApi.getStudy(uid, page)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<NewsBean, NewsBean>() {
                    @Override
                    public NewsBean apply(NewsBean newsBean) throws Exception {
                        return newsBean;
                    }
                })
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean data) {
                        if (page > 1) {//加载更多
                            mView.loadMoreCourseData(data);
                        } else {//下拉刷新或首次加载数据
                            mView.loadCourseData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreCourseData(null);
                        } else {
                            mView.loadCourseData(null);
                        }
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }
}
