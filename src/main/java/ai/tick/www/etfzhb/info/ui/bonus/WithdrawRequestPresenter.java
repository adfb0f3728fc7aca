/*
 * Runs the withdrawal screen's network calls and hands each answer back to the attached view.
 * Every public method returns at once when no view is attached, reads the auth token (except
 * getWithdrawText), and builds an Rx chain that applies the schedulers and the view's bindToLife
 * transformer before subscribing. Success passes the response to the matching load method, and
 * failure passes null to that method, so views must handle null. withdraw first truncates the
 * amount to two decimal places.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.bean.WithdrawText;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Inject;

/*
@Description 自定义presenter需继承BasePresenter并实现自定义contact接口
*/

public class WithdrawRequestPresenter extends BasePresenter<WithdrawRequestContract.View> implements WithdrawRequestContract.Presenter {

    /**
     * sysApi and tradeApi are the only APIs this class calls.
     */
    SysApi sysApi;
    JsonApi jsonApi;
    JsonArrayApi jsonArrayApi;
    TradeApi tradeApi;

    private static final String TAG = "QuotesPresenter";

    @Inject
    public WithdrawRequestPresenter(JsonApi default_jsonapi,JsonArrayApi default_jsonarrayapi,SysApi sysApi,TradeApi tradeApi){
        this.jsonApi = default_jsonapi;
        this.jsonArrayApi = default_jsonarrayapi;
        this.sysApi = sysApi;
        this.tradeApi = tradeApi;
    }

    @Override
    public void userInfoData(String uid) {
        // Without a view there is nobody to report to, so no request is sent.
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // The token and uid are sent together. The result or null reaches loadUserinfoResult.
        sysApi.userinfo(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        mView.loadUserinfoResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error itself is not passed on; the view sees only null.
                        mView.loadUserinfoResult(null);
                    }
                });
    }

    @Override
    public void pfInfo(String bankcard, int alipay) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // Sends the token, the card or code string and the int flag in that order. The answer goes
        // to loadPfResult.
        sysApi.pfinfo(token, bankcard, alipay)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioInfoBean>() {

                    @Override
                    public void onSuccess(PortfolioInfoBean result) {
                        mView.loadPfResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadPfResult(null);
                    }
                });
    }

    @Override
    public void getWithdrawText() {
        if (mView == null) return;
        // Sent without a token, unlike the other requests here.
        sysApi.withdrawText()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<WithdrawText>() {

                    @Override
                    public void onSuccess(WithdrawText result) {
                        mView.loadWithdrawText(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadWithdrawText(null);
                    }
                });
    }

    @Override
    public void withdraw(String channel, String account, String name, String phone, String amount) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // Truncates toward zero to two decimals, so "12.349" becomes "12.34", "5" becomes "5.00"
        // and "-1.005" becomes "-1.00". A non-numeric amount makes the BigDecimal constructor
        // throw NumberFormatException, and no request is made.
        String withdraw = new BigDecimal(amount).setScale(2, RoundingMode.DOWN).toPlainString();
        // The arguments pass through in the order received, with the truncated amount in place of
        // the raw one.
        tradeApi.withdraw(token, channel, account, name, phone, withdraw)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadWithdrawResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed withdrawal reaches the view as null, the same as the other
                        // requests.
                        mView.loadWithdrawResult(null);
                    }
                });
    }
}
