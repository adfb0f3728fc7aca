/*
 * Requests the system configuration for the activity and hands the result back through the view
 * contract. The call runs on the schedulers from RxSchedulers and is bound to the view's lifecycle
 * through bindToLife. Success passes the configuration on; failure passes null, so the view has to
 * handle both.
 */
package ai.tick.www.etfzhb.info.ui.web;

import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class WebViewQuotesPresenter extends BasePresenter<WebViewQuotesContract.View> implements WebViewQuotesContract.Presenter {

    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public WebViewQuotesPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void systemCfg(String version) {
        // Without an attached view there is nobody to report to, so no request is made.
        if (mView == null) {
            return;
        }
        sysApi.getSystemConfig(version)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SystemBean>() {
                    @Override
                    public void onSuccess(SystemBean systemBean) {
                        mView.loadCfg(systemBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures are reported as null rather than as the error, so the view
                        // cannot tell failure kinds apart.
                        mView.loadCfg(null);
                    }
                });
    }
}
