/*
 * Lists the exchange funds that track one index, as CompareData rows that VaCompareProdPresenter
 * builds and a RecyclerView shows. newInstance stores the name, index code and fund type as
 * arguments. initData reads them and asks the presenter for up to num rows in the current order,
 * and the presenter answers through loadListData. showStockData copies every fund row (style 1)
 * into alldata and stockbeans. While isExpand is true it strips all but the first SHOW_NUM funds
 * from the list the adapter shows, and the more button calls setStockData to switch between that
 * short list and the full one. The first fund's code is also handed to the host
 * ValuationDetailActivity.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.VaCompareQuotesAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.utils.PaserUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VaCompareProdFragment extends BaseFragment<VaCompareProdPresenter> implements VaCompareProdContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static final String NAME = "name";
    private static final String INDEXCODE = "INDEXCODE";

    private static final String FUND_TYPE = "fundType";
    private static final String CODE="CODE";
    private static final String ASSET="ASSET";

    private VaCompareQuotesAdapter mAdapter;

    /**
     * Number of fund rows kept while isExpand is true; the presenter adds its more row only past
     * this same count of 6.
     */
    public static final int SHOW_NUM = 6;
    /**
     * Sort order sent with each request; the presenter turns order 6 into a sod of 0 and any other
     * value into 1.
     */
    private int order = 4;
    /**
     * Row count asked of the server in each request.
     */
    private int num = 50;
    private String name;
    private String fundType;
    private String indexcode;
    /**
     * Starts true, so the first load shows only SHOW_NUM funds; each more button press inverts it
     * in setStockData.
     */
    private boolean isExpand = true;

    private List<EtfRec.Item> recStocks;
    /**
     * Every fund row of the last load, kept so the full list can be restored after rows were
     * removed from the adapter's data.
     */
    private List<CompareData> alldata;
    /**
     * Stock beans of every fund row, in list order, passed to QuoteTabActivity when a fund is
     * tapped.
     */
    private List<StockBean> stockbeans;
    private int recStart;
    private int stockStart;
    private float startY;
    private float endY;



    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public static VaCompareProdFragment newInstance(String param1,String indexcode,String fundType) {
        Bundle bundle=new Bundle();
        VaCompareProdFragment fragment=new VaCompareProdFragment();
        // The bundle is attached before it is filled; the fragment holds the same Bundle object,
        // so the later puts are still seen by initData.
        fragment.setArguments(bundle);
        bundle.putString(NAME,param1);
        bundle.putString(INDEXCODE,indexcode);
        bundle.putString(FUND_TYPE,fundType);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }



    /**
     * Reloads with a new fund type and order and shows a loading dialog; the adapter gets both
     * values before the request so the new rows render against them.
     */
    public void getData(String fundType,int order){
        showLoadingDialog("加载中...");
        this.order=order;
        this.fundType=fundType;

        mAdapter.setFundType(fundType);

        mAdapter.setOrder(order);

        mAdapter.setFundType(fundType);
        mPresenter.getData(indexcode,fundType,order,num);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        mAdapter=new VaCompareQuotesAdapter(getActivity(),null,this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(false);

        // Clicks inside a row are routed by child view id; position indexes the adapter's current
        // data, which may be the trimmed list.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CompareData data=(CompareData) adapter.getItem(position);
            switch (view1.getId()){
                case R.id.more_btn:
                    // Passes the adapter's own list, which setStockData edits in place.
                    setStockData(adapter.getData());
                    break;

                case R.id.stock_btn:
                    if(data.style==1) {
                        // Converts every fund, not only the visible ones, and opens the quote
                        // screen at the tapped fund's subindex, which the presenter set to its
                        // position among all funds.
                        ArrayList<RealtimeQuotesBean.Item> items = PaserUtils.arrToQuoteBean(stockbeans,true);
                          QuoteTabActivity.launch(getContext(), items, data.getSubindex());
                    }
                    break;

                case R.id.footer_btn:

                    // Footer subindex 0 is the index quote row and 1 the more valuations row, as
                    // the presenter built them.
                    if(data.getSubindex()==0){
                        QuoteTabActivity.launch(getContext(),indexcode,name,0);
                    }

                    if(data.getSubindex()==1){
                        ValuationMainActivity.launch(getActivity(), 0);
                    }

                    break;
            }
        });



        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_master_quotes_filter;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void initData() {
        // Without arguments nothing is requested and the list stays empty.
        if(getArguments()==null){
            return;
        }
        name=getArguments().getString(NAME);
        indexcode=getArguments().getString(INDEXCODE);
        fundType=getArguments().getString(FUND_TYPE);


        mAdapter.setFundType(fundType);
        mAdapter.setOrder(order);
        mPresenter.getData(indexcode,fundType,order,num);
    }





    @Override
    public void loadListData(List<CompareData> data) {

        // The presenter sends null on failure, and on success always at least the header and
        // footer rows, so the no-data view appears only after a failed request.
        if (ObjectUtils.isEmpty(data)){
            showNoData();
        }else {
            // Must run before setNewData: it trims data in place, so the adapter receives the
            // shortened list.
            showStockData(data);
            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }

    private void showStockData(List<CompareData> items) {
        alldata=new ArrayList<>();
        stockbeans=new ArrayList<>();
        recStocks=new ArrayList<>();

        // The host must be a ValuationDetailActivity, or this cast throws.
        ValuationDetailActivity mContext=(ValuationDetailActivity) this.mContext;

        StockBean stockBean;
        int i=0;
        Iterator<CompareData> it = items.iterator();
        while (it.hasNext()){
            CompareData x = it.next();
            if(x.style==1){
                alldata.add(x);
                stockBean=x.getStockBean();
                stockBean.setType(1);
                stockbeans.add(stockBean);

                // Only the first fund is offered as the product code, and only while the host has
                // none, so a reload keeps the earlier code.
                if(i==0){
                    if(mContext!=null&& StringUtils.isEmpty(mContext.getProdCode()) ){
                        mContext.setProdCode(stockBean.getCode());
                    }
                }

                // Example: with 10 funds, i reaches 6 after the sixth, so funds seven to ten are
                // removed. continue keeps i at 6, so every later fund is removed too, though each
                // was already stored in alldata and stockbeans above.
                if(isExpand&&i>=SHOW_NUM) {
                    it.remove();
                    continue;
                }
                i++;
            }
            if(x.style==7){
                recStocks.add(x.getRecItem());
            }
        }

    }



    private void setStockData(List<CompareData> items) {
        // Flips first, so the branch below acts on the new state.
        isExpand=!isExpand;
        recStart=0;
        stockStart=0;
        int i=0;
        if(isExpand){
            Iterator<CompareData> it = items.iterator();
            while (it.hasNext()){
                CompareData x = it.next();

                if(x.style==1){
                    // Trims back to the first SHOW_NUM funds; here i counts every fund row,
                    // whether removed or not.
                    if(isExpand&&i>=SHOW_NUM) {
                        it.remove();
                    }
                    i++;
                }
            }

        }else{
            // Removes the current fund rows, then reinserts all of alldata at index 1, right after
            // the header the presenter always puts first. Example: 10 funds trimmed to 6; those 6
            // go and all 10 are inserted, giving the header, 10 funds, then the more and footer
            // rows.
            Iterator<CompareData> it = items.iterator();
            while (it.hasNext()){
                CompareData x = it.next();
                if(x.style==1){
                    it.remove();
                }
            }

            items.addAll(1,alldata);

        }


        mAdapter.setNewData(items);
        mAdapter.notifyDataSetChanged();

    }


}
