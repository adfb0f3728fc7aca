/*
 * Fetches a strategy report from SysApi using the logged-in user's token and hands the result to
 * the attached view. The request runs on the schedulers from RxSchedulers and is bound to the
 * view's lifecycle through bindToLife. Success and failure both end in loadBackTestModelResult.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class BackTestM6ResultPresenter extends BasePresenter<BackTestM6ResultContract.View> implements BackTestM6ResultContract.Presenter {
    SysApi sysApi;
    private static final String TAG = "TradePresenter";

    @Inject
    public BackTestM6ResultPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String reportId) {
        // Without an attached view there is nowhere to deliver the result, and bindToLife below
        // needs mView, so the call returns at once.
        if(mView == null){
            return;
        }
        UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyReport(token, reportId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult backTestModelResult) {
                        mView.loadBackTestModelResult(backTestModelResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view is still called, with null instead of a result.
                        mView.loadBackTestModelResult(null);
                    }
                });
    }
}
