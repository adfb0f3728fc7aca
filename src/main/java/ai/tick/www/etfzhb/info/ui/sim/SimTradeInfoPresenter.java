/*
 * Fetches one page of simulated-trade information and hands it to the view. tradeinfo asks SysApi
 * for ten records per page, switches threads through RxSchedulers and ties the subscription to the
 * view's lifecycle. Page 1 or lower replaces the view's content through loadTradeInfo. Any later
 * page is appended through loadMoreTradeInfo.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.info.bean.SImTradeInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class SimTradeInfoPresenter extends BasePresenter<SimTradeInfoContract.View> implements SimTradeInfoContract.Presenter {
    private static final String TAG = "TradePresenter";

    SysApi sysApi;

    StyApi styApi;

    @Inject
    public SimTradeInfoPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData() {

    }

    @Override
    public void tradeinfo(int type, int page) {
        // The token is read on every call rather than kept in the presenter.
        String token = AuthUitls.getToken();
        sysApi.simTradeInfo(token, type, page, 10)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SImTradeInfo>() {

                    @Override
                    public void onSuccess(SImTradeInfo o) {
                        if (page > 1) {
                            mView.loadMoreTradeInfo(o);
                        } else {
                            mView.loadTradeInfo(o);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure keeps the same page split but passes null, so the view can
                        // tell a failed load from a result; for example, page 2 failing calls
                        // loadMoreTradeInfo(null).
                        if (page > 1) {
                            mView.loadMoreTradeInfo(null);
                        } else {
                            mView.loadTradeInfo(null);
                        }
                    }
                });
    }
}
