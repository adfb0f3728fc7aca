/*
 * Presents the user-info, own-group-list and withdrawal-status screens by calling SysApi with the
 * stored auth token. Each request is skipped when no view is attached. It runs on the schedulers
 * from RxSchedulers and is tied to the view's lifecycle through bindToLife. Its result is passed
 * to the matching view callback, and a failure is passed as null, so each callback must accept
 * null.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class MyIncomePresenter extends BasePresenter<MyIncomeContract.View>
    implements MyIncomeContract.Presenter {
  /**
   * Only sysApi is called in this class; the other three services are held as given by the
   * injector.
   */
  SysApi sysApi;
  JsonArrayApi jsonArrayApi;
  JsonApi jsonApi;
  TradeApi tradeApi;


  @Inject public MyIncomePresenter(JsonApi jsonApi, JsonArrayApi jsonArrayApi, SysApi sysApi,
      TradeApi tradeApi) {
    this.jsonApi = jsonApi;
    this.jsonArrayApi = jsonArrayApi;
    this.sysApi = sysApi;
    this.tradeApi = tradeApi;
  }

  /**
   * Looks up the user with the given uid rather than the logged-in one, though the request still
   * carries the current token.
   */
  @Override public void userInfoData(String uid) {
    // Returning early means the view gets no callback at all, not even a null result.
    if (mView == null) {
      return;
    }
    String token = AuthUitls.getToken();
    sysApi.userinfo(token, uid).compose(RxSchedulers.<UserBean>applySchedulers())
        .compose(mView.<UserBean>bindToLife())
        .subscribe(new BaseObserver<UserBean>() {
          // On success the whole bean is passed through unchanged.
          @Override public void onSuccess(UserBean bean) {
            mView.loadUserinfoResult(bean);
          }

          @Override public void onFail(Throwable e) {
            // Null tells the view the call failed.
            mView.loadUserinfoResult(null);
          }
        });
  }

  /**
   * Unlike userInfoData, the uid comes from UUIDUtils.getUID(), so this always lists the groups of
   * the current device or user.
   */
  @Override public void getMineQz() {
    if (mView == null) {
      return;
    }
    String uid = UUIDUtils.getUID();
    String token = AuthUitls.getToken();
    sysApi.getQzMineList(token, uid).compose(RxSchedulers.<QzListBean>applySchedulers())
        .compose(mView.<QzListBean>bindToLife())
        .subscribe(new BaseObserver<QzListBean>() {

          @Override public void onSuccess(QzListBean bean) {
            mView.loadQzInfo(bean);
          }

          @Override public void onFail(Throwable e) {
            mView.loadQzInfo(null);
          }
        });
  }

  /**
   * Queries the state of a single withdrawal by its id. The result goes to loadWithdrawResult, or
   * null on failure.
   */
  @Override public void withdrawStatus(String withdrawId) {
    if (mView == null) {
      return;
    }
    String token = AuthUitls.getToken();
    sysApi.withdrawStatus(token, withdrawId)
        .compose(RxSchedulers.<ResultBean>applySchedulers())
        .compose(mView.<ResultBean>bindToLife())
        .subscribe(new BaseObserver<ResultBean>() {
          @Override public void onSuccess(ResultBean bean) {
            mView.loadWithdrawResult(bean);
          }

          @Override public void onFail(Throwable e) {
            mView.loadWithdrawResult(null);
          }
        });

  }
}
