/*
 * Runs the search and follow requests behind the SearchStaContract view and passes each result
 * back to it. Each request goes through SysApi with RxSchedulers threading. Most requests are also
 * tied to the view's lifecycle through bindToLife. getData chooses between two searches: a
 * signed-in one that sends the token and logged UID when AuthUitls reports auth, and an anonymous
 * one that sends only the keyword. For search and follow, a failed request reaches the view as a
 * null result, so the view must read null as the failure case.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

public class SearchStaPresenter extends BasePresenter<SearchStaContract.View> implements SearchStaContract.Presenter {

    private static final String TAG = "SearchStocksPresenter";

    /**
     * Set once by the constructor and used by every request below.
     */
    SysApi sysApi;

    @Inject
    public SearchStaPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    /**
     * Anonymous search that sends only the keyword. Returns without a request when no view is
     * attached, because the chain needs mView.bindToLife().
     */
    private void searchSta(String keyword) {
        if (mView == null) return;
        sysApi.searchSta(keyword).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StaSearchBean>>() {
                    @Override
                    public void onSuccess(List<StaSearchBean> stockBeans) {
                        mView.loadSearchResult(stockBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }

    /**
     * Signed-in search. The token is read at call time, so the request carries whatever login is
     * current.
     */
    private void searchSta(String keyword, String uid) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.searchSta( token, uid, keyword).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StaSearchBean>>() {
                    @Override
                    public void onSuccess(List<StaSearchBean> stockBeans) {
                        mView.loadSearchResult(stockBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }


    @Override
    public void getData(String code) {
        // For example, a signed-out user searching a code reaches searchSta(code) and no uid is
        // sent.
        if (AuthUitls.hasAuth()) {
            searchSta(code, UUIDUtils.getLoggedUID());
        } else {
            searchSta(code);
        }
    }

    @Override
    public void follow(String code, int num, String ext, int pos) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // num is sent in String form, so 5 goes out as "5". pos is passed through unchanged.
        sysApi.followst(token, String.valueOf(num), ext, pos).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadFollowResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });
    }

    @Override
    public void followAdapter(String code, int num, String ext, int pos) {
        String token = AuthUitls.getToken();
        // Sends the same follow request as follow, but without bindToLife and without the mView
        // check. The request does not depend on an attached view, and both callbacks drop the
        // response.
        sysApi.followst(token, String.valueOf(num), ext, pos).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

}
