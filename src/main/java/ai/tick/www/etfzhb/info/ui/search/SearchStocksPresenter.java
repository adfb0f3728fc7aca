/*
 * Runs the requests behind the stock search screen: keyword search, selected-list updates and
 * user-action reports. Each is sent through SysApi with RxSchedulers threading and tied to the
 * view's lifecycle. getData and getResult lead to the same search, which sends the logged UID with
 * the keyword and makes no auth check. A failed search or selected-list update reaches the view as
 * null, and userAction drops its result.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

public class SearchStocksPresenter extends BasePresenter<SearchStocksContract.View> implements SearchStocksContract.Presenter {

    private static final String TAG = "SearchStocksPresenter";

    SysApi sysApi;

    @Inject
    public SearchStocksPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getResult(String code) {
        getSearchStocks(code);
    }

    private void getSearchStocks(String keyword) {
        // Nothing is sent without an attached view, because the chain needs bindToLife.
        if (mView == null) return;
        // Read on every call, so the search follows the current login.
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.searchQuotes(uuid, keyword).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> stockBeans) {
                        mView.loadSearchResult(stockBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSearchResult(null);
                    }
                });
    }


    @Override
    public void getData(String code) {
        // Only an alias. Both entry points run the same search.
        getResult(code);
    }

    @Override
    public void updateSelectedByCode(String code, int type, String extids) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        String loggedUID = UUIDUtils.getLoggedUID();
        // type and extids pass straight through from the SelectedOpMessageEvent the fragment
        // received. The token and UID are read per call.
        sysApi.selecteOp(token, loggedUID, code, type, extids).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.updateSelectedData(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.updateSelectedData(null);
                    }
                });
    }

    @Override
    public void userAction(String event, int type) {
        if (mView == null) return;
        String token = AuthUitls.getToken();

        // Both callbacks are empty, so neither the response nor a failure reaches the view.
        sysApi.userAction(token, event, type).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

}
