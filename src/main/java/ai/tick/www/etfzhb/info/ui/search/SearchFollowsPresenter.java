/*
 * Fetches one page of follow search results for a keyword and hands it to the attached view.
 * getData only forwards to getResult, which sends the user id, keyword and page to the API. It
 * picks the view callback by page: page 1 or lower goes to loadSearchResult, and higher pages go
 * to loadMoreSearchResult. A failed request reaches the same callback with null.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class SearchFollowsPresenter extends BasePresenter<SearchFollowsContract.View>
        implements SearchFollowsContract.Presenter {
    NewsApi newsApi;
    private static final String TAG = "NewsPresenter";

    @Inject
    public SearchFollowsPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getResult(String keyword,final int page) {
        // With no view attached, no request is sent and the call returns silently.
        if (mView == null) return;
        String uid = UUIDUtils.getUID();
        newsApi.searchFollow(uid, keyword, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ChannelBean>() {

                    @Override
                    public void onSuccess(ChannelBean results) {
                        if (page > 1) {
                            mView.loadMoreSearchResult(results);
                        } else {
                            mView.loadSearchResult(results);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            // null tells the view that this page failed, as opposed to coming back
                            // empty.
                            mView.loadMoreSearchResult(null);
                        } else {
                            mView.loadSearchResult(null);
                        }

                    }
                });
    }

    @Override
    public void getData(String keyword, int pageNum) {
        getResult(keyword,pageNum);
    }
}
