/*
 * Fetches the strategy model list from SysApi and passes the outcome to the attached view. getData
 * runs getModel, which subscribes on the schedulers from RxSchedulers and ties the request to the
 * view through bindToLife. Both outcomes reach the view through loadModelList, with a list on
 * success and null on failure.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class ModelOptPresenter extends  BasePresenter<ModelOptContract.View> implements ModelOptContract.Presenter {


    private static final String TAG = "ModelOptPresenter";
    SysApi sysApi;
    StyApi styApi;

    @Inject
    public ModelOptPresenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData() {
        getModel();
    }

    private void getModel(){
        // With no view attached, no request is made.
        if(mView == null) return;
        sysApi.strategyModel(-1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StrategyModel>>() {
                    @Override
                    public void onSuccess(List<StrategyModel> strategyModelList) {
                        // The list may be empty; the view treats that the same as a failure.
                        mView.loadModelList(strategyModelList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Sending null lets the view fall back to its no-data state.
                        mView.loadModelList(null);
                    }
                });
    }
}
