/*
 * Fetches constituents for an index code and hands the result to the attached view. The request
 * uses the shared scheduler transformer and is bound to the view's lifecycle. Success passes the
 * bean and failure passes null, so the view handles both outcomes in loadIndexData.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class IndexConstituentSCPresenter extends BasePresenter<IndexConstituentSCContract.View> implements IndexConstituentSCContract.Presenter {
    private static final String TAG = "FundPresenter";

    SysApi sysApi;

    @Inject
    public IndexConstituentSCPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getIndexConstituent(String code) {
        // Without an attached view no request is made, so no callback ever arrives.
        if (mView == null) {
            return;
        }
        sysApi.constituent(code,"0")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ConstituentBean>() {
                    @Override
                    public void onSuccess(ConstituentBean bean) {
                        mView.loadIndexData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadIndexData(null);
                    }
                });
    }

}
