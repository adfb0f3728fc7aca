/*
 * Loads an index's chart data for the view. getIndexChartData calls sysApi, applies the shared
 * thread schedulers and the view's lifecycle binding, and hands the result to loadIndexChartData.
 * The three APIs are supplied through the constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.bean.IndexChartData;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class PriceCurveISCPresenter extends BasePresenter<PriceCurveISCContract.View>
        implements PriceCurveISCContract.Presenter {
    private static final String TAG = "PriceCurveTabPresenter";

    SysApi sysApi;
    JsonApi jsonApi;

    ExApi exApi;
    @Inject
    public PriceCurveISCPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    /**
     * 获取指数图表数据
     *
     * @param code 代码
     */
    @Override
    public void getIndexChartData(String code) {
        // With no view attached nothing is requested, since the reply would have nowhere to go.
        if (mView == null) {
            return;

        }
        sysApi.getIndexChartDate(code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndexChartData>() {
                    @Override
                    public void onSuccess(IndexChartData bean) {

                        mView.loadIndexChartData(bean);
                    }
                    @Override
                    public void onFail(Throwable e) {

                        // A failure reaches the view as null, so the view handles success and
                        // failure through one method.
                        mView.loadIndexChartData(null);
                    }
                });

    }
}
