/*
 * Loads the next-trade data for one follow id and hands it to the view. The request runs on the
 * shared schedulers and is bound to the view's lifecycle; a failure is reported as null, which the
 * activity shows as the no-data state.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.SimNextTrade;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class SimNextTradePresenter extends BasePresenter<SimNextTradeContract.View> implements SimNextTradeContract.Presenter {
    private static final String TAG = "TradePresenter";

    SysApi sysApi;

    StyApi styApi;

    @Inject
    public SimNextTradePresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(int followId) {
        // No attached view means no request is sent.
        if (mView == null) return;
        // Unlike the sim-modify calls, this request sends no token, only the follow id.
        styApi.simNextTrade(followId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SimNextTrade>() {
                    @Override
                    public void onSuccess(SimNextTrade data) {
                        mView.loadNextTrade(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadNextTrade(null);
                    }
                });
    }
}
