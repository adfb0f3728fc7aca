/*
 * Fetches data for the index screen and passes each result to the attached view: the mini quote
 * and interval series come from JsonApi, and K-line, index info, group list and watchlist or
 * action operations come from SysApi. Each request checks for a view when it starts, passes
 * through the shared scheduler transformer and the view's bindToLife transformer, and reports a
 * result or null to one view callback. The disposable field holds the latest interval subscription
 * so cancelMIKLTask can stop it before a new mini or K-line request. Calls tied to a user send the
 * token from AuthUitls, most of them with the logged user id as well.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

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

public class IndexMKPresenter extends BasePresenter<IndexMKContract.View> implements IndexMKContract.Presenter {

    private static final String TAG = "QuotesPresenter";

    /**
     * Latest subscription from an interval request, written in onSubscribe and disposed by
     * cancelMIKLTask.
     */
    private Disposable disposable;
    private Disposable mDisposable;
    SysApi sysApi;
    JsonApi jsonApi;
    ExApi exApi;

    @Inject
    public IndexMKPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    @Override
    public void getData(String symbol, String tag, int key) {
        // Order matters: getMiniData first cancels the tracked interval task, so the interval
        // request must start after it or it would be cancelled at once. key is not used on this
        // path.
        if ("-1".equals(tag)) {
            getMiniData(symbol);
            getMiniIntervalData(symbol);
        }
        grouplist();
    }

    @Override
    public void getIndexInfo(String symbol) {
        if (null == mView) return;
        String sToken = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.getIndexInfo(sToken, uuid, symbol)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndexInfoBean>() {
                    @Override
                    public void onSuccess(IndexInfoBean data) {

                        // The view always receives the response, even when it is null or has empty
                        // data. Only a non-empty payload is also posted on the default EventBus as
                        // an IndexInfoMessageEvent for other subscribers.
                        mView.loadIndexInfoData(data);
                        if (null != data && !ObjectUtils.isEmpty(data.getData())) {
                            EventBus.getDefault().post(new IndexInfoMessageEvent(data.getData()));
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view gets null and no event is posted.
                        mView.loadIndexInfoData(null);
                    }
                });
    }

    @Override
    public void getMiniData(String symbol) {
        // Cancels before the view check, so a pending interval request is stopped even when no
        // view is attached.
        cancelMIKLTask();
        if (null == mView) return;

        jsonApi.getMiniData(symbol)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.loadMiniData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view is given null and the interval series is requested
                        // again. Any tracked interval request is cancelled before the new one starts.
                        mView.loadMiniData(null);
                        cancelMIKLTask();
                        getMiniIntervalData(symbol);
                    }
                });
    }

    private void getMiniIntervalData(String symbol) {
        if (null == mView) return;
        jsonApi.getMiniIntervalData(symbol, 2)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {

                    // Capturing the disposable here lets cancelMIKLTask stop this request, and the
                    // super call keeps the base observer's own handling. A newer interval request
                    // overwrites this reference.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        IndexMKPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {

                        mView.loadMiniIntervalData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });

    }

    @Override
    public void cancelMIKLTask() {
        // Null until the first interval request subscribes; with nothing tracked, or with a
        // subscription already disposed, the call does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void getKlineData(String symbol, String tag, int key) {
        if (null == mView) return;
        // Here the view check runs before cancelling, so with no view nothing is cancelled.
        cancelMIKLTask();

        // This subscription is not stored in disposable, so cancelMIKLTask does not stop it.
        sysApi.getIndexKLineData(symbol, tag, key)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {
                    @Override
                    public void onSuccess(KLBean data) {
                        // The tag captured from the call is passed back so the view can match the
                        // data to its chart, and a failure sends null with the same tag.
                        mView.loadKLineData(data, tag);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadKLineData(null, tag);
                    }
                });
    }

    /**
     * Works like getKlineData but uses the interval endpoint and records its subscription in
     * disposable, so a later cancelMIKLTask stops it.
     */
    private void getKLineIntervalData(String symbol, String tag, int key) {
        if (null == mView) return;
        cancelMIKLTask();
        sysApi.getIndexKLineIntervalData(symbol, tag, 5, key)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        IndexMKPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(KLBean data) {
                        mView.loadKLineData(data, tag);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                });
    }

    @Override
    public void updateExtOp(int flag, String code, String group) {

        if (null == mView) return;

        String sToken = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        sysApi.updateExtOp(sToken, uuid, flag, code, group)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadUpdateOpResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateOpResult(null);
                    }
                });
    }

    @Override
    public void grouplist() {
        if (null == mView) return;
        sysApi.groupList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GroupList>() {
                    @Override
                    public void onSuccess(GroupList data) {
                        mView.loadGroupList(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadGroupList(null);
                    }
                });
    }

    @Override
    public void updateSelectedByCode(String code, int flag, String group) {
        if (null == mView) return;

        String sToken = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        sysApi.selecteOp(sToken, uuid, code, flag, group)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.updateSelectedData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.updateSelectedData(null);
                    }
                });
    }

    @Override
    public void userAction(String target, int action) {
        if (null == mView) return;

        // Only the token is sent here, with no user id, along with target and action.
        String sToken = AuthUitls.getToken();

        sysApi.userAction(sToken, target, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {

                        mView.loadActionResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        mView.loadActionResult(null);
                    }
                });

    }
}
