/*
 * Fetches the value list for a strategy id from SysApi, sending the token from AuthUitls, and
 * hands the result to the attached view. The request runs on the schedulers from RxSchedulers and
 * is tied to the view's lifecycle through bindToLife. On success the parsed list goes to loadData;
 * on failure loadData gets null, and the view shows its no-data state.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.ParaValuelist;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import javax.inject.Inject;

public class OpzValueChoosePresenter extends BasePresenter<OpzValueChooseContract.View> implements OpzValueChooseContract.Presenter {

    private static final String TAG = "TradePresenter";
    SysApi sysApi;

    @Inject
    public OpzValueChoosePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String stid) {
        // With no view attached the request is skipped, since neither callback would have a view
        // to call.
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.valuelist(token, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ParaValuelist>() {
                    @Override
                    public void onSuccess(ParaValuelist paraValuelist) {
                        mView.loadData(paraValuelist);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadData(null);
                    }
                });
    }
}
