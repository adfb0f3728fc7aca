/*
 * Loads the user's saved indicator list page by page and deletes entries from it, then reports
 * each outcome to the bound view. Both requests read a token and an id, call SysApi, switch
 * threads through RxSchedulers and end with the view's lifetime through bindToLife. A failure
 * reaches the view as a null result through the same callback as a success, so the view alone
 * decides how to show an error. Whether a response counts as a refresh or an append depends only
 * on the page number the caller passed.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserIndListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class UserIndListPresenter  extends BasePresenter<UserIndListContract.View> implements UserIndListContract.Presenter {

    private static final String TAG = "TradePresenter";

    SysApi sysApi;
    StyApi styApi;

    @Inject
    public UserIndListPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }



    @Override
    public void getData(int page) {

        // With no view bound there is nothing to deliver to, so no request is sent.
        if (mView == null) {
            return;
        }

        final String uuid = UUIDUtils.getUID();
        final String token = AuthUitls.getToken();
        // Asks for pages of 20 rows.
        sysApi.userindList(token, uuid, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserIndListBean>() {
                    @Override
                    public void onSuccess(UserIndListBean userIndListBean) {
                        // Page 1 replaces the list through loadListResult, and any other page
                        // number goes to loadMoreListResult so the view appends the rows.
                        if (page == 1) {
                            mView.loadListResult(userIndListBean);
                        } else {
                            mView.loadMoreListResult(userIndListBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures follow the same split and pass null, so the view can clear the
                        // first page or stop loading more.
                        if (page == 1) {
                            mView.loadListResult(null);
                        } else {
                            mView.loadMoreListResult(null);
                        }
                    }
                });

    }

    @Override
    public void del(int item, int pos) {
        final String uuid = UUIDUtils.getUID();
        final String token = AuthUitls.getToken();
        sysApi.delinduser(token, uuid, item)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadDeleteResult(resultBean, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadDeleteResult(null, pos);
                    }
                });
    }
}
