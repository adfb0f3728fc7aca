/*
 * Loads pages of the dialog list from SysApi for the attached view and, after a successful first
 * page, starts a second request through getDialogListInterval whose results go to
 * loadIntervalDialogsList. Every request reads the current auth token and is composed with the
 * shared schedulers and the view's bindToLife transformer. The subscription of that second request
 * is kept in one field, so cancelTask or the next getDialogListInterval call can dispose it, and
 * only one such subscription is tracked at a time. Failures reach the view as null beans.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.bean.DialogListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class DialogsPresenter extends BasePresenter<DialogsContract.View> implements DialogsContract.Presenter {
    private static final String TAG = "NewsPresenter";
    /**
     * Subscription of the latest getDialogListInterval request only; it is overwritten on each new
     * subscribe and disposed by cancelTask.
     */
    private Disposable disposable;

    SysApi sysApi;

    @Inject
    public DialogsPresenter(SysApi mSysApi) {
        sysApi = mSysApi;
    }

    @Override
    public void getDialogList(String uid, final int page) {
        // With no attached view there is nowhere to deliver results, so the call is dropped and no
        // request is made.
        if (null == mView){
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.dialogList(token, uid, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<DialogListBean>() {
                    @Override
                    public void onSuccess(DialogListBean bean) {
                        // Any page above 1 counts as loading more; page 1, and also 0 or a
                        // negative page, is treated as a fresh load.
                        if (page > 1){
                            mView.loadMoreDialogsList(bean);
                        }else {
                            // Only a fresh load starts the follow-up request, and it is started
                            // before the view receives the first page, with the same uid and page.
                            getDialogListInterval(uid, page);
                            mView.loadDialogsList(bean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is routed by page the same way as success but with null, so both
                        // view callbacks must accept a null bean.
                        if (page > 1){
                            mView.loadMoreDialogsList(null);
                        }else {
                            mView.loadDialogsList(null);
                        }
                    }
                });
    }

    @Override
    public void getDialogListInterval(String uid, int page) {
        if (null == mView){
            return;
        }
        // Disposing the previous follow-up first keeps at most one alive, since the disposable
        // field can hold only one handle.
        cancelTask();
        String token = AuthUitls.getToken();
        sysApi.getDialogListInterval(token, uid, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<DialogListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The handle is captured at subscription time so cancelTask can stop this
                        // request while it is still running.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DialogListBean bean) {
                        Timber.d("dialogsList timer");
                        mView.loadIntervalDialogsList(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadIntervalDialogsList(null);
                    }
                });
    }

    @Override
    public void cancelTask() {
        // Does nothing when no follow-up request was started or it is already disposed;
        // subscriptions made by getDialogList are not tracked here.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
