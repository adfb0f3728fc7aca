/*
 * Sends calculator requests through SysApi with the stored login token and forwards each answer to
 * the bound view. Every call runs through RxSchedulers.applySchedulers and the view's bindToLife.
 * Each observer passes the result on success and null on failure, so the view callbacks must
 * accept null. Requests are skipped when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class StockCalcPresenter extends BasePresenter<StockCalcContract.View> implements StockCalcContract.Presenter {

    private static final String TAG = "ModelOptPresenter";
    StyApi styApi;
    SysApi sysApi;

    @Inject
    public StockCalcPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void moneyLimit(String pos, String code) {
        // Returns without a request when no view is attached, because both the lifecycle binding
        // and the callbacks use mView.
        if (mView == null) return;

        String token = AuthUitls.getToken();
        // The first argument goes to sysApi.moneyLimit right after the token; the result, or null
        // on failure, arrives in loadMoneyLimit.
        sysApi.moneyLimit(token, pos, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MoneyLimit>() {
                    @Override
                    public void onSuccess(MoneyLimit moneyLimit) {
                        mView.loadMoneyLimit(moneyLimit);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadMoneyLimit(null);
                    }
                });

    }

    /**
     * Index 0 loads strategy info for pos; any other index loads the portfolio. For example,
     * getData("12", "u1", 1) ends in pfinfo(token, "u1", 12). The view check is left to the two
     * helpers.
     */
    @Override
    public void getData(String pos, String pfid, int index) {
        if (index == 0) {
            stragegyInfo(pos);
        } else {
            portfolioInfo(pos, pfid);
        }
    }

    /**
     * Sends stid, pfid and the amount to sysApi.stocknum, then hands the result, or null on
     * failure, to loadStockNum.
     */
    @Override
    public void calcStockNum(String stid, String pfid, long jnValue) {
        if (mView == null) return;

        String token = AuthUitls.getToken();
        sysApi.stocknum(token, stid, pfid, jnValue)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockCalcResult>() {
                    @Override
                    public void onSuccess(StockCalcResult s) {
                        mView.loadStockNum(s);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStockNum(null);
                    }
                });
    }

    private void stragegyInfo(String id) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // The strategy lookup sends the logged-in user id from UUIDUtils, not a value from the
        // caller.
        String uid = UUIDUtils.getLoggedUID();
        sysApi.strategyInfo(token, uid, id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {
                    @Override
                    public void onSuccess(StrategyInfo res) {
                        mView.loadStrategyInfo(res);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyInfo(null);
                    }
                });
    }

    private void portfolioInfo(String id, String uid) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // parseInt throws NumberFormatException before any request when id is not a decimal
        // integer, for example null or "abc".
        sysApi.pfinfo(token, uid, Integer.parseInt(id))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioInfoBean>() {
                    @Override
                    public void onSuccess(PortfolioInfoBean res) {
                        mView.loadPortfolioInfo(res);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadPortfolioInfo(null);
                    }
                });
    }
}
