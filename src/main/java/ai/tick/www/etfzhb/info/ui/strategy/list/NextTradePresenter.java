/*
 * Fetches a strategy's money limit and next-trade data through SysApi and hands each result to the
 * attached view. Both requests read the session token from AuthUitls, pass through
 * RxSchedulers.applySchedulers and are tied to the view's lifecycle with bindToLife. A failed
 * request still calls the view's load method, but with null. The view must therefore treat null as
 * the error case.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.NextTrade;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class NextTradePresenter extends BasePresenter<NextTradeContract.View>
        implements NextTradeContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public NextTradePresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void moneyLimit(String asInd, String isClass) {
        // With no view attached there is nowhere to deliver a result, so no request is sent at
        // all.
        if (mView == null) {
            return;
        }
        String session = AuthUitls.getToken();
        sysApi.moneyLimit(session,asInd,isClass)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<MoneyLimit>bindToLife())
                .subscribe(new BaseObserver<MoneyLimit>() {
                    @Override
                    public void onSuccess(MoneyLimit moneyLimit) {
                        mView.loadMoneyLimit(moneyLimit);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        // Passing null tells the view the request failed, rather than leaving it
                        // without any answer.
                        mView.loadMoneyLimit(null);
                    }
                });
    }

    @Override
    public void getData(String asInd) {
        if (mView == null) {
            return;
        }
        String session = AuthUitls.getToken();
        // Same flow as moneyLimit; only the endpoint and the view callback differ.
        sysApi.nexttrade(session,asInd)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<NextTrade>bindToLife())
                .subscribe(new BaseObserver<NextTrade>() {
                    @Override
                    public void onSuccess(NextTrade nextTrade) {
                        mView.loadNextTrade(nextTrade);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        mView.loadNextTrade(null);
                    }
                });
    }
}
