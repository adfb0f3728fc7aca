/*
 * Fetches the VIP screen's data over two injected APIs and hands each result to the attached view.
 * Every request returns at once when no view is attached, passes through the shared scheduler
 * transform and is bound to the view's lifecycle. On failure the view's matching load method
 * receives null, except in saveLog, which ignores both outcomes. Tokens are read from AuthUitls at
 * call time, and getVoucherList also sends the logged-in uid.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

import org.json.JSONObject;

public class VIPPayPresenter extends BasePresenter<VIPPayContract.View> implements VIPPayContract.Presenter {
    private static final String TAG = "TradePresenter";

    SysApi sysApi;
    JsonApi jsonApi;

    @Inject
    public VIPPayPresenter(SysApi sysApi, JsonApi jsonApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
    }

    /**
     * On success the view gets the pay info; on failure it gets null, so loadResultBean must cope
     * with a null item.
     */
    @Override
    public void getData() {
        // Without a view there is nothing to bind the lifecycle to or deliver to, so no request is
        // made.
        if (mView==null)return;
        sysApi.payVipinfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OpenVipBean.Item>() {
                    @Override
                    public void onSuccess(OpenVipBean.Item bean) {
                        mView.loadResultBean(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResultBean(null);
                    }
                });
    }

    /**
     * The popup type is passed to the API unchanged; failure delivers null, which loadPopup
     * ignores.
     */
    @Override
    public void payPopup(int type) {
        if (mView==null)return;
        sysApi.payPopup(type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadPopup(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadPopup(null);
                    }
                });
    }

    /**
     * Fire-and-forget click log: both callbacks are empty, so the view learns nothing of the
     * outcome.
     */
    @Override
    public void saveLog(String channel, int type) {
        if (mView==null)return;
        String authToken = AuthUitls.getToken();
        sysApi.clickLog(authToken, channel, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Page and page size are forwarded as given strings; failure delivers null, which leaves the
     * view's earlier vouchers in place.
     */
    @Override
    public void getVoucherList(String page, String pageSize) {
        if (mView==null)return;
        String uid = UUIDUtils.getLoggedUID();
        String authToken = AuthUitls.getToken();
        sysApi.voucherList(authToken, uid, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<VoucherList>() {
                    @Override
                    public void onSuccess(VoucherList bean) {
                        mView.loadVoucherList(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadVoucherList(null);
                    }
                });
    }

    /**
     * Delivers the raw user-info JSON; failure delivers null, which the view treats as no user
     * info.
     */
    @Override
    public void userinfo() {
        if (mView==null)return;
        String auth = AuthUitls.getToken();
        jsonApi.userinfo(auth)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject uinfo) {
                        mView.loadUserinfo(uinfo);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUserinfo(null);
                    }
                });
    }
}
