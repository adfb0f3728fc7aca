/*
 * Fetches the group list from SysApi and delivers it to the attached view through loadGroupList.
 * The request runs on the schedulers supplied by RxSchedulers and is composed with the view's
 * bindToLife transformer. Success passes the GroupList on and any failure passes null, so the view
 * handles both cases in one callback.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class QuotesPresenter extends BasePresenter<QuotesContract.View> implements QuotesContract.Presenter {
    private static final String TAG = "FundProductPresenter";

    private Disposable mQuoteDisposable;
    SysApi sysApi;

    @Inject
    public QuotesPresenter(SysApi sysApi) {

        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        // With no view attached there is nowhere to deliver a result, so no request is made.
        if (mView == null) {
            return;
        }
        sysApi.groupList().compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<GroupList>() {
            @Override
            public void onSuccess(GroupList groupList) {
                mView.loadGroupList(groupList);
            }

            @Override
            public void onFail(Throwable msg) {
                mView.loadGroupList(null);
            }
        });
    }
}
