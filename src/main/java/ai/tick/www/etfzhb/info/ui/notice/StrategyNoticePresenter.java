/*
 * Runs the notice screen's network calls and reports each outcome to the attached view. Each
 * public method returns at once when no view is attached. Otherwise it subscribes to one API
 * observable through the shared scheduler and view-lifecycle transformers, then calls one view
 * callback with the result, or with null on failure. Notice reads and updates go through sysApi,
 * and message sends go through styApi with the logged-in user id. Only sendWx inspects the error,
 * turning an HTTP error body into an ExceptionBean for the view.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.NoticeData;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class StrategyNoticePresenter extends BasePresenter<StrategyNoticeContract.View> implements StrategyNoticeContract.Presenter {

    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public StrategyNoticePresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String strategyCode) {
        // With no view attached there is nowhere to deliver the result, so no request is started.
        if (mView == null) return;
        // The second compose step is supplied by the view, so the view's lifecycle decides how
        // long this subscription lives.
        sysApi.noticeInfo(strategyCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NoticeData>() {
                    @Override
                    public void onSuccess(NoticeData data) {
                        mView.loadNoticeData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error is dropped and failure arrives as null, so loadNoticeData has
                        // to accept a null argument.
                        mView.loadNoticeData(null);
                    }
                });
    }
    @Override
    public void getPfData(String pfCode) {
        if (mView == null) return;
        sysApi.noticePfInfo(pfCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NoticeData>() {
                    @Override
                    public void onSuccess(NoticeData data) {
                        mView.loadNoticeData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadNoticeData(null);
                    }
                });
    }

    @Override
    public void sendWx(String msg, String type, String account) {
        if (mView == null) return;
        // The logged-in user id is read at call time and sent as the first argument.
        String loggedUID = UUIDUtils.getLoggedUID();
        styApi.wxMsg(loggedUID, msg, type, account)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadMsgData(bean, null);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        // An HttpException passes its parsed error body to the view. Any other
                        // failure reaches the view as (null, null).
                        if (e instanceof HttpException) {
                            // For a non-2xx response, errorBody holds the server's error payload,
                            // which is parsed below as JSON into ExceptionBean.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            Gson gson = new GsonBuilder().create();
                            ExceptionBean reBean = null;
                            // A failure to read or parse the body is printed and leaves reBean
                            // null, so the view still gets its callback, as (null, null).
                            try {
                                // string() consumes the response body, so it can be read only
                                // once.
                                reBean = gson.fromJson(body.string(), ExceptionBean.class);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            mView.loadMsgData(null, reBean);
                        } else {
                            mView.loadMsgData(null, null);
                        }
                    }
                });
    }

    @Override
    public void followst(String phone, int msgId, int notifyType, String code, String name) {
        if (mView == null) return;
        sysApi.noticeUpdate(phone, msgId, notifyType, code, name)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadUpdateData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateData(null);
                    }
                });
    }

    @Override
    public void follow(String phone, int msgId, int notifyType, String code, String name) {
        if (mView == null) return;
        sysApi.noticePfUpdate(phone, msgId, notifyType, code, name)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadUpdateData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateData(null);
                    }
                });
    }

    @Override
    public void weixinlist() {
        if (mView == null) return;
        // On failure the view gets loadWeixinList(null), the same null-on-failure rule as the
        // other reads.
        sysApi.weixinList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<WeixinList>() {
                    @Override
                    public void onSuccess(WeixinList bean) {
                        mView.loadWeixinList(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadWeixinList(null);
                    }
                });
    }

}
