package ai.tick.www.etfzhb.info.ui.quotes.list;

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

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * Every request returns at once when no view is attached. Each result, success or failure, goes to
 * a single View callback, and a failure passes null.
 */
public class MFundQuotePresenter extends BasePresenter<MFundQuotetContract.View>  implements MFundQuotetContract.Presenter {
    private static final String TAG = "MFundQuotePresenter";
    SysApi sysApi;
    /**
     * Holds only the polling quote subscription, so cancelTask stops that stream and leaves other
     * requests running.
     */
    private Disposable mQuoteDisposable;

    @Inject
    public MFundQuotePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getCategoryStocks(String category, int sortField, int sortOrder, int page, int pageSize) {
        if (null == mView) {
            return;
        }
        // Only the response's data list is passed on. Any other fields of the response are dropped
        // before parsing.
        sysApi.getETFList(category, sortField, sortOrder, page, pageSize)
                .map(new Function<StockIndexBean,List<StockBean>>() {
                    @Override
                    public List<StockBean> apply(StockIndexBean stockBean) throws Exception {
                        return stockBean.getData();
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())

                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> stockBeanList) {
                        RealtimeQuotesBean data = PaserUtils.toQuotesBean(stockBeanList);
                        if (page > 1) {
                            mView.loadMoreStockData(data);
                        } else {
                            mView.loadStockData(data);
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreStockData(null);
                        } else {
                            mView.loadStockData(null);
                        }
                        Log.i(TAG, "onFail: "+e.getMessage());
                    }
                });
        // The group list is requested at the same time as the ETF list, not after it, so the two
        // results can arrive in either order.
        grouplist();
    }

    @Override
    public void cancelTask() {
        // Does nothing when no timer has started or it is already disposed, so it can be called
        // repeatedly.
        if (null != mQuoteDisposable && !mQuoteDisposable.isDisposed())
            mQuoteDisposable.dispose();
    }

    @Override
    public void stocksQuotes(List<StockBean> stockBeanList) {
        if (null == mView) {
            return;
        }
        sysApi.getRealQuotes(stockBeanList)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSuccess(List<StockBean> stockBeanList) {
                        RealtimeQuotesBean data = PaserUtils.toQuotesBean(stockBeanList);
                        mView.loadQuotes(data);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQuotes(null);
                    }
                });
    }

    @Override
    public void timerStocksQuotes(List<StockBean> stockBeanList) {
        if (null == mView) {
            return;
        }
        // Any earlier polling subscription is cancelled first, so only one stream at a time feeds
        // loadTimerStockData.
        cancelTask();
        sysApi.timerIndexQuotes(stockBeanList, 3)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription handle is saved here so cancelTask can stop this stream
                        // later.
                        mQuoteDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<StockBean> stockBeanList) {
                        RealtimeQuotesBean data = PaserUtils.toQuotesBean(stockBeanList);
                        mView.loadTimerStockData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTimerStockData(null);
                    }
                });
    }

    @Override
    public void grouplist() {
        if (null == mView) {
            return;
        }
        sysApi.groupList().compose(RxSchedulers.applySchedulers())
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

    public void updateSelectedByCode(String stockCode, int opt,  String remark) {
        if (null == mView) {
            return;
        }

        // Token and user id are read on each call rather than cached, so every request uses the
        // current login.
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.selecteOp(token, uuid, stockCode,opt,remark)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // A success with opt 0 reaches the view silently. A failure always calls
                // updateSelectedData(null), whatever opt is.
                if (opt != 0) {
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
    public void updateExtOp(int opType ,String filterType, String filterValue) {
        if (null == mView) {
            return;
        }

        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.updateExtOp(token, uuid, opType, filterType, filterValue)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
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
    public void updateFilter(String filterValue) {
        if (null == mView) {
            return;
        }
        String uuid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.updateFilter(token,uuid, filterValue)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadUpdateResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateResult(null);
                    }
                });
    }

    @Override
    public void userAction(String stockcode, int action, Object item, BaseQuickAdapter adapter, int position) {
        if (null == mView) {
            return;
        }
        String token = AuthUitls.getToken();
        // Sends only the token and no user id, unlike the other update requests.
        sysApi.userAction(token,stockcode, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        // The row context is passed back untouched, so the view can refresh the
                        // item that was acted on.
                        mView.loadActionResult(resultBean,item,adapter,action,position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null,item,adapter,action,position);
                    }
                });
    }
}
