/*
 * Forwards the reply-detail screen's requests to DiscuzApi and hands each answer back to the
 * attached view. Every public method first returns when no view is attached, then builds a
 * request, passes it through RxSchedulers.applySchedulers() and subscribes a BaseObserver. On
 * success the observer hands the response to the matching view callback; on failure it passes null
 * in its place, so each view callback has to read null as a failed request. Row positions and the
 * chosen item are carried through unchanged, so the view can update the row that started the
 * request. The write calls also compose the view's bindToLife(), while getData and postnum do not.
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

public class ReplyReplyDetailsPresenter   extends BasePresenter<ReplyReplyDetailContract.View> implements ReplyReplyDetailContract.Presenter  {

    private final static String TAG="DiscuzListPresenter";

    /**
     * Set by the injected constructor; every request in this class is built from it.
     */
    DiscuzApi discuzApi;

    @Inject
    public ReplyReplyDetailsPresenter(DiscuzApi discuzApi) {
        this.discuzApi=discuzApi;
    }

    @Override
    public void getData(String id) {
        // Without a view there is no one to deliver the result to, so no request is started.
        if(mView==null){return;}
       // Reads use the logged-in user's id, while posts() further down sends UUIDUtils.getUID()
       // instead.
       String uid= UUIDUtils.getLoggedUID();
        discuzApi.replyInfo(uid,id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<PostListBean.Item>() {
                    @Override
                    public void onSuccess(PostListBean.Item result) {
                        // Checked again because the view can be detached while the request is
                        // still running.
                        if(mView==null){return;}
                        mView.loadData(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(mView==null){return;}
                        // The view gets null rather than an empty item, which is how it tells a
                        // failed fetch apart.
                        mView.loadData(null);
                    }
                });
    }

    @Override
    public void postnum(String tid) {

        if(mView==null){return;}
        // Only the thread id is sent; the first three arguments are passed as null.
        discuzApi.postnum(null,null,null,tid).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CountBean>() {
                    @Override
                    public void onSuccess(CountBean result) {
                        if(mView==null){return;}
                        mView.loadPostNum(result);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        if(mView==null){return;}
                        mView.loadPostNum(null);
                    }
                });
    }

    @Override
    public void postLike(String postid, int like,int pos) {
        if(mView==null){return;}
            // The like value is sent exactly as the caller gives it, together with the token and
            // the logged-in id; pos is only echoed back to the view.
            discuzApi.postlike(AuthUitls.getToken(), UUIDUtils.getLoggedUID(), postid,like).compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<ResultBean>() {
                        @Override
                        public void onSuccess(ResultBean result) {
                            // Unlike getData, these callbacks do not check mView again before
                            // using it.
                            mView.loadLikeResult(result,pos);
                        }
                        @Override
                        public void onFail(Throwable e) {
                            mView.loadLikeResult(null,pos);
                        }
                    });
    }

    @Override
    public void posts(String thread_id, String forum_id, String parent_id, String subject,String content) {
        if(mView==null){return;}
        // The author id comes from UUIDUtils.getUID() rather than getLoggedUID(); parent_id is
        // handed back with the result so the view knows which post was answered.
        discuzApi.posts(AuthUitls.getToken(), UUIDUtils.getUID(), thread_id,forum_id,parent_id,subject,content).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loaResult(result,parent_id);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loaResult(null,parent_id);
                    }
                });
    }
    @Override
    public void postsDelete(String postid,int pos) {
        if(mView==null){return;}
        // Deletes by post id with the token and the logged-in id; pos is returned with the result
        // untouched.
        discuzApi.postsDelete(AuthUitls.getToken(), UUIDUtils.getLoggedUID(), postid).compose(RxSchedulers.applySchedulers())

                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadDeleteResult(result,pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadDeleteResult(null,pos);
                    }
                });
    }

    @Override
    public void postsReport(String thread_id, String post_id, String resason,int pos) {
        if(mView==null){return;}
        // The reason text is forwarded as given, without any check here.
        discuzApi.toolReport(AuthUitls.getToken(), UUIDUtils.getLoggedUID(),thread_id,post_id,resason) .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadReportResult(result,pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadReportResult(null,pos);
                    }
                });
    }

    @Override
    public void opRight(PostListBean.Item chooseItem,int pos) {
        if(mView==null){return;}
        // chooseItem must be non-null, because its thread and post ids are read before the request
        // exists; the same object is handed back to the view with the answer.
        discuzApi.toolRight(AuthUitls.getToken(), UUIDUtils.getLoggedUID(),chooseItem.getThread_id(),chooseItem.getPost_id()).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PostRightBean>() {
                    @Override
                    public void onSuccess(PostRightBean result) {
                        mView.loadRightResult(result,chooseItem,pos);
                    }

                    @Override

                    public void onFail(Throwable e) {
                        mView.loadRightResult(null,chooseItem,pos);
                    }
                });
    }

}
