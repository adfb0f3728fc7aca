/*
 * Fetches user info and VIP pay info from SysApi and passes each result to the attached view. Both
 * requests return early when no view is attached. Both run through RxSchedulers.applySchedulers
 * and the view's bindToLife. Both report a failure by calling the same view method with null, so
 * the view must accept null. The four API objects arrive through the injected constructor.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class ThsAuthorPresenter extends BasePresenter<RewardShowContract.View> implements RewardShowContract.Presenter {


    TradeApi tradeApi;
    SysApi sysApi;

    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;

    @Inject
    public ThsAuthorPresenter(JsonApi jsonApi,
                              JsonArrayApi jsonArrayApi,
                              SysApi sysApi,
                              TradeApi tradeApi) {
        this.jsonApi = jsonApi;
        this.jsonArrayApi = jsonArrayApi;
        this.sysApi = sysApi;
        this.tradeApi = tradeApi;
    }

    @Override
    public void userInfoData(String thsno) {
        // Without an attached view there is nothing to receive the result or to supply bindToLife,
        // so no request is sent.
        if (mView == null) return;

        // The stored auth token is sent together with thsno to identify the caller.
        String token = AuthUitls.getToken();

        sysApi.userinfo(token,thsno)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean o) {
                        mView.loadUserinfoResult(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure reaches the view as a null user, not as an exception.
                        mView.loadUserinfoResult(null);
                    }
                });
    }

    @Override
    public void payVipinfo() {
        if (mView == null) return;
        sysApi.payVipinfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OpenVipBean.Item>() {
                    @Override
                    public void onSuccess(OpenVipBean.Item o) {
                        mView.loadPayInfoBean(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // As with user info, a failed pay-info request is delivered as null.
                        mView.loadPayInfoBean(null);
                    }
                });
    }
}
