/*
 * Presenter that, once a view is attached, sends one user-operation update through SysApi and
 * hands the single response back to the view. The request runs on the schedulers from RxSchedulers
 * and is bound to the view's lifecycle through bindToLife, so updateOpt must only be called while
 * the view exists.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class RulesAddPresenter extends BasePresenter<RulesAddContract.View> implements RulesAddContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public RulesAddPresenter(SysApi sysApi,StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi=styApi;
    }

    @Override
    public void getData() {

    }

    @Override
    public void updateOpt(int opId, String opUid, String op_data) {
        // Without an attached view there is nowhere to deliver the result, so no request is made;
        // mView is also dereferenced below for bindToLife.
        if (null == mView) {
            return;
        }
        // The uid and token are read at call time rather than at construction, so each update uses
        // the session current at that moment.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.updateUserOp(token, uid, opId, opUid, op_data).compose(RxSchedulers.<ResultBean>applySchedulers()).
                compose(mView.<ResultBean>bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                mView.loadResultBean(resultBean);
            }

            @Override
            public void onFail(Throwable e) {
                // Failure is reported as a null bean, so loadResultBean has to treat null as the
                // error case.
                mView.loadResultBean(null);
            }
        });

    }

}
