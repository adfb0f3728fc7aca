/*
 * Fetches the user's simulated trading data, removes follows and checks user actions for the
 * simulated trading screen, handing each response to the attached view. Every request takes the
 * stored auth token, is skipped when no view is attached, runs through the shared scheduler
 * transformer and is bound to the view's lifecycle. Failures reach the same callback with null.
 * getData and op read the logged-in user id from the session, while userAction takes it from its
 * caller.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SimMineResult;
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
public class SimMinePresenter extends BasePresenter<SimMineContract.View> implements SimMineContract.Presenter {
    private final static String TAG = "ModelOptPresenter";

    SysApi sysApi;
    StyApi styApi;

    @Inject
    public SimMinePresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData() {
        // Public entry for the private load, adding no parameters.
        simMine();
    }

    @Override
    public void op(int followId) {
        // Without a view there is nobody to receive the result or bind the request's lifecycle, so
        // nothing is sent.
        if (mView == null) return;
        String loggedUID = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // The same simOp call as on the create screen, with 0 passed unchanged as the last
        // argument.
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
                        // SimMineActivity reloads on null as well, so a failed removal still
                        // refreshes the list.
                        mView.loadOpResult(null);
                    }
                });
    }

    /**
     * 模拟交易数据
     */
    private void simMine() {
        // Returns before reading the token, so nothing is sent without a view to receive it.
        if(mView == null) return;
        String token = AuthUitls.getToken();
        String userId = UUIDUtils.getLoggedUID();
        sysApi.simMine(token, userId).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SimMineResult>() {
                    @Override
                    public void onSuccess(SimMineResult result) {
                        mView.loadSimMine(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null makes the view show an empty account with zero values rather than
                        // an error.
                        mView.loadSimMine(null);
                    }
                });
    }

    @Override
    public void userAction(String userId, int action) {
        if(mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.userAction(token, userId, action).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // The action code is taken from the parameter, not the response, so the
                        // view can tell which request was answered.
                        mView.loadActionResult(result, action);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null, action);
                    }
                });
    }
}
