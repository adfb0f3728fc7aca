/*
 * Presenter for the back-test example list. demo1 fetches the examples from the system API through
 * the shared scheduler and bindToLife transformers, then passes the result to the view. getData
 * does nothing, and the strategy API is held but not called here.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.bean.BackTestDemo1;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class BackTestDemo1Presenter extends BasePresenter<BackTestDemo1Contract.View> implements BackTestDemo1Contract.Presenter {


    private static final String TAG = "TradePresenter";

    StyApi styApi;
    SysApi sysApi;
    @Inject
    public BackTestDemo1Presenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void demo1() {
        // mView is used immediately, so a view must be attached before demo1 runs.
        sysApi.backtestDemo1().compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTestDemo1>() {
                    @Override
                    public void onSuccess(BackTestDemo1 bt) {
                        mView.loadBackDemo1(bt);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure sends null, which loadBackDemo1 treats the same as an empty
                        // list.
                        mView.loadBackDemo1(null);
                    }


                });

    }

    @Override
    public void getData() {


    }


}
