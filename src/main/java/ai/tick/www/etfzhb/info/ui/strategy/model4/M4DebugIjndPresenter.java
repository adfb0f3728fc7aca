/*
 * Fetches a strategy's saved parameters and its per-date indicator debug data, and runs a model-4
 * backtest, handing each result to the bound view. Each request is wrapped with
 * RxSchedulers.applySchedulers() and the view's bindToLife() before it is subscribed. Failures
 * reach the view as null arguments. The activity drives the order: getData first, then
 * getDebugINfo, with submitModel followed by another getDebugINfo.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.StDebugIndData;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class M4DebugIjndPresenter extends BasePresenter<M4DebugIndContract.View> implements M4DebugIndContract.Presenter {
    private static final String TAG = "TradePresenter";
    /**
     * Both APIs are set once by the injected constructor and are only read afterwards.
     */
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public M4DebugIjndPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String uid, String stid) {
        // With no view attached there is nobody to deliver a result to, so the request is skipped.
        if (mView == null) {
            return;
        }
        String tocken = AuthUitls.getToken();
        sysApi.strategyPara(tocken, uid, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {
                    @Override
                    public void onSuccess(StrategyPara result) {
                        mView.loadModelPara(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null tells M4DebugIndActivity to skip parsing, so its rule fields stay
                        // unset.
                        mView.loadModelPara(null);
                    }
                });
    }


    @Override
    public void getDebugINfo(String uid, String stid, String date) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // date may be null; the activity passes null on first load and a chosen date after a
        // backtest.
        sysApi.strategDebug(token, uid, stid, date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StDebugIndData>() {
                    @Override
                    public void onSuccess(StDebugIndData result) {
                        mView.loadDebugInfo(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // With null the activity still shows the header rows, but no indicator
                        // rows.
                        mView.loadDebugInfo(null);
                    }
                });
    }

    @Override
    public void submitModel(String code, String replaceCode, String buyRules, String sellRules, String rank, String tranbuy, String tradetime, String days, String date, String stid) {
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Records the submitted rules as a query string in a shared static, with tranbuy stored
        // under the key benchmark; days, date and stid are not included. For example, code "A" and
        // rank "r" give "uid=<uid>&code=A&...&rank=r&benchmark=...".
        Constants.para = String.format("uid=%s&code=%s&replacecode=%s&buyrules=%s&sellrules=%s&rank=%s&benchmark=%s&tradetime=%s",
                uid, code, replaceCode, buyRules, sellRules, rank, tranbuy, tradetime);
        // mView is dereferenced here without a check, so the view must still be attached when this
        // is called.
        styApi.model4(token, uid, code, replaceCode, buyRules, sellRules, rank, tranbuy, tradetime, days, date, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult result) {
                        mView.loadModelData(result, null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionBean error = null;
                        // Only an HttpException carries a server response, so for any other error
                        // the view gets a null error.
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder()
                                    .create();
                            try {
                                // Reads the error body as text and parses it into ExceptionBean;
                                // if reading or parsing throws, the trace is printed and error
                                // stays null.
                                error = gson.fromJson(errorBody.string(), ExceptionBean.class);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                        // The result is always null here, while the error is the parsed body or
                        // null.
                        mView.loadModelData(null, error);
                    }
                });
    }


}
