/*
 * Fetches one back-test report for the result screen. getData reads the auth token and requests
 * the report through SysApi on the schedulers that RxSchedulers applies. The subscription is tied
 * to the view's lifecycle. The response goes to loadBackTestModelResult, or null if the request
 * fails, so the view must handle a null result.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class BackTestM5ResultPresenter extends BasePresenter<BackTestM5ResultContract.View> implements BackTestM5ResultContract.Presenter {

    private static final String TAG = "TradePresenter";

    SysApi sysApi;

    @Inject
    public BackTestM5ResultPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String reportId) {
        // Without an attached view there is nowhere to deliver the result, so no request is made.
        if (null==mView) return;

        UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();


        sysApi.strategyReport(token, reportId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult response) {
                        mView.loadBackTestModelResult(response);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        mView.loadBackTestModelResult(null);
                    }
                });
    }
}
