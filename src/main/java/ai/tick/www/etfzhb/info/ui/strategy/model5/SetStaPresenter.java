/*
 * Runs the network calls behind the strategy-picker screen: it searches the user's strategies page
 * by page and fetches one strategy's details. It reads the login token and user id afresh on every
 * call and passes them to SysApi. Each request is composed with RxSchedulers' schedulers and the
 * view's bindToLife transformer before subscribing. Search results for page 1 go to loadSearchData
 * and later pages go to loadMoreSearchData. A failure is sent to the same method as null, so the
 * view alone decides how empty and failed loads look.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class SetStaPresenter extends BasePresenter<SetStaContract.View> implements SetStaContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;

    @Inject
    public SetStaPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getSearchResult(String kw, String model, String pause, int page) {
        // Returns silently when no view is attached, since the callbacks below call into mView.
        if (mView == null){
            return;
        }
        String uuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Requests pages of 20 items. The caller owns page counting and passes the page it wants
        // next.
        sysApi.searchMineSta(token,uuid,kw, model,pause,page,20)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StaSearchBean>>() {
                    @Override
                    public void onSuccess(List<StaSearchBean> data) {
                        Logger.d("onSuccess %s",data);
                        // Page 1 replaces the list and any higher page is appended, so the caller
                        // must send 1 for a fresh search.
                        if (page>1){
                            mView.loadMoreSearchData(data);
                        }else{
                            mView.loadSearchData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Logger.e("onFail %s",e);
                        // Null tells the view the load failed. For page 2 or more this ends
                        // load-more instead of clearing the list.
                        if (page>1){
                            mView.loadMoreSearchData(null);
                        }else{
                            mView.loadSearchData(null);
                        }
                    }
                });
    }

    @Override
    public void getSearchResult( String kw,String auth,int page) {
        if (mView == null){
            return;
        }
        String uuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Same search as the four-argument overload, but auth goes in the model slot and the pause
        // value is fixed instead of supplied by the caller.
        sysApi.searchMineSta(token,uuid,kw, auth,"134",page,20)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StaSearchBean>>() {
                    @Override
                    public void onSuccess(List<StaSearchBean> data) {
                        Logger.d("onSuccess %s",data);
                        if (page>1){
                            mView.loadMoreSearchData(data);
                        }else{
                            mView.loadSearchData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Logger.e("onFail %s",e);
                        if (page>1){
                            mView.loadMoreSearchData(null);
                        }else{
                            mView.loadSearchData(null);
                        }
                    }
                });
    }

    @Override
    public void stragegyInfo( BaseQuickAdapter mAdapter, int pos,String stid) {
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The result, or null on failure, goes to loadStrategyInfo. The adapter and row position
        // are passed straight through so the view can update that row when the reply arrives.
        sysApi.strategyInfo(token,uid,stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {
                    @Override
                    public void onSuccess(StrategyInfo data) {
                        mView.loadStrategyInfo(mAdapter,data,pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyInfo(mAdapter,null,pos);
                    }
                });
    }

}
