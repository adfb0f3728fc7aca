/*
 * Loads pages of a member list and sends follow requests with a status through SysApi, handing
 * each result to the attached view. Both calls send the stored token and run on the schedulers
 * from RxSchedulers. Each is tied to the view's lifecycle by bindToLife. A failure reaches the
 * view as a null bean rather than as an error.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.Observable;

import javax.inject.Inject;

public class QzMemberListPresenter extends BasePresenter<QzMemberListContract.View> implements QzMemberListContract.Presenter {
    private static final String TAG = "NewsPresenter";


    SysApi sysApi;

    @Inject
    public QzMemberListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String qz_id, String keyword, int page) {
        // Returns without making a request when no view is attached.
        if (mView == null) return;
        String token = AuthUitls.getToken();
        Observable<FansList> qzList = sysApi.memberList(token, qz_id, keyword, page);
        qzList.compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FansList>() {
                    @Override
                    public void onSuccess(FansList bean) {
                        // The page number picks the callback: page 1, or any value below 2, goes
                        // to loadFansList, while page 3 goes to loadMoreFansList.
                        if (page > 1) {
                            mView.loadMoreFansList(bean);
                        } else {
                            mView.loadFansList(bean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures are split by page the same way, so the view can tell a failed
                        // first load from a failed later page.
                        if (page > 1) {
                            mView.loadMoreFansList(null);
                        } else {
                            mView.loadFansList(null);
                        }
                    }

                });
    }

    @Override
    public void postFollow(String uid, int position, int status) {
        if (mView == null) return;

        // The device id from UUIDUtils is sent together with the token and the target uid.
        String uuid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();

        Observable<ResultBean> result = sysApi.followUser(token, uid, uuid, status);
        result.compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // position and status are passed back unchanged on success and on failure,
                        // so the view knows which row and which action the answer belongs to.
                        mView.loadFollowData(bean, position, status);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowData(null, position, status);
                    }

                });
    }
}
