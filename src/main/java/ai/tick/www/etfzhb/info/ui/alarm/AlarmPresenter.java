/*
 * Presenter for the reminder screen. Each method returns at once when no view is attached;
 * otherwise it sends one SysApi request, composes it with the shared schedulers and the view's
 * bindToLife transformer, and reports the outcome back to the view. Failures become null callbacks
 * to loadAlarmListData, loadUpdateResult or loadQuotesResult, so the view decides how to fall
 * back.
 */
package ai.tick.www.etfzhb.info.ui.alarm;

import ai.tick.www.etfzhb.info.bean.AlarmsListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockQuotesBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * 股票提醒的presenter
 */
public class AlarmPresenter extends BasePresenter<AlarmContract.View> implements AlarmContract.Presenter {
    private static final String TAG = "FundPresenter";

    /**
     * Set once by the injected constructor; every request goes through it.
     */
    SysApi sysApi;

    @Inject
    public AlarmPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @SuppressWarnings("all")
    @Override
    public void getData(String uid, String code) {
        if (mView == null) return;
        // The token and uid identify the user, and code selects the stock whose reminders are
        // listed.
        String token = AuthUitls.getToken();
        sysApi.alarmList(token, uid, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<AlarmsListBean>() {
                    @Override
                    public void onSuccess(AlarmsListBean alarmsListBeans) {
                        mView.loadAlarmListData(alarmsListBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null makes the view show the default reminder table.
                        mView.loadAlarmListData(null);
                    }
                });
    }

    /**
     * 修改提醒
     *
     * @param code   股票编号
     * @param price  现价
     * @param types  提醒类型集合
     * @param values 提醒值集合
     * @param high   最高限价
     * @param low    最低限价
     */
    @Override
    public void update(String code, String price, String types, String values, String high, String low) {
        if (mView == null) return;
        // uid and token are read fresh here rather than passed in by the view.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.updateAlarms(token, uid, code, price, types, values, high, low)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadUpdateResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateResult(null);
                    }
                });
    }

    @Override
    public void getPriceInterval(String code) {
        if (mView == null) return;
        sysApi.quotesPriceInterval(code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Map<String, StockQuotesBean>>() {
                    @Override
                    public void onSuccess(Map<String, StockQuotesBean> quotesBeans) {
                        // Only the entry keyed by the requested code is delivered. If that key is
                        // absent the view is not called and keeps its current quote.
                        if (quotesBeans.containsKey(code)) {
                            StockQuotesBean quotesBean = quotesBeans.get(code);
                            mView.loadQuotesResult(quotesBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view ignores null, so a failed request leaves the header unchanged.
                        mView.loadQuotesResult(null);
                    }
                });
    }
}
