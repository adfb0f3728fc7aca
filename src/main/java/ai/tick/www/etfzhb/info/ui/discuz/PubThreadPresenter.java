/*
 * Posts a new thread and uploads attachment files through the Discuz API, and binds each request
 * to the view's lifecycle. On success the view gets the bean and a null error. On failure it gets
 * a null bean and an ErrorBean built from the exception. Both error builders return null for
 * anything other than an HTTP error, and they set status 500 on any bean they build.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class PubThreadPresenter extends BasePresenter<PubThreadContract.View> implements PubThreadContract.Presenter {

    private static final String TAG = "NewsPresenter";

    DiscuzApi discuzApi;

    @Inject
    public PubThreadPresenter(DiscuzApi discuzApi) {
        this.discuzApi = discuzApi;
    }

    @Override
    public void thread(String fid, String subject, String message, String typeid, String iconId, String tags, String attachment, String readperm, String price, String anonymous) {
        // With no view attached there is nothing to report to, so no request is sent.
        if(mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // The fourth argument to the API is passed as null; the other values go through in the
        // order received.
        discuzApi.thread(token, fid, subject, null, message, typeid, iconId, tags, attachment, readperm, price, anonymous).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                mView.loadSubmitResult(bean, null);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadSubmitResult(null, getUserErrorBean(e));
            }

            private ErrorBean getUserErrorBean(Throwable e) {
                ResponseBody responseBody = null;
                ErrorBean mErrorBody = null;
                // A failure that is not an HTTP error returns null, so the view gets null for both
                // the bean and the error.
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException)e;
                    responseBody = httpException.response().errorBody();
                    Gson gson = new GsonBuilder().create();
                    try {
                        // the error body is read but not parsed; status is always 500
                        String responseBodyStr = responseBody.string();
                        mErrorBody = new ErrorBean();
                        mErrorBody.setStatus(500);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                return mErrorBody;
            }
        });
    }


    @Override
    public void attachments(File file, String width) {
        if(mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        discuzApi.attachments(token, file, width).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<AttachmentsBean>() {
            @Override
            public void onSuccess(AttachmentsBean bean) {
                mView.loadAttachmentsResult(bean, null);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadAttachmentsResult(null, getUserErrorBean(e));
            }

            // Parses the error JSON into an ErrorBean but still overwrites its status with 500.
            private ErrorBean getUserErrorBean(Throwable e) {
                ResponseBody responseBody = null;
                ErrorBean mErrorBody = null;
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException)e;
                    responseBody = httpException.response().errorBody();
                    // 将错误响应的 JSON 转换为实体
                    Gson gson = new GsonBuilder().create();
                    try {
                        // Gson returns null for an empty body, which is why a blank bean is
                        // created as a fallback.
                        mErrorBody = gson.fromJson(responseBody.string(), ErrorBean.class);
                        if (mErrorBody == null) {
                            mErrorBody = new ErrorBean();
                        }
                        mErrorBody.setStatus(500);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (JsonParseException e1) {
                        mErrorBody = new ErrorBean();
                        mErrorBody.setStatus(500);
                    }
                }
                return mErrorBody;
            }
        });
    }
}
