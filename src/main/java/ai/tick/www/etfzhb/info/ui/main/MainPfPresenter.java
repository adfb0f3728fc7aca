/*
 * Loads the user's portfolio list for the view and then keeps it fresh. queryPinfoList makes one
 * request and, on success, hands off to queryPinfoListInterval, which polls the same request every
 * five seconds. The poll's Disposable is kept in a field so cancelTask can stop it and a new poll
 * replaces the old one. Every result, or null on failure, goes to loadpfinfoResult.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainPfPresenter extends BasePresenter<MainPfContract.View> implements MainPfContract.Presenter {

    private static final String TAG = "NewsPresenter";

    SysApi sysApi;
    /**
     * Subscription of the current poll; null until the first poll subscribes.
     */
    private Disposable disposable;

    @Inject
    public MainPfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void queryPinfoList() {
        // Without an attached view there is nowhere to deliver the result, so no request is made.
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The poll below uses the same fixed arguments, so both paths fetch the same list.
        sysApi.pfListByUid(token, uid, 1, 0,1,3)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioListBean>() {

                    @Override
                    public void onSuccess(PortfolioListBean response) {
                        mView.loadpfinfoResult(response);
                        // Polling starts only after a first successful load; a failed first load
                        // leaves no poll running.
                        queryPinfoListInterval();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view that the load failed.
                        mView.loadpfinfoResult(null);
                    }
                });
    }


    /**
     * 五秒更新一次组合列表
     */
    @Override
    public void queryPinfoListInterval() {
        if (mView == null) {
            return;
        }

        // Stops any earlier poll so two polls never run side by side from this presenter.
        cancelTask();

        // Token and uid are read once here, so every tick reuses them until the poll is restarted.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();

        // interval emits its first tick after five seconds, not at once, so the first refresh
        // arrives five seconds after this call.
        Observable<Long> timeObservable = Observable.interval(5, TimeUnit.SECONDS);
        Observable<PortfolioListBean> pListObservable = sysApi.pfListByUid(token, uid, 1, 0,1,3);
        // Each tick subscribes to the same request again; flatMap does not wait for the previous
        // response.
        // A failed request is skipped so that one error does not end the poll.
        timeObservable.flatMap((tick) -> pListObservable.onErrorResumeNext(Observable.empty()))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioListBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                        // Stored on subscription, before any tick fires, so cancelTask can dispose
                        // the poll at any time.
                        MainPfPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(PortfolioListBean response) {
                        mView.loadpfinfoResult(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadpfinfoResult(null);
                    }
                });
    }

    @Override
    public void cancelTask() {
        // With no poll yet, or one already disposed, nothing happens.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
