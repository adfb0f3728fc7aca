/*
 * Fetches the hot strategy list for the view. getData reads the logged-in uid and token, calls
 * SysApi.strategyHot, switches threads through RxSchedulers and ties the request to the view's
 * lifecycle. It then hands the result to loadStrategyData.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class StHotRankPresenter extends BasePresenter<StHotRankContract.View> implements StHotRankContract.Presenter {
    private static final String TAG = "NewsPresenter";
    SysApi sysApi;


    @Inject
    public StHotRankPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        // Without an attached view no request is made, since the reply would have nowhere to go.
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyHot(token, uid, 5, 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList strategyList) {
                        mView.loadStrategyData(strategyList);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // A failure is passed on as null, so the view takes the same path as for
                        // an empty result.
                        mView.loadStrategyData(null);
                    }
                });
    }
}
