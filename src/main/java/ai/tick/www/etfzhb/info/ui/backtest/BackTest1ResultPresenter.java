/*
 * Presenter for the report screen, built by Dagger through BackTest1ResultPresenter_Factory with a
 * SysApi stored in a package-private field. BackTest1ResultActivity reads its result from
 * BackTestConfigActivity, not from this presenter.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class BackTest1ResultPresenter extends
        BasePresenter<BackTest1ResultContract.View>
            implements BackTest1ResultContract.Presenter {
    private final static String TAG = "TradePresenter";

    SysApi sysApi;

    @Inject
    public BackTest1ResultPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {

    }
}
