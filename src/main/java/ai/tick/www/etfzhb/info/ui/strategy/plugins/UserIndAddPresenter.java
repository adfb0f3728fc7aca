/*
 * Sends create, fetch and modify requests for a user indicator through SysApi and passes each
 * result to the attached view. Every request method follows one path: it returns at once if no
 * view is attached, reads the logged-in uid and the auth token, runs the request on the schedulers
 * from RxSchedulers, ties the subscription to the view with bindToLife, and then calls the
 * matching load method of the view. On failure that method gets null, so the view must treat null
 * as an error in each callback.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.IndUserBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserIndCreateBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class UserIndAddPresenter extends BasePresenter<UserIndAddContract.View> implements UserIndAddContract.Presenter {

    private static final String TAG = "TradePresenter";
    /**
     * Both APIs are set once, by the injected constructor.
     */
    SysApi sysApi;
    StyApi styApi;


    @Inject
    public UserIndAddPresenter(SysApi sysApi,StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }



    @Override
    public void getData() {

    }

    @Override
    public void updateOpt(int id, String index, String name) {
        // mView is null when no view is attached; the request is then not sent and no callback is
        // made.
        if (mView == null){
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // applySchedulers and bindToLife are applied before subscribing, so callbacks run on the
        // threads RxSchedulers chooses and follow the view's lifecycle.
        sysApi.updateUserOp(token,uid,id,index,name)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadResultBean(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The failure reaches the view as null, not as the exception, so the view
                        // cannot tell one kind of error from another.
                        mView.loadResultBean(null);
                    }
                });
    }

    @Override
    public void createInd(String name, String formula) {
        if (mView == null){
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // The created indicator comes back as a UserIndCreateBean rather than a plain ResultBean.
        sysApi.userIndCreate(token,uid,name,formula)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UserIndCreateBean>() {

                    @Override
                    public void onSuccess(UserIndCreateBean result) {
                        mView.loadCreateResultBean(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadCreateResultBean(null);
                    }
                });
    }

    @Override
    public void indUserInfo(int id) {
        if (mView == null){
            return;
        }
        UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Only the token and the indicator id go into this request; no uid is sent.
        sysApi.indUserInfo(token,id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndUserBean>() {

                    @Override
                    public void onSuccess(IndUserBean result) {
                        mView.loadInfoResultBean(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadInfoResultBean(null);
                    }
                });
    }

    @Override
    public void modifyIndFormula(int indUserId, String formula) {
        if (mView == null){
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // Passing null as the name sends only the formula change; modifyIndName uses the same
        // endpoint with both values.
        sysApi.indUserModify(token,indUserId,uid,null,formula)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadModifyResultBean(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModifyResultBean(null);
                    }
                });
    }

    @Override
    public void modifyIndName(int id, String indName, String  formula) {
        if (mView == null){
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        // This is the same request as modifyIndFormula but with the name set, and the reply goes
        // to loadModifyNameResultBean so the view can tell the two replies apart.
        sysApi.indUserModify(token,id,uid,indName,formula)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean result) {
                        mView.loadModifyNameResultBean(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadModifyNameResultBean(null);
                    }
                });
    }
}
