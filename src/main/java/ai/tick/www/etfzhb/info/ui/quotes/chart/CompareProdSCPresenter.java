/*
 * Loads the rows for the fund comparison list and hands them to the view. getData picks one of
 * three builders by asset type and by whether an index code is present; each combines SysApi calls
 * into one ordered list of CompareData rows whose first constructor argument sets the row's style.
 * Every request runs on the schedulers from RxSchedulers, is tied to the view's lifetime, and
 * reports through loadListData, with null on failure.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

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

public class CompareProdSCPresenter extends BasePresenter<CompareProdSCContract.View> implements CompareProdSCContract.Presenter {
    /**
     * The only data source; every request built in this class goes through it.
     */
    SysApi sysApi;

    @Inject
    public CompareProdSCPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    private static final String TAG = "FundProductPresenter";

    /**
     * Returns at once when no view is attached. asset, indexcode and order decide the shape of the
     * result, while benchcode only feeds the rate rows.
     */
    @Override public void getData(String code, String indexcode, String benchcode, String tag, String asset, int type, int order, int num) {
        if (null == mView) {
            return;
        }
        // This asset type gets only the recommendation section and the fixed link rows.
        if ("货币型".equals(asset)) {
            geThird(code).compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new BaseObserver<List<CompareData>>() {
                        @Override public void onSuccess(List<CompareData> quotesBean) {
                            mView.loadListData(quotesBean);
                        }

                        @Override public void onFail(Throwable e) {
                            mView.loadListData(null);
                        }
                    });
        } else {
            // An empty index code leaves out the peer fund section, keeping the rate and
            // recommendation sections.
            if (StringUtils.isEmpty(indexcode)) {
                getSecond(code, indexcode, benchcode).compose(RxSchedulers.applySchedulers())
                        .compose(mView.bindToLife())
                        .subscribe(new BaseObserver<List<CompareData>>() {
                            @Override public void onSuccess(List<CompareData> quotesBean) {
                                mView.loadListData(quotesBean);
                            }

                            @Override public void onFail(Throwable e) {
                                mView.loadListData(null);
                            }
                        });
            } else {
                // order becomes the sort field, the direction is 0 when order is 6 and 1
                // otherwise, and num is passed as the page size.
                getAll(code, indexcode, benchcode, tag, type, order, order == 6 ? 0 : 1, num).compose(RxSchedulers.applySchedulers())
                        .compose(mView.bindToLife())
                        .subscribe(new BaseObserver<List<CompareData>>() {
                            @Override public void onSuccess(List<CompareData> quotesBean) {
                                mView.loadListData(quotesBean);
                            }

                            @Override public void onFail(Throwable e) {
                                mView.loadListData(null);
                            }
                        });
            }
        }
    }

    /**
     * Zips three sources, so the list is built only after all have emitted, and an error from any
     * one fails the whole result. Order: peer section (header style 4, style-1 rows numbered from
     * 0, a style-6 row when there are more than 6, a -1 row), rate section (header style 5, one
     * style-2 row per period, -1), recommendation section (header style 0, style-7 rows, -1), then
     * two style -2 rows at positions 0 and 1 and a final -1. Empty sections are skipped.
     */
    private Observable<List<CompareData>> getAll(String code, String indexcode, String benchcode, String tag, int type, int sortField, int sortDirection, int sortNum) {
        Observable<List<StockBean>> stocks;
        // type 1 filters the peer list by tag; any other type filters it by index code.
        if (type == 1) {
            stocks = getStocksQuotes(String.format("market/etf/list?status=3&fundtype=ETF,LOF&version=2.4.0&tag=%s", tag), sortField, sortDirection, sortNum);
        } else {
            stocks = getStocksQuotes(String.format("market/etf/list?status=3&fundtype=ETF,LOF&version=2.4.0&indexcode=%s", indexcode), sortField, sortDirection, sortNum);
        }
        Observable<List<CompareRate>> rates = getCompareRates(code, indexcode, benchcode);
        Observable<EtfRec> rec = sysApi.etfRec(code);

        return Observable.zip(stocks, rates, rec, (stocksBean, ratesBean, recBean) -> {
            List<CompareData> beans = new ArrayList<>();
            if (!ObjectUtils.isEmpty(stocksBean)) {
                beans.add(new CompareData(4, 0, "同类基金对比"));
                int i = 0;
                for (StockBean stock : stocksBean) {
                    // setStatus receives the sort field, so every row carries the sort used for
                    // this request.
                    stock.setStatus(sortField);
                    beans.add(new CompareData(1, i, stock));
                    i++;
                }

                // Example: 10 beans give the header, rows 0 to 9 and this style-6 row; exactly 6
                // beans give no style-6 row.
                if (stocksBean.size() > 6) {
                    beans.add(new CompareData(6));
                }
                beans.add(new CompareData(-1));
            }
            if (!ObjectUtils.isEmpty(ratesBean)) {
                beans.add(new CompareData(5, 0, "基准指数对比"));
                for (CompareRate bean : ratesBean) {
                    beans.add(new CompareData(2, bean));
                }
                beans.add(new CompareData(-1));
            }
            // Whether the section appears depends on getTotal(), but its rows come from getData(),
            // so the row count follows the data list.
            if (recBean.getTotal() > 0) {
                List<EtfRec.Item> recItems = recBean.getData();
                beans.add(new CompareData(0, 0, "相似基金推荐"));

                int i = 0;
                for (EtfRec.Item item : recItems) {
                    beans.add(new CompareData(7, i, item));
                    i++;
                }
                beans.add(new CompareData(-1));
            }
            // These rows are added on every success, so the list the view receives on success is
            // never empty and showNoData is reached only through a failure.
            beans.add(new CompareData(-2, 0, "查看相关系数最高的场内基金"));
            beans.add(new CompareData(-2, 1, "查看相关系数最低的场内基金"));
            beans.add(new CompareData(-1));
            return beans;
        });

    }

    /**
     * Same as getAll without the peer section; getCompareRates still queries index info with the
     * given, possibly empty, indexcode.
     */
    private Observable<List<CompareData>> getSecond(String code, String indexcode, String benchcode) {
        Observable<List<CompareRate>> rates = getCompareRates(code, indexcode, benchcode);
        Observable<EtfRec> rec = sysApi.etfRec(code);
        return Observable.zip(rates, rec, (ratesBean, recBean) -> {
            List<CompareData> beans = new ArrayList<>();

            if (!ObjectUtils.isEmpty(ratesBean)) {
                beans.add(new CompareData(5, 0, "基准指数对比"));
                for (CompareRate bean : ratesBean) {
                    beans.add(new CompareData(2, bean));
                }
                beans.add(new CompareData(-1));
            }
            if (recBean.getTotal() > 0) {
                List<EtfRec.Item> recItems = recBean.getData();
                beans.add(new CompareData(0, 0, "相似基金推荐"));

                int i = 0;
                for (EtfRec.Item item : recItems) {
                    beans.add(new CompareData(7, i, item));
                    i++;
                }
                beans.add(new CompareData(-1));
            }
            beans.add(new CompareData(-2, 0, "查看相关系数最高的场内基金"));
            beans.add(new CompareData(-2, 1, "查看相关系数最低的场内基金"));
            beans.add(new CompareData(-1));

            return beans;
        });
    }

    /**
     * With a single source, map replaces zip; a failing recommendation call fails the whole list.
     */
    private Observable<List<CompareData>> geThird(String code) {
        Observable<EtfRec> rec = sysApi.etfRec(code);
        return rec.map((recBean) -> {
            List<CompareData> beans = new ArrayList<>();

            if (recBean.getTotal() > 0) {
                List<EtfRec.Item> recItems = recBean.getData();
                beans.add(new CompareData(0, 0, "相似基金推荐"));
                int i = 0;
                for (EtfRec.Item item : recItems) {
                    beans.add(new CompareData(7, i, item));
                    i++;
                }
                beans.add(new CompareData(-1));
            }
            beans.add(new CompareData(-2, 0, "查看相关系数最高的场内基金"));
            beans.add(new CompareData(-2, 1, "查看相关系数最低的场内基金"));
            beans.add(new CompareData(-1));

            return beans;
        });
    }

    /**
     * The first argument is the request path with its query. Page 1 of the list is fetched with
     * the given sort and sortNum entries, then flatMap sends that page's data to getRealQuotes,
     * whose result becomes the emitted stock list.
     */
    private Observable<List<StockBean>> getStocksQuotes(String tag, int sortField, int sortDirection, int sortNum) {
        return sysApi.getETFList(tag, sortField, sortDirection, 1, sortNum)
                .flatMap(stocksBean -> sysApi.getRealQuotes(stocksBean.getData()));
    }

    /**
     * Always yields five CompareRate rows, each pairing the fund's value for one period with the
     * index and benchmark values; a null response or data body leaves that source's five values
     * null instead of dropping rows.
     */
    private Observable<List<CompareRate>> getCompareRates(String code, String indexcode, String benchcode) {
        Observable<EtfinfoBean> etf = sysApi.getEtfInfo(code);
        Observable<IndexInfoBean> index = sysApi.getIndexInfo(indexcode);
        Observable<IndexInfoBean> bench = sysApi.getIndexInfo(benchcode);
        return Observable.zip(etf, index, bench, (etfBean, indexBean, benchBean) -> {
            List<CompareRate> rates = new ArrayList<>();
            Float etfMonth1 = null, etfThisYear = null, etfYear1 = null, etfYear3 = null, etfYear5 = null;
            Float indexMonth1 = null, indexThisYear = null, indexYear1 = null, indexYear3 = null, indexYear5 = null;
            Float benchMonth1 = null, benchThisYear = null, benchYear1 = null, benchYear3 = null, benchYear5 = null;
            if (etfBean != null && etfBean.getData() != null) {
                EtfinfoBean.Info info = etfBean.getData();
                etfMonth1 = info.getMonth1();
                etfThisYear = info.getThisyear();
                etfYear1 = info.getYear1();
                etfYear3 = info.getYear3();
                etfYear5 = info.getYear5();
            }
            if (indexBean != null && indexBean.getData() != null) {
                IndexInfoBean.Info info = indexBean.getData();
                indexMonth1 = info.getMonth1();
                indexThisYear = info.getThisyear();
                indexYear1 = info.getYear1();
                indexYear3 = info.getYear3();
                indexYear5 = info.getYear5();
            }
            if (benchBean != null && benchBean.getData() != null) {
                IndexInfoBean.Info info = benchBean.getData();
                benchMonth1 = info.getMonth1();
                benchThisYear = info.getThisyear();
                benchYear1 = info.getYear1();
                benchYear3 = info.getYear3();
                benchYear5 = info.getYear5();
            }
            // Row order is fixed as month1, thisyear, year1, year3 and year5, matching the getters
            // read above.
            rates.add(new CompareRate("最近一月", etfMonth1, indexMonth1, benchMonth1));
            rates.add(new CompareRate("年初至今", etfThisYear, indexThisYear, benchThisYear));
            rates.add(new CompareRate("最近一年", etfYear1, indexYear1, benchYear1));
            rates.add(new CompareRate("最近三年", etfYear3, indexYear3, benchYear3));
            rates.add(new CompareRate("最近五年", etfYear5, indexYear5, benchYear5));

            return rates;
        });
    }
}
