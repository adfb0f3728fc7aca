/*
 * Fetches an index's valuation chart and its info through SysApi and pushes each result to the
 * attached view. Both requests follow the same path. Each skips if no view is attached, applies
 * the shared scheduler transformer and binds to the view's lifecycle. It then delivers the body on
 * success or null on failure. The view therefore has one entry point per kind of data and must
 * treat null as a failed load.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ValuationChart;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ValuationDetailPresenter extends  BasePresenter<ValuationDetailContract.View>
        implements ValuationDetailContract.Presenter {
    private static final String TAG = "QuotesPresenter";

    SysApi sysApi;
    JsonApi jsonApi;
    ExApi exApi;

    private Disposable disposable;
    private Disposable mDisposable;

    @Inject
    public ValuationDetailPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    @Override
    public void getIndexValuation(String indexCode) {
        // Returns without sending a request when no view is attached, since both callbacks
        // dereference mView.
        if (null == mView) {
            return;
        }

        sysApi.getIndexValuation(indexCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ValuationChart>() {
                    @Override
                    public void onSuccess(ValuationChart chart) {
                        mView.loadValuationData(chart);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null signals failure, and the view receives no error detail.
                        mView.loadValuationData(null);
                    }
                });
    }

    @Override
    public void getIndexInfo(String indexCode) {
        if (null == mView)
            return;
        // Token and uid are read at call time, so each request uses whatever login state holds at
        // that moment.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();

        // Unlike the valuation call, this endpoint takes the token and uid alongside the index
        // code.
        sysApi.getIndexInfo(token, uid, indexCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndexInfoBean>() {
                    @Override
                    public void onSuccess(IndexInfoBean infoBean) {
                        mView.loadInfoData(infoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadInfoData(null);
                    }
                });
    }
}
