/*
 * Fetches indicator info and stock search results over the network and hands them to the attached
 * view. Each request reads a credential, runs through RxSchedulers.applySchedulers and the view's
 * bindToLife transformer, then calls exactly one view callback. On success the callback receives
 * the response. On any failure the same callback receives null, so the view has to treat null as
 * the error case.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.IndInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class RulesIndStep2Presenter extends BasePresenter<RulesIndStep2Contract.View>
        implements RulesIndStep2Contract.Presenter {

    private static final String TAG = "TradePresenter";

    SysApi sysApi;
    StyApi styApi;

    @Inject
    public RulesIndStep2Presenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(int indId) {
        // The token is read on every call, so a change in login state applies from the next
        // request on.
        String token = AuthUitls.getToken();

        // mView is dereferenced while the chain is built, so a view must be attached before this
        // overload is called.
        sysApi.indicatorInfo(token, indId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndInfoBean>() {
                    @Override
                    public void onSuccess(IndInfoBean indInfoBean) {
                        mView.loadIndInfo(indInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as null, not as an exception, so loadIndInfo must
                        // handle null.
                        mView.loadIndInfo(null);
                    }
                });
    }

    @Override
    public void getData(String code) {
        String token = AuthUitls.getToken();

        Timber.tag("RulesIndStep2Presenter").i(code);

        sysApi.indicatorInfo(token, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndInfoBean>() {
                    @Override
                    public void onSuccess(IndInfoBean indInfoBean) {
                        mView.loadIndInfo(indInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadIndInfo(null);
                    }
                });
    }

    @Override
    public void getSearchStocks(String text) {
        // With no view attached, no request is made and no callback fires.
        if (mView == null) {
            return;
        }
        // Search is keyed by the logged-in user id from UUIDUtils, not by the auth token that
        // getData uses.
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.searchByCode(uuid, text)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> stockBeanList) {
                        mView.loadSearchResult(stockBeanList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null list marks a failed search and is distinct from any list that
                        // onSuccess delivers.
                        mView.loadSearchResult(null);
                    }
                });
    }
}
