/*
 * Sends the rotation tab's requests for chart, list, count, follow and user-action data through
 * SysApi and pushes each reply into the attached view. Every request takes the same path. It reads
 * the auth token, builds the call, applies RxSchedulers and the view's bindToLife, then sends a
 * success to the matching load method and a failure to that same method with null. The attached
 * view is the only shared state, and any request is skipped when none is attached.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.RotationNum;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class RotationTabPresenter extends BasePresenter<RotationTabContract.View> implements RotationTabContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    /**
     * Dagger calls this constructor through RotationTabPresenter_Factory, which supplies both APIs
     * from its providers.
     */
    @Inject
    public RotationTabPresenter(SysApi sysApi,StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getRoChart() {
        // Returning here avoids dereferencing a null view at bindToLife. Nothing is sent, and no
        // load method is called.
        if (mView==null) return;

        // The token is read again on each call, so a changed token is used by the next request.
        String token = AuthUitls.getToken();
        sysApi.roChart(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RotationChartResult>() {
                    @Override
                    public void onSuccess(RotationChartResult result) {
                        mView.loadRoChart(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure reaches the view as a null result, so loadRoChart must treat
                        // null as the error case.
                        mView.loadRoChart(null);
                    }
                });
    }

    @Override
    public void getRoList(String code, int pt) {
        if (mView==null) return;

        String token = AuthUitls.getToken();
        // code and pt are passed to roList unchanged, and the reply comes back the same way as in
        // getRoChart.
        sysApi.roList(token,code, pt)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RotationList>() {
                    @Override
                    public void onSuccess(RotationList result) {
                        mView.loadRoList(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadRoList(null);
                    }
                });
    }

    @Override
    public void ronum(String pre) {
        if (mView==null) return;

        String token = AuthUitls.getToken();
        // pre is passed straight to ronum, and a failure reaches loadRonum as null.
        sysApi.ronum(token,pre)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RotationNum>() {
                    @Override
                    public void onSuccess(RotationNum result) {
                        mView.loadRonum(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadRonum(null);
                    }
                });
    }

    @Override
    public void op(String code,String name, int op) {
        // op only forwards to follow, and the view check and request are done there.
        follow(code,name,op);
    }

    @Override
    public void userAction(String subject, int action) {
        if (mView==null) return;

        String token = AuthUitls.getToken();
        sysApi.userAction(token,subject, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // action is captured from the argument, so the view can tell which action
                        // this result belongs to even when several are pending.
                        mView.loadActionResult(result,action);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null,action);
                    }
                });
    }

    private void follow(String code,String name, int op) {
        if (mView==null) return;

        String token = AuthUitls.getToken();
        sysApi.followro(token,code, name,op)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // op is captured as in userAction, so loadFollowResult can match a success
                        // or a null failure to the operation that caused it.
                        mView.loadFollowResult(result,op);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null,op);
                    }
                });
    }}
