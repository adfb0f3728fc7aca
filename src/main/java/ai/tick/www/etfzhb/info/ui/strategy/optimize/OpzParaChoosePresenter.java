/*
 * Fetches the parameter list for a strategy id with the stored token and passes the result to the
 * view's loadData. A failed request passes null, so the view shows its no-data state.
 * applySchedulers sets the threads, and bindToLife ties the subscription to the view.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.ParaIndlist;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class OpzParaChoosePresenter extends BasePresenter<OpzParaChooseContract.View> implements OpzParaChooseContract.Presenter {

    private static final String TAG = "TradePresenter";

    SysApi sysApi;

    @Inject
    public OpzParaChoosePresenter(SysApi sysApi) {
        super();
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String stid) {

        // No request is made while no view is attached.
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();

        sysApi.indlist(token, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ParaIndlist>() {
                    @Override
                    public void onSuccess(ParaIndlist ptbe) {

                        mView.loadData(ptbe);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error itself is dropped; only the null reaches the view.
                        mView.loadData(null);
                    }
                });
    }
}
