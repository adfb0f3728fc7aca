/*
 * Loads a paged list of task batches for the view, and switches to a second request through
 * timerData while any batch has status 1; results from that second request go to
 * loadTimerBatchData. getData fetches once using the stored token and the logged-in device id.
 * timerData keeps its Disposable in a field so cancelTask can stop it. Both requests pass through
 * RxSchedulers and the view's bindToLife, and on failure both hand the view null instead of data.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.TaskBatchlist;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class StrategyBatchListPresenter extends BasePresenter<StrategyBatchListContract.View> implements StrategyBatchListContract.Presenter {

    private static final String TAG = "FundProductPresenter";

    /**
     * Holds only the timerData subscription; the one-off request made by getData is never stored
     * here.
     */
    private Disposable disposable;

    SysApi sysApi;

    @Inject
    public StrategyBatchListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData( int page) {
        // Without a view there is nowhere to deliver results, so no request is made.
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String deviceId = UUIDUtils.getLoggedUID();
        sysApi.batchlist(token, deviceId, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<TaskBatchlist>() {
                    @Override
                    public void onSuccess(TaskBatchlist result) {
                        mView.loadBatchData(result);
                        // Any item with status 1 in the first page result starts the timer request
                        // for the same page.
                        if (hasRunning(result)) {
                            timerData( page);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadBatchData(null);
                    }
                });

    }

    @Override
    public void timerData(int page) {
        String token = AuthUitls.getToken();
        String deviceId = UUIDUtils.getLoggedUID();
        sysApi.timerBatchlist(token, deviceId, 3, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<TaskBatchlist>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The previous timer subscription is disposed before the new one is
                        // stored. Repeated calls to timerData, such as one per getData success,
                        // therefore leave a single live timer stream.
                        super.onSubscribe(d);
                        cancelTask();
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(TaskBatchlist result) {
                        mView.loadTimerBatchData(result);
                        // Once no item has status 1, the stream is disposed so no further results
                        // arrive.
                        if (!hasRunning(result)) {
                            cancelTask();
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // A failure does not call cancelTask; the view just receives null.
                        mView.loadTimerBatchData(null);
                    }
                });
    }

    private boolean hasRunning(TaskBatchlist batchlist) {
        // Returns true at the first item with status 1; a null list or null data counts as no such
        // item.
        if (batchlist != null && batchlist.getData() != null) {
            for (TaskBatchlist.Item item : batchlist.getData()) {
                if (item.getStatus() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void cancelTask() {
        // Does nothing when no timer has started or the timer is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
