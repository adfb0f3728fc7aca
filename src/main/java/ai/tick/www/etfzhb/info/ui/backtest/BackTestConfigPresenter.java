/*
 * Presenter for the back-test configuration screen. submitBacktest1 sends the chosen dates, index,
 * numeric settings and cycle to the strategy API with the logged-in uid and token. getAllOcByCode
 * fetches allocation data for a symbol and date from the system API. Both requests pass through
 * the shared scheduler transformer and the view's bindToLife transformer, then report to mView, so
 * a view must be attached before either is called.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

public class BackTestConfigPresenter extends BasePresenter<BackTestConfigContract.View> implements BackTestConfigContract.Presenter {


    private static final String TAG = "TradePresenter";

    StyApi styApi;
    SysApi sysApi;
    @Inject
    public BackTestConfigPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData() {


    }

    @Override
    public void submitBacktest1(String begin, String end, String indexOc,int c,int s,String cycle,String ea,String er) {
        // Uid and token are read at call time rather than stored, so each submission uses whatever
        // session is current.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        styApi.backtest1(token,uid,begin,end,indexOc,c,s,cycle,ea,er).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BackTest1Result>() {
                    @Override
                    public void onSuccess(BackTest1Result result) {
                        mView.loadBackTest1(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure still calls back, with null, so the view must treat a null
                        // result as the error case and can end any waiting state.
                        mView.loadBackTest1(null);
                    }


                });

    }


    /**
     * Not declared in the contract, so callers need the concrete presenter type; results go to
     * loadAlloc.
     */
    public void getAllOcByCode(String symbol,String date) {
        sysApi.getAllOcByCode(symbol,date).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<AllocationBean>>() {
                    @Override
                    public void onSuccess(List<AllocationBean> result) {
                        mView.loadAlloc(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // As with the back-test call, a failed request delivers null instead of a
                        // list.
                        mView.loadAlloc(null);
                    }


                });

    }




}
