/*
 * Sends strategy requests to the backend for an UpdateStrategyContract.View and hands each reply
 * back to that view. Every method reads the auth token from AuthUitls, and the logged-in id from
 * UUIDUtils where needed, then calls sysApi or styApi. It passes the stream through
 * RxSchedulers.applySchedulers() and the view's bindToLife() and subscribes a BaseObserver.
 * Success delivers the response bean to a matching view callback. Except in ansyncUpdate, failure
 * delivers null to that same callback, so each callback must treat null as a failed request. All
 * methods except ansyncUpdate return without sending anything when mView is null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class UpdateStrategyPresenter extends BasePresenter<UpdateStrategyContract.View>
        implements UpdateStrategyContract.Presenter
{

    private static final String TAG = "NewsPresenter";
    /**
     * Client used by every request here except ansyncUpdate.
     */
    SysApi sysApi;
    /**
     * Client used only by ansyncUpdate.
     */
    StyApi styApi;
    /**
     * Both clients arrive through injection; UpdateStrategyPresenter_Factory calls this
     * constructor with one instance of each.
     */
    @Inject
    public UpdateStrategyPresenter(SysApi sysApi1, StyApi styApi){
        this.sysApi = sysApi1;
        this.styApi = styApi;
    }


    /**
     * Asks styApi to update strategy strId for the logged-in user. It calls showResult with the
     * same strId whether the call succeeds or fails, so the StrategyRun reply is dropped and the
     * view cannot tell the outcome from this callback.
     */
    @Override
    public void ansyncUpdate(String strId) {
        // The id and token are read on every call rather than kept in fields, so a login change
        // takes effect on the next request.
        String uuid= UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        styApi.ansyncUpdate(token,uuid,strId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyRun>() {
                    @Override
                    public void onSuccess(StrategyRun notice) {
                        mView.showResult(strId);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showResult(strId);
                    }
                });
    }

    /**
     * Loads strategy stId with the parameter string para and passes the StrategyInfo, or null on
     * failure, to loadStrategyResult.
     */
    @Override
    public void getStrategy(String stId,String para) {
        // With no attached view there is nowhere to deliver the result and bindToLife cannot be
        // called, so no request is sent.
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        this.sysApi.strategyInfo(token,stId,para)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {


                    @Override
                    public void onSuccess(StrategyInfo notice) {
                        mView.loadStrategyResult(notice);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyResult(null);
                    }
                });
    }


    /**
     * Creates a strategy from the form values and reports the StrategyResultBean, or null on
     * failure, through loadCreateResult; the token is the only value the caller does not supply.
     */
    @Override
    public void createStrategy(String name, String code, String remark, int startRange, int endRange, String startDate, String endDate, int stockHandleRight, int model) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.createStrategy(token,name,code,remark,startRange,endRange,startDate,endDate,stockHandleRight,model)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyResultBean>() {

                    @Override
                    public void onSuccess(StrategyResultBean notice) {
                        mView.loadCreateResult(notice);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadCreateResult(null);
                    }
                });
    }

    /**
     * Same as the shorter createStrategy but also sends startIsland and endIsland between endRange
     * and startDate; both overloads report through loadCreateResult, so the view cannot tell which
     * one produced a result.
     */
    @Override
    public void createStrategy(String name, String code, String remark, int startRange, int endRange, int startIsland, int endIsland, String startDate, String endDate, int stockHandleRight, int model) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.createStrategy(token,name,code,remark,startRange,endRange,startIsland,endIsland,startDate,endDate,stockHandleRight,model)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyResultBean>() {


                    @Override
                    public void onSuccess(StrategyResultBean notice) {
                        mView.loadCreateResult(notice);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadCreateResult(null);
                    }
                });
    }

    /**
     * Updates strategy id and reports the ResultBean, or null on failure, through loadResult;
     * arguments go to sysApi in the order received, remark before code, so keep that order if
     * either signature changes.
     */
    @Override
    public void modifyStrategy(String id, String name, String remark, String code, int startDay, int endDay, String startTime, int stxsdl) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.modifyStrategy(token, id, name, remark, code, startDay, endDay, startTime, stxsdl)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {


                    @Override
                    public void onSuccess(ResultBean notice) {
                        mView.loadResult(notice);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }
                });
    }

    /**
     * Variant of modifyStrategy that also sends startIsland and endIsland after endDay; results go
     * to the same loadResult callback.
     */
    @Override
    public void modifyStrategy(String id, String name, String remark, String code, int startDay, int endDay, int startIsland, int endIsland, String startTime, int stxsdl) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.modifyStrategy(token, id, name, remark, code, startDay, endDay, startIsland, endIsland, startTime, stxsdl)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean notice) {
                        mView.loadResult(notice);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }
                });
    }

    /**
     * Sends operate for code and passes operate back with the ResultBean or null, so
     * loadActionResult can tell which action a reply belongs to.
     */
    @Override
    public void userAction(String code,int operate) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        this.sysApi.userAction(token,code,operate)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean notice) {
                        mView.loadActionResult(notice,operate);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null,operate);
                    }
                });
    }

    /**
     * Fetches the logged-in user's reward list and passes the RewardListBean, or null on failure,
     * to loadRewardResult.
     */
    @Override
    public void rewardlist() {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        // The four numeric arguments are fixed, so every call sends the same request apart from
        // token and uuid.
        sysApi.rewardMinelist(token,uuid,1,0,30,1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RewardListBean>() {


                    @Override
                    public void onSuccess(RewardListBean notice) {
                        mView.loadRewardResult(notice);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadRewardResult(null);
                    }
                });
    }
}
