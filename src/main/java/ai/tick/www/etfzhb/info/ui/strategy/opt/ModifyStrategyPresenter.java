/*
 * Fetches a strategy's parameters for the edit screen, sending the logged-in user's id and token,
 * and reports the outcome to the view. The request runs on the schedulers from RxSchedulers and is
 * bound to the view's lifecycle. A success passes the StrategyPara on; a failure passes null,
 * which the view shows as no data.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class ModifyStrategyPresenter extends BasePresenter<ModifyStrategyContract.View> implements ModifyStrategyContract.Presenter {

    private static final String TAG = "TradePresenter";
    StyApi styApi;
    SysApi sysApi;

    @Inject
    public ModifyStrategyPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String stid) {
        // With no attached view there is nowhere to deliver a result, so no request is sent.
        if (mView == null) return;
        String uuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyPara(token, uuid, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {
                    @Override
                    public void onSuccess(StrategyPara strategyPara) {
                        mView.loadModelPara(strategyPara);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelPara(null);
                    }
                });
    }
}
