/*
 * Presenter for the thread-editing screen. Each public method first checks that a view is
 * attached, then calls one DiscuzApi endpoint. It passes the call through the shared scheduler
 * transformer and the view's bindToLife, and reports back through one matching View callback. For
 * submit and upload, an HTTP error body is parsed into an ErrorBean whose status is forced to 500,
 * and any other failure gives a null error. Loading thread data and deleting attachments report
 * failure only as a null bean. modify, attachments and deleteAttachments send the AuthUitls token;
 * getData and deleteAttachments send the logged-in UID.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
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

public class ModifyThreadPresenter extends BasePresenter<ModifyThreadContract.View> implements ModifyThreadContract.Presenter {

    private static final String TAG = "NewsPresenter";
    DiscuzApi discuzApi;

    @Inject
    public ModifyThreadPresenter(DiscuzApi discuzApi) {
        this.discuzApi = discuzApi;
    }

    /**
     * Never returns null. Malformed JSON is logged and swallowed, and a null parse result is
     * replaced by an empty ErrorBean, so callers can always set fields on the result.
     */
    private static ErrorBean parseErrorBean(Gson gson, String string) {
        ErrorBean errorBean = null;
        try {
            errorBean = gson.fromJson(string, ErrorBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return errorBean != null ? errorBean : new ErrorBean();
    }

    @Override
    public void modify(String tid, String subject, String message, String typeid, String sortid, String readperm, String reply, String price, String iconid, String special) {
        // With no attached view there is nobody to report to, so the request is not sent at all.
        if (mView == null) return;

        String token = AuthUitls.getToken();
        discuzApi
                .modifyThread(token, tid, subject, message, typeid, sortid, readperm, reply, price, iconid, special)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadSubmitResult(bean, null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure always reports a null bean; the ErrorBean is non-null only when
                        // the failure was an HttpException whose body could be read.
                        mView.loadSubmitResult(null, getUserErrorBean(e));
                    }

                    // Only an HttpException carries a server response to read; any other Throwable
                    // yields null.
                    private ErrorBean getUserErrorBean(Throwable e) {
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            ErrorBean errorBean = null;
                            Gson gson = new GsonBuilder().create();

                            try {
                                // If reading the body throws an IOException, it is logged and
                                // errorBean stays null, so the view gets a null error.
                                String string = errorBody.string();
                                errorBean = parseErrorBean(gson, string);
                                // Status is set to 500 whatever HTTP code the response had, so the
                                // view sees every parsed server error the same way.
                                errorBean.setStatus(500);
                            } catch (IOException e1){
                                e1.printStackTrace();
                            }

                            return errorBean;
                        }

                        return null;
                    }
                });
    }

    @Override
    public void getData(String tid) {
        if (mView == null) return;

        // Thread details are fetched by the logged-in UID and the thread id, without a token.
        String uid = UUIDUtils.getLoggedUID();
        discuzApi
                .threadInfo(uid, tid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PostListBean.Item>() {
                    @Override
                    public void onSuccess(PostListBean.Item bean) {
                        mView.loadData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null item is the only failure signal, so the view must treat null as a
                        // failed load.
                        mView.loadData(null);
                    }
                });
    }

    @Override
    public void attachments(File file, String imgFile) {
        if (mView == null) return;

        String token = AuthUitls.getToken();
        discuzApi
                .attachments(token, file, imgFile)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<AttachmentsBean>() {
                    @Override
                    public void onSuccess(AttachmentsBean bean) {
                        mView.loadAttachmentsResult(bean, null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Same HTTP error-body parsing as in modify, with a copy of the helper
                        // inside this observer.
                        mView.loadAttachmentsResult(null, getUserErrorBean(e));
                    }

                    private ErrorBean getUserErrorBean(Throwable e) {
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            ErrorBean errorBean = null;
                            Gson gson = new GsonBuilder().create();

                            try {
                                String string = errorBody.string();
                                errorBean = parseErrorBean(gson, string);
                                errorBean.setStatus(500);
                            } catch (IOException e1){
                                e1.printStackTrace();
                            }

                            return errorBean;
                        }

                        return null;
                    }
                });
    }

    @Override
    public void deleteAttachments(String aid) {
        if (mView == null) return;

        // Deleting needs both the UID and the token, unlike the other calls, which send one or the
        // other.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        discuzApi
                .delAttachments(token, uid, aid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadDeleteResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is passed as a null result; no ErrorBean is built for deletes.
                        mView.loadDeleteResult(null);
                    }
                });
    }
}
