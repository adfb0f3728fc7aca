/*
 * Loads the funds that track one index. A fund list request is chained into a real-time quote
 * request for the returned data, and the quotes are mapped into display rows. The result is
 * delivered to the view on success, and null is delivered on failure. The subscription is bound to
 * the view's lifecycle, and nothing is requested when no view is attached.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IndexProductPresenter extends BasePresenter<IndexProductContract.View>
        implements IndexProductContract.Presenter {
    private static final String TAG = "QuotesPresenter";
    SysApi sysApi;
    JsonApi jsonApi;
    ExApi exApi;
    private Disposable mPriceDisposable;
    private Disposable mIopvDisposable;


    @Inject
    public IndexProductPresenter(JsonApi jsonApi, SysApi sysApi, ExApi exApi) {
        this.sysApi = sysApi;
        this.jsonApi = jsonApi;
        this.exApi = exApi;
    }

    @Override
    public void getData(String indexCode, String fundType, int order, int page) {
        if (mView == null) return;
        // The sort flag is derived from order: order 6 gives 0, and any other order gives 1.
        getAll(indexCode, fundType, order, order == 6 ? 0 : 1, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<CompareData>>() {
                    @Override
                    public void onSuccess(List<CompareData> compareData) {
                        mView.loadListData(compareData);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadListData(null);
                    }
                });
    }

    private Observable<List<CompareData>> getAll(String indexCode, String fundType, int order,
                                                 int sortFlag, int page) {
        // An empty fundType falls back to "ETF,LOF". Example: fundType "LOF" with index "000300"
        // requests fundtype=LOF&indexcode=000300.
        return getStocksQuotes(StringUtils.isEmpty(fundType) ? String.format(
                "market/etf/list?status=3&fundtype=ETF,LOF&version=2.4.0" +
                        "&indexcode=%s", indexCode)
                : String.format("market/etf/list?status=3&fundtype=%s&version=2" +
                ".4.0&indexcode=%s", fundType, indexCode), order, sortFlag, page).
                map(new Function<List<StockBean>, List<CompareData>>() {
                    @Override
                    public List<CompareData> apply(List<StockBean> indexBeans) throws Exception {
                        // Row layout: a type-4 header row always comes first with index 0. Each
                        // quote then adds a type-1 row with a running index from 0. A null or
                        // empty result adds a single -4 row after the header.
                        int count = 0;
                        List<CompareData> compareDataList = new ArrayList<>();
                        compareDataList.add(new CompareData(4, count, "相关场内基金"));
                        if (!ObjectUtils.isEmpty(indexBeans)) {
                            int lastSorting = order;
                            for (StockBean value : indexBeans) {
                                // Each quote gets the requested order code as its status.
                                value.setStatus(lastSorting);
                                compareDataList.add(new CompareData(1, count, value));
                                count++;
                            }
                        } else compareDataList.add(new CompareData(-4));
                        return compareDataList;
                    }
                });
    }

    /**
     * The quote request starts only after the list request emits, and receives that list's data;
     * an error in either request reaches onFail.
     */
    private Observable<List<StockBean>> getStocksQuotes(String url, int order, int s, int page) {
        return sysApi.getETFList(url, order, s, 1, page).flatMap(etfListBaseBean -> sysApi.getRealQuotes(etfListBaseBean.getData()));
    }

}
