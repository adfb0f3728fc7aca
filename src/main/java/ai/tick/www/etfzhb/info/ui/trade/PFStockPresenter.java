/*
 * Loads stock lists for the PF stock screen through SysApi and hands them to the view. getData
 * only forwards to getSelectedStocks, which fetches one page of selected stocks. getSearchResult
 * fetches matches for a key. Both return early when no view is attached, and both pass the request
 * through the shared scheduler transformer and the view's bindToLife. Results come back with a
 * type code: 1 for the selected list and 2 for search results. A failure delivers null instead of
 * data.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockIndexBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class PFStockPresenter extends BasePresenter<PFstockContract.View> implements PFstockContract.Presenter {
    SysApi sysApi;

    @Inject
    public PFStockPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(int page) {
        getSelectedStocks(page);
    }

    @Override
    public void getSearchResult(String key) {
        if (null == mView) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();

        Observable<List<StockBean>> observable = sysApi
                .searchETF(uid, key, "1,2")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife());


        observable.subscribe(new BaseObserver<List<StockBean>>() {
            @Override
            public void onSuccess(List<StockBean> data) {
                // Search results always replace the list and are never appended, since search
                // takes no page.
                mView.loadStockData(data, 2);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadStockData(null, 2);
            }
        });
    }

    private static final String TAG = "TradePresenter";

    @Override
    public void getSelectedStocks(int page) {
        if (null == mView) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        Observable<StockIndexBean> observable = sysApi
                .getSelectedList(token, uid, page, "1,2")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife());


        observable.subscribe(new BaseObserver<StockIndexBean>() {

            @Override
            public void onSuccess(StockIndexBean data) {
                // Page 1 or lower replaces the list and any later page is appended, so page 3 goes
                // to loadMoreStockData.
                if (page > 1) {
                    mView.loadMoreStockData(data.getData(), 1);
                } else {
                    mView.loadStockData(data.getData(), 1);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (page > 1) {
                    mView.loadMoreStockData(null, 1);
                } else {
                    mView.loadStockData(null, 1);
                }
                Log.i(TAG, "onFail: " + e.getMessage());
            }
        });
    }
}
