/*
 * Drives the one-row ETF summary for an index. getProduct asks SysApi for the fund list of an
 * index code, turns the first fund into an ETFProductSmyBean and hands it to the view. The view
 * then calls getEtfData for a one-shot quote, which in turn starts a two-second polling stream
 * through getEtfIntervalData. Only the polling subscription is kept in disposable, so cancelTask
 * stops polling but not the one-shot or list requests. Every stream is bound to the view's
 * lifecycle and observed through RxSchedulers.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.ETFProductSmyBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockIndexBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class IndexProductSmyPresenter extends BasePresenter<IndexProductSmyContract.View> implements IndexProductSmyContract.Presenter {

    private final static String TAG = "QuotesPresenter";

    SysApi sysApi;
    JsonApi jsonApi;
    ExApi exApi;

    /**
     * Handle of the current polling stream only; it is set in onSubscribe and replaced each time
     * getEtfIntervalData runs.
     */
    private Disposable disposable;

    @Inject
    public IndexProductSmyPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    @Override
    public void cancelTask() {
        // The handle is null before the first poll, and an already disposed handle is skipped, so
        // cancelTask can be called any number of times, for example on every onSupportInvisible.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void getEtfData(final ETFProductSmyBean bean) {
        // With no attached view there is nothing to show, so no request is made.
        if (mView == null)
            return;

        sysApi.getEtfQuotes(bean)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ETFProductSmyBean>() {
                    @Override
                    public void onSuccess(ETFProductSmyBean smyBean) {
                        // The view gets the fresh quote first, then polling takes over using the
                        // bean the server returned.
                        mView.loadData(smyBean);
                        getEtfIntervalData(smyBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null tells the view the quote failed; the fragment's loadData ignores
                        // null, so the last shown values stay.
                        mView.loadData(null);
                        // Polling still starts, from the caller's bean, so one failed first
                        // request does not stop later refreshes.
                        getEtfIntervalData(bean);
                    }
                });
    }

    @Override
    public void getEtfIntervalData(ETFProductSmyBean bean) {

        // Cancelling first keeps at most one polling stream alive. getProduct and getEtfData both
        // call this for the same bean in quick succession, and each call replaces the previous
        // stream. The cancel also happens when mView is null.
        cancelTask();
        if (mView == null)
            return;

        // A null or empty bean leaves polling stopped after the cancel above.
        if (ObjectUtils.isEmpty(bean))
            return;

        // poll the quotes every 2 seconds
        Observable<Long> observable = Observable.interval(2, TimeUnit.SECONDS);
        // The request observable is built once and flatMapped on every tick, so each tick
        // subscribes to it again with the same bean; the first request goes out two seconds after
        // subscription, not at once.
        Observable<ETFProductSmyBean> etfSmy = sysApi.getEtfQuotes(bean);
        // An error from any request terminates the whole chain, so polling stays stopped until
        // this method is called again.
        observable.flatMap(aLong -> etfSmy)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ETFProductSmyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The handle is captured here because subscribe with an Observer returns
                        // nothing in RxJava 2; cancelTask disposes this handle.
                        IndexProductSmyPresenter.this.disposable = d;
                    }

                    @Override
                    public void onSuccess(ETFProductSmyBean smyBean) {
                        mView.loadData(smyBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadData(null);
                    }
                });
    }

    @Override
    public void getProduct(String category, String subCategory, String region, String code, String order, int num, int page, String type, String sortField) {

        if (mView == null)
            return;

        // The logged-in user's id is sent along with the list request.
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.getFundList(uuid, category, subCategory, region, code, order, num, page, type, sortField, 1)
                .map(new Function<StockIndexBean, List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(StockIndexBean item) throws Exception {
                        // Unwraps StockIndexBean to its list so the observer sees only the stocks.
                        return item.getData();
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> list) {
                        // A null or empty list does nothing: the view is not called and no polling
                        // starts.
                        if (list != null && list.size() > 0) {
                            StockBean stockBean = list.get(0);
                            // The summary holds the number of returned funds plus the first fund's
                            // code and name. For a list of three funds led by code X, count is 3
                            // and polling uses X.
                            ETFProductSmyBean smyBean = new ETFProductSmyBean(list.size(), stockBean.getCode(), stockBean.getName());
                            mView.loadProductData(smyBean);
                            // Polling starts at once; the view's loadProductData also calls
                            // getEtfData, which restarts it, and cancelTask keeps only one stream.
                            getEtfIntervalData(smyBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Unlike an empty list, a failed request reaches the view as null, which
                        // loadProductData ignores.
                        mView.loadProductData(null);
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });

    }
}
