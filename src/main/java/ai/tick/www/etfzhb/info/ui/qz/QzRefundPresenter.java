/*
 * Runs the two network calls behind the refund screen: getData fetches the payment record and
 * refund submits the amounts. Both calls send the stored auth token, apply the shared schedulers,
 * and are tied to the view's lifecycle. Both pass the view a result on success and null on
 * failure, so the view handles errors through that null.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.QzPayrecord;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class QzRefundPresenter extends BasePresenter<QzRefundContract.View>
        implements QzRefundContract.Presenter {

    SysApi sysApi;

    @Inject
    public QzRefundPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String uid,String qzid) {
        // With no attached view, no request is made.
        if (mView == null) return;
        String auth = AuthUitls.getToken();
        sysApi.qzPayrecord(auth,uid,qzid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzPayrecord>() {
                    @Override
                    public void onSuccess(QzPayrecord bean) {
                        mView.loadPayrecord(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as a null record, which the activity shows as its
                        // failure view.
                        mView.loadPayrecord(null);
                    }
                });
    }

    @Override
    public void refund(String uid, String qzid,String refund,String income) {
        if (mView == null) return;
        String auth = AuthUitls.getToken();
        sysApi.refundQz(auth,uid,qzid,refund,income)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadReFundData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure becomes a null result, which the activity reports as a network
                        // or service error and uses to clear its submit flag.
                        mView.loadReFundData(null);
                    }
                });
    }

    private static final String TAG = "NewsPresenter";
}
