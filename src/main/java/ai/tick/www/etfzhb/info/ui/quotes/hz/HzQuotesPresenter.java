/*
 * Fetches real-time quotes through the injected SysApi and hands them to the attached view, either
 * as a single request or as a repeating stream. Both paths switch threads with RxSchedulers, tie
 * the subscription to the view's lifecycle through bindToLife, and report failure by passing null
 * to the same view callback that receives data, so the view must accept a null list. The polling
 * path keeps its Disposable in a shared field so cancelTask can stop it, and each new polling
 * request cancels the earlier one before subscribing.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class HzQuotesPresenter extends BasePresenter<HzQuotesContract.View> implements HzQuotesContract.Presenter {
    private static final String TAG = "QuotesListFixPresenter";
    SysApi sysApi;

    ExApi exApi;

    @Inject
    public HzQuotesPresenter(SysApi sysApi , ExApi exApi) {
        this.sysApi=sysApi;
        this.exApi=exApi;

    }

    /**
     * Holds only the subscription of the latest polling request; stocksQuotes never sets it, so
     * cancelTask cannot stop a one-shot request.
     */
    private Disposable mQuoteDisposable;
    @Override
    public void cancelTask() {
        if(mQuoteDisposable!=null && !mQuoteDisposable.isDisposed())
            mQuoteDisposable.dispose();
    }

    @Override
    public void stocksQuotes(List<RealtimeQuotesBean.Item> requestQuoteItems) {
        // With no view attached nothing is requested, since both the lifecycle binding and the
        // result callbacks need mView.
        if(mView==null)
            return;
        sysApi.getRealSimpleQuotes(requestQuoteItems).
                compose(RxSchedulers.<List<RealtimeQuotesBean.Item> >applySchedulers()).
                compose(mView.<List<RealtimeQuotesBean.Item> >bindToLife())
                .subscribe(new BaseObserver<List<RealtimeQuotesBean.Item>>() {
                    @Override
                    public void onSuccess(List<RealtimeQuotesBean.Item> data) {
                        mView.loadQuotes(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });
    }

    @Override
    public void timerStocksQuotes(List<RealtimeQuotesBean.Item> requestQuoteItems) {
        if(mView==null)
            return;
        // Stopping the previous stream first keeps at most one timer feeding loadTimerStockData;
        // without it, repeated calls would stack polling streams.
        cancelTask();

        sysApi.timerSimlpeQuotes(requestQuoteItems, 2).
                compose(RxSchedulers.<List<RealtimeQuotesBean.Item> >applySchedulers()).
                compose(mView.<List<RealtimeQuotesBean.Item> >bindToLife()).
                subscribe(new BaseObserver<List<RealtimeQuotesBean.Item>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable as soon as the stream is subscribed is what lets
                        // a later cancelTask or timerStocksQuotes call stop this stream.
                        mQuoteDisposable =d;
                    }

                    @Override
                    public void onSuccess(List<RealtimeQuotesBean.Item> data) {
                        mView.loadTimerStockData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTimerStockData(null);
                    }
                });
    }



}
