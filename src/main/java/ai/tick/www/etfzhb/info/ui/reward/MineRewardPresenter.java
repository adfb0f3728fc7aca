/*
 * Fetches the logged-in user's info for the reward page and hands the result back to the attached
 * view. Four APIs are injected, but userInfoData only calls sysApi.userinfo, passing the token
 * from AuthUitls and the given uid.
 */
package ai.tick.www.etfzhb.info.ui.reward;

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

public class MineRewardPresenter extends BasePresenter<MineRewardContract.View> implements MineRewardContract.Presenter {
    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;
    SysApi sysApi;
    TradeApi tradeApi;

    @Inject
    public MineRewardPresenter(JsonApi jsonApi, JsonArrayApi jsonArrayApi, SysApi sysApi,TradeApi tradeApi) {
        this.jsonApi=jsonApi;
        this.jsonArrayApi=jsonArrayApi;
        this.sysApi=sysApi;
        this.tradeApi = tradeApi;
    }

    @Override
    public void userInfoData(String uid) {
        // With no attached view nothing is requested, because both callbacks report to mView.
        if(mView==null) return;
        String token = AuthUitls.getToken();
        // The request passes through the shared scheduler transformer and the view's bindToLife
        // transformer before it is subscribed.
        sysApi.userinfo(token,uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userInfoBean) {
                        mView.loadUserinfoResult(userInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as null so the view still finishes its setup with
                        // default values.
                        mView.loadUserinfoResult(null);
                    }
                });
    }
}
