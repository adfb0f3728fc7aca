/*
 * Runs an unbindWx request with the token from AuthUitls and delivers the outcome to the attached
 * UserDetailContract.View through loadesult. The view receives a ResultBean on success or null on
 * failure.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class UserDetailPresenter extends BasePresenter<UserDetailContract.View> implements UserDetailContract.Presenter {
    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public UserDetailPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void unbindWx( ) {
        // With no attached view there is nobody to receive the result, so no request is made.
        if (mView == null) {
            return;
        }
        // The token is read each time the method is called rather than kept in a field, so the
        // request uses the value current at that moment.
        String t = AuthUitls.getToken();

        sysApi.unBindWx(t).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean s) {
                        mView.loadesult(s);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure carries no detail: the view gets null and must treat that as the
                        // error case.
                        mView.loadesult(null);
                    }
                });
    }
}
