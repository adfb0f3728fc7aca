/*
 * Drives the index quote list. It loads pages of index stocks, refreshes their quotes once or on a
 * repeating timer, fetches the group list, and sends user edits and actions to the server. Every
 * request is scheduled by RxSchedulers and bound to the view's lifecycle, and it reports either
 * its result or null to a matching view method. Only the timer subscription is kept in
 * mDisposable, so cancelTask stops just that stream, and starting a new timer cancels the old one
 * first.
 */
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class QuoteIndexPresenter extends BasePresenter<QuoteIndextContract.View>
    implements QuoteIndextContract.Presenter {

  /**
   * Tag under which getIndexList failures are logged with Timber.
   */
  private static final String TAG = "FundProductPresenter";
  /**
   * Holds the subscription of the latest timer stream. It is set in onSubscribe and released by
   * cancelTask.
   */
  private Disposable mDisposable;
  SysApi sysApi;

  @Inject
  public QuoteIndexPresenter(SysApi sysApi) {
    this.sysApi = sysApi;
  }

  /**
   * Maps the response to its stock list and converts it to a RealtimeQuotesBean. Pages above 1 go
   * to loadMoreStockData, others to loadStockData.
   */
  @Override
  public void getIndexList(String category, int sortType, int pageSize, int page) {
    if (mView == null) return;
    sysApi.getIndexList(category, sortType, pageSize, page)
        .map(new Function<StockIndexBean, List<StockBean>>() {
          @Override public List<StockBean> apply(StockIndexBean bean) throws Exception {
            return bean.getData();
          }
        })
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<List<StockBean>>() {
          @Override public void onSuccess(List<StockBean> list) {
            RealtimeQuotesBean bean = PaserUtils.toQuotesBean(list);
            if(page > 1){
              mView.loadMoreStockData(bean);
            }else{
              mView.loadStockData(bean);
            }
          }

          @Override public void onFail(Throwable e) {
            if(page > 1){
              mView.loadMoreStockData(null);
            }else{
              mView.loadStockData(null);
            }
            // This is the only request in this class that logs its error; the others just report
            // null.
            Timber.tag(TAG).e(e);
          }
        });
    // Runs right after the index request is subscribed, not after it completes, so every page
    // load, later pages included, also refetches the group list in parallel.
    grouplist();
  }

  /**
   * One-shot quote refresh for the given stocks. Success and failure both go to loadQuotes,
   * failure as null.
   */
  @Override public void indexQuotes(List<StockBean> list) {
    if (mView == null) return;
    sysApi.getRealQuotes(list)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<List<StockBean>>() {
          @Override public void onSuccess(List<StockBean> list) {
            RealtimeQuotesBean bean = PaserUtils.toQuotesBean(list);
            mView.loadQuotes(bean);
          }

          @Override public void onFail(Throwable e) {
            mView.loadQuotes(null);
          }
        });
  }

  @Override
  public void updateExtOp(int extOp, String code, String value) {
    if (mView == null) return;
    // Token and logged-in uid are read at call time and sent with the change.
    String token = AuthUitls.getToken();
    String uuid = UUIDUtils.getLoggedUID();
    sysApi.updateExtOp(token, uuid, extOp, code, value)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<ResultBean>() {
          @Override public void onSuccess(ResultBean bean) {
            mView.loadUpdateOpResult(bean);
          }

          @Override public void onFail(Throwable e) {
            mView.loadUpdateOpResult(null);
          }
        });
  }

  @Override public void timerIndexQuote(List<StockBean> stocks) {
    if (mView == null) return;
    // Stops any earlier timer stream before a new one is subscribed, so refreshes from an old
    // stock list do not keep arriving.
    cancelTask();
    sysApi.timerIndexQuotes(stocks, 2)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<List<StockBean>>() {
          // Keeps this stream's Disposable so cancelTask can stop the timer later.
          @Override public void onSubscribe(Disposable disposable) {
            mDisposable = disposable;
          }

          @Override public void onSuccess(List<StockBean> list) {
            RealtimeQuotesBean bean = PaserUtils.toQuotesBean(list);
            mView.loadTimerStockData(bean);
          }

          @Override public void onFail(Throwable e) {
            mView.loadTimerStockData(null);
          }
        });
  }

  @Override public void cancelTask() {
    // The guard makes cancelTask harmless when no timer was started or it was already cancelled.
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
  }

  /**
   * Also triggered by each getIndexList call.
   */
  @Override public void grouplist() {
    if (mView == null) return;
    sysApi.groupList()
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<GroupList>() {
          @Override public void onSuccess(GroupList list) {
            mView.loadGroupList(list);
          }

          @Override public void onFail(Throwable e) {
            mView.loadGroupList(null);
          }
        });
  }

  @Override public void updateSelectedByCode(String code, int opt, String value) {
    if (mView == null) return;
    String token = AuthUitls.getToken();
    String uuid = UUIDUtils.getLoggedUID();
    sysApi.selecteOp(token, uuid, code, opt, value)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<ResultBean>() {
          @Override public void onSuccess(ResultBean bean) {
            // A successful opt of 0 is not reported to the view, while failure is reported for
            // every opt: opt 0 failing still calls updateSelectedData(null).
            if(opt != 0){
              mView.updateSelectedData(bean);
            }
          }

          @Override public void onFail(Throwable e) {
            mView.updateSelectedData(null);
          }
        });
  }

  /**
   * Only code and action go to the server. item, adapter and position are handed back unchanged
   * with the result, so the view knows which row the action came from.
   */
  @Override public void userAction(final String code, final int action, final Object item, final BaseQuickAdapter adapter, final int position) {
    if (mView == null) return;
    String token = AuthUitls.getToken();
    sysApi.userAction(token, code, action)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<ResultBean>() {
          @Override public void onSuccess(ResultBean bean) {
            mView.loadActionResult(bean, item, adapter, action, position);
          }

          @Override public void onFail(Throwable e) {
            mView.loadActionResult(null, item, adapter, action, position);
          }
        });
  }
}
