/*
 * Requests SVIP strategies from SysApi with the current token and the logged-in id and returns the
 * result to the view. On failure it passes null, so the fragment shows its empty state.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class SVIPStyPresenter extends BasePresenter<SVIPStyContract.View> implements SVIPStyContract.Presenter {

    private static final String TAG = "NewsPresenter";

    SysApi sysApi;
  
   

    @Inject
    public SVIPStyPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
       
    }

    public void getSVIPSty() {
        // Returns without sending a request when no view is attached, because the subscription
        // binds to mView's lifecycle and both callbacks write to it.
        if (mView == null) return;
        String uuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // The two numeric arguments are fixed at 1 and 3 for every call.
        sysApi.strategySVip(token,uuid,1,3)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList bean) {
                       mView.loadStrategyData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                         mView.loadStrategyData(null);
                    }

                


                });
    }

    
}
