/*
 * Runs the two network calls behind the update screen. Each method fetches the current token from
 * AuthUitls, calls SysApi, applies the shared schedulers and the view's bindToLife transformer,
 * and hands the result to the view. Any failure is reported as a null result, which the activity
 * treats as a network or service error.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class UpdatePfPresenter extends BasePresenter<UpdatePfContract.View> implements UpdatePfContract.Presenter {

    private static final String TAG = "NewsPresenter";

    SysApi sysApi;

    @Inject
    public UpdatePfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void pfupdate(String uid, int pfid, String title, String desc, int limitfollow) {
        // When mView is null nothing is requested and no callback follows, so a loading dialog
        // shown by onSubmit stays until onPause cancels it.
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.pfupdate(token,uid,pfid,title,desc,limitfollow)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Passing null rather than the error makes loadResult show its generic
                        // message.
                        mView.loadResult(null);
                    }
                });
    }

    @Override
    public void pfInfo(String uid, int pfid) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.pfinfo(token,uid,pfid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioInfoBean>() {
                    @Override
                    public void onSuccess(PortfolioInfoBean bean) {
                        mView.loadPfResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null here leaves the form empty and, with limitfollow never set, the
                        // public box checked.
                        mView.loadPfResult(null);
                    }
                });
    }
}
