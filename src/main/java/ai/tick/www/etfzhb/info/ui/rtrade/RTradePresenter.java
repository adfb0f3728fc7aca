/*
 * Requests the securities list from SysApi and hands it to the attached view, passing null when
 * the call fails so the view can show its no-data state. The call goes through RxSchedulers and
 * the view's bindToLife. Nothing is sent when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.rtrade;

import ai.tick.www.etfzhb.info.bean.Securities;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class RTradePresenter extends BasePresenter<RTradeContract.View> implements RTradeContract.Presenter {
    private static final String TAG = "RTradePresenter";
    TradeApi api;
    SysApi sysApi;

    @Inject
    public RTradePresenter(TradeApi api, SysApi sysApi) {
        this.api = api;
        this.sysApi = sysApi;
    }

    @Override
    public void securitiesInfo() {
        if (mView==null) return;

        // No auth token is sent with this request.
        sysApi.securitiesInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Securities>() {
                    @Override
                    public void onSuccess(Securities result) {
                        mView.loadSecuritiesData(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSecuritiesData(null);
                    }
                });
    }
}
