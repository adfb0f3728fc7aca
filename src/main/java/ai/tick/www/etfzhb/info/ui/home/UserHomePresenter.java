/*
 * Sends the user home screen's four requests through SysApi and hands each result to the attached
 * view. Each method returns at once if no view is attached. Otherwise it reads the auth token, and
 * for some calls the device uid, and applies the shared schedulers. It also ties the request to
 * the view's lifecycle with bindToLife, so the request stops delivering once the view's life ends.
 * On failure, every callback is called with null, so each view method must accept a null bean as
 * the failure signal.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserHomeBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class UserHomePresenter extends BasePresenter<UserHomeContract.View>
        implements UserHomeContract.Presenter {
    /**
     * Set once by the injected constructor and shared by all four requests.
     */
    SysApi sysApi;

    private static final String TAG = "CoursePresenter";
    public static final String USERS_FOLLOW_URL = "user/fans/follow";


    @Inject
    public UserHomePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String id) {
        // mView is needed below for bindToLife and the callbacks, so nothing is sent while no view
        // is attached.
        if (mView == null) return;
        // The device uid from UUIDUtils is sent next to the profile id, unlike getQzData, which
        // sends only the caller's uid.
        String uid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        sysApi.getUserHome(token, id, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserHomeBean>() {
                    @Override
                    public void onSuccess(UserHomeBean bean) {
                        mView.loadUserHome(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // null tells the view that the load failed, rather than returning an empty
                        // result.
                        mView.loadUserHome(null);
                    }
                });
    }


    @Override
    public void getQzData(String uid) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.getQzMineList(token, uid);
        sysApi.getQzMineList(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzListBean>() {
                    @Override
                    public void onSuccess(QzListBean bean) {
                        mView.loadQzResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQzResult(null);
                    }
                });
    }

    @Override
    public void postFollow(String id, int type) {
        if (mView == null) return;
        String uid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        sysApi.followUser(token, id, uid, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadFollowData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowData(null);
                    }
                });
    }

    @Override
    public void imPerm(String id, String uid) {
        if (mView == null) return;
        // Both id and uid come from the caller; unlike getData and postFollow, no device uid is
        // looked up here.
        String token = AuthUitls.getToken();
        sysApi.imPerm(token, id, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadImPermResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadImPermResult(null);
                    }
                });
    }
}
