/*
 * Fetches a strategy's backtest report and its info from SysApi, using the current auth token.
 * Both calls switch threads via RxSchedulers and bind the subscription to the view's lifecycle
 * with bindToLife. On success, each hands the result to the matching view callback; on failure, it
 * hands null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class BackTestM1ResultPresenter extends BasePresenter<BackTestM1ResultContract.View> implements BackTestM1ResultContract.Presenter {

    private static final String TAG = "TradePresenter";
    SysApi sysApi;

    @Inject
    public BackTestM1ResultPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String stid) {
        // With no view attached, getData returns before any request is made.
        if (null == mView) {
            return;
        }
        UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();

        sysApi.strategyReport(token,stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult t) {
                        mView.loadBackTestModelResult(t);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadBackTestModelResult(null);
                    }
                });
    }

    @Override
    public void stragegyInfo(String stid) {
        String token = AuthUitls.getToken();
        sysApi.strategyInfo(token,"-1", stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyInfo(null);
                    }


                    @Override
                    public void onSuccess(StrategyInfo t) {
                        mView.loadStrategyInfo(t);
                    }
                });
    }


}
