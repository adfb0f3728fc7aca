/*
 * Presenter for the selected-quotes list: it loads paged stock lists, polls real-time quotes,
 * fetches one-off quotes and builds premium data, turning each response into a RealtimeQuotesBean
 * or PremiumBean. Each public request and the private IOPV fetchers run through
 * RxSchedulers.applySchedulers and the view's bindToLife, and they return early when no view is
 * attached. The quote poll and the IOPV poll keep their subscriptions in two fields so cancelTask
 * and cancelIOPVTask can stop them, and timerSelectedQuote cancels the previous poll before
 * starting a new one. Premium data comes from getPremium, which pairs an IOPV response from SysApi
 * with mini data from ExApi.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.event.PremiumMessageEvent;
import ai.tick.www.etfzhb.info.bean.IOPVTcBean;
import ai.tick.www.etfzhb.info.bean.PremiumBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockIndexBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class QuoteSelectedPresenter extends BasePresenter<QuoteSelectedContract.View> implements QuoteSelectedContract.Presenter {
    private final static String TAG = "FundProductPresenter";

    /**
     * Hold the active subscriptions of the quote poll and the 30-second IOPV poll; each stays null
     * until its first subscription.
     */
    private Disposable mQuoteDisposable, mIOPVDisposable;

    SysApi sysApi;
    ExApi exApi;

    @Inject
    public QuoteSelectedPresenter(SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.exApi = exApi;
    }

    @Override
    public void getSelectedList(String type, int sortKey, int sortType, int page) {
        if (mView == null) return;

        // The logged-in user id and auth token are read on every call and sent along with the
        // paging and sort arguments.
        String uid = UUIDUtils.getLoggedUID();
        String ciphertext = AuthUitls.getToken();

        sysApi.getSelectedList(type, ciphertext, sortKey, sortType, uid, page).map(new Function<StockIndexBean, List<StockBean>>() {
            @Override
            public List<StockBean> apply(StockIndexBean stockIndexBean) throws Exception {
                return stockIndexBean.getData();
            }
        }).compose(RxSchedulers.applySchedulers())
                .compose(mView.<List<StockBean>>bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> data) {
                        RealtimeQuotesBean stockBean = PaserUtils.toQuotesBean(data);
                        // Pages above 1 append through loadMoreStockData; page 1 or lower replaces
                        // the list through loadStockData.
                        if (page > 1) {
                            mView.loadMoreStockData(stockBean);
                        } else {
                            mView.loadStockData(stockBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure reports null to the same view method that success would have
                        // used for that page.
                        if (page > 1) {
                            mView.loadMoreStockData(null);
                        } else {
                            mView.loadStockData(null);
                        }

                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });

    }

    @Override
    public void timerSelectedQuote(List<StockBean> data) {
        if (mView == null) return;
        // Disposing the previous poll first keeps at most one quote poll tracked by
        // mQuoteDisposable.
        cancelTask();

        sysApi.timerIndexQuotes(data, 2).compose(RxSchedulers.applySchedulers())
                .compose(mView.<List<StockBean>>bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable here is what lets cancelTask end this poll later.
                        mQuoteDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<StockBean> data) {
                        RealtimeQuotesBean stockBean = PaserUtils.toQuotesBean(data);

                        mView.loadTimerStockData(stockBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTimerStockData(null);
                    }
                });
    }


    @Override
    public void cancelTask() {
        if (mQuoteDisposable != null && !mQuoteDisposable.isDisposed()) {
            mQuoteDisposable.dispose();
        }

    }

    @Override
    public void cancelIOPVTask() {
        if (mIOPVDisposable != null && !mIOPVDisposable.isDisposed()) {
            mIOPVDisposable.dispose();
        }
    }

    @Override
    public void stocksQuotes(List<StockBean> list) {
        if (mView == null) return;

        // A single request for the given stocks with no stored disposable, so cancelTask does not
        // affect it.
        sysApi.getRealQuotes(list).compose(RxSchedulers.applySchedulers())
                .compose(mView.<List<StockBean>>bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> data) {
                        RealtimeQuotesBean stockBean = PaserUtils.toQuotesBean(data);

                        mView.loadQuotes(stockBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });
    }

    /**
     * Starts a separate request per code; each result goes straight to loadQuotesOfIopv as it
     * arrives, and failures are only logged.
     */
    private void getIopvData(String type, String miniType, List<String> codes) {
        if (mView == null) return;

        for (String code : codes) {
            getPremium(type, miniType, code)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.<PremiumBean>bindToLife())
                    .subscribe(new BaseObserver<PremiumBean>() {
                        @Override
                        public void onSuccess(PremiumBean premiumBean) {
                            Log.i(TAG, "onSuccess: " + premiumBean);
                            mView.loadQuotesOfIopv(premiumBean);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            Log.i(TAG, "onFail: " + e.getMessage());
                        }
                    });

        }
    }

    private void getTimerIopvByCode(String type, String miniType, List<String> codes) {
        if (mView == null) return;

        Observable<String> observable1 = Observable.fromIterable(codes);
        // observable2 paces the codes and observable04 repeats the whole pass.
        Observable<Long> observable2 = Observable.interval(500, TimeUnit.MILLISECONDS);
        Observable<Long> observable04 = Observable.interval(30, TimeUnit.SECONDS);

        // Emit one code every 500 ms and fetch its premium
        Observable<PremiumBean> source = Observable.zip(observable2, observable1, new BiFunction<Long, String, String>() {
            @Override
            public String apply(Long aLong, String string) throws Exception {
                Log.i(TAG, "flatMap: " + string);

                return string;
            }
        }).flatMap(new Function<String, ObservableSource<PremiumBean>>() {
            @Override
            public ObservableSource<PremiumBean> apply(String string) throws Exception {

                return getPremium(type, miniType, string);
            }
        });

        // Every 30 seconds, starting 30 seconds after subscribing, a fresh pass over source
        // begins; zip pairs tick n with code n, so with codes A, B and C the fetches start about
        // 0.5, 1.0 and 1.5 seconds into each pass, and the pass ends once the codes run out.
        // flatMap merges passes, so a list of more than 60 codes overlaps the next pass.
        observable04.flatMap(new Function<Long, ObservableSource<PremiumBean>>() {
            @Override
            public ObservableSource<PremiumBean> apply(Long aLong) throws Exception {
                return source;
            }
        }).compose(RxSchedulers.applySchedulers())
                .compose(mView.<PremiumBean>bindToLife())
                .subscribe(new BaseObserver<PremiumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so cancelIOPVTask can stop the 30-second repetition.
                        mIOPVDisposable = d;
                    }

                    @Override
                    public void onSuccess(PremiumBean quoteOfTIopvs) {
                        // Results go out on the EventBus as PremiumMessageEvent rather than to the
                        // view directly.
                        EventBus.getDefault().post(new PremiumMessageEvent(quoteOfTIopvs));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }

    public Observable<PremiumBean> getPremium(String type, String miniType, String code) {
        // An empty or null code yields an empty PremiumBean with no network call.
        if (StringUtils.isEmpty(code))
            return Observable.just(new PremiumBean());

        // zip waits for both responses and pairs them; if either request errors, the combined
        // observable errors too.
        return Observable.zip(sysApi.getQuoteOfTIopv(type, code), exApi.getQuoteOfMiniData(miniType, code),
                (IOPVTcBean iopvTcBean, String miniData) ->
                        new PaserUtils().paserToPremium(iopvTcBean, miniData, miniType, code));
    }

}
