/*
 * Fetches system config for a version name through SysApi on the RxSchedulers schedulers, bound to
 * the view's lifecycle. Once the request is made, the view is answered through loadCfg, with the
 * SystemBean on success or null on failure.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class StAiPresenter extends BasePresenter<StAiContract.View> implements StAiContract.Presenter {
    private static final String TAG="NewsPresenter";
    SysApi sysApi;

    @Inject
    public StAiPresenter(SysApi sysApi){
        this.sysApi=sysApi;
    }

    @Override
    public void systemCfg(String versionName) {
        // With no view there is no one to receive the result and bindToLife cannot be applied, so
        // no request is made.
        if (mView==null){
            return;
        }
        sysApi.getSystemConfig(versionName)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SystemBean>() {
                    @Override
                    public void onSuccess(SystemBean systemBean) {
                        mView.loadCfg(systemBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view to fall back to its default tags.
                        mView.loadCfg(null);
                    }
                });
    }
}
