/*
 * Fetches a rotation score for a user id and hands it to the attached view. getRoscore reads the
 * stored auth token and calls SysApi.roScore. The call runs through the shared scheduler
 * transformer and the view's bindToLife transformer, in that order. It then reports either the
 * result or null to loadRoscore.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RoScoreInfoPresenter extends BasePresenter<RoScoreInfoContract.View> implements RoScoreInfoContract.Presenter {

    private static final String TAG = "QuotesPresenter";
    private Disposable disposable;

    SysApi sysApi;

    @Inject
    public RoScoreInfoPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getRoscore(String uid) {
        // Without an attached view there is nobody to report to, so no request is made at all.
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        sysApi.roScore(token, uid)
                .compose(RxSchedulers.<RotationScore>applySchedulers())
                .compose(mView.<RotationScore>bindToLife())
                .subscribe(new BaseObserver<RotationScore>() {
                    @Override
                    public void onSuccess(RotationScore result) {
                        // mView is read again when the response arrives, not captured when the
                        // request was sent.
                        mView.loadRoscore(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure is reported as null, so loadRoscore has to treat null as "no
                        // score" rather than as a crash case.
                        mView.loadRoscore(null);
                    }
                });
    }

}
