/*
 * Fetches three parts of a batch task through SysApi and hands each one to the attached view: the
 * report, a parameter result and the task info. Each request sends the auth token and runs through
 * the shared schedulers. It is also bound to the view's lifecycle. On success the response is
 * delivered; on failure null is delivered, so every view method must accept null. The three calls
 * are independent and need no order.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.BatchInfoResult;
import ai.tick.www.etfzhb.info.bean.BatchParaResult;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class OpzBatchReportPresenter extends BasePresenter<OpzBatchReportContract.View> implements OpzBatchReportContract.Presenter {

    private static final String TAG = "TradePresenter";

    @Override
    public void getData(int taskId) {

        // With no attached view the request is skipped entirely and no load method is called.
        if (mView == null) return;

        String token = AuthUitls.getToken();

        sysApi.batchReport(token, taskId)
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new BaseObserver<BatchTaskReport>() {
                @Override
                public void onSuccess(BatchTaskReport response) {
                    mView.loadBackTestModelResult(response);
                }

                @Override
                public void onFail(Throwable t) {
                    // null tells the view the report request failed.
                    mView.loadBackTestModelResult(null);
                }
            });
    }

    @Override
    public void getPara(int taskId, int paraId) {

        if (mView == null) return;

        String token = AuthUitls.getToken();

        // paraId is sent together with taskId, and the result comes back through loadParaResult.
        sysApi.batchPara(token, taskId, paraId)
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new BaseObserver<BatchParaResult>() {
                @Override
                public void onSuccess(BatchParaResult response) {
                    mView.loadParaResult(response);
                }

                @Override
                public void onFail(Throwable t) {
                    // A failed parameter request still notifies the view, with null.
                    mView.loadParaResult(null);
                }
            });
    }

    @Override
    public void getInfo(int taskId) {

        if (mView == null) return;

        String token = AuthUitls.getToken();

        sysApi.batchnfo(token, taskId)
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new BaseObserver<BatchInfoResult>() {
                @Override
                public void onSuccess(BatchInfoResult response) {
                    mView.loadInfoResult(response);
                }

                @Override
                public void onFail(Throwable t) {
                    // A failed info request is reported as null rather than being left unanswered.
                    mView.loadInfoResult(null);
                }
            });
    }

    /**
     * Set once by the injected constructor and shared by all three requests.
     */
    SysApi sysApi;

    @Inject
    public OpzBatchReportPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


}
