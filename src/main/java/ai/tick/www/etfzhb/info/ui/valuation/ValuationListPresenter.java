/*
 * Fetches valuation index data and related user data from SysApi and hands each result to the list
 * view. Every request method returns at once when no view is attached. Otherwise it runs the call
 * through the shared scheduler transform and ties it to the view's lifecycle with bindToLife. It
 * then reports success or failure to a matching view callback, passing null on failure.
 * getIndexList also starts grouplist, so each list load fires two independent requests whose
 * results may arrive in either order.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockIndexBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ValuationListPresenter extends BasePresenter<ValuationListContract.View> implements ValuationListContract.Presenter {

    private static final String TAG = "FundProductPresenter";

    /**
     * Set by the injecting constructor and used by every request method.
     */
    SysApi sysApi;

    /**
     * cancelTask disposes this only if it is set and not yet disposed.
     */
    private Disposable mDisposable;

    @Inject
    public ValuationListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getIndexList(String action, int valuationMin, int valuationMax, int page) {
        if (mView == null)
            return;
        // The response is narrowed to its data list before threading, so the observer receives a
        // List of StockBean.
        sysApi.getIndexList(action, valuationMin, valuationMax, page)
                .map(new Function<StockIndexBean, List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(StockIndexBean stockIndexBean) throws Exception {
                        return stockIndexBean.getData();
                    }
                }).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> stocks) {
                        // The stock list is converted to the quotes form the view expects before
                        // the page check.
                        RealtimeQuotesBean beans = PaserUtils.toQuotesBean(stocks);
                        // For example, page 2 goes to loadMoreStockData to extend the list, while
                        // page 1 goes to loadStockData to replace it.
                        if (page > 1) {
                            mView.loadMoreStockData(beans);
                        } else {
                            mView.loadStockData(beans);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure calls the same view method the success path would have used,
                        // with null in place of data.
                        if (page > 1) {
                            mView.loadMoreStockData(null);
                        } else {
                            mView.loadStockData(null);
                        }
                        Timber.tag(TAG).e(e);
                    }
                });
        // Started right after the list request is subscribed, without waiting for it, so both
        // requests run at the same time.
        grouplist();
    }

    @Override
    public void indexQuotes(List<StockBean> stocks) {
        if (mView == null) {
            return;
        }
        // The returned quotes are converted the same way as list data and passed to loadQuotes, or
        // null on failure.
        sysApi.getRealQuotes(stocks).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> stocks) {
                        RealtimeQuotesBean bean = PaserUtils.toQuotesBean(stocks);
                        mView.loadQuotes(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });
    }

    @Override
    public void updateExtOp(int type, String group, String value) {
        if (mView == null) {
            return;
        }
        // Token and logged-in uid are read on each call, so a login change between calls is picked
        // up.
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.updateExtOp(token, uuid, type, group, value).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadUpdateOpResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateOpResult(null);
                    }
                });
    }

    @Override
    public void timerIndexQuote(List<StockBean> stocks) {
        if (mView == null) {

        }
    }

    @Override
    public void cancelTask() {
        // The check makes repeated calls harmless: with no task, or one already disposed, nothing
        // happens.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void grouplist() {
        if(mView == null){
            return;
        }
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
                        mView.loadGroupList(null);
                    }
                });
    }

    @Override
    public void updateSelectedByCode(String code, int actionType, String name) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.selecteOp(token, uuid, code, actionType, name).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // Success reaches the view only for a nonzero actionType; actionType 0
                        // succeeds silently, while a failure is reported for any actionType.
                        if (actionType != 0) {
                            mView.updateSelectedData(resultBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.updateSelectedData(null);
                    }
                });
    }

    @Override
    public void userAction(String id, int action, Object item, BaseQuickAdapter adapter, int position) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.userAction(token, id, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadActionResult(resultBean, item, adapter, action, position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure passes the same row context with a null result, so the view can
                        // still locate the row.
                        mView.loadActionResult(null, item, adapter, action, position);
                    }
                });
    }

}
