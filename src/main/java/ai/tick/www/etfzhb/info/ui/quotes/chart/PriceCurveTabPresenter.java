/*
 * Requests chart data for a fund code and hands it to the view. The request runs on the schedulers
 * from RxSchedulers and is tied to the view's lifecycle through bindToLife. On success the view
 * receives the parsed object; on failure it receives null.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.ETFChartData;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class PriceCurveTabPresenter extends BasePresenter<PriceCurveTabContract.View>
        implements PriceCurveTabContract.Presenter {

    private static final String TAG = "PriceCurveTabPresenter";
    SysApi sysApi;

    JsonApi jsonApi;

    ExApi exApi;

    @Inject
    public PriceCurveTabPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }


    @Override
    public void getETFChartData(String code) {

        // 当view为null的时候不执行
        if (mView == null) {
            return;
        }

        sysApi.getETFChartDate(code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ETFChartData>() {
                    @Override
                    public void onSuccess(ETFChartData obj) {
                        mView.loadETFChartData(obj);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null signals failure to the view. loadETFChartData then clears its
                        // stored data.
                        mView.loadETFChartData(null);
                    }
                });
    }


}
