/*
 * Fetches one backtest's trade history for the activity. tradeinfo sends the stored login token
 * and the backtest id, runs the request on the schedulers from RxSchedulers, ties it to the view's
 * lifecycle, and always reports back through loadTradeInfo.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class BtTradeInfo1Presenter extends BasePresenter<BtTradeInfo11Contract.View> implements BtTradeInfo11Contract.Presenter {

    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public BtTradeInfo1Presenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData() {

    }

    @Override
    public void tradeinfo(int backtestId) {
        final String token = AuthUitls.getToken();
        // The token is read on each call, so a refresh uses the current login.
        sysApi.btTradeInfo(token, backtestId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BtTradeInfo>() {
                    @Override
                    public void onSuccess(BtTradeInfo btTradeInfo) {
                        mView.loadTradeInfo(btTradeInfo);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is passed on as null, which the view shows as its no-data state.
                        mView.loadTradeInfo(null);
                    }
                });
    }
}
