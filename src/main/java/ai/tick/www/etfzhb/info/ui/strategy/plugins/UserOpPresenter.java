/*
 * Fetches history entries for a type and a source and hands them to the bound view. The
 * two-argument getData delegates with source 1. page is never part of the request: it only chooses
 * the first-page callback or the more-page callback for the response.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.UserOpBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class UserOpPresenter  extends BasePresenter<UserOpContract.View> implements UserOpContract.Presenter {

    private static final String TAG = "TradePresenter";

    SysApi sysApi;

    @Inject
    public UserOpPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(int type, int page) {
        // Source 1 is the default, and UserOptActivity calls the three-argument form with 2 when
        // it was opened for user indicators.
        getData(type, 1, page);
    }

    @Override
    public void getData(int type, int source, int page) {

        // With no view bound the request is skipped.
        if (mView == null) {
            return;
        }

        final String token = AuthUitls.getToken();
        // Uses the logged-in id, where UserIndListPresenter uses getUID.
        final String uuid = UUIDUtils.getLoggedUID();
        sysApi.userOpInfo(token, uuid, type, source)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserOpBean>() {
                    @Override
                    public void onSuccess(UserOpBean userOpBean) {
                        // A page of 1 or less refreshes the list and higher pages append, and
                        // failures follow the same split with null.
                        if (page > 1) {
                            mView.loadMoreDataData(userOpBean);
                        } else {
                            mView.loadDataData(userOpBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreDataData(null);
                        } else {
                            mView.loadDataData(null);
                        }
                    }
                });

    }
}
