/*
 * Fetches the strategy model list through SysApi and always answers the view with loadModelList.
 * On success it passes the list and on failure null, in both cases with the caller's adapter,
 * config and position. The request is composed with the app's schedulers and the view's bindToLife
 * before subscribing.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.info.bean.MasterFilterConfig;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import javax.inject.Inject;

public class MasterFilterPresenter extends BasePresenter<MasterFilterContract.View> implements MasterFilterContract.Presenter {
    private static final String TAG = "TradePresenter";


    SysApi sysApi;
    StyApi styApi;

    @Inject
    public MasterFilterPresenter(
            SysApi sysApi,
            StyApi styApi
    ) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getModel(BaseQuickAdapter baseQuickAdapter, MasterFilterConfig config, int position) {
        // Without an attached view there is nothing to report to, so no request is made at all.
        if (mView == null) {
            return;
        }
        sysApi.strategyModel(-1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StrategyModel>>() {

                    @Override
                    public void onSuccess(List<StrategyModel> strategyModels) {
                        mView.loadModelList(strategyModels, baseQuickAdapter, config, position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view still gets a call on failure, with a null list, so
                        // loadModelList must accept null as well as a real list.
                        mView.loadModelList(null, baseQuickAdapter, config, position);
                    }
                });
    }
}
