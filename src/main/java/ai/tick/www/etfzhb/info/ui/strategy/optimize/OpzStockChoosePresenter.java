/*
 * Fetches the fund product list for a strategy id and forwards it to the view. On failure it
 * forwards null, which the view shows as no data.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.ParaStocklist;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class OpzStockChoosePresenter extends BasePresenter<OpzStockChooseContract.View> implements OpzStockChooseContract.Presenter {

    private static final String TAG = "TradePresenter";
    SysApi sysApi;

    @Inject
    public OpzStockChoosePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String stid) {
        // With no attached view there is nowhere to deliver the result, so the request is skipped.
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // The request carries the current auth token. The schedulers are applied first, then the
        // view's lifecycle binding, so the subscription ends with the view's life.
        sysApi.stocklist(token, stid).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ParaStocklist>() {
                    @Override
                    public void onSuccess(ParaStocklist dataBean) {
                        mView.loadData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadData(null);
                    }
                });
    }
}
