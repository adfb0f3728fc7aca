/*
 * Sends voucher list, voucher use and user info requests for a VoucherListContract.View and passes
 * each outcome back to it. Every method does nothing when no view is attached, reads the login
 * credentials at call time, and runs the request through the shared scheduler transformer and the
 * view's bindToLife transformer. A success hands the response to the view and a failure hands it
 * null, so views treat null as the error case.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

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

public class VoucherListPresenter extends BasePresenter<VoucherListContract.View> implements VoucherListContract.Presenter {

    private static final String TAG = "FundProductPresenter";
    /**
     * Request interfaces supplied by the injected constructor: sysApi serves the voucher calls and
     * jsonApi serves the user info call.
     */
    SysApi sysApi;
    JsonApi jsonApi;

    @Inject
    public VoucherListPresenter(SysApi sysApi,
                                JsonApi jsonApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
    }

    /**
     * Makes the same request as the three-argument overload, with the status fixed to "0|1".
     */
    @Override
    public void getData(String type, String end_time) {
        // With no attached view, no request is sent and no callback happens.
        if (mView == null) {
            return;
        }
        // uid and token are read on every call, so a login change takes effect on the next
        // request.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.voucherList(token, uid, type, "0|1", end_time)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<VoucherList>() {
                    @Override
                    public void onSuccess(VoucherList result) {
                        mView.loadVoucherList(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error itself is dropped; the view only learns that the result is
                        // null.
                        mView.loadVoucherList(null);
                    }
                });
    }

    @Override
    public void getData(String type, String status, String end_time) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.voucherList(token, uid, type, status, end_time)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<VoucherList>() {
                    @Override
                    public void onSuccess(VoucherList result) {
                        mView.loadVoucherList(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadVoucherList(null);
                    }
                });
    }

    @Override
    public void useVoucher(VoucherList.Item item) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.voucherUse(token, uid, item.getId())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadVoucherUse(result, item);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadVoucherUse(null, item);
                    }
                });
    }

    @Override
    public void userinfo() {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // User info is requested with the token alone, without the uid.
        jsonApi.userinfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.loadUserinfo(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUserinfo(null);
                    }
                });
    }

}
