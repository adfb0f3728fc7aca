/*
 * Fetches qz info and sends permission requests through SysApi, passing the results to the
 * attached view. Both calls add the auth token, run on RxSchedulers' schedulers and are bound to
 * the view's lifecycle. Both report failure by handing the view null.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class QzInfoPresenter extends BasePresenter<QzInfoContract.View>
        implements QzInfoContract.Presenter {
    private static final String TAG = "CoursePresenter";

    SysApi sysApi;

    @Inject
    public QzInfoPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getQzInfo(String courseId) {
        // With no view attached, no request is made.
        if (mView == null) {
            return;
        }
        // getQzInfo also sends the id from UUIDUtils.getUID alongside the token.
        String uid = UUIDUtils.getUID();
        String authorization = AuthUitls.getToken();
        sysApi.getQzInfo(authorization, uid, courseId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzInfoBean>() {
                    @Override
                    public void onSuccess(QzInfoBean result) {
                        mView.loadQzInfo(result);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // Any failure, whether network or HTTP, reaches the view as null with no
                        // error detail.
                        mView.loadQzInfo(null);
                    }
                });
    }

    @Override
    public void imPerm(String qzId, String accid, int status) {
        if (mView == null) {
            return;
        }
        String authorization = AuthUitls.getToken();
        // status is not sent to the server; both callbacks only pass it back to the view
        // unchanged.
        sysApi.imPerm(authorization, qzId, accid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadImPermResult(result, status);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadImPermResult(null, status);
                    }
                });
    }
}
