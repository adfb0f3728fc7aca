/*
 * Fetches a backtest's trade history from SysApi with the current auth token and passes the result
 * to the view. A failure passes null instead, which the activity shows as no data. The request is
 * composed with the shared schedulers and mView.bindToLife(), so mView must be attached before
 * tradeinfo is called.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class BtTradeInfoPresenter extends BasePresenter<BtTradeInfo1Contract.View> implements BtTradeInfo1Contract.Presenter {
    private static final String TAG = "TradePresenter";

    SysApi sysApi;
    StyApi styApi;

    @Inject
    public BtTradeInfoPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    /**
     * bactestid and scode are sent unchanged; the activity passes its backtest id and stid here.
     */
    @Override
    public void tradeinfo(String bactestid, String scode) {
        sysApi
                .btTradeInfo(AuthUitls.getToken(), bactestid, scode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BtTradeInfo>() {

                    @Override
                    public void onSuccess(BtTradeInfo data) {
                        mView.loadTradeInfo(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTradeInfo(null);
                    }
                });

    }


    @Override
    public void getData() {

    }
}
