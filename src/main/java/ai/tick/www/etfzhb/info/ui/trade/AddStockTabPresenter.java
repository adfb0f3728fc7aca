/*
 * Loads the fund group list from SysApi and hands it to the attached view. Success and failure
 * both end in loadGroupList, with failure passed as null, so the view alone decides between
 * showing tabs and showing the empty state.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AddStockTabPresenter extends BasePresenter<AddStockTabContract.View> implements AddStockTabContract.Presenter {
    private static final String TAG = "FundProductPresenter";
    SysApi sysApi;
    ExApi exApi;


    private Disposable mIOPVDisposable;
    private Disposable mQuoteDisposable;

    @Inject
    public AddStockTabPresenter(SysApi api,
                                          ExApi exApi) {
        this.sysApi=api;
        this.exApi =exApi;

    }

    @Override
    public void getData(){
        // Without an attached view there is nobody to deliver to, so no request is made.
        if(mView==null){
            return;
        }
        sysApi.groupList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GroupList>() {
                    @Override
                    public void onSuccess(GroupList response) {
                        mView.loadGroupList(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadGroupList(null);
                    }
                });


    }

}
