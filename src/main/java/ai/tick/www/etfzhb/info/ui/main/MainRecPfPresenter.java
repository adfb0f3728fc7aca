/*
 * Loads recommended portfolios through SysApi.pfrec and passes the result to the attached view. A
 * successful response is passed through unchanged, and a failure becomes a call with null.
 * Requests are made only while a view is attached.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.PfRecBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class MainRecPfPresenter extends BasePresenter<MainRecPfContract.View> implements MainRecPfContract.Presenter {

    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public MainRecPfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getRecPfs() {
        // With no view attached, no request is made and no callback follows.
        if (mView == null) {
            return;
        }

        // The request goes through the shared scheduler transformer first and the view's
        // bindToLife transformer second, and only then is it subscribed.
        sysApi.pfrec().compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PfRecBean>() {
                    @Override
                    public void onSuccess(PfRecBean pfRecBean) {
                        mView.loadRecPfNews(pfRecBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as null, so the view's null check covers both a
                        // failed request and a missing body.
                        mView.loadRecPfNews(null);
                    }
                });
    }
}
