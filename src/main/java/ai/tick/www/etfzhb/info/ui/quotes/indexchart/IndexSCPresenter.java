/*
 * Fetches index quote data through Rx network calls and hands each result to the bound view. When
 * a request fails, the same view callback receives null, so the view handles both outcomes in one
 * place. Every request first returns early when no view is attached, then composes the view's
 * bindToLife transformer so results stop arriving once the view's lifecycle ends. The interval
 * requests save their subscription in one shared disposable field, and cancelMIKLTask disposes it
 * when a mini or K-line request starts. Successful index info is also posted on the default
 * EventBus.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.event.IndexInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.ObjectUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class IndexSCPresenter extends BasePresenter<IndexSCContract.View> implements IndexSCContract.Presenter {
    private static final String TAG="QuotesPresenter";
    /**
     * disposable holds the subscription of the latest interval request, assigned in onSubscribe;
     * it is the only subscription that cancelMIKLTask can reach.
     */
    private Disposable disposable, mDisposable;
    SysApi sysApi;
    JsonApi jsonApi;
    ExApi exApi;
    /**
     * Dagger calls this constructor, and IndexSCPresenter_Factory.get passes jsonApi, sysApi and
     * exApi in this order.
     */
    @Inject
    public IndexSCPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    /**
     * Only the type "-1" starts the mini-chart requests. Calling equals on the literal means a
     * null type just skips them instead of throwing. For "-1", getMiniData cancels any stored
     * interval task before getMiniIntervalData stores a new one. The group list is fetched in
     * every case.
     */
    @Override
    public void getData(String code, String type, int page) {
        if(("-1").equals(type)) {
            getMiniData(code);
            getMiniIntervalData(code);
        }
        grouplist();
    }
    /**
     * Sends the current token and logged-in uid with the code. On success the view gets the bean
     * even when it is null or empty. Only data that ObjectUtils.isEmpty reports as non-empty is
     * also posted as an IndexInfoMessageEvent, so subscribers never receive empty data. On failure
     * the view gets null and nothing is posted.
     */
    @Override
    public void getIndexInfo(String code) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.getBaseIndexInfo(token,uid,code).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<IndexInfoBean>() {
                            @Override
                            public void onSuccess(IndexInfoBean bean) {

                                mView.loadIndexInfoData(bean);
                                if(bean!=null&&!ObjectUtils.isEmpty(bean.getData())){
                                    EventBus.getDefault().post(new IndexInfoMessageEvent(bean.getData()));
                                }
                            }
                            @Override
                            public void onFail(Throwable e) {
                                mView.loadIndexInfoData(null);
                            }
                        });
    }
    /**
     * Cancelling comes before the view check, so the stored interval task is stopped even when no
     * view is attached.
     */
    @Override
    public void getMiniData(final String code) {
        cancelMIKLTask();
        if (mView == null) {
            return;
        }

        jsonApi.getMiniData(code).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<JSONObject>() {

                            @Override
                            public void onSuccess(JSONObject object) {
                                mView.loadMiniData(object);
                            }

                            @Override
                            public void onFail(Throwable e) {
                                // The view receives null before the fallback request starts, so it
                                // can clear its mini chart in the meantime.
                                mView.loadMiniData(null);
                                // A failed one-off request falls back to the interval request. The
                                // stored task is cancelled first, then its disposable is stored.
                                cancelMIKLTask();
                                getMiniIntervalData(code);
                            }
                        });
    }


    /**
     * Requests interval mini data with the argument 2 and keeps its subscription in the shared
     * field, so cancelMIKLTask can stop it. Results go to loadMiniData, the same callback the
     * one-off request uses, and a failure leaves the view untouched.
     */
    private void getMiniIntervalData(final String code) {
        if (mView == null) {
            return;
        }
        jsonApi.getMiniIntervalData(code, 2).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<JSONObject>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                // The assignment replaces whatever was stored, so only the newest
                                // interval subscription can be cancelled.
                                IndexSCPresenter.this.disposable=disposable;
                            }

                            @Override
                            public void onSuccess(JSONObject object) {
                                mView.loadMiniData(object);
                            }

                            @Override
                            public void onFail(Throwable e) {

                            }
                        });
    }

    /**
     * Does nothing when nothing is stored or the stored subscription is already disposed, so
     * repeated calls are harmless.
     */
    @Override
    public void cancelMIKLTask() {
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }

    }

    /**
     * The category is handed back along with the bean, or with null on failure, so the view knows
     * which chart the result belongs to.
     */
    @Override
    public void getKlineData(final String code,final String category,int size) {
        if (mView == null) {
            return;
        }
        cancelMIKLTask();
        sysApi.getIndexKLineData(code,category, size).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<KLBean>() {
                            @Override
                            public void onSuccess(KLBean bean) {
                                mView.loadKLineData(bean,category);
                            }
                            @Override
                            public void onFail(Throwable e) {
                                mView.loadKLineData(null,category);
                            }
                        });
    }

    /**
     * Uses the interval K-line endpoint with the extra argument 5. Its subscription replaces the
     * stored one, so a later cancelMIKLTask stops it, and failures are not reported to the view.
     */
    private void getKLineIntervalData(final String code, final String category, int size) {
        if (mView == null) {
            return;
        }
        cancelMIKLTask();
        sysApi.getIndexKLineIntervalData(code, category,5, size).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<KLBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                IndexSCPresenter.this.disposable=disposable;
                            }

                            @Override
                            public void onSuccess(KLBean bean) {
                                mView.loadKLineData(bean,category);
                            }
                            @Override
                            public void onFail(Throwable e) {

                            }
                        });
    }


    /**
     * Sends op, group and extra with the token and uid, and the view gets the ResultBean or null.
     */
    @Override
    public void updateExtOp(int op, String group, String extra) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.updateExtOp(token, uid,op,group,extra).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {
                                mView.loadUpdateOpResult(bean);
                            }
                            @Override
                            public void onFail(Throwable e) {
                                mView.loadUpdateOpResult(null);
                            }
                        });
    }

    /**
     * Needs no credentials; the list, or null on failure, goes to loadGroupList.
     */
    @Override
    public void grouplist() {
        if (mView == null) {
            return;
        }

        sysApi.groupList().compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<GroupList>() {
                            @Override
                            public void onSuccess(GroupList list) {
                                mView.loadGroupList(list);
                            }
                            @Override
                            public void onFail(Throwable e) {
                                mView.loadGroupList(null);
                            }
                        });
    }

    /**
     * Applies op to this code within group for the logged-in user through selecteOp, and the view
     * gets the result or null.
     */
    @Override
    public void updateSelectedByCode(String code, int op, String group) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.selecteOp(token,uid,code,op,group).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {
                                mView.updateSelectedData(bean);
                            }
                            @Override
                            public void onFail(Throwable e) {
                                mView.updateSelectedData(null);
                            }
                        });
    }



    /**
     * Sends only the token, not the uid, along with tag and tp.
     */
    @Override
    public void userAction(String tag, int tp) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.userAction(token,tag,tp).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BaseObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {
                            mView.loadActionResult(bean);
                            }
                            @Override
                            public void onFail(Throwable e) {
                                mView.loadActionResult(null);
                            }
                        });
    }

}
