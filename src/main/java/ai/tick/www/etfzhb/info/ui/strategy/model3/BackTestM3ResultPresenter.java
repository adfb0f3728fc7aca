/*
 * Serves the report screen by calling SysApi with the stored auth token. Each request is composed
 * with RxSchedulers.applySchedulers and the view's bindToLife before subscribing. Every success
 * hands the result to the view, and every failure hands it null, so both view methods must accept
 * null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class BackTestM3ResultPresenter extends BasePresenter<BackTestM3ResultContract.View> implements BackTestM3ResultContract.Presenter {
    private static final String TAG = "TradePresenter";

    SysApi sysApi;

    @Inject
    public BackTestM3ResultPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String id) {
        // Returns without making a request when no view is attached.
        if (null == mView) return;
        UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyReport(token, id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult backTestModelResult) {
                        mView.loadBackTestModelResult(backTestModelResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadBackTestModelResult(null);
                    }
                });
    }
    @Override
    public void stragegyInfo(String id) {
        String token = AuthUitls.getToken();
        sysApi.strategyInfo(token,"-1", id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {
                    @Override
                    public void onSuccess(StrategyInfo strategyInfo) {
                        mView.loadStrategyInfo(strategyInfo);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyInfo(null);
                    }
                });
    }
}
