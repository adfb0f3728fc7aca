/*
 * Runs the portfolio keyword search and the follow request for the search fragment. getData picks
 * an authenticated search, with token and logged-in uid, when the user has auth, and an anonymous
 * one otherwise. Both searches deliver results to the view's loadSearchResult, with null on
 * failure. follow sends a follow flag with the token and returns the outcome through
 * loadFollowResult. Each request runs on schedulers from RxSchedulers and is composed with the
 * view's bindToLife.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

public class SearchPFPresenter extends BasePresenter<SearchPFContract.View>
        implements SearchPFContract.Presenter {
    private static final String TAG = "SearchStocksPresenter";

    SysApi sysApi;

    @Inject
    public SearchPFPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    private void searchPf(String keyword) {
        // With no attached view there is nobody to deliver to, so the request is skipped.
        if (mView == null)
            return;
        sysApi.searchPf(keyword)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<PfSearchBean>>() {
                    @Override
                    public void onSuccess(List<PfSearchBean> list) {
                        mView.loadSearchResult(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as a null list, which the fragment shows as no data.
                        mView.loadSearchResult(null);
                    }
                });
    }

    /**
     * Same as the anonymous search, but it also sends the stored token and the given uid.
     */
    private void searchPf(String keyword, String uid) {
        if (mView == null)
            return;
        String token = AuthUitls.getToken();
        sysApi.searchPf(token, keyword, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<PfSearchBean>>() {
                    @Override
                    public void onSuccess(List<PfSearchBean> list) {
                        mView.loadSearchResult(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }

    @Override
    public void getData(String keyword) {
        // Login decides the request: a logged-in user gets searchPf(keyword, loggedUid), and
        // anyone else gets searchPf(keyword).
        if (AuthUitls.hasAuth()) {
            searchPf(keyword, UUIDUtils.getLoggedUID());
        } else {
            searchPf(keyword);
        }
    }

    @Override
    public void follow(String uid, int pfid, String loggedUid, int follow) {
        if (mView == null)
            return;
        String token = AuthUitls.getToken();
        sysApi.follow(token, uid, pfid, loggedUid, follow)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadFollowResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure reaches the view as a null result.
                        mView.loadFollowResult(null);
                    }
                });
    }
}
