/*
 * Fetches hot-sector data for the view and runs its quote refresh. hotSector makes one request and
 * hands the result, or null on failure, to loadData. timerQuotes subscribes to timerHotQuotes for
 * the given bean and passes each emission, or null on failure, to loadTimerData. Only the timer
 * subscription is kept, so cancelTask stops just that stream. Both chains are bound to the view's
 * lifecycle and use RxSchedulers' schedulers.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.HotSectorBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MainSectorPresenter extends BasePresenter<MainSectorContract.View> implements MainSectorContract.Presenter {
    private static final String TAG = "NewsPresenter";
    /**
     * The latest timer subscription; it stays null until the first timerQuotes call.
     */
    private Disposable disposable;

    SysApi sysApi;

    @Inject
    public MainSectorPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void timerQuotes(HotSectorBean data) {
        if (mView == null) return;
        // Disposing first means a second call replaces the earlier stream instead of running
        // beside it.
        cancelTask();
        sysApi.timerHotQuotes(data, 3)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HotSectorBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the handle is what lets cancelTask dispose this stream later.
                        disposable = d;

                    }

                    @Override
                    public void onSuccess(HotSectorBean baseResult) {
                        mView.loadTimerData(baseResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTimerData(null);
                    }
                });

    }

    @Override
    public void hotSector() {
        // Nothing is requested while no view is attached.
        if (mView == null) return;
        sysApi.hotSector()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HotSectorBean>() {

                    @Override
                    public void onSuccess(HotSectorBean baseResult) {
                        mView.loadData(baseResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadData(null);
                    }
                });
    }

    @Override
    public void cancelTask() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
