/*
 * Loads the quote data for one fund bean and then refreshes it every 2 s for the fragment's view.
 * getEtfInfoData makes one request and, on success or failure, renders and then calls
 * getEtfInfoIntervalData. That call disposes any earlier poll, keeping at most one polling chain,
 * stored in disposable, which cancelTask disposes.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import com.blankj.utilcode.util.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EtfIndexPresenter extends BasePresenter<EtfIndexContract.View> implements EtfIndexContract.Presenter {

    private static final String TAG = "QuotesPresenter";
    /**
     * Holds only the polling chain; the single fetch in getEtfInfoData is not stored here and is
     * ended only by bindToLife.
     */
    private Disposable disposable;
    SysApi sysApi;
    JsonApi jsonApi;
    ExApi exApi;

    @Inject
    public EtfIndexPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    @Override
    public void cancelTask() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void getEtfInfoData(final EtfinfoBean etfinfoBean) {
        if (mView == null) {
            return;
        }
        // bindToLife ties the request to the view's lifecycle. On failure, the bean that was
        // passed in is rendered, so the view shows whatever it already carried, and polling starts
        // either way.
        sysApi.getIEtfndexQuotes(etfinfoBean)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<EtfinfoBean>() {
                    @Override
                    public void onSuccess(EtfinfoBean o) {
                        mView.loadData(o);
                        getEtfInfoIntervalData(etfinfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadData(etfinfoBean);
                        getEtfInfoIntervalData(etfinfoBean);
                    }
                });
    }

    @Override
    public void getEtfInfoIntervalData(EtfinfoBean etfinfoBean) {
        // Cancelled before the checks, so a null view or bean still stops the old poll.
        cancelTask();
        if (mView == null) {
            return;
        }

        if (ObjectUtils.isEmpty(etfinfoBean)) {
            return;
        }

        // 同一个请求每 2 秒重新订阅一次
        final Observable<EtfinfoBean> quotes = sysApi.getIEtfndexQuotes(etfinfoBean);
        // interval emits its first tick after 2 s, not at once. concatMap subscribes on each tick
        // only after the previous response has completed.
        Observable
                .interval(2, TimeUnit.SECONDS)
                .concatMap(new Function<Long, ObservableSource<EtfinfoBean>>() {
                    @Override
                    public ObservableSource<EtfinfoBean> apply(Long aLong) throws Exception {
                        // The same Observable is returned on every tick, so each poll re-sends the
                        // request with an unchanged bean.
                        return quotes;
                    }
                }).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<EtfinfoBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Stores the disposable of the whole interval chain, so disposing it stops future
                // ticks as well as the current request.
                EtfIndexPresenter.this.disposable = disposable;
            }

            @Override
            public void onSuccess(EtfinfoBean o) {
                mView.loadData(o);
            }

            @Override
            public void onFail(Throwable e) {
                // In RxJava an error ends the interval chain, so after one failed request polling
                // stays stopped until getEtfInfoIntervalData runs again, for example from
                // onSupportVisible; loadData(null) leaves the screen as it was.
                mView.loadData(null);
            }
        });

    }

}
