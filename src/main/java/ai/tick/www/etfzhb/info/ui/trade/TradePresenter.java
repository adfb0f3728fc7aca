/*
 * Drives the trade screen: every method that issues a request returns early when mView is null,
 * calls one SysApi endpoint, and sends the result to one TradeContract.View callback, or null on
 * failure. Quotes come in two stages: getStockQuotes fetches once, cancelling any earlier timer
 * first, and on success starts timerStockQuotes, whose Disposable is kept in mQuoteDisposable so
 * cancelTask can stop it. getPortfolio, order, createPlo and checkOrder send the auth token; the
 * quote calls do not. Only createPlo returns error details, parsed from an HTTP error body.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PortfolioBean;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class TradePresenter extends BasePresenter<TradeContract.View> implements TradeContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    /**
     * Shared state between timerStockQuotes, which sets it on subscribe, and cancelTask, which
     * disposes it; null until the first timer subscription.
     */
    private Disposable mQuoteDisposable;
    @Inject
    public TradePresenter(SysApi sysApi){
        this.sysApi = sysApi;

    }
    @Override
    public void getData(int orderId) {
        // Loading the screen for an order means only checking that order's status.
        checkOrder(orderId);
    }

    @Override
    public void getPortfolio(int portfolioId) {
        // Callbacks dereference mView, so no request is made while the view is detached.
        if(mView==null) return;
        String token = AuthUitls.getToken();
        sysApi.getPortfolioByPfid(token,portfolioId).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioInfoBean>() {
                    @Override
                    public void onSuccess(PortfolioInfoBean result) {
                        mView.loadPortfolio(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null signals failure; loadPortfolio must handle it.
                        mView.loadPortfolio(null);
                    }
                });
    }

    @Override
    public void getStockQuotes(final String[] stocks) {
        if(mView==null) return;
        // Stops the previous timer before fetching, so a new code list doesn't leave the old codes
        // still feeding loadQuotes.
        cancelTask();
        sysApi.getStockQuotes(stocks).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockBean>() {

                    @Override
                    public void onSuccess(StockBean result) {
                        mView.loadQuotes(result);
                        // The timer starts only after a successful first fetch; if the fetch
                        // fails, no timer runs and the view gets null.
                        timerStockQuotes(stocks);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });
    }

    @Override
    public void timerStockQuotes(String[] stocks) {
        if(mView==null) return;
        // stocks is the same array passed to getStockQuotes, so the timer follows the codes just
        // fetched.
        sysApi.timerStockQuotes(stocks,3).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mQuoteDisposable = d;
                    }

                    @Override
                    public void onSuccess(StockBean result) {
                        mView.loadQuotes(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });
    }

    @Override
    public void order(int portfolioId,String type,String code,String price,String num) {
        if(mView==null) return;
        String token = AuthUitls.getToken();
        sysApi.order(token,portfolioId,type,code,price,num).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadOrder(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null ResultBean tells the view the order request failed; no error
                        // detail is passed.
                        mView.loadOrder(null);
                    }
                });
    }

    @Override
    public void createPlo(String name,String description) {
        if(mView==null) return;
        String token = AuthUitls.getToken();
        sysApi.createPlo(token,name,description).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioBean>() {
                    @Override
                    public void onSuccess(PortfolioBean result) {
                        mView.loadPortfolioResult(result,null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadPortfolioResult(null,getErrorBean(e));
                    }

                    // Only an HttpException carries a body: its error body is read as text and
                    // parsed into an ErrorBean. Network errors and other throwables give null, so
                    // loadPortfolioResult can get null for both arguments.
                    private ErrorBean getErrorBean(Throwable e){
                        ErrorBean bean = null;
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                bean = gson.fromJson(body.string(), ErrorBean.class);
                                if (bean != null) {
                                    // Status is set to 500 whatever code the response really had,
                                    // so the view can tell a parsed error bean apart.
                                    bean.setStatus(500);
                                }
                            } catch (IOException | JsonParseException ex) {
                                ex.printStackTrace();
                            }
                        }
                        return bean;
                    }
                });
    }

    @Override
    public void cancelTask() {
        // Safe to call repeatedly: it does nothing before a timer exists or after one is already
        // disposed.
        if(mQuoteDisposable!=null&&!mQuoteDisposable.isDisposed()){
            mQuoteDisposable.dispose();
        }
    }

    @Override
    public void checkOrder(int orderId) {
        if(mView==null) return;
        String token = AuthUitls.getToken();
        sysApi.orderStatus(token,orderId).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // Checking an order sends the result through loadCheckOrder, separate from
                        // loadOrder, so the view can tell a status check from a new order.
                        mView.loadCheckOrder(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadCheckOrder(null);
                    }
                });
    }

}
