/*
 * Presents a forum thread list and the actions a user can take on it. Each public method calls one
 * DiscuzApi endpoint, runs it through RxSchedulers.applySchedulers, and passes the result to the
 * matching View callback. A failure is reported to that callback as a null result, so every View
 * callback must accept null. Most methods send the token from AuthUitls and the logged-in UID from
 * UUIDUtils. Every request except getData is also bound to the view's lifecycle through
 * mView.bindToLife().
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ThreadListPresenter extends BasePresenter<ThreadListContract.View> implements ThreadListContract.Presenter{

    private static final String TAG = "DiscuzListPresenter";
    /**
     * The API client is supplied once through the injected constructor and shared by every request
     * method.
     */
    DiscuzApi discuzApi;

    @Inject
    public ThreadListPresenter(DiscuzApi discuzApi) {
        this.discuzApi = discuzApi;
    }


    @Override
    public void getData(String fid, String filter, final int page) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The page size is fixed at 10, and the endpoint takes filter before fid, which is the
        // reverse of this method's parameter order.
        discuzApi.threadlist(token, uid, filter, fid, page, 10).
                compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<PostListBean>() {
                    @Override
                    public void onSuccess(PostListBean state) {
                        // This request is not bound to the view's lifecycle, so the view may have
                        // detached while the request was running; the check stops the callback
                        // from running against a null view.
                        if (mView == null) {
                            return;
                        }
                        if (page > 1) {
                            mView.loadMoreData(state);
                        } else {
                            mView.loadData(state);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // A failure takes the same append or replace branch as success but passes
                        // null, so the view can stop its loading state for the right page.
                        if (page > 1) {
                            mView.loadMoreData(null);
                        } else {
                            mView.loadData(null);
                        }
                    }
                });
    }


    @Override
    public void postLike(String tid, int like, int position) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        discuzApi.postlike(token, uid, tid, like).
                compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean state) {
                        mView.loadLikeResult(state, position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadLikeResult(null, position);
                    }
                });
    }

    @Override
    public void threadDelete(String tid, int position) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        discuzApi.threadDelete(token, uid,tid).
                compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean state) {
                        mView.loadDeleteResult(state, position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadDeleteResult(null, position);
                    }
                });
    }

    @Override
    public void postsReport(String tid, String pid, String msg, int position) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        final String uid = UUIDUtils.getLoggedUID();
        discuzApi.toolReport(token,uid,tid,pid,msg).
                compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean state) {
                        mView.loadReportResult(state, position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadReportResult(null, position);
                    }
                });
    }

    @Override
    public void opRight(PostListBean.Item item,int position) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        final String uid = UUIDUtils.getLoggedUID();
        discuzApi.toolRight(token,uid,item.getThread_id(),item.getPost_id()).
                compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PostRightBean>() {
                    @Override
                    public void onSuccess(PostRightBean state) {
                        mView.loadRightResult(state, item,position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadRightResult(null, item,position);
                    }
                });
    }

    @Override
    public void attachments(File file,String uid) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();

        discuzApi.attachments(token,file,uid).
                compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<AttachmentsBean>() {
                    @Override
                    public void onSuccess(AttachmentsBean state) {
                        mView.loadAttachmentsResult(state,null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadAttachmentsResult(null,getUserErrorBean(e));
                    }

                    // Parses the body of an HTTP error into an ErrorBean. It returns null for
                    // failures that are not an HttpException, or when the body is empty or
                    // cannot be read or parsed.
                    private ErrorBean getUserErrorBean(Throwable e) {
                        ErrorBean ub = null;
                        if (e instanceof HttpException) {
                            ResponseBody responseBody  = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                // ResponseBody.string() consumes the body, so the body can be read
                                // only once here.
                                ErrorBean parsed = gson.fromJson(responseBody.string(), ErrorBean.class);
                                if (parsed != null) {
                                    // The status is always overwritten with 500, whatever the real
                                    // HTTP code was. For example, a 404 with a JSON body still
                                    // reaches the view as status 500.
                                    parsed.setStatus(500);
                                    ub = parsed;
                                }
                            } catch (IOException | JsonParseException e1) {
                                // A read or parse error is only logged, so ub stays null and the
                                // view receives null for both the bean and the error.
                                e1.printStackTrace();
                            }
                        }
                        return ub;
                    }
                });
    }

    @Override
    public void threadSticky(String tid, int sticky) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        discuzApi.threadSticky(token,tid,sticky).
                compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean state) {
                        mView.loadResultticky(state);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResultticky(null);
                    }
                });
    }
}
