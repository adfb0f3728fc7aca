/*
 * Runs the register screen's network calls through SysApi and reports each outcome to the attached
 * view. Each public method does nothing when no view is attached. Otherwise it composes the call
 * with RxSchedulers.applySchedulers and the view's bindToLife, then subscribes a BaseObserver
 * whose onSuccess or onFail forwards a bean, or null, to the matching view callback. authWx and
 * login share the same error handling, in which an HTTP error body is parsed as a LoginBean.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.info.bean.CheckCodeBean;
import ai.tick.www.etfzhb.info.bean.LoginBean;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
   /**
    * Set once by the injected constructor and used by all four requests.
    */
   SysApi sysApi;
   private static final String TAG = "NewsPresenter";

   @Inject
   public RegisterPresenter(SysApi sysApi) {
      this.sysApi = sysApi;
   }

   @Override
   public void authWx(Map<String, String> params) {
      if(this.mView != null) {
         // The view is checked only before subscribing; the callbacks read mView again when the
         // result arrives.
         this.sysApi.wxLogin(params).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void onFail(Throwable e) {
               // Stays null for non-HTTP failures, so the view then receives null.
               LoginBean bean = null;
               if(e instanceof HttpException) {
                  ResponseBody body = ((HttpException)e).response().errorBody();
                  Gson gson = (new GsonBuilder()).create();

                  try {
                     // The raw error body is logged under the beta tag before parsing.
                     String json = body.string();
                     Timber.tag("beta").i(json);
                     bean = gson.fromJson(json, LoginBean.class);
                  } catch (Exception ex) {
                     ex.printStackTrace();
                     bean = new LoginBean();
                     List<String> errors = new ArrayList<>();
                     errors.add("服务或网络异常");
                     bean.setNon_field_errors(errors);
                  }
               }

               // Reached with null, a parsed bean or the fallback bean, so the view must handle
               // all three.
               RegisterPresenter.this.mView.loadSubmitResult(bean);
            }

            @Override
            public void onSuccess(LoginBean bean) {
               RegisterPresenter.this.mView.loadSubmitResult(bean);
            }
         });
      }

   }

   @Override
   public void getCode(String account, String codeType) {
      if(this.mView != null) {
         this.sysApi.getCheckCode(account, codeType).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new BaseObserver<CheckCodeBean>() {
            @Override
            public void onFail(Throwable e) {
               // Any failure reaches the view as null, with no error detail.
               RegisterPresenter.this.mView.loadCodeResult(null);
            }

            @Override
            public void onSuccess(CheckCodeBean bean) {
               RegisterPresenter.this.mView.loadCodeResult(bean);
            }
         });
      }

   }

   @Override
   public void login(final String username, String password, String code, String referrer, String deviceType, String deviceId) {
      if(this.mView != null) {
         this.sysApi.submitLogin(username, password, code, referrer, deviceType, deviceId).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new BaseObserver<LoginBean>() {
            @Override
            public void onFail(Throwable e) {
               // As in authWx, the bean stays null unless the error is an HttpException.
               LoginBean bean = null;
               if(e instanceof HttpException) {
                  ResponseBody body = ((HttpException)e).response().errorBody();
                  Gson gson = (new GsonBuilder()).create();

                  try {
                     // Unlike authWx, the error body is parsed without being logged.
                     bean = gson.fromJson(body.string(), LoginBean.class);
                  } catch (Exception ex) {
                     ex.printStackTrace();
                     bean = new LoginBean();
                     List<String> errors = new ArrayList<>();
                     errors.add("服务或网络异常");
                     bean.setNon_field_errors(errors);
                  }
               }

               RegisterPresenter.this.mView.loadSubmitResult(bean);
            }

            @Override
            public void onSuccess(LoginBean bean) {
               // Only a successful login passes the username to AuthUitls.setNo, and this happens
               // before the view is told.
               AuthUitls.setNo(username);
               RegisterPresenter.this.mView.loadSubmitResult(bean);
            }
         });
      }

   }

   @Override
   public void systemCfg(String key) {
      if(this.mView != null) {
         this.sysApi.getSystemConfig(key).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new BaseObserver<SystemBean>() {
            @Override
            public void onFail(Throwable e) {
               // A failed config request is reported as null.
               RegisterPresenter.this.mView.loadCfg(null);
            }

            @Override
            public void onSuccess(SystemBean bean) {
               RegisterPresenter.this.mView.loadCfg(bean);
            }
         });
      }

   }
}
