/*
 * Fetches the group list from SysApi and passes it to the view. A successful response is handed
 * over as is, and a failure is handed over as null, so the view shows its no-data state in both
 * the empty and the failed case. The request is switched through the shared schedulers and bound
 * to the view's lifecycle.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class OpzGroupChoosePresenter extends BasePresenter<OpzGroupChooseContract.View> implements OpzGroupChooseContract.Presenter {
    private static final String TAG = "TradePresenter";
    SysApi sysApi;

    @Inject
    public OpzGroupChoosePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        // No request is made when no view is attached, since there would be nothing to deliver the
        // result to.
        if (mView == null)
            return;
        sysApi.groupList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GroupList>() {
                    @Override
                    public void onSuccess(GroupList groupList) {
                        mView.loadGroupList(groupList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null is the failure signal that loadGroupList checks for.
                        mView.loadGroupList(null);
                    }
                });
    }
}
