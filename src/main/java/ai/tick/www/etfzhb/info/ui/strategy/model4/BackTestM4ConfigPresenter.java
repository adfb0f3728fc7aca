/*
 * Sends the model-4 backtest screen's requests to the server and hands each reply back to the
 * view. Most methods read the logged-in uid and token where the endpoint needs them and call a
 * SysApi or StyApi endpoint. They then compose RxSchedulers.applySchedulers() and
 * mView.bindToLife(), and route success to a load method and failure to that same method with
 * null. submitModel also stores its query string in Constants.para and tries to parse an
 * ExceptionBean from an HTTP error body. Every callback uses mView, so a view must be attached
 * while requests are running.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class BackTestM4ConfigPresenter extends BasePresenter<BackTestM4ConfigContract.View>
                                       implements BackTestM4ConfigContract.Presenter {

    private static final String TAG = "TradePresenter";

    /**
     * styApi serves only the model-4 submission, and sysApi serves every other request.
     */
    StyApi styApi;
    SysApi sysApi;

    /**
     * Called through BackTestM4ConfigPresenter_Factory, which passes the SysApi first and the
     * StyApi second.
     */
    @Inject
    public BackTestM4ConfigPresenter(SysApi service,StyApi styApi) {
        this.sysApi = service;
        this.styApi = styApi;
    }

    /**
     * Fetches strategy parameters for push_id, called version in the contract, and delivers them
     * through loadModelPara.
     */
    @Override
    public void getData(String push_id) {
        // Without a view there is nothing to bind to or report to, so no request is made at all.
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyPara(token, uid, push_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {
                    @Override
                    public void onSuccess(StrategyPara resultBean) {
                        mView.loadModelPara(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view must read a null StrategyPara as the failure signal.
                        mView.loadModelPara(null);
                    }
                });
    }

    @Override
    public void getStrategyNum() {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyNum(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyNum>() {
                    @Override
                    public void onSuccess(StrategyNum resultBean) {
                        mView.loadStrategyNum(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyNum(null);
                    }
                });
    }

    @Override
    public void getSearchStocks(String key) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        // The search sends only the uid and the keyword, with no token.
        sysApi.searchByCode(uid, key)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> resultBean) {
                        mView.loadSearchResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }

    @Override
    public void getModel(int id) {
        if (mView == null) return;
        // Only the model id is sent, with neither uid nor token.
        sysApi.strategyModel(id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StrategyModel>>() {
                    @Override
                    public void onSuccess(List<StrategyModel> resultBean) {
                        mView.loadModelName(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelName(null);
                    }
                });
    }

    /**
     * There is no early return when mView is null, and mView is used to build the chain, so a view
     * must be attached before calling this.
     */
    @Override
    public void submitModel(String code, String replaceCode, String buyRules, String sellRules, String rank, String benchmark, String tradetime, String extra8, String extra9) {
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Builds a query-style string before the request, so it is set even if the request fails;
        // for example uid=u1&code=A&replacecode=B&... Values are inserted as given, without URL
        // encoding.
        Constants.para = String.format("uid=%s&code=%s&replacecode=%s&buyrules=%s&sellrules=%s&rank=%s&benchmark=%s&tradetime=%s",
                uid,code,replaceCode,buyRules,sellRules,rank,benchmark,tradetime);
        styApi.model4(token,uid,code,replaceCode,buyRules,sellRules,rank,benchmark,tradetime,extra8,extra9)
              .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult resultBean) {
                        mView.loadModelData(resultBean,null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionBean bean = null;
                        // Only an HTTP error has a response body to parse, so network and other
                        // failures leave bean null.
                        if (e instanceof HttpException){
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                // A missing, unreadable or non-JSON body throws inside the try, so
                                // the exception is printed and bean stays null.
                                bean = gson.fromJson(body.string(), ExceptionBean.class);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        // On failure the view always gets null data, and the error bean may be
                        // null as well.
                        mView.loadModelData(null,bean);
                    }
                });
    }

    @Override
    public void getAllOcByCode(String code) {
        if (mView == null) return;
        sysApi.getAllOcByCode(code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<AllocationBean>>() {
                    @Override
                    public void onSuccess(List<AllocationBean> resultBean) {
                        mView.loadAlloc(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadAlloc(null);
                    }
                });
    }

    @Override
    public void updateOpt(int op, String opcode, String opcode_name) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.updateUserOp(token,uid,op, opcode, opcode_name)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                       mView.loadResultBean(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResultBean(null);
                    }
                });
    }
}
