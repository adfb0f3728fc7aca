/*
 * Loads a strategy's trade schedule over SysApi with the stored auth token and forwards the
 * outcome to the view. Success passes the data and failure passes null, so the view handles both
 * results in loadTradeSchedule. The two APIs arrive through the @Inject constructor, which
 * TradeSchedulePresenter_Factory calls.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.TradeSchedule;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class TradeSchedulePresenter extends BasePresenter<TradeScheduleContract.View> implements TradeScheduleContract.Presenter {
    private static final String TAG="TradePresenter";

    SysApi sysApi;
    StyApi styApi;
    @Inject
    public TradeSchedulePresenter(SysApi sysApi,StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi=styApi;
    }

    @Override
    public void tradeSchedule(String stid) {
        String token = AuthUitls.getToken();
        // The request goes through the project's scheduler transformer and the view's bindToLife
        // transformer before BaseObserver dispatches to onSuccess or onFail.
        sysApi.strategyTradeSchedule(token,stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<TradeSchedule>() {
                    @Override
                    public void onSuccess(TradeSchedule data) {
                        mView.loadTradeSchedule(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure becomes null, which loadTradeSchedule treats as empty and
                        // answers with the no-data state.
                        mView.loadTradeSchedule(null);
                    }

                });

    }

    @Override
    public void getData() {

    }
}
