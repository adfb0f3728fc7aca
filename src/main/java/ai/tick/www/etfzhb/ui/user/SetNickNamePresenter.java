/*
 * Sends the user's profile changes to the server through SysApi and reports the outcome to the
 * attached SetNickNameContract.View. updateNickName and uploadPic each start one request, pass it
 * through the RxSchedulers transformer and the view's bindToLife transformer, and then handle it
 * in a BaseObserver whose onSuccess or onFail calls back into the view. On success the view
 * receives a UserBean and on failure it receives null. A failed nickname update can also pass an
 * ErrorBean read from the HTTP error body. Both methods read mView, so a view must be attached
 * before either is called.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class SetNickNamePresenter extends BasePresenter<SetNickNameContract.View> implements SetNickNameContract.Presenter {
    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public SetNickNamePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void updateNickName(String token, String nickname, String id) {
        // With no attached view nothing could receive the result, so no request is made and the
        // call returns at once.
        if (mView == null) {
            return;
        }

        sysApi.updateNickName(token, nickname, id).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean s) {
                        // Successful beans get status 200 and beans parsed from errors get 500 in
                        // getUserErrorBean, so the view can use the status to tell the two
                        // outcomes apart.
                        s.setStatus(200);
                        mView.loadResult(s, null);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // The user is always null on this path. The bean is also null when the
                        // failure is not an HttpException, or when its body could not be read or
                        // parsed.
                        ErrorBean bean = getUserErrorBean(e);
                        mView.loadResult(null, bean);
                    }

                    // Parses the error body of an HTTP failure; null for any other error.
                    private ErrorBean getUserErrorBean(Throwable e) {
                        ErrorBean bean = null;
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            try {
                                // Read errors and malformed JSON are caught below and only logged,
                                // which leaves bean null. A body that Gson turns into null, such
                                // as an empty one, also leaves it null.
                                ErrorBean parsed = gson.fromJson(body.string(), ErrorBean.class);
                                if (parsed != null) {
                                    parsed.setStatus(500);
                                    bean = parsed;
                                }
                            } catch (IOException | JsonParseException e1) {
                                e1.printStackTrace();
                            }
                        }
                        return bean;
                    }
                });
    }

    @Override
    public void uploadPic(String token, String title, File url) {
        if (mView == null) {
            return;
        }

        sysApi.uploadFile(token, title, url).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean s) {
                        mView.loadPicResult(s);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // Upload failures carry no error detail, so loadPicResult has to treat
                        // null as the failure case.
                        mView.loadPicResult(null);
                    }
                });
    }
}
