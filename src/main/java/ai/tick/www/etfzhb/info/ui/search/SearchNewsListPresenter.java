/*
 * Runs one news search per call and routes the reply by page. Page 1 or lower goes to
 * loadSearchResult and higher pages go to loadMoreSearchResult, for both success and failure.
 * getData just forwards to getResult.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SearchNewsListPresenter extends BasePresenter<SearchNewsListContract.View>
        implements SearchNewsListContract.Presenter {

    private static final String TAG = "NewsPresenter";

    NewsApi newsApi;

    @Inject
    public SearchNewsListPresenter(NewsApi newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public void getResult(String keyword, int type, final int page) {
        // With no view attached, no request is made and neither callback runs.
        if (mView == null) return;

        final String uid = UUIDUtils.getUID();
        // type 1 searches stocks, type 2 indexes, anything else all news
        Observable<NewsBean> observable;
        if (type == 1) {
            observable = newsApi.searchOfStock(uid, keyword, page);
        } else if (type == 2) {
            observable = newsApi.searchOfIndex(uid, keyword, page);
        } else {
            observable = newsApi.search(uid, keyword, page);
        }
        observable.compose(RxSchedulers.<NewsBean>applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        // For example, a page 1 reply replaces the list while a page 3 reply
                        // appends; on failure, null goes to whichever callback that page would
                        // have used.
                        if(page>1){
                            mView.loadMoreSearchResult(newsBean);
                        } else {
                            mView.loadSearchResult(newsBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(page>1){
                            mView.loadMoreSearchResult(null);
                        } else {
                            mView.loadSearchResult(null);
                        }
                    }
                });
    }

    @Override
    public void getData(String keyword, int source, int pageNum) {
        // source is passed straight through as the search type.
        getResult(keyword, source, pageNum);
    }

}
