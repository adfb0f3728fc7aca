/*
 * Fetches one page of premium data for a date and hands it to the view. Page 1 or lower replaces
 * the list and higher pages are appended. Each request runs on the RxSchedulers schedulers and is
 * bound to the view's lifecycle through bindToLife.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.bean.PremiumListResult;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class PremiumListPresenter extends BasePresenter<PremiumListContract.View>
    implements PremiumListContract.Presenter {

  private static final String TAG = "PremiumListPresenter";

  SysApi sysApi;

  @Inject
  public PremiumListPresenter(SysApi sysApi) {
    this.sysApi = sysApi;
  }

  @Override public void getData(String date, int page, int pageSize) {
    // With no attached view there is nowhere to deliver a result, so no request is sent.
    if (mView == null) return;

    sysApi.premiumDay(date, page, pageSize)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<PremiumListResult>() {
          @Override public void onSuccess(PremiumListResult result) {
            if(page > 1){
              mView.loadMoreData(result);
            }else{
              mView.loadData(result);
            }
          }

          // Failure goes to the same callback success would use, with null: page 3 failing calls
          // loadMoreData(null), so the view must accept null.
          @Override public void onFail(Throwable e) {
            if(page > 1){
              mView.loadMoreData(null);
            }else{
              mView.loadData(null);
            }
          }
        });
  }


}
