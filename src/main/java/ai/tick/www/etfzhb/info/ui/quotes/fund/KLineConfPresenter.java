/*
 * Reads and updates the logged-in user's K-line settings through SysApi and passes each result to
 * the view. Both methods read the token and uid at call time, apply RxSchedulers and the view's
 * bindToLife, and return at once when no view is attached. A failed request still reaches the
 * view, as a null argument, so the view handles success and failure in one callback.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class KLineConfPresenter extends BasePresenter<KLineConfContract.View> implements KLineConfContract.Presenter {

    private static final String TAG = "FundPresenter";
    SysApi sysApi;

    @Inject
    public KLineConfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }



    @Override
    public void updateKlSettings(String type, String userId, String period) {
        // With no view attached, no update is sent.
        if (mView == null) {
            return;
        }
        // Read fresh on each call, so a login change between calls is seen.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The userId argument is sent separately from the uid read from UUIDUtils; neither
        // replaces the other.
        sysApi.updateKLSetting(token,uid,type,userId,period)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadResultBean(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells loadResultBean that the update request failed.
                        mView.loadResultBean(null);
                    }
                });
    }

    @Override
    public void loadKlSettings() {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The same request and null-on-failure handling as the settings load in KLTabPresenter.
        sysApi.listKLSetting(token,uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLParamBean>() {
                    @Override
                    public void onSuccess(KLParamBean klParamBean) {
                        mView.loadKLineParams(klParamBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadKLineParams(null);
                    }
                });
    }
}
