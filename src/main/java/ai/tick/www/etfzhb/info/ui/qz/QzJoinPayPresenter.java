/*
 * Presenter that fetches user info, VIP pay info and circle info through SysApi and hands each
 * result to the attached view. Every request is skipped when no view is attached, runs through
 * shared schedulers, and is bound to the view's lifecycle. A success delivers the bean, and any
 * failure delivers null to the same callback, so the view tells the two apart by checking for
 * null.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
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

public class QzJoinPayPresenter extends BasePresenter<QzJoinPayContract.View>
        implements QzJoinPayContract.Presenter {

    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;
    SysApi sysApi;
    TradeApi tradeApi;

    /**
     * Dagger builds this through the generated factory, which supplies all four APIs.
     */
    @Inject
    public QzJoinPayPresenter(JsonApi jsonApi, JsonArrayApi jsonArrayApi, SysApi sysApi,
                              TradeApi tradeApi) {
        this.jsonApi = jsonApi;
        this.jsonArrayApi = jsonArrayApi;
        this.sysApi = sysApi;
        this.tradeApi = tradeApi;
    }

    @Override
    public void userInfoData(String uid) {
        // Without an attached view there is nothing to report to and no lifecycle to bind, so the
        // request is skipped.
        if (mView==null) return;
        String auth = AuthUitls.getToken();
        // The auth token travels with the uid; bindToLife ends the subscription with the view's
        // lifecycle, so callbacks do not arrive after teardown.
        sysApi.userinfo(auth,uid).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        mView.loadUserinfoResult(userBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure is turned into a null result instead of an error callback, so
                        // the view must handle null.
                        mView.loadUserinfoResult(null);
                    }
                });
    }

    @Override
    public void payVipinfo() {
        if (mView==null) return;
        // Unlike the other queries, this one sends no token or uid.
        sysApi.payVipinfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OpenVipBean.Item>() {
                    @Override
                    public void onSuccess(OpenVipBean.Item itemData) {
                        mView.loadPayInfoBean(itemData);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadPayInfoBean(null);
                    }
                });
    }

    @Override
    public void getQzInfo(String qzid) {
       if(mView == null){
           return;
       }
       // The uid comes from UUIDUtils, not from the caller; only the circle id is a parameter.
       String uid = UUIDUtils.getUID();
       String auth = AuthUitls.getToken();
       sysApi.getQzInfo(auth,uid,qzid).compose(RxSchedulers.applySchedulers())
               .compose(mView.bindToLife())
               .subscribe(new BaseObserver<QzInfoBean>() {
                   @Override
                   public void onSuccess(QzInfoBean qzInfoBean) {
                       mView.loadQzInfo(qzInfoBean);
                   }

                   @Override
                   public void onFail(Throwable e) {
                       mView.loadQzInfo(null);
                   }
               });
    }
}
