/*
 * Fetches data for the user section screen and hands each result to the attached view. Each
 * request method except the empty getData returns early when no view is attached, runs its request
 * on the schedulers from RxSchedulers, ties the subscription to the view's lifecycle through
 * bindToLife, and calls one matching view method with the data, or with null on failure. Login
 * values are read from AuthUitls and UUIDUtils at call time, so each request uses whatever login
 * is current then.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShowMenuBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

import org.json.JSONObject;

public class MySectionPresenter extends BasePresenter<MySectionContract.View> implements MySectionContract.Presenter {
    private static final String TAG = "QuotesPresenter";
    /**
     * The four network interfaces are set only by the injected constructor shown.
     */
    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;

    SysApi sysApi;
    NewsApi newsApi;

    @Inject
    public MySectionPresenter(JsonApi jsonApi, JsonArrayApi jsonArrayApi, SysApi sysApi, NewsApi newsApi) {
        this.jsonApi = jsonApi;
        this.jsonArrayApi = jsonArrayApi;
        this.sysApi = sysApi;
        this.newsApi = newsApi;
    }


    /**
     * Left empty; it sends nothing and triggers no view callback.
     */
    @Override
    public void getData() {

    }

    @Override
    public void getShowMenuData() {
        // Without an attached view nothing is sent and no callback runs.
        if (mView == null) {
            return;
        }
        // Unlike the voucher calls, the menu request uses getUID rather than getLoggedUID.
        String uid = UUIDUtils.getUID();

        // bindToLife is applied after the scheduler change, so the subscription ends with the
        // view's lifecycle.
        newsApi.showMenu(uid).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ShowMenuBean>() {
                    @Override
                    public void onSuccess(ShowMenuBean data) {
                        mView.loadShowMenu(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null lets the view tell a failed request apart from a loaded menu.
                        mView.loadShowMenu(null);

                    }
                });
    }

    @Override
    public void geVoucher() {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String loginToken = AuthUitls.getToken();

        sysApi.voucherList(loginToken, uid, "1", "0|1", null).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<VoucherList>() {
                    @Override
                    public void onSuccess(VoucherList data) {
                        mView.loadVoucherList(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadVoucherList(null);

                    }
                });

    }

    @Override
    public void getVoucherrPopup() {
        if (mView == null) {
            return;
        }
        // The same login values as the voucher list, read again for this call.
        String uid = UUIDUtils.getLoggedUID();
        String loginToken = AuthUitls.getToken();

        sysApi.voucherPopup(loginToken, uid).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadVoucherPopup(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadVoucherPopup(null);

                    }
                });

    }

    @Override
    public void userInfoData() {
        if (mView == null) {
            return;
        }
        String loginToken = AuthUitls.getToken();

        // Only the token is sent; no uid is read for the user info request.
        jsonApi.userinfo(loginToken).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The view gets the user info before the withdraw status fetch starts, so
                        // that fetch follows each successful user info load and never a failed
                        // one.
                        mView.loadResult(data);
                        TickaiClient.fetchWithdrawStatusData();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);

                    }
                });

    }


    @Override
    public void withdrawStatus(String stutas) {
        if (mView == null) {
            return;
        }
        String loginToken = AuthUitls.getToken();

        // The status string is forwarded as given, together with the current token.
        sysApi.withdrawStatus(loginToken, stutas).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadWithdrawResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadWithdrawResult(null);

                    }
                });

    }
}
