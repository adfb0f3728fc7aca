/*
 * Fetches fund holdings, fund notices and index information through the injected SysApi and hands
 * each result to the attached view. Each of the four methods that send a request first returns
 * when no view is attached. It then applies RxSchedulers.applySchedulers() and the view's
 * bindToLife() transformer and subscribes with a BaseObserver whose callbacks call back into the
 * view. Position and index requests report failure by passing null, so the view must accept a null
 * bean. The index request also broadcasts its non-empty payload on the default EventBus.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.event.IndexInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.ObjectUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FundPresenter extends BasePresenter<FundContract.View> implements FundContract.Presenter {

    private static final String TAG = "FundPresenter";
    /**
     * Network service supplied once through the constructor; every request in this class goes
     * through it.
     */
    SysApi sysApi;

    @Inject
    public FundPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String key) {

    }

    @Override
    public void getFundPosition(String code) {
        // mView is dereferenced when composing bindToLife() and inside the callbacks, so no
        // request is made without a view.
        if (mView == null) {
            return;
        }
        sysApi.fundPosition(code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FundPositionBean>() {
                    @Override
                    public void onSuccess(FundPositionBean bean) {
                        mView.loadFundData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The cast selects the FundPositionBean overload of loadFundData, since
                        // this class also calls loadFundData with a FundNoticeBean.
                        mView.loadFundData((FundPositionBean) null);
                    }
                });
    }

    @Override
    public void getFundPositionNow(String code, String date) {
        if (mView == null) {
            return;
        }
        // Same flow as getFundPosition but for a given date. Results land in the same loadFundData
        // callback, so the view cannot tell which of the two requests answered.
        sysApi.fundPositionNow(code, date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FundPositionBean>() {
                    @Override
                    public void onSuccess(FundPositionBean bean) {
                        mView.loadFundData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFundData((FundPositionBean) null);
                    }
                });
    }

    @Override
    public void getFundInfo(String code) {
        if(mView == null){

        }

    }

    @Override
    public void getFundNotice(String code) {
        if (mView == null) {
            return;
        }
        sysApi.fundNotice(code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FundNoticeBean>() {
                    @Override
                    public void onSuccess(FundNoticeBean bean) {
                        // Delivered through the FundNoticeBean overload of loadFundData.
                        mView.loadFundData(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void getIndexInfo(String code) {
        if (mView == null) {
            return;
        }
        // Token and logged-in UID are read at call time, so each request carries the current login
        // state.
        String token = AuthUitls.getToken();
        String loggedUID = UUIDUtils.getLoggedUID();
        sysApi.getIndexInfo(token, loggedUID, code, "1")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndexInfoBean>() {
                    @Override
                    public void onSuccess(IndexInfoBean bean) {
                        mView.loadIndexInfoData(bean);
                        // The view always gets the bean, but the event is posted only for non-null
                        // beans with non-empty data, so subscribers never receive an empty
                        // payload.
                        if(bean != null && !ObjectUtils.isEmpty(bean.getData())){
                            EventBus.getDefault().post(new IndexInfoMessageEvent(bean.getData()));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                       // Failure reaches the view as null and posts no event.
                       mView.loadIndexInfoData(null);
                    }
                });
    }
}
