/*
 * Fetches sector data and quotes through SysApi and hands each result to the bound view. When a
 * request fails, it passes null to the same view method, so the view treats failure as an empty
 * load. Every request runs on the schedulers from RxSchedulers and is tied to the view's lifecycle
 * through bindToLife. Only the timed quote request keeps its Disposable, in mQuoteDisposable. This
 * lets cancelTask stop it and lets timerStocksQuotes cancel the previous run before starting a new
 * one. The one-shot sector list and quote requests are not tracked.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.info.bean.SectorListResult;
import ai.tick.www.etfzhb.info.bean.SectorListSection;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class SectorListPresenter extends BasePresenter<SectorListContract.View> implements SectorListContract.Presenter {


    private static final String TAG = "SectorListPresenter";

    SysApi sysApi;
    StyApi styApi;

    /**
     * Subscription of the current timed quote stream. It is set in onSubscribe and disposed by
     * cancelTask.
     */
    private Disposable mQuoteDisposable;

    @Inject
    public SectorListPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void sectorList(int timeframe) {
        sysApi.sectorlist(timeframe)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SectorListResult>() {

                    @Override
                    public void onSuccess(SectorListResult data) {
                        mView.loadSectorData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSectorData(null);
                    }

                });
    }


    @Override
    public void cancelTask() {
        // Skips a null handle, which is the case before the first timed request, and one that is
        // already disposed.
        if (mQuoteDisposable != null && !mQuoteDisposable.isDisposed()) {
            mQuoteDisposable.dispose();
        }
    }

    @Override
    public void timerStocksQuotes(List<SectorListSection> stocks) {
        // Returns before building the chain, because bindToLife and the callbacks both dereference
        // mView.
        if (mView == null) {
            return;
        }
        // Stops any earlier timed stream first, so repeated calls leave only one stream delivering
        // to loadTimerStockData.
        cancelTask();
        sysApi.timerSectorQuotes(stocks, 2)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<SectorListSection>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the handle that cancelTask disposes. Without it, the stream could
                        // only end through the view's lifecycle.
                        mQuoteDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<SectorListSection> stocks) {
                        mView.loadTimerStockData(stocks);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTimerStockData(null);
                    }

                });
    }

    @Override
    public void stocksQuotes(List<SectorListSection> stocks) {
        // Same guard as in timerStocksQuotes, but nothing earlier is cancelled here, so
        // overlapping calls can each deliver to loadQuotes.
        if (mView == null) {
            return;
        }
        sysApi.sectorQuotes(stocks)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<SectorListSection>>() {
                    @Override
                    public void onSuccess(List<SectorListSection> stocks) {
                        mView.loadQuotes(stocks);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }

                });
    }
}
