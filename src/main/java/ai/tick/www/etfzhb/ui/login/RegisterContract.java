/*
 * Declares the two sides of the register screen. The Presenter starts requests for a code, a
 * login, an authWx call and a config value, and the View receives each result through a matching
 * load method.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.info.bean.CheckCodeBean;
import ai.tick.www.etfzhb.info.bean.LoginBean;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.Map;

public interface RegisterContract {
   public interface Presenter extends BaseContract.BasePresenter<RegisterContract.View> {
      void authWx(Map<String, String> params);

      void getCode(String account, String codeType);

      void login(String username, String password, String code, String referrer, String deviceType, String deviceId);

      void systemCfg(String key);
   }

   public interface View extends BaseContract.BaseView {
      /**
       * RegisterPresenter passes null here when the request fails.
       */
      void loadCfg(SystemBean bean);

      void loadCodeResult(CheckCodeBean bean);

      void loadSubmitResult(LoginBean bean);
   }
}
