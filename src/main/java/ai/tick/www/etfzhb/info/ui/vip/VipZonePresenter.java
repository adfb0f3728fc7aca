/*
 * Fetches VIP zone data through three injected API clients and passes each response to one view
 * callback. Every request is composed with RxSchedulers.applySchedulers and then the view's
 * bindToLife transformer. A failure calls the same callback with null, so each view method must
 * accept a null argument. The user id and authorization token are read from UUIDUtils and
 * AuthUitls when each request is made, not stored in the presenter.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class VipZonePresenter extends BasePresenter<VipZoneContract.View>
        implements VipZoneContract.Presenter {
    /**
     * Used only as the Timber tag when the course news request fails.
     */
    private static final String TAG = "TradePresenter";
    /**
     * The three API clients are set once, in the injected constructor, and never reassigned.
     */
    SysApi sysApi;
    JsonApi jsonApi;
    NewsApi newsApi;

    @Inject
    public VipZonePresenter(SysApi sysApi
            , NewsApi newsApi
            , JsonApi jsonApi

    ) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.newsApi = newsApi;
    }

    /**
     * Maps a tab index to a request. 0 loads VIP courses, 1 loads the first page of VIP strategies
     * and 2 loads the first page of course news. Any other value sends nothing and calls no view
     * method.
     */
    @Override
    public void getData(int type) {
        if (type == 0) {
            getCourse();
        } else if (type == 1) {
            strategyVip(1);
        } else if (type == 2) {
            getCourseNews(1);
        }
    }

    private void getCourse() {
        if (mView == null) {
            return;
        }
        String userid = UUIDUtils.getUID();
        // The course request sends the id from getUID with a fixed second argument of 1. The
        // strategy request uses getLoggedUID instead.
        newsApi.getCourseVip(userid, 1).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CourseBean>() {
                    @Override
                    public void onSuccess(CourseBean order) {
                        mView.loadVipCourse(order);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null argument tells loadVipCourse that the request failed, so the view
                        // cannot tell a failure from an empty reply.
                        mView.loadVipCourse(null);
                    }
                });
    }


    private void strategyVip(int page) {
        if (mView == null) {
            return;
        }
        String openid = UUIDUtils.getLoggedUID();
        String authorization = AuthUitls.getToken();
        // The server call gets the authorization token, the logged-in id, the fixed value 5 and
        // the requested page. Through getData the page is always 1.
        sysApi.strategyVip(authorization, openid, 5, page).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList order) {
                        mView.loadStrategyData(order);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyData(null);
                    }
                });
    }


    @Override
    public void userinfo() {
        if (mView == null) {
            return;
        }
        String authorization = AuthUitls.getToken();
        jsonApi.userinfo(authorization).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject order) {
                        mView.loadUserinfo(order);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUserinfo(null);
                    }
                });
    }

    /**
     * Sends cmd 2 to delete and every other cmd to follow, with cmd forwarded. For example, cmd 1
     * becomes followst(..., 1). Both paths report through loadFollowResult, so the view gets no
     * sign of which operation produced a result.
     */
    @Override
    public void op(String token, String id, int cmd) {
        if (cmd == 2) {
            delete(token, id);
        } else {
            follow(token, id, cmd);
        }
    }

    private void delete(String token, String id) {
        // The header token from AuthUitls is sent together with the token argument. They are
        // separate values.
        String authorization = AuthUitls.getToken();
        sysApi.deletest(authorization, token, id).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean order) {
                        mView.loadFollowResult(order);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });
    }

    private void follow(String token, String id, int cmd) {
        if (mView == null) {
            return;
        }
        String authorization = AuthUitls.getToken();
        sysApi.followst(authorization, token, id, cmd).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean order) {
                        mView.loadFollowResult(order);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });
    }


    /**
     * The lambda-captured item, adapter, cmd and pos are returned unchanged on both success and
     * failure, so the view can always find the row that started the action.
     */
    @Override
    public void userAction(String token, int cmd, Object item, BaseQuickAdapter adapter, int pos) {
        if (mView == null) {
            return;
        }
        String authorization = AuthUitls.getToken();
        sysApi.userAction(authorization, token, cmd).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean order) {
                        mView.loadActionResult(order, item, adapter, cmd, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null, item, adapter, cmd, pos);
                    }
                });
    }

    /**
     * Public, but not part of the contract. getData(2) calls it with page 1, and other pages can
     * only be reached by calling it directly.
     */
    public void getCourseNews(int page) {

        if (mView == null) {
            return;
        }
        String userid = UUIDUtils.getUID();
        newsApi.coursenews(userid, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CourseInfoBean>() {
                    @Override
                    public void onSuccess(CourseInfoBean order) {
                        mView.loadCourserInfo(order);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view is told about the failure first, and the message is logged
                        // after.
                        mView.loadCourserInfo(null);
                        Timber.tag(TAG).e("onFail %s", e.getMessage());
                    }
                });
    }
}
