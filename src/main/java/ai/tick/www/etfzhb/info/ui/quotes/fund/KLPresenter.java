/*
 * Loads K-line candles, K-line settings and interval data from SysApi and passes each result to
 * the attached view. Every request runs through the shared schedulers and is tied to the view's
 * lifecycle with bindToLife. Each loaded main page, whether it succeeds or fails, triggers a fresh
 * interval request for page 1. The only state shared between calls is the disposable of the most
 * recent interval request, so a new interval request can cancel the previous one. On failure the
 * view usually receives null in place of the bean, so the view methods must handle null.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.KLineBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class KLPresenter extends BasePresenter<KLContract.View> implements KLContract.Presenter {
    private static final String TAG = "QuotesPresenter";
    /**
     * Holds only the subscription of the latest getKLineIntervalData call; the other requests are
     * not tracked here.
     */
    private Disposable disposable;
    SysApi sysApi;

    @Inject
    public KLPresenter(SysApi sysApi) {

        this.sysApi = sysApi;
    }

    @Override
    public void getKlineData(String code, String category, String fq, int page) {
        // With no view attached, no request is sent, because its result would have nowhere to go.
        if (mView == null) {
            return;
        }
        sysApi.getKLineData(code, category, fq, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLineBean>() {
                    @Override
                    public void onSuccess(KLineBean bean) {
                        // A page above 1 adds older data to the view. For example, page 2 calls
                        // loadKLineMoreData, while page 1 or a lower page replaces the view's data
                        // through loadKLineData.
                        if (page > 1) {
                            mView.loadKLineMoreData(bean, category);
                        } else {
                            mView.loadKLineData(bean, category);
                        }
                        // The interval data for page 1 is requested after every main load,
                        // including a failed one. The interval request therefore always follows
                        // the main data.
                        getKLineIntervalData(code, category, fq, 1);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadKLineMoreData(null, category);
                        } else {
                            mView.loadKLineData(null, category);
                        }
                        getKLineIntervalData(code, category, fq, 1);
                    }
                });
    }

    @Override
    public void chgFqKlineData(String code, String category, String fq, int page) {
        // Goes to the paged endpoint rather than getKLineData and does not chain an interval
        // request afterwards.
        sysApi.getPagesKLineData(code, category, fq, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLineBean>() {
                    @Override
                    public void onSuccess(KLineBean bean) {

                        mView.loadChgFqKLineData(bean, category);

                    }

                    @Override
                    public void onFail(Throwable e) {

                        mView.loadChgFqKLineData(null, category);

                    }
                });
    }

    @Override
    public void loadKlSettings() {
        if (mView == null) {
            return;
        }
        // The settings are fetched for the logged-in user, identified by the stored token and UID.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.listKLSetting(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLParamBean>() {
                    @Override
                    public void onSuccess(KLParamBean bean) {
                        mView.loadKLineParams(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view that the settings could not be loaded.
                        mView.loadKLineParams(null);
                    }
                });
    }

    @Override
    public void cancelMIKLTask() {
        // Disposing only a live subscription makes this method harmless to call at any time,
        // including before any interval request or after one has finished.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void getKLineIntervalData(String code, String category, String fq, int page) {
        // Any pending interval request is cancelled first, so an older response cannot reach the
        // view after a newer request starts. This happens even when no view is attached.
        cancelMIKLTask();
        if (mView == null) {
            return;
        }
        sysApi.getKLineIntervalData(code, category, fq, 5, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLineBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Storing the subscription here, when it starts, lets a later
                        // cancelMIKLTask stop it before it completes.
                        KLPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(KLineBean bean) {
                        mView.loadKLineIntervalData(bean, category);
                    }

                    // A failed interval request is ignored and leaves the view's current interval
                    // data unchanged.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
}
