/*
 * Loads strategy detail data and runs strategy, tag, follow and account actions for a strategy
 * detail screen by calling SysApi or StyApi and sending each response to a matching callback on
 * the attached view. Every request reads the current token from AuthUitls, runs through
 * RxSchedulers.applySchedulers and the view's bindToLife, and sends the response object on success
 * or null on failure. The user id comes from UUIDUtils.getLoggedUID or from the caller. getData is
 * the one chained flow: strategy info is fetched first, and only a successful result triggers the
 * run request.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StLevelInfoResult;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.info.bean.TagResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class StrategyInfoPresenter extends BasePresenter<StrategyInfoContract.View> implements StrategyInfoContract.Presenter{

    private static final String TAG = "StrategyInfoPresenter";
    /**
     * sysApi serves every request except ansyncUpdate, which is the only caller of styApi.
     */
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public StrategyInfoPresenter(SysApi sysApi,StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(String stId) {
        // With no view attached, nothing is requested. Methods without this check call
        // mView.bindToLife directly, so they need a view to be attached before they are called.
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        // Only the info request starts here. The run request follows from its success callback.
        stragegyInfo(AuthUitls.getToken(),uid,stId);
    }

    @Override
    public void ansyncUpdate(String stId) {
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // The result goes to the same loadStrategyRun callback as the run fetched in getData, so
        // the view cannot tell which request produced a given StrategyRun.
        styApi.ansyncUpdate(token,uid,stId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyRun>() {
                    @Override
                    public void onSuccess(StrategyRun strategyRun) {
                        mView.loadStrategyRun(strategyRun);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A null StrategyRun is how the view learns the request failed. This holds
                        // for every onFail in this class, so view callbacks must accept null.
                        mView.loadStrategyRun(null);
                    }
                });

    }

    @Override
    public void forceupdate(String stId, String uid) {
        String token = AuthUitls.getToken();
        sysApi.forceupdate(token,uid,stId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadForceResult(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadForceResult(null);
                    }
                });
    }

    /**
     * The token and uid are captured here and reused by the chained run request, so both requests
     * use the same credentials even if the login state changes in between.
     */
    private void stragegyInfo(String token,String uid, String stid) {
        sysApi.strategyInfo(token,uid,stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {
                    @Override
                    public void onSuccess(StrategyInfo strategyInfo) {
                        // Delivering the info before starting the run request guarantees the view
                        // sees loadStrategyInfo before loadStrategyRun in this flow.
                        mView.loadStrategyInfo(strategyInfo);
                        stragegyRun(token,uid,stid);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // When the info request fails, no run request is made, so loadStrategyRun
                        // is never called for this getData.
                        mView.loadStrategyInfo(null);
                    }
                });
    }

    private void stragegyRun(String token,String uid, String stid) {
        sysApi.strategyRun(token,uid,stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyRun>() {
                    @Override
                    public void onSuccess(StrategyRun strategyRun) {
                        mView.loadStrategyRun(strategyRun);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyRun(null);
                    }
                });
    }

    @Override
    public void op(String uid, String stId, int opType) {

        // 2 deletes the strategy; any other value is passed on as a follow operation
        if (opType == 2) {
            // The delete path has no view check of its own, while follow does. For example,
            // op(uid, id, 2) with no view attached reaches mView.bindToLife in delete.
            delete(uid,stId);
        } else {
            // Values such as 0, 1 or 3 all reach followst unchanged. The server decides what each
            // one means.
            follow(uid,stId,opType);
        }

    }

    @Override
    public void userAction(String uid, int action) {
        if (mView == null) return;
        final String token = AuthUitls.getToken();
        sysApi.userAction(token,uid,action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // The action code goes back with the result, and also with null on
                        // failure, so the view can match the response to the request.
                        mView.loadActionResult(resultBean, action);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null, action);
                    }
                });
    }

    @Override
    public void imPerm(String im, String action) {
        if (mView == null) return;
        final String token = AuthUitls.getToken();
        // Only the token, im and action are sent here, with no user id.
        sysApi.imPerm(token,im,action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadImPermResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadImPermResult(null);
                    }
                });
    }

    @Override
    public void getLevelInfo(int i) {
        // This request carries only the token and the level number i, with no user id and no view
        // check.
        String token = AuthUitls.getToken();
        sysApi.stlevelInfo(token,i)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StLevelInfoResult>() {
                    @Override
                    public void onSuccess(StLevelInfoResult stLevelInfoResult) {
                        mView.loadLevelInfo(stLevelInfoResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadLevelInfo(null);
                    }
                });
    }

    private void delete(String uid, String stId) {
        String token = AuthUitls.getToken();
        // deletest is called with the uid that op received, not the logged-in one.
        sysApi.deletest(token,uid,stId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadDelResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadDelResult(null);
                    }
                });
    }

    @Override
    public void strategyPara(String strategyId) {
        if (mView == null) return;
        // The model parameters are requested for the logged-in user, whatever uid other calls on
        // this presenter used.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyPara(token,uid,strategyId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyPara>() {

                    @Override
                    public void onSuccess(StrategyPara strategyPara) {
                        mView.loadModelPara(strategyPara);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModelPara(null);
                    }
                });
    }

    private void follow(String uid, String stId, int opType) {
        // This check guards only the follow branch of op. It returns silently, so loadFollowResult
        // is not called in that case.
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.followst(token,uid,stId, opType)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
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
    public void getQzByUid(String uid, Integer qzId) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // qzId is sent as text through String.valueOf. A null Integer becomes the string "null"
        // here instead of throwing.
        sysApi.getQzInfo(token,uid,String.valueOf(qzId))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzInfoBean>() {
                    @Override
                    public void onSuccess(QzInfoBean qzInfoBean) {
                        mView.loadQzResult(qzInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQzResult(null);
                    }
                });
    }

    @Override
    public void tagOp(String tagName, Integer stId, int opType) {
        // No view check is made before mView.bindToLife, so the screen must still be attached.
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The tag operation always acts on behalf of the logged-in user. stId stays an Integer,
        // while tagStLisMv takes the strategy id as a String.
        sysApi.tagOp(token,uid,tagName,stId,opType)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<TagResultBean>() {
                    @Override
                    public void onSuccess(TagResultBean tagResultBean) {
                        // The result type is TagResultBean, unlike the plain ResultBean of the
                        // other actions.
                        mView.opTagsResult(tagResultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.opTagsResult(null);
                    }
                });
    }

    @Override
    public void getTagList() {
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // The full tag list for the logged-in user is fetched in one request and delivered whole.
        sysApi.tagInfo(token,uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StTagList>() {
                    @Override
                    public void onSuccess(StTagList s) {
                        mView.loadTagList(s);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTagList(null);
                    }
                });
    }

    @Override
    public void tagStLisMv(String st_id, String from_tags, String to_tags) {
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.tagStLisMv(token,uid,st_id,from_tags,to_tags)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean s) {
                        // Tag moves report through opTagsUpdateResult, kept apart from the
                        // opTagsResult callback that tagOp uses.
                        mView.opTagsUpdateResult(s);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.opTagsUpdateResult(null);
                    }
                });
    }
}
