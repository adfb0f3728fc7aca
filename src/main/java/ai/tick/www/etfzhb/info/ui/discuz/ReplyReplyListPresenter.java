/*
 * Fetches replies to a thread, and runs actions on them, through DiscuzApi, sending every result
 * back to the attached view. Each method reads the current token and logged-in user id when it is
 * called, then runs the request through the shared scheduler transformer. A failure is reported by
 * passing null to the same view callback used for success, so the view must handle null beans. The
 * pos argument is passed back unchanged so the view can update the right list row.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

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

public class ReplyReplyListPresenter extends BasePresenter<ReplyReplyListContract.View> implements ReplyReplyListContract.Presenter {

    private static final String TAG = "DiscuzListPresenter";
    DiscuzApi discuzApi;

    @Inject
    public ReplyReplyListPresenter(DiscuzApi discuzApi) {
        this.discuzApi = discuzApi;
    }

    @Override
    public void getData(String threadId, final int page) {
        // When no view is attached, no request is made and no callback fires.
        if (null == mView) return;
        String token = AuthUitls.getToken();
        String loginedUID = UUIDUtils.getLoggedUID();
        // Page size is fixed at 10. The page number goes to the API as given.
        int page_size = 10;
        discuzApi.replyReply(token, loginedUID, threadId,
                page, page_size)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<PostListBean>() {

                    @Override
                    public void onSuccess(PostListBean bean) {
                        // This request is not composed with bindToLife, unlike the other requests
                        // here, so the view is checked again before delivery.
                        if (null == mView) return;
                        // A page number of 1 or less replaces the list through loadData, and any
                        // later page appends through loadMoreData. For example, page 3 calls
                        // loadMoreData.
                        if (page > 1) {
                            mView.loadMoreData(bean);
                        } else {
                            mView.loadData(bean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (null == mView) return;
                        // A failed request uses the same page rule as a successful one, so the
                        // view still learns which kind of load failed.
                        if (page > 1) {
                            mView.loadMoreData(null);
                        } else {
                            mView.loadData(null);
                        }
                    }
                });
    }

    @Override
    public void postLike(String postId, int type, final int pos) {
        if (null == mView) return;
        // The type value goes to the API unchanged. The result and pos are handed to
        // loadLikeResult.
        discuzApi.postlike(AuthUitls.getToken(),
                UUIDUtils.getLoggedUID(), postId, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<ResultBean>bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadLikeResult(bean, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadLikeResult(null, pos);
                    }
                });
    }

    @Override
    public void postsDelete(String postId, final int pos) {
        // Deletes by post id alone, and returns the result together with pos so the view can find
        // the row.
        if (null == mView) return;
        discuzApi.postsDelete(AuthUitls.getToken(),
                UUIDUtils.getLoggedUID(), postId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<ResultBean>bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadDeleteResult(bean, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadDeleteResult(null, pos);
                    }
                });
    }

    @Override
    public void postsReport(String threadId, String postId, String reason, final int pos) {
        if (null == mView) return;
        // Sends the thread id and the post id along with the free-text reason.
        discuzApi.toolReport(AuthUitls.getToken(),
                UUIDUtils.getLoggedUID(), threadId, postId, reason)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<ResultBean>bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadReportResult(bean, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadReportResult(null, pos);
                    }
                });
    }

    @Override
    public void opRight(final PostListBean.Item chooseItem, final int pos) {
        // The thread and post ids are read from chooseItem, which must be non-null. The same item
        // is handed back to loadRightResult so the view knows which entry the result refers to.
        if (null == mView) return;
        discuzApi.toolRight(AuthUitls.getToken(),
                UUIDUtils.getLoggedUID(),
                chooseItem.getThread_id(),
                chooseItem.getPost_id())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<PostRightBean>bindToLife())
                .subscribe(new BaseObserver<PostRightBean>() {
                    @Override
                    public void onSuccess(PostRightBean bean) {
                        mView.loadRightResult(bean, chooseItem, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadRightResult(null, chooseItem, pos);
                    }
                });
    }
}
