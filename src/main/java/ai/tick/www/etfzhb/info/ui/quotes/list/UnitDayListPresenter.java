/*
 * Fetches one page of daily unit data through SysApi and passes it to the attached view. getData()
 * runs the request on the schedulers from RxSchedulers and ties it to the view's lifecycle.
 * Results and failures both go to the view, with page deciding between the first-page and
 * load-more callbacks.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.UnitDayListResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class UnitDayListPresenter extends BasePresenter<UnitDayListContract.View> implements UnitDayListContract.Presenter {
    private static final String TAG = "PremiumListPresenter";
    SysApi sysApi;


    @Inject
    public UnitDayListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String code, int page, int num) {
        // With no attached view there is nobody to deliver to, so no request is made.
        if (mView == null) {
            return;
        }
        // bindToLife() ends the subscription with the view's lifecycle, so callbacks do not arrive
        // after the view is gone.
        sysApi.unitDay(code, page, num)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UnitDayListResult>() {

                    @Override
                    public void onSuccess(UnitDayListResult result) {
                        // Page 1 (or lower) replaces the list through loadData(); any higher page
                        // is appended through loadMoreData().
                        if(page>1)
                        {
                            mView.loadMoreData(result);
                        }else{
                            mView.loadData(result);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures use the same routing but pass null, which the view treats as no
                        // data or the end of loading.
                        if(page>1)
                        {
                            mView.loadMoreData(null);
                        }else{
                            mView.loadData(null);
                        }
                    }
                });
    }
}
