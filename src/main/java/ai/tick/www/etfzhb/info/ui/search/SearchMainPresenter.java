/*
 * Backs the search screen by issuing one network call per request through NewsApi or SysApi,
 * returning silently when no view is attached. Each call gets the shared schedulers and the view's
 * lifecycle binding, then hands its outcome to one matching view callback. Success passes the
 * response through. Failure calls the same callback with null, so every view callback here must
 * treat null as the error case. Values such as item, adapter, pos and op are captured and echoed
 * back unchanged, so the view can update the right row while the presenter keeps no list state.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.MySection;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.List;

import javax.inject.Inject;

public class SearchMainPresenter extends BasePresenter<SearchMainContract.View> implements SearchMainContract.Presenter {

    private static final String TAG = "NewsPresenter";

    /**
     * Both APIs are set once by the injected constructor and no method here reassigns them.
     */
    NewsApi newsApi;
    SysApi sysApi;

    @Inject
    public SearchMainPresenter(NewsApi newsApi, SysApi sysApi) {
        this.newsApi = newsApi;
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        // getData loads only the keyword list; every other request needs its own call.
        getKeywordsList();
    }

    @Override
    public void getKeywordsList() {
        // Without an attached view nothing is requested and no callback fires; each request method
        // below opens with the same guard.
        if (mView == null) return;

        // The same uid goes to both requests, so the hot list and the history are fetched for one
        // id.
        final String uid = UUIDUtils.getUID();
        // hot keywords followed by the user's search history
        Observable.zip(newsApi.searchHotList(uid), newsApi.searchhistoryList(uid),
                new BiFunction<List<MySection>,List<MySection>, List<MySection>>() {

            // zip emits once, after both requests return; if either fails the combined stream
            // fails and onFail runs, so a history error also hides the hot list.
            @Override
            public List<MySection> apply(List<MySection> mySections, List<MySection> mySections2) throws Exception {
                // History is appended in place to the hot list and that same list is returned, so
                // hot entries come first: 3 hot sections plus 2 history sections give 5, with
                // history at indexes 3 and 4.
                mySections.addAll(mySections2);
                return mySections;
            }
        }).compose(RxSchedulers.<List<MySection>>applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<MySection>>() {
                    @Override
                    public void onSuccess(List<MySection> keywordsBeans) {
                        mView.loadKeywirdsList(keywordsBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null list lets the view tell a failed load apart from a successful but
                        // empty one.
                        mView.loadKeywirdsList(null);
                    }
                });
    }

    @Override
    public void userAction(String code, final int action, final Object item, final BaseQuickAdapter adapter, final int pos) {
        if(mView == null) return;

        // The token is read on each call rather than kept in a field, so every request carries
        // whatever AuthUitls returns at that moment.
        String token = AuthUitls.getToken();
        sysApi.userAction(token, code, action)
                .compose(RxSchedulers.<ResultBean>applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean s) {
                        // item, adapter, action and pos are final captures passed back untouched,
                        // so the view can change the exact row that started the action.
                        mView.loadActionResult(s, item, adapter, action, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null, item, adapter, action, pos);
                    }
                });
    }

    @Override
    public void follow(String code, int op, String excode, int pos) {
        if(mView == null) return;

        String token = AuthUitls.getToken();
        // Unlike userAction, pos is sent to the server here, and loadFollowResult receives only
        // the response.
        sysApi.follow(token, code, op, excode, pos)
                .compose(RxSchedulers.<ResultBean>applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadFollowResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });
    }

    @Override
    public void followwst(String exCode, String code, int op, final StaSearchBean item, final BaseQuickAdapter adapter) {
        if(mView == null) return;

        String token = AuthUitls.getToken();
        sysApi.followst(token, exCode, code, op)
                .compose(RxSchedulers.<ResultBean>applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // item and adapter are not sent with the request; they only ride along so
                        // the view can update that row.
                        mView.loadFollowstResult(resultBean, item, adapter);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowstResult(null, item, adapter);
                    }
                });
    }

    @Override
    public void updateSelectedStocks(String stockCode, int type, String token) {
        if(mView == null) return;

        String authtoken = AuthUitls.getToken();
        // This request uses getLoggedUID rather than getUID, and the token parameter is sent
        // separately from the auth token read above.
        String uid = UUIDUtils.getLoggedUID();
        sysApi.selecteOp(authtoken, uid, stockCode, type, token)
                .compose(RxSchedulers.<ResultBean>applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadSelectedResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadSelectedResult(null);
                    }
                });
    }

    @Override
    public void updateExtOp(int exId, final String code, final String name) {
        if(mView == null) return;

        String authToken = AuthUitls.getToken();
        String loggedUID = UUIDUtils.getLoggedUID();
        sysApi.updateExtOp(authToken, loggedUID, exId, code, name).compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean s) {
                // code and name are sent but not passed back; the view gets only the response.
                mView.loadUpdateOpResult(s);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadUpdateOpResult(null);
            }
        });
    }

    @Override
    public void grouplist() {
        if(mView == null) return;

        // The group list request carries no token or uid.
        sysApi.groupList().compose(RxSchedulers.<GroupList>applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<GroupList>() {
            @Override
            public void onSuccess(GroupList groupLists) {
                mView.loadGroupList(groupLists);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadGroupList(null);
            }
        });
    }

    @Override
    public void userFollow(String followUid, final int pos, final int op) {
        if(mView == null) return;

        // The caller's own uid goes with the target followUid; pos and op return to the view so it
        // knows which row and which op completed.
        String uid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        sysApi.followUser(token, followUid, uid, op).compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                mView.loadUserFollowData(bean, pos, op);
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadUserFollowData(null, pos, op);
            }
        });
    }
}
