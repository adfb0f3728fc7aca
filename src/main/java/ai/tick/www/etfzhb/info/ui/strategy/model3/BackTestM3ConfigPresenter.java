/*
 * Serves the back-test configuration screen by making remote calls through two API clients and
 * handing each outcome to the attached view. Every call is composed with the shared scheduler
 * transformer and the view's bindToLife transformer, then subscribed with a BaseObserver. Its
 * onSuccess passes the data on and its onFail passes null instead, so the view must treat null as
 * failure. Where a call needs the user id and token, they are read at call time rather than
 * stored. Only submitModel also writes a query string into a static Constants field and decodes
 * HTTP error bodies into an ExceptionBean.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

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

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class BackTestM3ConfigPresenter extends BasePresenter<BackTestM3ConfigContract.View>
        implements BackTestM3ConfigContract.Presenter {

    private static final String TAG = "TradePresenter";

    /**
     * Client for the system endpoints, used by every request except the model back-test
     * submission.
     */
    SysApi sysApi;
    /**
     * Client used only by submitModel.
     */
    StyApi styApi;

    /**
     * Both clients come from dependency injection, while mView is inherited from the base
     * presenter and is checked for null before most requests.
     */
    @Inject
    public BackTestM3ConfigPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String stockCode) {
        // With no attached view there is nowhere to deliver the result, so no request is made.
        if(this.mView == null) {
            return;
        }

        String userId = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();

        // Requests the strategy parameters for one stock code, sending both the token and the user
        // id.
        sysApi.strategyPara(token, userId, stockCode)
                .compose(RxSchedulers.<StrategyPara>applySchedulers())
                .compose(mView.<StrategyPara>bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {
                    @Override
                    public void onSuccess(StrategyPara data) {
                        mView.loadModelPara(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view the parameter load failed; the error itself is not
                        // passed on.
                        mView.loadModelPara(null);
                    }
                });
    }

    @Override
    public void getSearchStocks(String content) {
        if(this.mView == null) {
            return;
        }

        String userId = UUIDUtils.getLoggedUID();

        // Search sends only the user id and the typed content, with no token.
        sysApi.searchByCode(userId, content)
                .compose(RxSchedulers.<List<StockBean>>applySchedulers())
                .compose(mView.<List<StockBean>>bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> data) {
                        mView.loadSearchResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }

    @Override
    public void getStrategyNum() {
        if(this.mView == null) {
            return;
        }

        String userId = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();

        // Fetches the user's strategy count, which needs both the token and the user id.
        sysApi.strategyNum(token, userId)
                .compose(RxSchedulers.<StrategyNum>applySchedulers())
                .compose(mView.<StrategyNum>bindToLife())
                .subscribe(new BaseObserver<StrategyNum>() {
                    @Override
                    public void onSuccess(StrategyNum data) {
                        mView.loadStrategyNum(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyNum(null);
                    }
                });
    }

    @Override
    public void getModel(int id) {
        if(this.mView == null) {
            return;
        }

        // Model names are fetched by id alone, with neither token nor user id.
        sysApi.strategyModel(id)
                .compose(RxSchedulers.<List<StrategyModel>>applySchedulers())
                .compose(mView.<List<StrategyModel>>bindToLife())
                .subscribe(new BaseObserver<List<StrategyModel>>() {
                    @Override
                    public void onSuccess(List<StrategyModel> data) {
                        mView.loadModelName(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelName(null);
                    }
                });
    }

    @Override
    public void submitModel(String code, String bench_code, String buy_model,
                            String sell_model, String fix, String tractor,
                            String tradeDay, String buyRule, String sellRule) {
        String userId = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();

        // Stores the submitted settings as a query string in a static field. For example, user u1,
        // code C and benchmark B give "uid=u1&code=C&benchmark=B&buyrules=..." followed by
        // sellrules, fixedstop, trailingstop and tradetime. buyRule and sellRule are not included
        // in this string.
        ai.tick.www.etfzhb.Constants.para = String.format("uid=%s&code=%s&benchmark=%s&buyrules=%s&sellrules=%s&fixedstop=%s&trailingstop=%s&tradetime=%s",
                userId, code, bench_code, buy_model, sell_model, fix, tractor, tradeDay);
        // All nine settings, plus the token and user id, go to the model3 call, and a success
        // reaches the view with a null error.
        styApi.model3(token, userId, code, bench_code, buy_model, sell_model, fix, tractor, tradeDay, buyRule, sellRule)
                .compose(RxSchedulers.<BackTestModelResult>applySchedulers())
                .compose(mView.<BackTestModelResult>bindToLife())
                .subscribe(new BaseObserver<BackTestModelResult>() {
                    @Override
                    public void onSuccess(BackTestModelResult data) {
                        mView.loadModelData(data, null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Stays null unless an HTTP error carries a non-blank body that parses, so
                        // the view may receive two nulls.
                        ExceptionBean mException = null;
                        if (e instanceof HttpException){
                            // Reads the failed response's error body, which Gson then parses into
                            // an ExceptionBean.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                String jsonString = body.string();
                                // A blank or whitespace-only body skips parsing and leaves the
                                // error null.
                                if (!StringUtils.isTrimEmpty(jsonString))
                                    mException = gson.fromJson(jsonString, ExceptionBean.class);
                            } catch (Exception ex) {
                                // Read or parse failures are printed and swallowed, and the view
                                // still gets its callback with a null error.
                                ex.printStackTrace();
                                // handle failure to read error
                            }
                        }
                        // Failures that are not HTTP errors, such as network I/O errors, also
                        // arrive here with a null error.
                        mView.loadModelData(null, mException);
                    }
                });
    }

    @Override
    public void getAllOcByCode(String code) {
        if(this.mView == null) {
            return;
        }

        // Allocations are looked up by code alone, without user id or token.
        sysApi.getAllOcByCode(code)
                .compose(RxSchedulers.<List<AllocationBean>>applySchedulers())
                .compose(mView.<List<AllocationBean>>bindToLife())
                .subscribe(new BaseObserver<List<AllocationBean>>() {
                    @Override
                    public void onSuccess(List<AllocationBean> data) {
                        mView.loadAlloc(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadAlloc(null);
                    }
                });
    }

    @Override
    public void updateOpt(int opt, String code, String type) {
        if(this.mView == null) {
            return;
        }

        String userId = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();

        // Records a user operation by passing opt, code and type through unchanged, and hands the
        // returned ResultBean to the view.
        sysApi.updateUserOp(token, userId, opt, code, type)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(mView.<ResultBean>bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadResultBean(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null signals that the operation update failed.
                        mView.loadResultBean(null);
                    }
                });
    }

}
