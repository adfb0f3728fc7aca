/*
 * Fetches a strategy's rating chart and rating info for the page's view. Each request is skipped
 * when no view is attached. Otherwise it sends the stored auth token with the id, applies the
 * shared scheduler transformer and the view's bindToLife transformer, and reports back through the
 * matching load callback. A failure is reported as null, which the view treats as having no data.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.info.bean.StLevelChartResult;
import ai.tick.www.etfzhb.info.bean.StLevelInfoResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class StLevelTabPresenter extends BasePresenter<StLevelTabContract.View> implements StLevelTabContract.Presenter {

    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public StLevelTabPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getLevelChart(int stid) {
        // With no attached view there is nothing to report to and no lifecycle to bind, so no
        // request is made.
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        sysApi.stlevelChart(token, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StLevelChartResult>() {
                    @Override
                    public void onSuccess(StLevelChartResult result) {
                        mView.loadLevelChart(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error itself is dropped; null tells the view to show its no-data
                        // state.
                        mView.loadLevelChart(null);
                    }
                });
    }

    @Override
    public void getLevelInfo(int stid) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        sysApi.stlevelInfo(token, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StLevelInfoResult>() {
                    @Override
                    public void onSuccess(StLevelInfoResult result) {
                        mView.loadLevelInfo(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null makes the view leave its rating display unchanged.
                        mView.loadLevelInfo(null);
                    }
                });
    }
}
