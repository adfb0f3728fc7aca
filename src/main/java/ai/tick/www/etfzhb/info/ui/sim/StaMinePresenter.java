/*
 * Loads the current user's strategies page by page and fetches the details of a single strategy,
 * returning results to the StaMineContract view. Both requests send the stored token and logged-in
 * user id to SysApi, run through RxSchedulers and are bound to the view's lifecycle. List
 * responses are routed by page: page 1 or lower goes to loadSearchData and later pages go to
 * loadMoreSearchData. A failure passes null down the same path.
 */
package ai.tick.www.etfzhb.info.ui.sim;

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

public class StaMinePresenter extends BasePresenter<StaMineContract.View> implements StaMineContract.Presenter {
    private static final String TAG = "StaMinePresenter";

    SysApi sysApi;

    @Inject
    public StaMinePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getSearchResult(String keyword,String  mypublish, int page) {
        // With no attached view there is nowhere to deliver results, so no request is made.
        if( mView == null ) return ;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Asks for twenty items per page. keyword and mypublish are passed through as given, and
        // "13456" is sent unchanged on every call.
        sysApi.searchMineSta(token, uid, keyword,mypublish,"13456",page, 20)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StaSearchBean>>() {

                    @Override
                    public void onSuccess(List<StaSearchBean> o) {
                        // Logs the whole response before routing it, including when the list is
                        // empty.
                        Logger.d("onSuccess %s" , o);
                        if (page > 1) {
                            mView.loadMoreSearchData(o);
                        } else {
                            mView.loadSearchData(o);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Logger.e("onFail %s" , e);
                        if (page > 1) {
                            mView.loadMoreSearchData(null);
                        } else {
                            mView.loadSearchData(null);
                        }
                    }
                });
    }

    @Override
    public void stragegyInfo(BaseQuickAdapter mAdapter, int pos, String st) {
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.strategyInfo(token,uid,st)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {
                    @Override
                    public void onSuccess(StrategyInfo s) {
                        // The adapter and position are handed back untouched with the result. On
                        // failure the strategy is null, so the view must handle a missing
                        // StrategyInfo.
                        mView.loadStrategyInfo(mAdapter,s,pos);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        mView.loadStrategyInfo(mAdapter,null,pos);
                    }
                });
    }
}
