/*
 * Saves notice flags for the logged-in user: update sends the flag string with the current token
 * and uid, then reports the result, or null on failure, to the view; with no view attached nothing
 * is sent.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class NoticeManagerPresenter extends BasePresenter<NoticeManagerContract.View> implements NoticeManagerContract.Presenter {
    private static final String TAG = "FundPresenter";
    SysApi sysApi;

    @Inject
    public NoticeManagerPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void update(String flag) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String loginToken = AuthUitls.getToken();
        // A three-part string such as "1|1|0", which the screen builds for users without the daily
        // row, becomes "1|1|0|0"; four-part strings pass unchanged.
        if (flag.split("\\|").length == 3) {
            // a missing fourth flag is sent as 0
            flag += "|0";
        }

        // The subscription is tied to the view's lifecycle after the scheduler change.
        sysApi.updateNotice(loginToken, uid, flag).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {

                        mView.loadUpdateResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateResult(null);

                    }
                });
    }


}
