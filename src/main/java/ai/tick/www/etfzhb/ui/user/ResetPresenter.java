/*
 * Sends the three network requests behind the phone-number change screen and hands each result
 * back to the attached view. Each call is skipped when no view is attached, runs through the
 * shared scheduler transformer and the view's lifecycle binding, and reports success or failure
 * through one view callback, passing null for whatever is missing. The screen calls systemCfg
 * first, then getCode with a sign built from the returned config, and finally reset once the user
 * submits the code.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.CheckCodeBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.CacheTools;

import com.blankj.utilcode.util.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ResetPresenter extends BasePresenter<ResetContract.View>
        implements ResetContract.Presenter {
    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public ResetPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void reset(String msisdn, String code) {
        // Without an attached view there is nowhere to deliver the result, so no request is made.
        if (mView == null) {
            return;
        }
        // The token stays null when the cache instance is unavailable, and the request is still
        // sent with that null token.
        String token = null;
        CacheUtils instance = CacheTools.getInstance();
        if (instance != null) {
            token = instance.getString("auth_token");
        }
        sysApi.resetUsername(token, msisdn, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean response) {
                        mView.loadSubmitResult(response, null);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures that are not HTTP errors, or whose body cannot be parsed, give
                        // a null ErrorBean, which the view turns into its generic error message.
                        ErrorBean errorBean = getUserErrorBean(e);
                        mView.loadSubmitResult(null, errorBean);
                    }

                    // Only an HttpException carries a response body; its JSON is read into an
                    // ErrorBean whose status is then set to 500, whatever the real HTTP code was.
                    // An IO or JSON parse failure is printed and leaves the result null.
                    private ErrorBean getUserErrorBean(Throwable e) {
                        ErrorBean errorBean = null;
                        if (e instanceof HttpException) {
                            //得到错误信息，需要使用Gson来解析

                            ResponseBody errorResponse = ((HttpException) e)
                                    .response()
                                    .errorBody();
                            Gson gson = new GsonBuilder()
                                    .create();
                            try {
                                errorBean = gson.fromJson(errorResponse.string(), ErrorBean.class);
                                if (errorBean != null) {
                                    errorBean.setStatus(500);
                                }
                            } catch (IOException | JsonParseException e1) {
                                e1.printStackTrace();
                            }

                            return errorBean;
                        }
                        return errorBean;
                    }
                });
    }

    @Override
    public void getCode(String msisdn, String sign) {
        if (mView == null) {
            return;
        }
        sysApi.getCheckCode(msisdn, sign)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CheckCodeBean>() {
                    @Override
                    public void onSuccess(CheckCodeBean response) {
                        mView.loadCodeResult(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed code request reaches the view as null, which it reports as a
                        // failed SMS send.
                        mView.loadCodeResult(null);
                    }
                });
    }


    @Override
    public void systemCfg(String version) {
        if (mView == null) {
            return;
        }
        sysApi.getSystemConfig(version)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SystemBean>() {
                    @Override
                    public void onSuccess(SystemBean response) {
                        mView.loadCfg(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view the config could not be loaded, so it requests no
                        // code and starts no countdown.
                        mView.loadCfg(null);
                    }
                });
    }


}
