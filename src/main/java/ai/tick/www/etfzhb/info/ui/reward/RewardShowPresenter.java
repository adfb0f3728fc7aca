/*
 * Fetches user info and VIP payment info through SysApi and hands each result to the attached
 * view. Both requests return early when no view is attached. On failure they call the view with
 * null instead of a bean, so the view callbacks must accept null.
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

public class RewardShowPresenter extends BasePresenter<RewardShowContract.View> implements RewardShowContract.Presenter {
    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;
    SysApi sysApi;
    TradeApi tradeApi;

    @Inject
    public RewardShowPresenter(JsonApi jsonApi, JsonArrayApi jsonArrayApi, SysApi sysApi, TradeApi tradeApi) {
        this.jsonApi = jsonApi;
        this.jsonArrayApi = jsonArrayApi;
        this.sysApi = sysApi;
        this.tradeApi = tradeApi;
    }

    @Override
    public void userInfoData(String userId) {
        // With no view attached there is nowhere to deliver the result, so no request is sent.
        if (mView == null)
            return;

        // The stored auth token is sent along with the argument, which the API receives as the
        // user id.
        final String token = AuthUitls.getToken();
        sysApi.userinfo(token,userId).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean baseResponse) {
                mView.loadUserinfoResult(baseResponse);
            }

            @Override
            public void onFail(Throwable t) {
                // Null signals failure to the view; the throwable itself is not passed on.
                mView.loadUserinfoResult(null);
            }
        });
    }

    @Override
    public void payVipinfo() {
        if (mView == null)
            return;

        // Needs no token; the same null-on-failure rule applies to loadPayInfoBean.
        sysApi.payVipinfo().compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<OpenVipBean.Item>() {
            @Override
            public void onSuccess(OpenVipBean.Item baseResponse) {
                mView.loadPayInfoBean(baseResponse);
            }

            @Override
            public void onFail(Throwable t) {
                mView.loadPayInfoBean(null);
            }
        });

    }
}
