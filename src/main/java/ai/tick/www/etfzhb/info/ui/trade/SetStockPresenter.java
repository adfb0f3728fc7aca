/*
 * Loads stock lists for the stock-picking screen and passes them to the SetStockContract.View.
 * getData is just a pass-through to getSelectedStocks, which requests one page with the auth token
 * and logged-in id. getSearchResult sends only the id. Results reach the view tagged 1 for the
 * selected list or 2 for a search, and on failure the same callback receives null, so the view
 * must accept null lists.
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

import java.util.List;

import javax.inject.Inject;

public class SetStockPresenter extends BasePresenter<SetStockContract.View> implements SetStockContract.Presenter {
    /**
     * The log tag reads "TradePresenter" even though this class is SetStockPresenter.
     */
    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    @Inject
    public SetStockPresenter(SysApi sysApi){
        this.sysApi = sysApi;

    }
    @Override
    public void getData(int page,String stockType) {
        getSelectedStocks(page,stockType);
    }

    @Override
    public void getSearchResult(String keyword,String stockType) {
        // Without an attached view there is nowhere to deliver results, so no request is made.
        if(mView==null) return;
        final String uuid = UUIDUtils.getLoggedUID();
        sysApi.searchETF(uuid,keyword,stockType).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> result) {
                        // Search results always replace the list via loadStockData, never append,
                        // whatever page the selected list is on.
                        mView.loadStockData(result,2);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStockData(null,2);
                    }
                });
    }

    @Override
    public void getSelectedStocks(int page,String stockType) {
        if(mView == null) return;
        String token = AuthUitls.getToken();
        final String uuid = UUIDUtils.getLoggedUID();
        sysApi.getSelectedList(token,uuid,page,stockType).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockIndexBean>() {
                    @Override
                    public void onSuccess(StockIndexBean result) {
                        // Page decides replace versus append: page 1 (or 0) calls loadStockData,
                        // page 3 calls loadMoreStockData; both carry type 1.
                        if(page>1){
                            mView.loadMoreStockData(result.getData(),1);
                        }else{
                            mView.loadStockData(result.getData(),1);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures mirror the success split, so a failed page 2 reaches
                        // loadMoreStockData with null rather than clearing the whole list.
                        if(page>1){
                            mView.loadMoreStockData(null,1);
                        }else{
                            mView.loadStockData(null,1);
                        }
                        Log.i(TAG, "onFail: "+e.getMessage());
                    }
                });
    }
}
