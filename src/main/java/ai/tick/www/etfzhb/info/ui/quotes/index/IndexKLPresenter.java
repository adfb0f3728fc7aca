/*
 * Loads index K-line data and the user's K-line settings through SysApi and hands each result to
 * the attached view. getKlineData requests one page of bars and then, whether it succeeds or
 * fails, chains into getKLineIntervalData, which always asks for page 1 with a fixed argument of
 * 5. Only the interval request's Disposable is kept, so cancelMIKLTask can stop only that request.
 * Every request runs on the schedulers from RxSchedulers and is tied to the view's lifecycle
 * through bindToLife.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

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

public class IndexKLPresenter extends BasePresenter<IndexKLContract.View> implements IndexKLContract.Presenter {
    private static final String TAG = "QuotesPresenter";

    SysApi sysApi;
    /**
     * Subscription of the most recent interval request. It is replaced in each onSubscribe and
     * read by cancelMIKLTask.
     */
    private Disposable disposable;


    @Inject
    public IndexKLPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getKlineData(String code, String category, int page) {
        // With no attached view there is nowhere to deliver the result, and mView.bindToLife()
        // below would throw on null.
        if (null == mView) {
            return;
        }
        sysApi.getIndexKLineData(code,category,page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {
                    @Override
                    public void onSuccess(KLBean klBean) {
                        mView.loadKLineData(klBean,category);
                        // The interval request always follows the main load, using page 1 whatever
                        // page was just loaded.
                        getKLineIntervalData(code,category,1);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null result lets the view end its loading state, and the interval
                        // request still runs.
                        mView.loadKLineData(null,category);
                        getKLineIntervalData(code,category,1);
                    }}

                );
    }
    @Override
    public void cancelMIKLTask() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void getKLineIntervalData(String code,String category, int page) {
        // Cancels any earlier interval request first, so an older response cannot reach the view
        // after a newer one.
        cancelMIKLTask();

        if (null == mView) {
            return;
        }
        sysApi.getIndexKLineIntervalData(code,category,5,page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Storing the handle lets the fragment stop this request when it is hidden
                        // or when settings change.
                        IndexKLPresenter.this.disposable =  d;
                    }

                    @Override
                    public void onSuccess(KLBean klBean) {
                        mView.loadKLineIntervalData(klBean,category);

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }}

                );
    }

    @Override
    public void loadKlSettings() {
        if (null == mView) {
            return;
        }

        // The token and the logged user id select whose saved settings are listed.
        String token = AuthUitls.getToken();
        String userId = UUIDUtils.getLoggedUID();
        sysApi.listKLSetting(token,userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLParamBean>() {
                    @Override
                    public void onSuccess(KLParamBean klParamBean) {
                        mView.loadKLineParams(klParamBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null result makes the view fall back to KParasUtils.loadParas()
                        // without a server bean.
                        mView.loadKLineParams(null);
                    }}

                );
    }

}
