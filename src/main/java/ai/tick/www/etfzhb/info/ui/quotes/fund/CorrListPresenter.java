/*
 * Loads the funds correlated with a code, joins them with their quotes for the correlation list
 * view, and refreshes those quotes on a timer. getData goes straight to getCorrFund, which zips
 * the correlation list with the quote data, merges each pair and passes a RealtimeQuotesBean to
 * the view. timerStocksQuotes fetches quotes for a given list. Its subscription is held in
 * mDisposable so that cancelTask, and each new timer call, can stop the previous one. Both paths
 * return early without an attached view, and both are bound to the view's lifecycle.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.MarketCorrelationBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockQuotesBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.PaserUtils;

import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CorrListPresenter extends BasePresenter<CorrListContract.View> implements CorrListContract.Presenter {
    private static final String TAG = "QuotesListPresenter";

    SysApi sysApi;
    ExApi exApi;

    /**
     * Holds only the latest timer subscription. getCorrFund does not store its subscription here,
     * so cancelTask cannot stop it.
     */
    private Disposable mDisposable;


    @Inject
    public CorrListPresenter(SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.exApi = exApi;
    }

    @Override
    public void getData(String code,int type) {
        getCorrFund( code,type);
    }

    /**
     * 获取关联基金
     *
     * @param code
     * @param type
     */
    @Override
    public void getCorrFund(String code, int type) {
        // Without a view there is nothing to deliver results to, so no request is made.
        if (mView == null) {
            return;
        }



        Observable<MarketCorrelationBean> mObservable = sysApi.marketCorr(code, type);
        // zip emits once, when both the correlation result b and the quote data biz have arrived.
        // If either source fails, the whole call goes to onFail.
        Observable.zip(mObservable, sysApi.getStocksQuotes(mObservable), (b, biz) -> {
            List<StockBean> list = new ArrayList<>();


            List<StockBean> marketCorrelationBeans = b.getData();
            // An empty or missing correlation list gives an empty result rather than an error, so
            // the view still gets a bean built from no items.
            if (ObjectUtils.isEmpty(marketCorrelationBeans)) {
                return list;
            }
            for (StockBean stockBean : marketCorrelationBeans) {
                // These quote fields are copied from the quote onto the correlation bean, which
                // keeps its own other fields.
                String[] paramers = {"plus_minus", "open", "close", "low", "rate", "high", "now", "premium", "correlation"};
                StockQuotesBean stockQuotesBean = biz.get(stockBean.getCode());
                // Funds with no quote under their code are dropped. For example, three correlated
                // codes with quotes for only two give two rows.
                if (stockQuotesBean != null) {
                    BeansUtil.copyPropertiesInclude(stockQuotesBean, stockBean, paramers);
                    list.add(stockBean);
                }

            }

            return list;
        }).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
            @Override
            public void onSuccess(List<StockBean> stockBeans) {


                // Converts the merged list into the bean shape the view expects.
                RealtimeQuotesBean realtimeQuotesBean = PaserUtils.toQuotesBean(stockBeans);
                mView.loadStockData(realtimeQuotesBean);
            }

            @Override
            public void onFail(Throwable e) {
                // Passing null tells the view that the load failed.
                mView.loadStockData(null);
                Log.i(TAG, "onFail: " + e.getMessage());
            }
        });
    }


    /**
     * 获取基金报价实时数据，供定时器使用
     * @param list
     */
    @Override
    public void timerStocksQuotes(List<StockBean> list){
        if (mView == null) {
            return;
        }

        // Stops the previous timer request first, so only the newest one delivers to
        // loadTimerStockData.
        cancelTask();

        sysApi.timerIndexQuotes(list,2).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so that cancelTask or the next timer call can
                        // dispose of it.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<StockBean> stockBeans) {

                        RealtimeQuotesBean realtimeQuotesBean = PaserUtils.toQuotesBean(stockBeans);
                        mView.loadTimerStockData(realtimeQuotesBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view that this refresh failed.
                        mView.loadTimerStockData(null);
                    }
                });
    }

    @Override
    public void cancelTask() {
        // Does nothing when no timer request was made or it is already disposed, so calling it
        // more than once is harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
