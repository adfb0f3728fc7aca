/*
 * Requests period statistics for one key through styApi.period with the current auth token and
 * forwards the outcome to the view. The call runs under the shared schedulers and the view's
 * lifecycle binding. A response reaches loadIndInfo unchanged, and any failure reaches it as null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.PeriodStatsResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class StrategyPeriodPresenter extends BasePresenter<StrategyPeriodContract.View>
        implements StrategyPeriodContract.Presenter {

    private static final String TAG = "TradePresenter";

    SysApi sysApi;
    StyApi styApi;

    @Inject
    public StrategyPeriodPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String code) {
        String token = AuthUitls.getToken();

        // mView is dereferenced here, so the view must be attached before getData is called.
        styApi.period(token, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PeriodStatsResult>() {
                    @Override
                    public void onSuccess(PeriodStatsResult indInfoBean) {
                        mView.loadIndInfo(indInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // StrategyPeriodStatsActivity shows its no-data state when it receives
                        // null.
                        mView.loadIndInfo(null);
                    }
                });
    }
}
