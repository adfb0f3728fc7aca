/*
 * Loads the fund holdings or index constituents for a code, then refreshes their quotes on a timer
 * and pushes every result to the attached view. getData picks the one-shot request by flag. The
 * timer methods take the rows and stop any running refresh before starting a new one. Each stream
 * runs on RxSchedulers' schedulers, is bound to the view's lifecycle, and reports failure to the
 * view as null. cancelTask disposes both refresh subscriptions.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class IncludeQuotesPresenter extends BasePresenter<IncludeQuotesContract.View> implements IncludeQuotesContract.Presenter {

    private static final String TAG = "IncludeQuotesPresenter";
    SysApi sysApi;
    /**
     * Subscription of the running fund-quote refresh, set in onSubscribe; it stays null until
     * timerETFsQuotes first subscribes.
     */
    private Disposable mDisposable;
    /**
     * Subscription of the running index-quote refresh, filled the same way by timerIndexsQuotes.
     */
    private Disposable mIndexDisposable;

    @Inject
    public IncludeQuotesPresenter(SysApi sysApi){
        this.sysApi = sysApi;
    }

    @Override
    public void getData(int flag, String code) {
        switch (flag){
            case 0:
                getIncludeEtf(code);
                break;
            case 1:
                getIncludeIndex(code);
                break;
        }
    }

    @Override
    public void cancelTask() {
        // Each field is null-checked because it is set only once its own timer has subscribed.
        if(null != mDisposable && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        if(null != mIndexDisposable && !mIndexDisposable.isDisposed()){
            mIndexDisposable.dispose();
        }
    }

    public void getIncludeEtf(String code){
        // With no view attached nothing is requested, and the view gets no callback of either
        // kind.
        if(null == mView) return;
        sysApi.includeEtf(code).compose(RxSchedulers.applySchedulers())
               .compose(mView.bindToLife())
               .subscribe(new BaseObserver<FundPositionBean>() {
                   @Override
                   public void onSuccess(FundPositionBean fundPositionBean) {
                       mView.loadFundData(fundPositionBean);
                   }

                   @Override
                   public void onFail(Throwable e) {
                       // A null bean marks a failed load, so loadFundData must handle null.
                       mView.loadFundData(null);
                   }
               });
    }

    public void getIncludeIndex(String code){
        if(null == mView) return;
        sysApi.includeIndex(code).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ConstituentBean>() {
                    @Override
                    public void onSuccess(ConstituentBean constituentBean) {
                        mView.loadindexData(constituentBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // As with funds, a null bean marks a failed index load.
                        mView.loadindexData(null);
                    }
                });
    }

    @Override
    public void timerIndexsQuotes(List<ConstituentBean.Detail> data) {
        if(null == mView) return;
        // Both refreshes are cancelled, not only the index one, so at most one timer runs across
        // the two kinds.
        cancelTask();
        sysApi.timerIndexRealQuotes(data,3).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<ConstituentBean.Detail>>() {
                    // Overriding onSubscribe without calling the base version keeps the disposable
                    // for cancelTask and skips whatever BaseObserver does there.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mIndexDisposable = disposable;
                    }
                    @Override
                    public void onSuccess(List<ConstituentBean.Detail> data) {
                        mView.loadIndexQuotes(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed refresh passes null, so loadIndexQuotes must handle a null
                        // list.
                        mView.loadIndexQuotes(null);
                    }
                });
    }

    @Override
    public void timerETFsQuotes(List<FundPositionBean.Detail> data) {
        if(null == mView) return;
        // Stops any fund or index refresh first, matching timerIndexsQuotes.
        cancelTask();
        sysApi.timerFundRealQuotes(data,3).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<FundPositionBean.Detail>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }
                    @Override
                    public void onSuccess(List<FundPositionBean.Detail> data) {
                        mView.loadEtfQuotes(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null list marks a failed refresh, the same as on the index path.
                        mView.loadEtfQuotes(null);
                    }
                });
    }
}
