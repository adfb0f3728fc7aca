/*
 * Backs the fund quote screen. Each request method fetches one resource through SysApi or JsonApi,
 * applies the shared scheduler transformer and the view's lifecycle binding, and hands the result
 * to a matching view callback. On failure it hands over null, so the view can reset. Intraday and
 * K-line loads run in two stages: a snapshot request, then an interval request that starts on
 * either outcome, whose subscription is kept in the shared disposable field. cancelMIKLTask
 * disposes that field and runs before each stage, so a new load stops whichever interval stream is
 * running. The request methods return early when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.github.tifezh.kchartlib.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class QuotesMKPresenter extends BasePresenter<QuotesMKContract.View> implements QuotesMKContract.Presenter {

    private static final String TAG = "QuotesPresenter";
    /**
     * Holds the subscription of the most recent interval request, intraday or K-line, since both
     * write here. cancelMIKLTask disposes it; the snapshot requests are never stored in it.
     */
    private Disposable disposable;
    private Disposable mDisposable;

    SysApi sysApi;

    JsonApi jsonApi;

    ExApi exApi;

    /**
     * Injected through QuotesMKPresenter_Factory, which passes the three APIs in this parameter
     * order.
     */
    @Inject
    public QuotesMKPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    /**
     * A klType of "-1" selects the intraday view and loads the intraday data; any other value
     * loads nothing here but the group list, which is requested every time.
     */
    @Override
    public void getData(String code, String klType, String fq, int pageSize) {
        if ("-1".equals(klType)) {
            getMiniData(code);
        }
        grouplist();

        List<String> strings = new ArrayList<>();
        strings.add(code);
    }

    /**
     * Only the token is sent here; unlike the info requests, no logged-in UID goes with it.
     */
    @Override
    public void getRoscore(String code) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();

        // applySchedulers sets the threads for the request and the callbacks; bindToLife ties the
        // subscription to the view's lifecycle, so the request ends with the view.
        sysApi.roScore(token, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RotationScore>() {


                    @Override
                    public void onSuccess(RotationScore bean) {
                        mView.loadRoscore(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view the score could not be loaded.
                        mView.loadRoscore(null);
                    }
                });

    }

    @Override
    public void getIndexInfo(String code) {
        if (mView == null) {
            return;
        }
        // Both the auth token and the logged-in UID go with this request, as they do for the ETF
        // info, the settings and the update calls.
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.getIndexInfo(token, uuid, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndexInfoBean>() {


                    @Override
                    public void onSuccess(IndexInfoBean bean) {
                        mView.loadIndexInfoData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadIndexInfoData(null);
                    }
                });

    }

    @Override
    public void getEtfInfoData(String code) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.getEtfInfo(token, uuid, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<EtfinfoBean>() {


                    @Override
                    public void onSuccess(EtfinfoBean bean) {
                        mView.loadEtfInfo(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadEtfInfo(null);
                    }
                });
    }

    /**
     * The only request here sent without token or UID.
     */
    @Override
    public void grouplist() {
        if (mView == null) {
            return;
        }
        sysApi.groupList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GroupList>() {


                    @Override
                    public void onSuccess(GroupList bean) {
                        mView.loadGroupList(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadGroupList(null);
                    }
                });
    }

    /**
     * Cancels any running interval stream first, so K-line updates stop arriving once intraday
     * data is requested.
     */
    @Override
    public void getMiniData(String code) {
        if (mView == null) {
            return;
        }
        cancelMIKLTask();

        jsonApi.getMiniData(code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject bean) {
                        mView.loadMiniData(bean);
                        // The interval request is chained on success and on failure alike, so a
                        // failed snapshot still leaves live updates running.
                        getMiniIntervalData(code);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadMiniData(null);
                        getMiniIntervalData(code);
                    }
                });

    }

    /**
     * Reached only from getMiniData's callbacks; it cancels the previous interval stream before
     * replacing it.
     */
    private void getMiniIntervalData(String code) {
        if (mView == null) {
            return;
        }
        cancelMIKLTask();

        jsonApi
                .getMiniIntervalData(code, 2)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<JSONObject>() {

                    // Stores the subscription so cancelMIKLTask can stop it later; super keeps
                    // BaseObserver's own subscribe handling.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(JSONObject bean) {
                        mView.loadIntervalMiniData(bean);
                    }

                    // Failures are ignored, so the view keeps the last data it showed.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }


    /**
     * Does nothing when no stream was started or it is already disposed. The field is not cleared,
     * so calling this more than once is harmless.
     */
    @Override
    public void cancelMIKLTask() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Same two-stage flow as getMiniData. klType goes back with each result so the view knows
     * which period the bars belong to.
     */
    @Override
    public void getKlineData(String code, String klType, String fq, int startIndex) {
        if (mView == null) {
            return;
        }
        cancelMIKLTask();

        sysApi.getETFKLineData(code, klType, fq, startIndex)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {
                    @Override
                    public void onSuccess(KLBean bean) {
                        mView.loadKLineData(bean, klType);
                        getKLineIntervalData(code, klType, fq, startIndex);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadKLineData(null, klType);
                        getKLineIntervalData(code, klType, fq, startIndex);
                    }
                });

    }

    /**
     * Results reach the same loadKLineData callback as the snapshot, so the view must accept
     * repeated loads for one klType.
     */
    private void getKLineIntervalData(String code, String klType, String fq, int startIndex) {
        if (mView == null) {
            return;
        }
        cancelMIKLTask();

        sysApi.getETFKLineIntervalData(code, klType, fq, 5, startIndex)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(KLBean bean) {
                        mView.loadKLineData(bean, klType);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });

    }

    /**
     * Passes op, content and key to the server unchanged; the view gets the ResultBean, or null on
     * failure.
     */
    @Override
    public void updateExtOp(int op, String content, String key) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.updateExtOp(token, uuid, op, content, key)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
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
     * Sends the sale flag and the groups string for the code; the outcome goes to
     * updateSelectedData.
     */
    @Override
    public void updateSelectedByCode(String code, int sale, String groups) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.selecteOp(token, uuid, code, sale, groups)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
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
     * Parses with DateUtil.shortTimeFormat; on a ParseException it prints the stack trace and
     * returns null.
     */
    private Date toDate(String s) {
        Date date = null;
        try {
            date = DateUtil.shortTimeFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Reports an action id for a code, authorised by the token alone.
     */
    @Override
    public void userAction(String code, int actionId) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.userAction(token, code, actionId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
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

    /**
     * Fetches the user's saved K-line parameters; null is handed over when the fetch fails.
     */
    @Override
    public void loadKlSettings() {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.listKLSetting(token, uuid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<KLParamBean>() {
                    @Override
                    public void onSuccess(KLParamBean bean) {
                        mView.loadKLineParams(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadKLineParams(null);
                    }
                });
    }

}
