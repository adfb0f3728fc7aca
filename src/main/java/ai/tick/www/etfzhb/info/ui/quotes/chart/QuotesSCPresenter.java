/*
 * Runs the quote-detail screen's network requests and hands each result to the attached view.
 * Every public request method follows one pattern. It returns at once if no view is attached.
 * Otherwise it reads the stored token and, for some calls, the logged-in user id, then calls
 * SysApi, applies the shared schedulers and ties the stream to the view's lifecycle. On success it
 * passes the body to the matching view callback, and on failure it passes null. The view must
 * therefore treat null as a failed request.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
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
import java.util.Date;

import javax.inject.Inject;

public class QuotesSCPresenter extends BasePresenter<QuotesSCContract.View> implements QuotesSCContract.Presenter {
    private static final String TAG = "QuotesPresenter";
    private Disposable mDisposable;
    private Disposable disposable;
    JsonApi jsonApi;
    ExApi exApi;
    SysApi sysApi;

    /**
     * Dagger builds the presenter from the three APIs, and the factory must pass them in this
     * parameter order.
     */
    @Inject
    public QuotesSCPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {

        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    @Override
    public void getData(String mark,String period,String endTime,int size) {
        grouplist();
    }

    @Override
    public void getIndexInfo(String indexCode) {
        // With no view attached there is nowhere to deliver a result, so no request is sent.
        if (mView==null){
            return;
        }
        String token= AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The shared scheduler transformer is applied first, and then bindToLife ties the
        // subscription to the view's lifecycle; every request below composes the two in this
        // order.
        sysApi.getIndexInfo(token,uid,indexCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndexInfoBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed request still reaches the view, as null, rather than being
                        // dropped.
                        mView.loadIndexInfoData(null);
                    }
                    @Override
                    public void onSuccess(IndexInfoBean bean) {
                        mView.loadIndexInfoData(bean);
                    }
                });
    }
    @Override
    public void getEtfInfoData(String indexCode) {
        if (mView==null){
            return;
        }
        String token= AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.getEtfBaseInfo(token,uid,indexCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<EtfinfoBean>() {

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadEtfInfo(null);
                    }
                    @Override
                    public void onSuccess(EtfinfoBean bean) {
                        mView.loadEtfInfo(bean);
                    }
                });
    }

    @Override
    public void grouplist() {
        if (mView==null){
            return;
        }
        // Unlike the other requests, the group list is fetched without a token or user id.
        sysApi.groupList()
          .compose(RxSchedulers.applySchedulers())
          .compose(mView.bindToLife())
          .subscribe(new BaseObserver<GroupList>() {

              @Override
              public void onFail(Throwable e) {
                  mView.loadGroupList(null);
              }
              @Override
              public void onSuccess(GroupList bean) {
                  mView.loadGroupList(bean);
              }
          });
    }

    @Override
    public void updateExtOp(int isOpt, String mark, String group) {
            if (mView == null) {
                return;
            }
            String token = AuthUitls.getToken();
            String uid = UUIDUtils.getLoggedUID();
            // isOpt, mark and group are forwarded unchanged after the token and uid, and the
            // outcome goes to loadUpdateOpResult.
            sysApi.updateExtOp(token, uid,isOpt,mark,group)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<ResultBean>() {

                        @Override
                        public void onFail(Throwable e) {
                            mView.loadUpdateOpResult(null);
                        }
                        @Override
                        public void onSuccess(ResultBean bean) {
                            mView.loadUpdateOpResult(bean);
                        }
                    });
    }

    @Override
    public void updateSelectedByCode(String code, int isSelecte, String ids) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // Here the result goes to updateSelectedData rather than to a load callback; isSelecte and
        // ids are passed through as given.
        sysApi.selecteOp(token, uid,code,isSelecte,ids)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.updateSelectedData(null);
                    }
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.updateSelectedData(bean);
                    }
                });
    }

    /**
     * Parses the text with the chart library's short time format; on a ParseException it prints
     * the stack trace and returns null.
     */
    private Date toDate(String dateText) {
        Date date = null;
        try {
            date = DateUtil.shortTimeFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void userAction(String mark, int action) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // Only the token is sent with the action, and no user id is read here.
        sysApi.userAction(token, mark,action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadActionResult(bean);
                    }
                });
    }

    @Override
    public void getRoscore(String mark) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        // Like userAction, the rotation-score request sends the token and code without a user id.
        sysApi.roScore(token,mark)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RotationScore>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.loadRoscore(null);
                    }

                    @Override
                    public void onSuccess(RotationScore bean) {
                        mView.loadRoscore(bean);
                    }
                });
    }
}
