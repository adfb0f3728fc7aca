/*
 * Drives the fund product list through SysApi. It loads a paged ETF list, fetches one-off and
 * polled real-time quotes, and changes watchlist and group settings. It also records a user action
 * on an item. List and quote responses are converted with PaserUtils.toQuotesDetailBean into a
 * RealtimeQuotesBean before they reach the view. Failures reach the view as null. The only state
 * shared between calls is mDisposable, which holds the polling subscription. timerIndexQuote
 * cancels any previous poll before it starts a new one, so at most one poll is tracked at a time.
 */
package ai.tick.www.etfzhb.info.ui.fund;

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

import java.util.List;

import javax.inject.Inject;

public class FundProductPresenter extends BasePresenter<FundProductContract.View> implements FundProductContract.Presenter{

    private static final String TAG = "FundProductPresenter";
    SysApi sysApi;
    /**
     * Holds the subscription of the latest timerIndexQuote call so that cancelTask can dispose it.
     * It is null until the first poll starts.
     */
    private Disposable mDisposable;

    @Inject
    public FundProductPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void getEtfList(String csId, String market, String area, String item, int sortField, int sortType,  String groupId ,final int page) {
        if (mView == null) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        grouplist();
        // The two branches send the same arguments and handle the response the same way.
        if(item.equals("1")){
            // The fifth argument is always null and the security type is always "ETF". groupId
            // narrows the list to one group.
            sysApi.getFundList(uid,csId,market,area, null, item,sortField,sortType, groupId,"ETF",page)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<StockIndexBean>() {

                        @Override
                        public void onSuccess(StockIndexBean bean) {
                            RealtimeQuotesBean quotesBean = PaserUtils.toQuotesDetailBean(bean.getData());
                            // A page greater than 1 appends through loadMoreStockData; page 1 or
                            // lower replaces the list.
                            if (page > 1) {
                                mView.loadMoreStockData(quotesBean);
                            } else {
                                mView.loadStockData(quotesBean);
                            }
                        }
                        @Override
                        public void onFail(Throwable e) {
                            // A failure takes the same append or replace branch with null, and the
                            // message is logged under TAG.
                            if (page > 1) {
                                mView.loadMoreStockData(null);
                            } else {
                                mView.loadStockData(null);
                            }
                            Log.i(TAG, "onFail: " + e.getMessage());
                        }
                    });
        }else{
            sysApi.getFundList(uid,csId,market,area, null, item,sortField,sortType,groupId,"ETF",page)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<StockIndexBean>() {

                        @Override
                        public void onSuccess(StockIndexBean bean) {
                            RealtimeQuotesBean quotesBean = PaserUtils.toQuotesDetailBean(bean.getData());
                            if (page > 1) {
                                mView.loadMoreStockData(quotesBean);
                            } else {
                                mView.loadStockData(quotesBean);
                            }
                        }
                        @Override
                        public void onFail(Throwable e) {
                            if (page > 1) {
                                mView.loadMoreStockData(null);
                            } else {
                                mView.loadStockData(null);
                            }
                            Log.i(TAG, "onFail: " + e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void timerIndexQuote(List<StockBean> list) {
        if (mView == null) {
            return;
        }
        // Disposes any earlier poll first. Without this, repeated calls would leave several polls
        // delivering to loadTimerStockData.
        cancelTask();
        // The list and the fixed argument 2 are passed to SysApi as they are.
        sysApi.timerIndexQuotes(list,2)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   mDisposable = d;
                               }

                               @Override
                               public void onSuccess(List<StockBean> state) {
                                   RealtimeQuotesBean rt = PaserUtils.toQuotesDetailBean(state);
                                   mView.loadTimerStockData(rt);
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   mView.loadTimerStockData(null);
                               }

                           }
                );
    }

    @Override
    public void stocksQuotes(List<StockBean> list) {
        if (mView == null) {
            return;
        }
        sysApi.getRealQuotes(list)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<StockBean>>() {
                               @Override
                               public void onSuccess(List<StockBean> state) {
                                   RealtimeQuotesBean rt = PaserUtils.toQuotesDetailBean(state);
                                   mView.loadQuotes(rt);
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   mView.loadQuotes(null);
                               }
                           }
                );
    }

    @Override
    public void cancelTask() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void updateSelectedByCode(String code, final int opt,String descr) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.selecteOp(token,uid,code, opt,descr)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                               @Override
                               public void onSuccess(ResultBean state) {
                                   // A success with opt 0 produces no callback, but a failure
                                   // always calls updateSelectedData(null). For example, opt 1
                                   // with success passes the state, and opt 0 with success passes
                                   // nothing.
                                   if (opt != 0) {
                                       mView.updateSelectedData(state);
                                   }
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   mView.updateSelectedData(null);
                               }
                           }
                );
    }

    @Override
    public void updateExtOp(int opt, String code, String value) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.updateExtOp(token,uid,opt, code, value)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                               @Override
                               public void onSuccess(ResultBean state) {
                                   mView.loadUpdateOpResult(state);
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   mView.loadUpdateOpResult(null);
                               }
                           }
                );
    }

    @Override
    public void grouplist() {
        if (mView == null) {
            return;
        }
        sysApi.groupList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GroupList>() {
                               @Override
                               public void onSuccess(GroupList state) {
                                   mView.loadGroupList(state);
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   mView.loadGroupList(null);
                               }
                           }
                );
    }

    @Override
    public void userAction( String ticker,final int viewTimes, final Object item,final BaseQuickAdapter adapter,final int pos) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.userAction(token,ticker, viewTimes)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                               @Override
                               public void onSuccess(ResultBean state) {
                                   mView.loadActionResult(state,item,adapter,viewTimes,pos);
                               }

                               @Override
                               public void onFail(Throwable e) {
                                   mView.loadActionResult(null,item,adapter,viewTimes,pos);
                               }

                           }
                );
    }


}
