/*
 * Loads pages of portfolios for QzSetPFActivity through SysApi and hands each result back to the
 * view. Both methods read the logged-in id and the token on every call, apply the shared
 * schedulers and the view's lifecycle binding, and route by page number: page 1 goes to
 * loadPfyData and later pages go to loadMorePfData. A failure reaches the view as null, which the
 * view handles like an empty page.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class QzSetPFPresenter extends BasePresenter<QzSetPFContract.View> implements QzSetPFContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;

    @Inject
    public QzSetPFPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void getSearchResult(String keyword,int pageNo) {
        // With no view attached nothing is requested, so no reply can arrive either.
        if (mView == null) {
            return;
        }
        String uuid = UUIDUtils.getLoggedUID();
        String token  = AuthUitls.getToken();
        // Same request as pfMine except that the keyword is passed as well.
        sysApi.pfListByUid(token,uuid,keyword,1,0,pageNo,10)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioListBean>() {
                    @Override
                    public void onSuccess(PortfolioListBean bean) {
                         // Routing depends only on pageNo, so a new search must start at 1 to
                         // replace the list rather than append to it.
                         if(pageNo>1){
                             mView.loadMorePfData(bean);
                         }else{
                             mView.loadPfyData(bean);
                         }
                    }
                    @Override
                    public void onFail(Throwable errorMsg) {
                       if(pageNo>1){
                           mView.loadMorePfData(null);
                       }else{
                           mView.loadPfyData(null);
                       }
                    }
                });


    }

    @Override
    public void pfMine(int pageNo) {
        if (mView == null) {
            return;
        }
        String uuid = UUIDUtils.getLoggedUID();
        String token  = AuthUitls.getToken();
        // Same arguments as the search request minus the keyword, so the user's own portfolios
        // come back.
        sysApi.pfListByUid(token,uuid,1,0,pageNo,10)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioListBean>() {
                    @Override
                    public void onSuccess(PortfolioListBean bean) {
                        if(pageNo>1){
                            mView.loadMorePfData(bean);
                        }else{
                            mView.loadPfyData(bean);
                        }
                    }
                    @Override
                    public void onFail(Throwable errorMsg) {
                        // A failed later page sends null, which makes the view stop paging.
                        if(pageNo>1){
                            mView.loadMorePfData(null);
                        }else{
                            mView.loadPfyData(null);
                        }
                    }
                });
    }
}
