/*
 * Turns the fragment's requests into SysApi calls. Each call reads the login token and user id,
 * takes its thread scheduling from RxSchedulers and is tied to the view's lifecycle through
 * bindToLife. Results go back to a matching view method: getData to loadStockData,
 * updateSelectedStocks to loadUpdateResult and opSelectedByCode to opSelectedResult. A failure
 * reaches the same method with null, so the view handles success and error in one place. Each
 * method returns at once without a request when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockIndexBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.util.Log;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ManageEditGroupPresenter extends BasePresenter<ManageEditGroupContract.View>implements ManageEditGroupContract.Presenter {
    private static final String TAG = "QuotesPresenter";
    SysApi sysApi;

    @Inject
    public ManageEditGroupPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String url) {
        if (mView == null) {
            return;
        }
        String uid=UUIDUtils.getLoggedUID();
        String sign = AuthUitls.getToken();
        // The url comes from the fragment's arguments, so this one call serves whichever group
        // list the fragment was opened with.
        sysApi.getSelectedList(url,sign,uid,1, null)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockIndexBean>() {
                    @Override
                    public void onSuccess(StockIndexBean o) {
                        if(o!=null) {
                            // The raw index data is turned into the quote rows the edit list
                            // shows.
                            RealtimeQuotesBean quotesBean = PaserUtils.toEditQuotesBean(o.getData());
                            mView.loadStockData(quotesBean);
                        }else{
                            mView.loadStockData(null);
                        }

                    }
                    @Override
                    public void onFail(Throwable e) {
                        // Null here makes the fragment show its empty view.
                        mView.loadStockData(null);
                        Log.i(TAG, "onFail: "+e.getMessage());
                    }
                });
    }

    @Override
    public void updateSelectedStocks(List<RealtimeQuotesBean.Item> items, String id) {
        if (mView == null) {
            return;
        }
        String sign = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // All rows are sent in their current order, joined into one string by
        // GroupsUtils.getSelected; the fragment passes its whole adapter list.
        String coins = GroupsUtils.getSelected(items);
        sysApi.updateSelected(sign,uid,coins,id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean o) {
                        mView.loadUpdateResult(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is passed on as null; the fragment still closes and marks the
                        // list for refresh.
                        mView.loadUpdateResult(null);
                    }
                });
    }

    @Override
    public void opSelectedByCode(List<RealtimeQuotesBean.Item> quotes, int selected, String extid) {
        if (mView == null) {
            return;
        }
        String sign = AuthUitls.getToken();
        String uid=UUIDUtils.getLoggedUID();
        String coins = GroupsUtils.getSelected(quotes);
        // Only the given rows are sent, with the flag taken from the caller; the fragment's delete
        // passes 0.
        sysApi.selecteOp(sign,uid,coins,selected,extid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean o) {
                        mView.opSelectedResult(o);
                        Timber.tag("updateSelectedStocks").d(o.toString());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.opSelectedResult(null);
                    }
                });
    }
}
