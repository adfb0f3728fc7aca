/*
 * Fetches the funds that track an index, with their live quotes, and shapes them into the
 * CompareData rows the fragment shows. getData builds the request through getAll, runs it on the
 * schedulers from RxSchedulers and ties it to the view's lifecycle. It then hands the rows, or
 * null on failure, to loadListData. getAll picks the list URL and maps the quoted StockBeans into
 * a fixed layout: a header, one row per fund, a more row past six funds, and three footer rows.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VaCompareProdPresenter extends BasePresenter<VaCompareProdContract.View> implements VaCompareProdContract.Presenter {
    private static final String TAG = "FundProductPresenter";

    SysApi sysApi;

    @Inject
    public VaCompareProdPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    @Override
    public void getData(String indexcode,String fundType,int order,int num) {
        // With no view attached nothing is requested, so loadListData is not called.
        if (mView == null) return;

        // sod is derived from order: 6 gives 0 and anything else 1, so the fragment's default
        // order 4 sends sod 1.
        getAll(indexcode,fundType,order,order==6?0:1,num)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<CompareData>>() {
                    @Override
                    public void onSuccess(List<CompareData> datas) {
                        mView.loadListData(datas);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // Failure is reported as null, which the fragment shows as no data.
                        mView.loadListData(null);
                    }
                });

    }

    private Observable<List<CompareData>>getAll(String indexcode,String fundType,int order,int sod,int num){

        String url;
        // An empty fund type falls back to ETF and LOF together, the same set the detail screen
        // passes.
        if(StringUtils.isEmpty(fundType)){
            url=String.format("market/etf/list?fundtype=ETF,LOF&version=2.4.0&indexcode=%s",indexcode);
        }else{
            url=String.format("market/etf/list?fundtype=%s&version=2.4.0&indexcode=%s",fundType,indexcode);
        }
        return getStocksQuotes(url,order,sod,num).map(new Function<List<StockBean>, List<CompareData>>() {
            @Override
            public List<CompareData> apply(List<StockBean> stockBeans) throws Exception {
                List<CompareData> compareDatas=new ArrayList<>();
                // Header row, style 4, always first; the fragment relies on this when it reinserts
                // funds at index 1.
                compareDatas.add(new CompareData(4,0,"相关场内基金"));

                if(!ObjectUtils.isEmpty(stockBeans)){
                    int i=0;
                    for(StockBean bean : stockBeans){
                        // Each fund takes the sort order as its status and its position i as its
                        // subindex, which the fragment uses to open the quote screen at that fund.
                        bean.setStatus(order);
                        compareDatas.add(new CompareData(1,i,bean));
                        i++;
                    }
                    // The more row, style 6, appears only when there are more funds than the
                    // fragment's SHOW_NUM of 6.
                    if(stockBeans.size()>6){
                        compareDatas.add(new CompareData(6));
                    }
                }
                compareDatas.add(new CompareData(-1));
                // Subindex 0 and 1 select the two footer actions in the fragment's click handler.
                compareDatas.add(new CompareData(-2,0,"查看当前指数行情"));
                compareDatas.add(new CompareData(-2,1,"查看更多指数估值"));

                return compareDatas;

            }
        });


    }

    private Observable<List<StockBean>> getStocksQuotes(String url, int order, int sod,int num){
        // The list result feeds a second call for live quotes, so quotes are asked for only after
        // the list arrives, and an error in either call reaches onFail.
        return sysApi.getETFList(url,order,sod,1,num)
                .flatMap(etfBean -> sysApi.getRealQuotes(etfBean.getData()));

    }


}
