/*
 * Fetches the data the model-6 backtest config screen needs from two API interfaces and hands each
 * result to the bound view. Each method builds an Observable call, applies the shared scheduler
 * transformer and ties the call to the view's lifecycle through bindToLife. It then subscribes a
 * BaseObserver whose onSuccess passes the response to one view callback and whose onFail passes
 * null. Most methods read the logged-in uid at call time, and three also read the auth token.
 * submitModel6 also records its query string in the static Constants.para.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

public class BackTestM6ConfigPresenter extends BasePresenter<BackTestM6ConfigContract.View> implements BackTestM6ConfigContract.Presenter {

    private static final String TAG = "TradePresenter";

    /**
     * Both are set once by the injected constructor; sysApi serves parameters, models, counts,
     * info and search, while styApi serves only the backtest submission.
     */
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public BackTestM6ConfigPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String strategyId) {
        // Returning here avoids reaching mView.bindToLife with no view attached; the caller then
        // gets no callback at all.
        if (mView == null) {
            return;
        }
        // uid and token are read fresh on each call, so a change of login is picked up on the next
        // request.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyPara(token, uid, strategyId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {
                    @Override
                    public void onSuccess(StrategyPara strategyParaBeans) {
                        mView.loadModelPara(strategyParaBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null is the only failure signal the view receives; there is no separate
                        // error callback.
                        mView.loadModelPara(null);
                    }
                });
    }

    @Override
    public void getModel(int stid) {
        if (mView == null) {
            return;
        }
        // Sends only the int strategy id, with no uid or token.
        sysApi.strategyModel(stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StrategyModel>>() {
                    @Override
                    public void onSuccess(List<StrategyModel> bean) {
                        mView.loadModelName(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelName(null);
                    }
                });
    }

    @Override
    public void getStrategyNum() {
        if (mView == null) {
            return;
        }
        // The same uid-and-token pair as getData, but with no strategy id.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyNum(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyNum>() {
                    @Override
                    public void onSuccess(StrategyNum strategyNum) {
                        mView.loadStrategyNum(strategyNum);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyNum(null);
                    }
                });
    }

    @Override
    public void submitModel6(String substId, String strategy, String holdingNum, String warningMarket, String sell3, String sell4, String sell5,
                             String reMark, String tradeTime, String benchmark, String priModelId, String substModelId) {
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Overwritten on every submit before the request starts, so it holds the latest submission
        // even if that request fails. For example, uid "u1", substId "9" and strategy "A" begin
        // the string as "uid=u1&substid=9&name=A&interval=". The two model ids are sent to the API
        // only and are not part of this string.
        Constants.para = String.format("uid=%s&substid=%s&name=%s&interval=%s&timeset=%s&limit=%s&maxpos=%s&opt=%s&replaceCode=%s&benchmark=%s&tradetime" +
                        "=%s",
                uid, substId, strategy, holdingNum, warningMarket, sell3, sell4, sell5, reMark, benchmark, tradeTime);
        // Arguments are forwarded in the order they were declared, after token and uid, with the
        // two model ids last.
        styApi.model6(token, uid, substId, strategy, holdingNum, warningMarket, sell3, sell4, sell5, reMark, tradeTime, benchmark, priModelId,
                substModelId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult backTestModelResult) {
                        mView.loadModelData(backTestModelResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelData(null);
                    }
                });
    }

    @Override
    public void getSubStaInfoByStid(String stid) {
        // Passes stid straight through, with no uid or token.
        sysApi.getStaInfoByStid(stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StaInfoBean>>() {
                    @Override
                    public void onSuccess(List<StaInfoBean> staInfoBeans) {
                        mView.loadStaInfo(staInfoBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStaInfo(null);
                    }
                });
    }

    @Override
    public void getSearchStocks(String code) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        // The search sends the uid but no token.
        sysApi.searchByCode(uid, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> stockBeans) {
                        mView.loadSearchResult(stockBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }
}
