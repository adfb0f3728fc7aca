/*
 * Fetches one page of trade records, ten per page, for a user and a portfolio using the stored
 * token, and passes the result back to the view. Pages above 1 go to loadMoreTradeInfo, and page 1
 * or lower goes to loadTradeInfo, on both success and failure. A failure sends null, which the
 * view handles as no data or as a failed load-more. bindToLife ties the request to the view's
 * lifecycle.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import android.util.Log;

import javax.inject.Inject;

public class TradeInfoPresenter extends BasePresenter<TradeInfoContract.View> implements TradeInfoContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public TradeInfoPresenter(SysApi sysApi,StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi=styApi;
    }

    @Override
    public void getData() {

    }

    @Override
    public void tradeinfo(String uid, int pfid,int page) {
        String token = AuthUitls.getToken();
        sysApi.tradeInfo(token,uid,pfid,page,10)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BtTradeInfo>(){
                    @Override
                    public void onSuccess(BtTradeInfo tradeInfo) {
                        // page is the value captured when the call was made, so the route depends
                        // on the page requested, not on later changes to the activity's pageNum.
                        if(page>1){
                            mView.loadMoreTradeInfo(tradeInfo);
                        }else{
                            mView.loadTradeInfo(tradeInfo);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(page>1){
                            mView.loadMoreTradeInfo(null);
                        }else{
                            mView.loadTradeInfo(null);
                        }
                        Log.i(TAG, "onFail: " + e.getMessage());
                    }
                });
    }
}
