/*
 * Fetches a user's followed list using the stored auth token. The view gets the result on success
 * and null on failure, so loadMyFollow must accept null.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.FollowListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class PfMyFollowPresenter extends BasePresenter<PfMyFollowContract.View> implements PfMyFollowContract.Presenter {

    private static final String TAG = "PfMyFollowPresenter";



    SysApi sysApi;

    @Inject
    public PfMyFollowPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void getMyFollow(String uid) {
        // Does nothing while no view is set.
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();

        // Threads come from RxSchedulers, and bindToLife ties the request to the view's lifecycle.
        sysApi.myfollow(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FollowListBean>() {
                    @Override
                    public void onSuccess(FollowListBean result) {
                        mView.loadMyFollow(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadMyFollow(null);
                    }
                });
    }


}
