/*
 * Passes the screen's requests to SysApi and sends each response back to the view. Each method
 * does nothing when no view is attached. Otherwise it composes the call with
 * RxSchedulers.applySchedulers and the view's bindToLife, then subscribes with a BaseObserver. A
 * failure is sent to the view as null, so the view must handle a null argument.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class NoticeWeixinListPresenter extends BasePresenter<NoticeWeixinListContract.View> implements NoticeWeixinListContract.Presenter {
    private  static  final String TAG="TradePresenter";
    SysApi sysApi;
    StyApi styApi;
    @Inject
    public NoticeWeixinListPresenter(SysApi sysApi,StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi=styApi;
    }

    @Override
    public void followst(String id, int type, int action, String hhmmss, String word) {
        // When no view is attached, no request is made, which also avoids a null mView in the
        // callbacks.
        if (mView == null) {
            return;
        }
        sysApi.noticeUpdate(id,type,action,hhmmss,word)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadFollowResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed update reaches the view as a null result.
                        mView.loadFollowResult(null);
                    }
                });

    }

    @Override
    public void follow(String id, int type, int action, String hhmmss, String word) {
        if (mView == null) {
            return;
        }
        // Same flow as followst, but it goes to the portfolio endpoint noticePfUpdate.
        sysApi.noticePfUpdate(id,type,action,hhmmss,word)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadFollowResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });

    }

    @Override
    public void weixinlist() {
        if (mView == null) {
            return;
        }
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
                        // A failed load is sent on as null; loadWeixinList treats null as the
                        // no-data state and still ends the refresh.
                        mView.loadWeixinList(null);
                    }
                });

    }
}
