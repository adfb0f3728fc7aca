/*
 * Loads recommended strategies through SysApi.strategyRec and passes the result to the attached
 * view, with null standing for failure. Each call reads the logged-in user id and the auth token
 * fresh and sends them together with the fixed arguments -1, null, 1 and 3. Requests are made only
 * while a view is attached.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class MainRecStyPresenter extends BasePresenter<MainRecStyContract.View> implements MainRecStyContract.Presenter {

    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public MainRecStyPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        // With no view attached, nothing is read or requested and no callback follows.
        if (mView == null) {
            return;
        }

        // The id and token are read on every call, so a change of login takes effect at the next
        // refresh.
        String luuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();

        // The request goes through the shared scheduler transformer first and the view's
        // bindToLife transformer second, and only then is it subscribed.
        sysApi.strategyRec(token, luuid,
                -1, null,1, 3).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList strategyList) {
                        mView.loadStrategyData(strategyList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as null, which the view's emptiness check turns into
                        // the no-data state.
                        mView.loadStrategyData(null);
                    }
                });
    }
}
