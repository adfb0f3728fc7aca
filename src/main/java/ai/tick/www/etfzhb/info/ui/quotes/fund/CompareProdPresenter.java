/*
 * Builds the rows of a fund's comparison screen by combining several SysApi requests into one flat
 * List<CompareData> and handing it to the view. getData chooses one of three pipelines from the
 * fund type and whether an index code is present. Each pipeline zips or maps its requests so the
 * view gets a single list, and onFail passes null instead. Rows are grouped into sections, each
 * opened by a header row and closed by a CompareData(-1) row. Every pipeline ends with the same
 * two link rows, and getAll and getSecond share getCompareRates for the benchmark section.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.CompareRate;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CompareProdPresenter extends BasePresenter<CompareProdContract.View> implements CompareProdContract.Presenter {
    private static final String TAG = "FundProductPresenter";

    /**
     * Only source of network data for every pipeline; it is set once through the injected
     * constructor.
     */
    SysApi sysApi;

    @Inject
    public CompareProdPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(final String code, String
            indexcode, String iopvcode, String tag, final String type, int marketType, final int status, int page) {
        // Returns before any request starts when no view is attached, because the results would
        // have nowhere to go.
        if (mView == null) {
            return;
        }
        // The type "货币型" gets only recommendations; any other type gets the benchmark section,
        // plus peer funds when indexcode is non-empty. A null type counts as "not 货币型", because
        // equals is called on the literal.
        if (!"货币型".equals(type) && !StringUtils.isEmpty(indexcode)) {
            // status is forwarded as the order type, and the next argument is 0 only for status 6,
            // so status 6 gives (6, 0) and status 3 gives (3, 1).
            getAll(code, indexcode, iopvcode, tag, marketType, status, status == 6 ? 0 : 1, page)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<List<CompareData>>() {
                        @Override
                        public void onSuccess(List<CompareData> data) {
                            mView.loadListData(data);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.loadListData(null);
                        }
                    });
        } else if (!"货币型".equals(type) && StringUtils.isEmpty(indexcode)) {
            // indexcode is empty in this branch but is still passed on, so the benchmark index
            // column comes from getIndexInfo called with that empty code.
            getSecond(code, indexcode, iopvcode)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<List<CompareData>>() {
                        @Override
                        public void onSuccess(List<CompareData> data) {
                            mView.loadListData(data);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.loadListData(null);
                        }
                    });

        } else if ("货币型".equals(type)) {
            // Only the recommendation request runs here, so no peer or benchmark rows are built.
            geThird(code)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<List<CompareData>>() {
                        @Override
                        public void onSuccess(List<CompareData> data) {
                            mView.loadListData(data);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.loadListData(null);
                        }
                    });


        }

    }

    /**
     * Combines the first results of the peer quotes, the rate comparison and the recommendations
     * with zip, so nothing reaches the view until all three have emitted. Sections always come in
     * the order peers, benchmark, recommendations, then the two link rows.
     */
    private Observable<List<CompareData>> getAll(
            String code, String indexcode, String iopvcode, String tag, int marketType, int orderType, int type, int page) {
        // marketType 1 selects the URL filtered by tag, and any other value filters by indexcode;
        // the chosen value is substituted into the single %s.
        return Observable.zip(getStocksQuotes(String.format(marketType == 1 ? "market/etf/list?" +
                        "status=3&fundtype=ETF,LOF&version=2.4.0&tag=%s" :
                        "market/etf/list?status=3&fundtype=ETF,LOF&version=2.4.0&indexcode=%s",
                marketType == 1 ? tag : indexcode), orderType, type, page),
                getCompareRates(code, indexcode, iopvcode),
                sysApi.etfRec(code),
                (list, list1, rec) -> {
                    List<CompareData> data = new ArrayList<>();
                    // A null or empty peer list drops the whole section, including its header and
                    // closing row.
                    if (!ObjectUtils.isEmpty(list)) {
                        data.add(new CompareData(4, 0, "同类基金对比"));
                        int i = 0;
                        for (StockBean item : list) {
                            // Every peer bean is stamped with the order type and gets a running
                            // position starting at 0.
                            item.setStatus(orderType);
                            data.add(new CompareData(1, i++, item));
                        }
                        // CompareData(6) is added only above six peers: seven items add it, six do
                        // not.
                        if (list.size() > 6)
                            data.add(new CompareData(6));
                        data.add(new CompareData(-1));
                    }

                    if (!ObjectUtils.isEmpty(list1)) {
                        data.add(new CompareData(5, 0, "基准指数对比"));
                        for (CompareRate item : list1) {
                            data.add(new CompareData(2, item));
                        }
                        data.add(new CompareData(-1));
                    }

                    // The section is driven by rec.getTotal rather than by the size of
                    // rec.getData; the loop then walks whatever getData holds.
                    if (rec.getTotal() > 0) {
                        List<EtfRec.Item> list2 = rec.getData();
                        data.add(new CompareData(0, 0, "相似基金推荐"));
                        int i = 0;
                        for (EtfRec.Item item : list2) {
                            data.add(new CompareData(7, i++, item));
                        }
                        data.add(new CompareData(-1));
                    }

                    // These two rows are always appended, told apart by positions 0 and 1, even
                    // when every section above is empty.
                    data.add(new CompareData(-2, 0, "查看相关系数最高的场内基金"));
                    data.add(new CompareData(-2, 1, "查看相关系数最低的场内基金"));
                    data.add(new CompareData(-1));


                    return data;
                });
    }


    /**
     * Same as getAll without the peer section; the benchmark, recommendation and trailing rows are
     * built in the same order.
     */
    private Observable<List<CompareData>> getSecond(String code, String indexcode, String iopvcode) {
        return Observable.zip(
                getCompareRates(code, indexcode, iopvcode),
                sysApi.etfRec(code),
                (list, rec) -> {
                    List<CompareData> data = new ArrayList<>();

                    if (!ObjectUtils.isEmpty(list)) {
                        data.add(new CompareData(5, 0, "基准指数对比"));
                        for (CompareRate item : list) {
                            data.add(new CompareData(2, item));
                        }
                        data.add(new CompareData(-1));
                    }

                    if (rec.getTotal() > 0) {
                        List<EtfRec.Item> list2 = rec.getData();
                        data.add(new CompareData(0, 0, "相似基金推荐"));
                        int i = 0;
                        for (EtfRec.Item item : list2) {
                            data.add(new CompareData(7, i++, item));
                        }
                        data.add(new CompareData(-1));
                    }

                    data.add(new CompareData(-2, 0, "查看相关系数最高的场内基金"));
                    data.add(new CompareData(-2, 1, "查看相关系数最低的场内基金"));
                    data.add(new CompareData(-1));
                    return data;
                });
    }


    /**
     * Maps the single recommendation response, so the result is that section, if any, plus the two
     * link rows.
     */
    private Observable<List<CompareData>> geThird(String code) {
        return sysApi.etfRec(code).map(rec -> {
            List<CompareData> data = new ArrayList<>();
            if (rec.getTotal() > 0) {
                List<EtfRec.Item> list2 = rec.getData();
                data.add(new CompareData(0, 0, "相似基金推荐"));
                int i = 0;
                for (EtfRec.Item item : list2) {
                    data.add(new CompareData(7, i++, item));
                }
                data.add(new CompareData(-1));
            }
            data.add(new CompareData(-2, 0, "查看相关系数最高的场内基金"));
            data.add(new CompareData(-2, 1, "查看相关系数最低的场内基金"));
            data.add(new CompareData(-1));

            return data;
        });
    }


    /**
     * getRealQuotes runs only after the fund list arrives and receives its data; the literal 1 is
     * passed through between type and page.
     */
    private Observable<List<StockBean>> getStocksQuotes(String url, int orderType, int type, int page) {
        return sysApi.getETFList(url, orderType, type, 1, page)
                .flatMap(stockOriginData -> sysApi.getRealQuotes(stockOriginData.getData()));
    }

    /**
     * Zips the fund's own returns with two index lookups into five CompareRate rows, one per
     * period. Each row holds the code, indexcode and iopvcode values in that order.
     */
    private Observable<List<CompareRate>> getCompareRates(String code, String indexcode, String iopvcode) {
        return Observable.zip(
                sysApi.getEtfInfo(code),
                sysApi.getIndexInfo(indexcode),
                sysApi.getIndexInfo(iopvcode),
                (bean, bean1, bean2) -> {
                    List<CompareRate> list = new ArrayList<>();
                    // Every value starts as null, so a missing response or missing data leaves
                    // that cell null instead of failing the zip.
                    Float y41 = null;
                    Float y51 = null;
                    Float y11 = null;
                    Float y31 = null;
                    Float y1 = null;

                    Float y42 = null;
                    Float y52 = null;
                    Float y12 = null;
                    Float y32 = null;
                    Float y2 = null;

                    Float y43 = null;
                    Float y53 = null;
                    Float y13 = null;
                    Float y33 = null;
                    Float y3 = null;

                    if (bean != null && bean.getData() != null) {
                        EtfinfoBean.Info info = bean.getData();
                        y41 = info.getMonth1();
                        y51 = info.getThisyear();
                        y11 = info.getYear1();
                        y31 = info.getYear3();
                        y1 = info.getYear5();
                    }
                    if (bean1 != null && bean1.getData() != null) {
                        IndexInfoBean.Info info = bean1.getData();
                        y42 = info.getMonth1();
                        y52 = info.getThisyear();
                        y12 = info.getYear1();
                        y32 = info.getYear3();
                        y2 = info.getYear5();
                    }
                    if (bean2 != null && bean2.getData() != null) {
                        IndexInfoBean.Info info = bean2.getData();
                        y43 = info.getMonth1();
                        y53 = info.getThisyear();
                        y13 = info.getYear1();
                        y33 = info.getYear3();
                        y3 = info.getYear5();
                    }
                    // The five rows are produced in this fixed order even when all three sources
                    // came back empty.
                    list.add(new CompareRate("最近一月", y41, y42, y43));
                    list.add(new CompareRate("年初至今", y51, y52, y53));
                    list.add(new CompareRate("最近一年", y11, y12, y13));
                    list.add(new CompareRate("最近三年", y31, y32, y33));
                    list.add(new CompareRate("最近五年", y1, y2, y3));
                    return list;
                });
    }


}
