/*
 * Runs the requests behind a message thread between two users: paged history, sending a message
 * with an optional image file, a follow-up request started after the first page, and a userAdmin
 * call. Each request reads the current auth token, goes through the shared schedulers and the
 * view's bindToLife transformer, and reports to one view callback, with null on failure. Only the
 * follow-up request's subscription is stored, so cancelTask stops it and a new follow-up replaces
 * it; the other requests are not tracked.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.bean.MessageListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import io.reactivex.disposables.Disposable;

import java.io.File;

import javax.inject.Inject;

public class MsgListPresenter extends BasePresenter<MsgListContract.View> implements MsgListContract.Presenter {
    private static final String TAG = "NewsPresenter";
    /**
     * Holds the latest getMsgListInterval subscription only.
     */
    private Disposable disposable;

    SysApi sysApi;

    @Inject
    public MsgListPresenter(SysApi mSysApi) {
        sysApi = mSysApi;
    }

    @Override
    public void getMsgList(String uid_self, String uid_other, int page) {
        // Calls made while no view is attached are dropped and never retried.
        if (null == mView){
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.msgList(token, uid_self, uid_other, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MessageListBean>() {
                    @Override
                    public void onSuccess(MessageListBean bean) {
                        // A page above 1 appends through loadMoreMsgList, while page 1 or lower
                        // replaces the list; for example page 2 goes to loadMoreMsgList and page 1
                        // to loadMsgList.
                        if (page > 1){
                            mView.loadMoreMsgList(bean);
                        }else {
                            mView.loadMsgList(bean);
                            // The follow-up request starts only after a fresh load, here after the
                            // view already has the first page, using the same users and page.
                            getMsgListInterval(uid_self, uid_other, page);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure mirrors the success routing with null, so each of these
                        // callbacks must handle a null bean.
                        if (page > 1){
                            mView.loadMoreMsgList(null);
                        }else {
                            mView.loadMsgList(null);
                        }
                    }
                });
    }

    @Override
    public void send(String uid_self, String uid_other, String content, File image) {
        if (null == mView){
            return;
        }
        String token = AuthUitls.getToken();
        // content and image are forwarded to SysApi as given; the sent message, or null on
        // failure, goes to loadMsg.
        sysApi.send(token, uid_self, uid_other, content, image)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MessageListBean.MessageBean>() {
                    @Override
                    public void onSuccess(MessageListBean.MessageBean bean) {
                        mView.loadMsg(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadMsg(null);
                    }
                });
    }

    @Override
    public void getMsgListInterval(String uid_self, String uid_other, int page) {
        if (null == mView){
            return;
        }
        // Disposing any earlier follow-up first keeps a single live subscription, since the
        // disposable field can track only one.
        cancelTask();
        String token = AuthUitls.getToken();
        sysApi.msgListInterval(token, uid_self, uid_other, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MessageListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Captured at subscription time so cancelTask can stop this request while
                        // it is still running.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(MessageListBean bean) {
                        mView.loadMsgListInterval(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadMsgListInterval(null);
                    }
                });
    }

    @Override
    public void cancelTask() {
        // Does nothing if no follow-up was started or it is already disposed.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public void userAdmin(String uid, int is_cs) {
        if (null == mView){
            return;
        }
        String token = AuthUitls.getToken();
        // The second argument is forwarded to SysApi unchanged; the view receives the ResultBean,
        // or null on failure.
        sysApi.userAdmin(token, uid, is_cs)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadUserAdmin(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUserAdmin(null);
                    }
                });
    }
}
