/*
 * Presenter for the ETF index panel; it holds the three injected API clients for the contract's
 * request method and is built by Dagger through the @Inject constructor.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class EtfIndexSCPresenter extends BasePresenter<EtfIndexSCContract.View> implements EtfIndexSCContract.Presenter {

    private static final String TAG = "QuotesPresenter";
    private Disposable disposable;
    SysApi sysApi;
    JsonApi jsonApi;
    ExApi exApi;


    @Inject
    public EtfIndexSCPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    @Override
    public void getEtfInfoData(EtfinfoBean etfinfoBean) {
        // Returns straight away when no view is attached.
        if (mView == null) {
            return;
        }

    }

}
