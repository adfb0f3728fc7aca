/*
 * Fetches indicator lists and stock lookups for the fragment through SysApi, on schedulers from
 * RxSchedulers and tied to the view's lifecycle by bindToLife. getData's argument chooses both the
 * list requested and the view callback that receives it. A failure sends null to that same
 * callback, so the view shows its empty state or stops its chain.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.IndicatorListBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import java.util.List;

import javax.inject.Inject;

public class RulesIndStep1Presenter extends BasePresenter<RulesIndStep1Contract.View> implements RulesIndStep1Contract.Presenter {
    SysApi sysApi;
    StyApi styApi;
    private static final String TAG = "TradePresenter";

    @Inject
    public RulesIndStep1Presenter(SysApi sysApi, StyApi styApi) {
        this.sysApi = sysApi;
        this.styApi = styApi;
    }

    @Override
    public void getData(int vip) {
        String token = AuthUitls.getToken();
        sysApi.indicatorList(token,vip)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<IndicatorListBean>() {
                    @Override
                    public void onSuccess(IndicatorListBean bean) {
                        if(vip==9){
                            mView.loadTestIndicatorList(bean);
                        }else{
                            if(vip==1){
                                mView.loadVipIndicatorList(bean);
                            }else{
                                mView.loadIndicatorList(bean);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(vip==9){
                            mView.loadTestIndicatorList(null);
                        }else{
                            if(vip==1){
                                mView.loadVipIndicatorList(null);
                            }else{
                                mView.loadIndicatorList(null);
                            }
                        }
                    }
                });

    }

    @Override
    public void getSearchStocks(String keyWord) {
        // Returns without making a request when no view is attached.
        if (mView == null) return;
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.searchByCode(uuid, keyWord)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> list) {
                        mView.loadSearchResult(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure reaches the view as null, which hides the code view.
                        mView.loadSearchResult(null);
                    }
                });
    }

}
