/*
 * Fetches one type of balance list for IncomeListFragment. balancelist reads the auth token, calls
 * SysApi.balancelist with that token and the type, and delivers the outcome to the attached view's
 * loadResult, with the list on success and null on failure.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.IncomeListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import java.util.List;

import javax.inject.Inject;

public class IncomeListPresenter extends BasePresenter<IncomeListContract.View>
        implements IncomeListContract.Presenter {

  private static final String TAG = "QuotesPresenter";
  JsonApi jsonApi;
  JsonArrayApi jsonArrayApi;
  SysApi sysApi;

  @Inject
  public IncomeListPresenter(JsonApi jsonApi, JsonArrayApi jsonArrayApi, SysApi sysApi) {
    this.jsonApi = jsonApi;
    this.jsonArrayApi = jsonArrayApi;
    this.sysApi = sysApi;
  }

  @Override
  public void balancelist(int type) {
    // With no view attached, no request is made, and the caller gets no callback at all.
    if (mView == null) return;
    final String token = AuthUitls.getToken();
    // The call passes through the shared scheduler transformer and the view's bindToLife
    // transformer before it is subscribed.
    sysApi.balancelist(token, type)
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new BaseObserver<List<IncomeListBean.Item>>() {
              @Override
              public void onSuccess(List<IncomeListBean.Item> item) {
                mView.loadResult(item);
              }

              @Override
              public void onFail(Throwable throwable) {
                // Failure is reported as null, which the fragment treats like an empty list and
                // answers by showing no data.
                mView.loadResult(null);
              }
            });
  }


}
