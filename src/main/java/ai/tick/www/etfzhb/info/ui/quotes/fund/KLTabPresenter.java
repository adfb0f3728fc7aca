/*
 * Fetches K-line chart data for a code and the logged-in user's K-line settings, and hands each
 * result to the attached view. getKlineData makes the main request, then chains an interval
 * request whether that request succeeds or fails. The interval subscription is kept in the shared
 * disposable field, so starting a new one, or calling cancelMIKLTask, disposes the one before it.
 * Every request applies RxSchedulers and the view's bindToLife, and each public method returns at
 * once when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class KLTabPresenter extends BasePresenter<KLTabContract.View> implements KLTabContract.Presenter {

    private static final String TAG = "QuotesPresenter";
    SysApi sysApi;

    @Inject
    public KLTabPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void getKlineData(String code,String category, String fq, int period) {
        // With no view attached there is nothing to deliver to, and bindToLife needs mView, so no
        // request is made.
        if (mView == null) {
            return;
        }
        sysApi.getETFKLineData(code, category, fq, period)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {
                    @Override
                    public void onSuccess(KLBean bean) {
                        mView.loadKLineData(bean,category);
                        // The chained interval request always passes period 1, not the period
                        // given to getKlineData.
                        getKLineIntervalData(code, category, fq, 1);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view still gets a call, with null, and the interval
                        // request still follows.
                        mView.loadKLineData(null,category);
                        getKLineIntervalData(code,category, fq, 1);
                    }
                });
    }

    @Override
    public void loadKlSettings() {
        if (mView == null) {
            return;
        }

        // The token and logged-in uid are read on every call, not cached.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.listKLSetting(token,uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLParamBean>() {
                    @Override
                    public void onSuccess(KLParamBean klParamBean) {
                        mView.loadKLineParams(klParamBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadKLineParams(null);
                    }
                });
    }

    /**
     * Holds only the latest interval subscription; it is set in onSubscribe and is null until the
     * first interval request.
     */
    private Disposable disposable;

    @Override
    public void cancelMIKLTask(){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void getKLineIntervalData(String code, String category, String fq, int period) {
        // Cancelling first keeps at most one interval request live from this presenter, so an
        // older response cannot reach the view after a newer request starts.
        cancelMIKLTask();
        if (mView == null) {
            return;
        }
        // The 5 is a fixed argument passed alongside the caller's category, fq and period.
        sysApi.getETFKLineIntervalData(code, category, fq, 5, period)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calling super first keeps BaseObserver's own subscribe handling before
                        // the handle is stored for cancelMIKLTask.
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(KLBean bean) {
                        mView.loadKLineIntervalData(bean,category);
                    }

                    // A failed interval request does not call the view at all, unlike the main
                    // request.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });

    }
}
