/*
 * Fetches one page of a user's portfolio list from SysApi and hands it to the attached view. The
 * request carries the token from AuthUitls, runs with the shared RxSchedulers setup and follows
 * the view's lifecycle. The page argument picks which view callback receives the answer, and any
 * failure is passed on as null.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class MyPfPresenter extends BasePresenter<ai.tick.www.etfzhb.info.ui.mainpf.MyPfContract.View> implements ai.tick.www.etfzhb.info.ui.mainpf.MyPfContract.Presenter {
    private static final String TAG = "NewsPresenter";
    SysApi sysApi;

    @Inject
    public MyPfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }



    @Override
    public void queryPinfoList(int status,int order,int page,int num) {
        // Drops the call when no view is attached, since both callbacks need one.
        if (mView==null){
            return;
        }
        AuthUitls.getToken();
        // Fills in the logged-in user's UID.
        queryPinfoList(UUIDUtils.getLoggedUID(), status, order, page, num);
    }

    @Override
    public void queryPinfoList(String uid, int status, int order, int page, int num) {
        if (mView==null){
            return;
        }
        String token = AuthUitls.getToken();
        // Composes the view's bindToLife transformer, so the request follows the view's lifecycle.
        sysApi.pfListByUid(token, uid,status,order,page,num)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PortfolioListBean>() {

                    @Override
                    public void onSuccess(PortfolioListBean pfData) {

                        // Page 1 or below replaces the list, and later pages append. Example: page
                        // 2 goes to loadMorepfinfoResult.
                        if (page > 1) {
                            mView.loadMorepfinfoResult(pfData);
                        } else {
                            mView.loadpfinfoResult(pfData);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure is passed as null, which the view shows as the logged-out
                        // header.
                        if (page > 1) {
                            mView.loadMorepfinfoResult(null);
                        } else {
                            mView.loadpfinfoResult(null);
                        }

                    }
                });
    }

}
