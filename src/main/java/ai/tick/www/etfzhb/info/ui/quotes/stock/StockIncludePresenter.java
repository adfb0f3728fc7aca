/*
 * Requests stock data for the stock screen and hands each result to the bound view: one-off and
 * repeating quotes, stock info, group lists, and several user operations. Every public method
 * returns at once when no view is attached. Otherwise it sends a SysApi call through the shared
 * schedulers and the view's bindToLife transformer, then forwards the body on success or null on
 * failure, so view callbacks must accept null. Only the repeating quote subscription is kept, in
 * mDisposable, so that cancelTask can stop it. stockQuotes starts that stream after its one-off
 * request, and stockinfo follows its request with a group-list request.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockInfoBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class StockIncludePresenter extends BasePresenter<StockIncludeContract.View> implements StockIncludeContract.Presenter {

    private static final String TAG = "IncludeQuotesPresenter";
    SysApi sysApi;
    /**
     * Holds only the subscription of the repeating quote stream; the other requests keep no handle
     * here and rely on the view's bindToLife transformer instead.
     */
    private Disposable mDisposable;

    @Inject
    public StockIncludePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void cancelTask() {
        // The null check covers the case where no stream has started yet, and the isDisposed check
        // makes repeated calls harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void timerQuotes(final String symbol, String code) {
        if (mView == null) {
            return;
        }

        // Stops any earlier stream first, so at most one repeating subscription feeds the view;
        // without this, a second call would overwrite mDisposable and leave the old stream running
        // with no handle to it.
        cancelTask();

        code = CodeUtitls.getOldCode(code);

        sysApi.timerStockQuote(new String[]{
                symbol,
                code
        }, 3)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is saved at subscribe time, so cancelTask can stop the stream
                        // even before its first value arrives.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(StockBean stockBean) {
                        // Each emitted quote goes to the same stockQuotes callback as the one-off
                        // request, not to the view's timerStockQuotes.
                        mView.stockQuotes(stockBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.stockQuotes(null);
                    }
                });
    }

    @Override
    public void updateSelectedByCode(final String code, final int id, final String extCode) {
        if (mView == null) {
            return;
        }

        // The token and the logged user id are read at call time, so each request carries the
        // login state current at that moment.
        String token = AuthUitls.getToken();
        String suid = UUIDUtils.getLoggedUID();

        // The result goes to updateSelectedData, or null on failure.
        sysApi.selecteOp(token, suid, code, id, extCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.updateSelectedData(resultBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.updateSelectedData(null);
                    }
                });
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
                    public void onSuccess(GroupList groupList) {
                        mView.loadGroupList(groupList);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadGroupList(null);
                    }
                });
    }

    @Override
    public void stockinfo(String code) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String suid = UUIDUtils.getLoggedUID();

        // The response, or null on failure, goes to loadStockInfo.
        sysApi.getStockInfo(token, suid, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockInfoBean>() {
                    @Override
                    public void onSuccess(StockInfoBean stockInfoBean) {
                        mView.loadStockInfo(stockInfoBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadStockInfo(null);
                    }
                });

        // The group list is requested right after, without waiting for the info response, so
        // loadStockInfo and loadGroupList may be called in either order.
        grouplist();
    }

    @Override
    public void stockQuotes(final String symbol, String code) {

        if (mView == null) {
            return;
        }

        code = CodeUtitls.getOldCode(code);

        // This one-off request gives the view a quote at once; its result shares the stockQuotes
        // callback with the stream started below.
        sysApi.getStockQuote(new String[]{
                symbol,
                code
        })
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StockBean>() {
                    @Override
                    public void onSuccess(StockBean stockBean) {
                        mView.stockQuotes(stockBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.stockQuotes(null);
                    }
                });

        // timerQuotes cancels any running stream and starts a new one for the same symbol.
        timerQuotes(symbol, code);
    }

    @Override
    public void userAction(String symbol, final int action) {
        if (mView == null) {
            return;
        }

        // Only the token is sent here; unlike the other authenticated calls, no logged user id is
        // added.
        String token = AuthUitls.getToken();

        sysApi.userAction(token, symbol, action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadActionResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadActionResult(null);
                    }
                });
    }

    @Override
    public void updateExtOp(int type, String extCode, String symbolName) {
        if (mView == null) {
            return;
        }

        String token = AuthUitls.getToken();
        String suid = UUIDUtils.getLoggedUID();

        // type, extCode and symbolName are passed as given; the result goes to loadUpdateOpResult,
        // or null on failure.
        sysApi.updateExtOp(token, suid, type, extCode, symbolName)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadUpdateOpResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadUpdateOpResult(null);
                    }
                });
    }

}
