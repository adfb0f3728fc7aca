/*
 * Sends simulation-creation and follow-operation requests for the create screen and hands each
 * response to the attached view. Both requests read the stored auth token, run through the shared
 * scheduler transformer and are tied to the view's lifecycle through bindToLife. A failure reports
 * null to the same view callback as a success, so each callback must accept null.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.FollowOpBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

/**
 * Presenter 层 主要编写业务代码
 */
public class SimCreatePresenter extends BasePresenter<SimCreateContract.View> implements SimCreateContract.Presenter {
    private final static String TAG = "ModelOptPresenter";

    SysApi sysApi;
    StyApi styApi;

    @Inject
    public SimCreatePresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void simCreate(String strategyName, String modeId, int parentId, String userId, String key) {
        // Nothing is sent while no view is attached, since every response goes back to mView and
        // bindToLife needs it.
        if (mView == null) return;

        String token = AuthUitls.getToken();
        styApi.simCreate(token, strategyName, modeId, parentId, userId, key).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FollowOpBean>() {
                    @Override
                    public void onSuccess(FollowOpBean result) {
                        mView.loadCreateResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view the creation failed; no error details reach it.
                        mView.loadCreateResult(null);
                    }
                });
    }

    @Override
    public void op(int followId) {
        if (mView == null) return;
        String loggedUID = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // The user id comes from the logged-in session, not from the caller, and the trailing 0 is
        // passed unchanged to simOp.
        sysApi.simOp(token, loggedUID, followId, 0)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadOpResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // As with creation, a failed request reaches the view as a null result.
                        mView.loadOpResult(null);
                    }
                });
    }
}
