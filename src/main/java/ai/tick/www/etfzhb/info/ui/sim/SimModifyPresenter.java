/*
 * Runs the two network calls for the sim-modify screen. Each method returns early when no view is
 * attached, reads the saved token, applies the shared schedulers, ties the request to the view's
 * lifecycle and reports to the view. A failure is reported as null rather than as the error, so
 * the view tells success from failure only by the null check.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.FollowOpBean;
import ai.tick.www.etfzhb.info.bean.SimInfoResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class SimModifyPresenter extends BasePresenter<SimModifyContract.View> implements SimModifyContract.Presenter {
    private static final String TAG = "ModelOptPresenter";

    SysApi sysApi;

    StyApi styApi;

    @Inject
    public SimModifyPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void simUpdate(String followId, String run, String compound, String style, String price) {
        // With no view attached the request is never sent, since there would be nothing to report
        // to.
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // All five values go out as strings in the given order; the presenter does no checking of
        // them.
        styApi.simUpdate(token, followId, run, compound, style, price)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FollowOpBean>() {
                    @Override
                    public void onSuccess(FollowOpBean data) {
                        mView.loadUpdateResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null stands for failure here; the view must handle a null result.
                        mView.loadUpdateResult(null);
                    }
                });
    }

    @Override
    public void simInfo(String followId) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // Unlike simUpdate, the info request also sends the logged-in user's id alongside the
        // token.
        String uid = UUIDUtils.getLoggedUID();
        sysApi.simInfo(token, uid, followId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SimInfoResult>() {
                    @Override
                    public void onSuccess(SimInfoResult data) {
                        mView.loadSimInfo(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSimInfo(null);
                    }
                });
    }
}
