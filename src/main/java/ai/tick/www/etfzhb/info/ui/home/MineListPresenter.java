/*
 * Fetches paged fans or follow lists and posts follow changes through SysApi, passing each result
 * to the attached view. Every request carries the current auth token, uses the shared scheduler
 * transformer, and is bound to the view's lifecycle through bindToLife. On failure, the view
 * receives null through the same callback a success would use, so views must accept a null result.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

/**
 * 用户关注 粉丝
 */

public class MineListPresenter extends BasePresenter<MineListContract.View> implements MineListContract.Presenter {

    private static final String TAG = "FundProductPresenter";

    SysApi sysApi;
    JsonApi jsonApi;

    @Inject
    public MineListPresenter(SysApi sysApi, JsonApi jsonApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
    }

    @Override
    public void getData(String type, String uid, int page) {
        // With no view attached there is nothing to receive the result, so no request is sent.
        if (mView == null)
            return;

        String token = AuthUitls.getToken();
        // The arguments go in the order token, uid, type, page, which differs from this method's
        // parameter order.
        sysApi.fansList(token, uid,type, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FansList>() {
                    @Override
                    public void onSuccess(FansList dailyNews) {
                        // With pages counted from 1, only the first page reaches loadFansList; for
                        // example, page 2 goes to loadMoreFansList.
                        if (page > 1)
                            mView.loadMoreFansList(dailyNews);
                        else mView.loadFansList(dailyNews);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1)
                            mView.loadMoreFansList(null);
                        else mView.loadFansList(null);
                    }
                });


    }

    @Override
    public void postFollow(String target, int position, int op) {
        if (mView == null)
            return;
        // The acting user is the stored uid, while target and op are passed through as given.
        String loggedUID = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        sysApi.followUser(token , target, loggedUID, op)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean dailyNews) {
                        // position and op are handed back so the view can update the row that
                        // started the request.
                        mView.loadFollowData(dailyNews, position, op);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowData(null, position, op);
                    }
                });


    }

}
