/*
 * Fetches fund lists and quotes through SysApi and hands each result back to the view. Every
 * request runs on the schedulers from RxSchedulers, is tied to the view's lifecycle with
 * bindToLife, and reports failure by passing null to the same view callback that receives data.
 * List requests end in loadStockData, one-shot quotes in loadQuotes and the timer quote in
 * loadTimerStockData. Only the timer subscription is kept, so cancelTask can stop it.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockIndexBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class AddStockPresenter extends BasePresenter<AddStockContract.View> implements AddStockContract.Presenter {

    private static final String TAG = "FundProductPresenter";

    private Disposable mIOPVDisposable;
    /**
     * Latest timer quote subscription, replaced on each timerSelectedQuote call.
     */
    private Disposable mQuoteDisposable;

    SysApi sysApi;
    ExApi exApi;

    @Inject
    public AddStockPresenter(SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.exApi = exApi;
    }

    @Override
    public void getSearchResult(String keyword) {
        // Without an attached view the request is not sent and no callback runs.
        if (mView == null) return;
        String uuid = UUIDUtils.getLoggedUID();
        // Search is keyed by the logged-in user's id.
        sysApi.searchETF(uuid, keyword, "1,2")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> data) {
                        mView.loadStockData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStockData(null);
                    }
                });
    }

    @Override
    public void getSelectedList(String path, int order, int ordertype, int pageNum) {
        if (mView == null) return;
        String uuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Sends the stored token and user id with the path; the map step unwraps the list from the
        // response wrapper.
        sysApi.getSelectedList(path, token, order, ordertype, uuid, pageNum)
                .map(new Function<StockIndexBean, List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(StockIndexBean stockIndexBean) throws Exception {
                        return stockIndexBean.getData();
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> data) {
                        mView.loadStockData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStockData(null);
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });

    }

    @Override
    public void getCategoryStocks(String targetKeywords, int order, int ordertype, int pageNum, int pageSize) {

        if (mView == null) return;

        // Same flow as getSelectedList but with no token or user id, plus an explicit page size.
        sysApi.getETFList(targetKeywords, order, ordertype, pageNum, pageSize)
                .map(new Function<StockIndexBean, List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(StockIndexBean stockIndexBean) throws Exception {
                        return stockIndexBean.getData();
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> data) {
                        mView.loadStockData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStockData(null);
                    }
                });
    }

    @Override
    public void getIndexList(String targetKeywords, int order, int ordertype, int pageNum) {

        if (mView == null) return;

        // Same flow as getCategoryStocks, without a page size.
        sysApi.getIndexList(targetKeywords, order, ordertype, pageNum)
                .map(new Function<StockIndexBean, List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(StockIndexBean stockIndexBean) throws Exception {
                        return stockIndexBean.getData();
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> data) {
                        mView.loadStockData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStockData(null);
                    }
                });
    }

    @Override
    public void timerSelectedQuote(List<StockBean> codes) {

        if (mView == null) return;
        // Cancels the previous timer subscription first, so at most one timer quote stream feeds
        // the view.
        cancelTask();
        sysApi.timerIndexQuotes(codes,2)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so that cancelTask can dispose of it later.
                        mQuoteDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<StockBean> data) {
                        mView.loadTimerStockData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTimerStockData(null);
                    }
                });
    }

    @Override
    public void cancelTask() {
        // Touches only the timer subscription; one-shot quote requests from stocksQuotes are not
        // tracked here.
        if (mQuoteDisposable != null && !mQuoteDisposable.isDisposed())
            mQuoteDisposable.dispose();
    }

    @Override
    public void stocksQuotes(List<StockBean> codes) {
        if (mView == null) return;

        // One-shot quote request for the given rows; cancelTask does not stop it, and it ends in
        // loadQuotes.
        sysApi.getRealQuotes(codes)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {

                    @Override
                    public void onSuccess(List<StockBean> data) {
                        mView.loadQuotes(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });

    }
}
