/*
 * Fetches simulation statistics for a period from SysApi using the stored login token and user id,
 * and delivers the result to the attached view. Success passes the result through and failure
 * passes null, so the view's loadSimStats must handle null.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.SimStatsResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class SimStatsPresenter extends BasePresenter<SimStatsContract.View> implements SimStatsContract.Presenter {

    private static final String TAG = "ModelOptPresenter";

    StyApi styApi;
    SysApi sysApi;

    @Inject
    public SimStatsPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(int period) {
        simStats(period);
    }

    private void simStats(int period) {
        // Without an attached view there is nowhere to deliver a result, so no request is made.
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.simStats(token, uid, period)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SimStatsResult>() {
                    @Override
                    public void onSuccess(SimStatsResult resultBean) {
                        mView.loadSimStats(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Errors are reported to the view as a null result, not as an exception.
                        mView.loadSimStats(null);
                    }
                });
    }

}
