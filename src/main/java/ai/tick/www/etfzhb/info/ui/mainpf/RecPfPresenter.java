/*
 * Fetches the recommended or hot portfolio list, sends follow changes and checks whether the user
 * may act, all through SysApi. Each request returns early without a callback when no view is
 * attached. Each also runs through RxSchedulers.applySchedulers and is tied to the view's
 * lifecycle with bindToLife. Success hands the response to the view's callback, and failure hands
 * it null, so null is the view's error case.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import javax.inject.Inject;

public class RecPfPresenter extends BasePresenter<RecPfContract.View>
        implements RecPfContract.Presenter {

    private static final String TAG = "NewsPresenter";

    SysApi sysApi;

    @Inject
    public RecPfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(int type) {
        // Type 1 loads the recommended list, and every other value loads the hot list.
        if (type==RecHotPfFragment.PF_TYPE_REC){
            rec();
        }else{
            hot();
        }
    }

    public void rec() {
        // With no view attached this returns without calling loadResult, so nothing ends a running
        // pull-to-refresh.
        if (mView == null) return;
        String loggedUID = UUIDUtils.getLoggedUID();
        sysApi.recPf(loggedUID,1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PfResult>() {
                    @Override
                    public void onSuccess(PfResult pfResult) {
                        mView.loadResult(pfResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }
                });
    }
    public void hot() {
        if (mView == null) return;
        String loggedUID = UUIDUtils.getLoggedUID();
        sysApi.hotPf(loggedUID,1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PfResult>() {
                    @Override
                    public void onSuccess(PfResult pfResult) {
                        mView.loadResult(pfResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }
                });
    }


    @Override
    public void follow(String moniUID, int pfid, String loggedUID, int state) {
        if (mView == null) return;
        // The auth token is read at call time, and moniUID is the portfolio owner's uid from the
        // row.
        String token = AuthUitls.getToken();
        sysApi.follow(token, moniUID, pfid, loggedUID, state)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        mView.loadFollowResult(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });

    }

    @Override
    public void userAction(String loggedUID, int action, Object followedItem
            , BaseQuickAdapter adapter, int pos) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // followedItem, adapter and pos are not sent to the server. The observer captures them and
        // passes them back unchanged in both outcomes.
        sysApi.userAction(token, loggedUID, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        mView.loadActionResult(response, followedItem, adapter, action, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null, followedItem, adapter, action, pos);
                    }
                });

    }

}
