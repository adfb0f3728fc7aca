/*
 * Turns the fragment's requests into SysApi calls and sends each response, or each failure, back
 * to the view. Every method returns at once when no view is attached. Each call runs through
 * RxSchedulers.applySchedulers and the view's bindToLife transformer. A failure passes null to the
 * same callback a success uses, so the view's null handling also covers network errors.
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

public class FollowPfPresenter extends BasePresenter<FollowPfContract.View> implements FollowPfContract.Presenter {

    /**
     * Set once by the injected constructor and used for all three requests.
     */
    SysApi sysApi;

    @Inject
    public FollowPfPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(int order, int weixin, int page) {
        if (null == mView)
            return;
        // The list belongs to the logged-in uid and is always requested 20 items per page.
        String uid = UUIDUtils.getLoggedUID();
        sysApi.followPf(uid, order, weixin, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PfResult>() {

                    @Override
                    public void onSuccess(PfResult result) {
                        // Page 1 or lower goes to loadResult, which replaces the list; page 2 and
                        // up goes to loadMoreResult, which appends.
                        if (page > 1) {
                            mView.loadMoreResult(result);
                        } else {
                            mView.loadResult(result);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The page number picks the failure callback too, so a failed refresh
                        // shows the empty view and a failed load-more ends paging.
                        if (page > 1) {
                            mView.loadMoreResult(null);
                        } else {
                            mView.loadResult(null);
                        }
                    }
                });
    }

    @Override
    public void follow(String tcode, int follow, String tid, int ty) {
        if (null == mView)
            return;
        String token = AuthUitls.getToken();
        sysApi.follow(token, tcode, follow, tid, ty)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadFollowResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });
    }

    @Override
    public void userAction(String tid, final int action, Object item, BaseQuickAdapter adapter, int pos) {
        if (null == mView)
            return;
        String token = AuthUitls.getToken();
        sysApi.userAction(token, tid, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadActionResult(result, item, adapter, action, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null, item, adapter, action, pos);
                    }
                });
    }

}
