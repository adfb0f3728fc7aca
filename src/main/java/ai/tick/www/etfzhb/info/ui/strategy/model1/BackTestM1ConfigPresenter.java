/*
 * Backs the model-1 backtest setup screen. Each public method reads the login token and user id
 * where its endpoint needs them, calls one endpoint of SysApi or StyApi, and sends the response to
 * one view callback. Every request is composed with RxSchedulers.applySchedulers and the view's
 * bindToLife, and its observer passes the body to the view on success and null on failure.
 * submitModel1 also records its settings in the shared Constants.para string before sending. Both
 * API objects arrive through the injected constructor.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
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

/**
 * 回测配置 P层
 */
public class BackTestM1ConfigPresenter extends BasePresenter<BackTestM1ConfigContract.View> implements BackTestM1ConfigContract.Presenter {

    private static final String TAG = "TradePresenter";

    /**
     * sysApi serves parameters, model names, counts, allocations and search; styApi serves only
     * the backtest submit.
     */
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public BackTestM1ConfigPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    /**
     * Loads the saved parameters of strategy id for the logged-in user; loadModelPara gets the
     * result, or null.
     */
    public void getData(String id){
        // Returns before reading credentials or building the request when no view is attached, so
        // nothing is sent then.
        if(mView == null) return;
        String token  = AuthUitls.getToken();
        String userId = UUIDUtils.getLoggedUID();

        // mView is dereferenced here for bindToLife, which is why the guard above must come first.
        sysApi.strategyPara(token, userId, id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {

                    @Override
                    public void onSuccess(StrategyPara baseModel) {

                        mView.loadModelPara(baseModel);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        mView.loadModelPara(null);
                    }
                });

    }

    /**
     * The endpoint takes only the model type id, so no token or user id is read.
     */
    public void getModel(int id){
        if(mView == null) return;

        sysApi.strategyModel(id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StrategyModel>>() {

                    @Override
                    public void onSuccess(List<StrategyModel> baseModels) {

                        mView.loadModelName(baseModels);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        mView.loadModelName(null);
                    }
                });

    }

    /**
     * Asks for the strategy count of the logged-in user; loadStrategyNum gets null on any failure.
     */
    public void getStrategyNum(){
        if(mView == null) return;
        String token  = AuthUitls.getToken();
        String userId = UUIDUtils.getLoggedUID();

        sysApi.strategyNum(token, userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyNum>() {

                    @Override
                    public void onSuccess(StrategyNum baseModel) {

                        mView.loadStrategyNum(baseModel);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        mView.loadStrategyNum(null);
                    }
                });

    }

    @Override
    public void submitModel1(String code, String name, String position, int rebalancetime, 
                             String timeset, int rebalanceband, String benchmark, 
                             String IsBuyInAfternoon, String IsTrade) {
        String token  = AuthUitls.getToken();
        String userId = UUIDUtils.getLoggedUID();
        // Records the submitted settings as a query-style string. IsBuyInAfternoon and IsTrade are
        // not part of it. The values are inserted without encoding. For example, rebalancetime 5
        // and rebalanceband 10 give "...&rebalancetime=5&timeset=...&rebalanceband=10&...".
        String para = "uid=%s&code=%s&name=%s&position=%s&rebalancetime=%s&timeset=%s&rebalanceband=%s&benchmark=%s";
        String p = String.format(para,userId, code, name,position,rebalancetime,timeset,rebalanceband,benchmark);

        // This is written before the request starts, so the string reflects the latest submit even
        // if the backtest call later fails. Each submit overwrites it.
        Constants.para = p;

        // The server receives all eleven arguments, including the two flags left out of the stored
        // string; loadModelData gets the result, or null.
        styApi.model1(token, userId, code, name, position,rebalancetime,timeset,rebalanceband,benchmark,IsBuyInAfternoon,IsTrade)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult model) {
                        mView.loadModelData(model);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelData(null);
                    }
                });
    }

    @Override
    public void getAllOcByCode(String code, String market) {
        // Reads allocations for a code within a market; no token or user id is sent.
        sysApi.getAllOcByCode(code, market)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<AllocationBean>>() {
                    @Override
                    public void onSuccess(List<AllocationBean> retList) {
                        mView.loadAlloc(retList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadAlloc(null);
                    }
                });
    }

    @Override
    public void getSearchStocks(String code) {
        if(mView == null) return;
        // Search sends only the user id and the typed code, with no token; loadSearchResult gets
        // the list, or null.
        String userId = UUIDUtils.getLoggedUID();

        sysApi.searchByCode(userId, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {

                    @Override
                    public void onSuccess(List<StockBean> baseModels) {

                        mView.loadSearchResult(baseModels);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        mView.loadSearchResult(null);
                    }
                });

    }
}
