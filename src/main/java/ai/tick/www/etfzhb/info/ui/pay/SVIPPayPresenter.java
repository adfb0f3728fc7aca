/*
 * Fetches VIP purchase data, voucher lists and user info for a pay screen, and hands each result
 * to the attached view. Every public method returns at once when no view is attached. Otherwise it
 * subscribes to one SysApi or JsonApi call and applies RxSchedulers.applySchedulers() and the
 * view's bindToLife(). All methods except saveLog pass the value to a matching view callback. On
 * failure that same callback receives null, so view code must treat null as the error result. The
 * token and logged-in UID are read at the moment of each call, not stored.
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

public class SVIPPayPresenter extends BasePresenter<SVIPPayContract.View> implements SVIPPayContract.Presenter {

    private final static String TAG = "TradePresenter";

    /**
     * Serves the VIP info, click-log, popup and voucher requests.
     */
    SysApi sysApi;
    /**
     * Used only for the user-info request, whose response is a raw JSONObject.
     */
    JsonApi jsonApi;

    @Inject
    public SVIPPayPresenter(SysApi sysApi, JsonApi jsonApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
    }

    @Override
    public void getData(int feature) {
        // The guard comes first because both bindToLife() and the callbacks dereference mView.
        if (mView == null) return;
        sysApi
                .payVipinfo(feature)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OpenVipBean.Item>() {
                    @Override
                    public void onSuccess(OpenVipBean.Item bean) {
                        mView.loadResultBean(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null is the only failure signal the view gets; the Throwable itself is
                        // dropped.
                        mView.loadResultBean(null);
                    }
                });

    }

    @Override
    public void saveLog(String event, int type) {
        if (mView == null) return;
        String token = AuthUitls.getToken() ;
        sysApi
                .clickLog(token, event, type)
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

    @Override
    public void payPopup(int type) {
        if (mView == null) return;
        sysApi
                .payPopup(type)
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

    @Override
    public void getVoucherList(String size, String status, String vouchertype) {
        if (mView == null) return;
        // The UID and token are read on each call, so a login change between calls is picked up on
        // the next request.
        String uuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken() ;
        sysApi
                .voucherList(token, uuid, size, status, vouchertype)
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

    @Override
    public void userinfo() {
        if (mView == null) return;
        String token = AuthUitls.getToken() ;
        // The response is passed to the view as an untyped JSONObject, unparsed.
        jsonApi
                .userinfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.loadUserinfo(jsonObject);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUserinfo(null);
                    }
                });
    }
}
