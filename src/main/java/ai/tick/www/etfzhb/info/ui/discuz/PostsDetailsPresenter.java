/*
 * Sends the post-detail screen's forum requests through DiscuzApi and hands each result to the
 * attached view. Each method returns at once when no view is attached. It reads the login
 * identity, runs the call on the schedulers from RxSchedulers, and sends success to its View
 * callback with the response, or failure to the same callback with null. The write calls also
 * compose mView.bindToLife(), which ties them to the view's lifecycle. getData and postnum do not,
 * so they check mView again inside their callbacks. The position or item passed in is captured and
 * sent back unchanged.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class PostsDetailsPresenter extends BasePresenter<PostsDetailContract.View> implements PostsDetailContract.Presenter{

    private static final String TAG = "DiscuzListPresenter";
    /**
     * Set through the constructor and used by every request below.
     */
    DiscuzApi discuzApi;

    @Inject
    public PostsDetailsPresenter(DiscuzApi discuzApi) {
        this.discuzApi = discuzApi;
    }

    @Override
    public void getData(String threadId) {
        // With no view attached there is nothing to deliver to, so the request is never sent.
        if(mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        discuzApi.threadInfo(uid, threadId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<PostListBean.Item> () {
            @Override
            public void onSuccess(PostListBean.Item list) {
                // The view may have detached while the request ran, because this subscription is
                // not bound to the view's lifecycle.
                if(mView == null) return;
                mView.loadData(list);
            }

            @Override
            public void onFail(Throwable e) {
                if(mView == null) return;
                // A null item tells the view that the fetch failed.
                mView.loadData(null);
            }
        });
    }

    @Override
    public void postnum(String threadId) {
        if(mView == null) return;
        // Only the thread id is sent; the other three arguments are null, and no token or UID is
        // included.
        discuzApi.postnum(null, null, threadId, null).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<CountBean> () {
            @Override
            public void onSuccess(CountBean list) {
                if(mView == null) return;
                mView.loadPostNum(list);
            }

            @Override
            public void onFail(Throwable e) {
                if(mView == null) return;
                mView.loadPostNum(null);
            }
        });
    }

    @Override
    public void postLike(String postId, int type, int position) {
        if(mView == null) return;
        // The token and UID are read on each call rather than cached in the presenter.
        String e = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // bindToLife is composed after the schedulers, so the view's lifecycle can end this
        // subscription.
        discuzApi.postlike(e, uid, postId, type).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean> () {
            @Override
            public void onSuccess(ResultBean list) {
                // position is captured from the method argument, so the view knows which row this
                // result belongs to.
                mView.loadLikeResult(list, position);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadLikeResult(null, position);
            }
        });
    }

    @Override
    public void posts(String threadId, String title, String postId, String content) {
        if(mView == null) return;
        String e = AuthUitls.getToken();
        String uid = UUIDUtils.getUID();
        discuzApi.posts(e, uid, threadId, title, postId, null, content).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean> () {
            @Override
            public void onSuccess(ResultBean list) {
                mView.loaResult(list, postId);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loaResult(null, postId);
            }
        });
    }

    @Override
    public void threadDelete(String threadId, int position) {
        if(mView == null) return;
        String e = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        discuzApi.threadDelete(e, uid, threadId).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean> () {
            @Override
            public void onSuccess(ResultBean list) {
                mView.loadDeleteResult(list, position);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadDeleteResult(null,position);
            }
        });
    }

    @Override
    public void threadSticky(String threadId, int option) {
        if(mView == null) return;
        String e = AuthUitls.getToken();
        // Only the token, thread id and option are sent; no UID is read for this call.
        discuzApi.threadSticky(e, threadId, option).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean> () {
            @Override
            public void onSuccess(ResultBean list) {
                mView.loadResultticky(list);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadResultticky(null);
            }
        });
    }

    @Override
    public void postsReport(String threadId, String fromId, String reason, int position) {
        if(mView == null) return;
        String e = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // threadId, fromId and reason are passed through unchanged after the token and UID.
        discuzApi.toolReport(e, uid, threadId, fromId, reason).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean> () {
            @Override
            public void onSuccess(ResultBean list) {
                mView.loadReportResult(list, position);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadReportResult(null, position);
            }
        });
    }

    @Override
    public void opRight(PostListBean.Item chooseItem, int position) {
        if(mView == null) return;
        String e = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // chooseItem must not be null, because its thread and post ids are read before the request
        // is sent. The same object is then returned to loadRightResult.
        discuzApi.toolRight(e, uid, chooseItem.getThread_id(), chooseItem.getPost_id()).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<PostRightBean> () {
            @Override
            public void onSuccess(PostRightBean list) {
                mView.loadRightResult(list,chooseItem, position);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadRightResult(null,chooseItem, position);
            }
        });
    }

}
