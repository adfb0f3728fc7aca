/*
 * Shows a fund's comparison rows in a RecyclerView and lets the user collapse or expand the
 * section of peer fund rows (style 1). fetchData reads the codes from the arguments, configures
 * the adapter and asks the presenter for data; the presenter answers through loadListData, which
 * saves the full stock and recommendation lists before handing a possibly trimmed list to the
 * adapter. Row button clicks open quote or correlation screens from those saved lists, and the
 * more button flips isExpand and rebuilds the adapter's list in place. Visibility callbacks pair
 * the start and end of page statistics.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CompareQuotesSCAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CorrQuotesTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompareProdSCFragment extends BaseLazyFragment<CompareProdSCPresenter> implements CompareProdSCContract.View {
    /**
     * Number of style-1 rows kept while isExpand is true; the presenter adds its style-6 row only
     * when there are more than 6 peer funds, so the two limits are the same number.
     */
    public static final int SHOW_NUM = 6;
    private static final String ASSET = "ASSET";
    private static final String INDEXCODE = "INDEXCODE";
    private static final String TAG = "TAG";
    public static final String NAME = "name";
    private static final String CODE = "CODE";
    private int recStart;
    private int stockStart;
    private String tag;
    private String code;
    private String name;
    private String indexcode;
    private String asset;
    private boolean hasStarted;
    /**
     * Every style-1 row of the last loaded list, kept even after trimming so setStockData can
     * restore the full section.
     */
    private List<CompareData> alldata;
    private List<EtfRec.Item> recStocks;
    private CompareQuotesSCAdapter mAdapter;
    /**
     * type, order and num start as 0, 4 and 50; fetchData sends them as the initial filter, sort
     * and page size.
     */
    private int type = 0;
    private int order = 4;
    private int num = 50;
    private float startY;
    private float endY;
    /**
     * True means the stock section is trimmed to SHOW_NUM rows; it starts true, so the first load
     * shows the short list, and each more-button click flips it.
     */
    private boolean isExpand = true;

    private List<StockBean> stockbeans;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    /**
     * The values are read back by fetchData and initData under these keys; a key that was never
     * put yields null for that field.
     */
    public static CompareProdSCFragment newInstance(String code, String name, String indexcode, String tag, String asset) {
        Bundle args = new Bundle();
        CompareProdSCFragment fragment = new CompareProdSCFragment();
        fragment.setArguments(args);
        args.putString(NAME, name);
        args.putString(CODE, code);
        args.putString(INDEXCODE, indexcode);
        args.putString(TAG, tag);
        args.putString(ASSET, asset);
        return fragment;
    }

    @Override public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override public int getContentLayout() {
        return R.layout.fragment_master_quotes_filter;
    }

    /**
     * Needs mAdapter from bindView to exist. Pushes the current tag, order and type to the adapter
     * so rows render with the same sort state, then requests data with the fixed benchmark code
     * and num as the page size. Without arguments nothing loads.
     */
    @Override public void fetchData() {
        if (getArguments() == null) {
            return;
        }
        name = getArguments().getString(NAME);
        code = getArguments().getString(CODE);
        indexcode = getArguments().getString(INDEXCODE);
        tag = getArguments().getString(TAG);
        asset = getArguments().getString(ASSET);
        mAdapter.setTag(tag);
        mAdapter.setOrder(order);
        mAdapter.setType(type);
        mPresenter.getData(code, indexcode, "000300.SH",tag, asset, type, order, num);
    }

    /**
     * Reload path for a new filter or sort: code, indexcode and asset keep the values fetchData
     * set, so this only works after fetchData has run. The reply still arrives through
     * loadListData.
     */
    public void getData(String tag, int type, int order) {
        showLoadingDialog("加载中...");
        this.type = type;
        this.order = order;
        this.tag = tag;
        mAdapter.setTag(tag);
        mAdapter.setOrder(order);
        mAdapter.setType(type);
        mPresenter.getData(code, indexcode, "000300.SH",tag, asset, type, order, num);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String getCode() {
        return code;
    }

    @Override public void bindView(View view, Bundle savedInstanceState) {
        // Starts with no rows; loadListData supplies them, and load-more stays off because each
        // list is delivered whole.
        mAdapter = new CompareQuotesSCAdapter(getActivity(), null,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Child clicks are routed by view id. The quote buttons open QuoteTabActivity from the
        // lists saved by the last showStockData call, starting at the clicked row's sub-index; the
        // more button reshapes the adapter's own list.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CompareData item = (CompareData) adapter.getItem(position);

            switch (view1.getId()) {
                case R.id.etf_rec_btn:
                    ArrayList<RealtimeQuotesBean.Item> recQoutes = PaserUtils.recToQuoteBean(recStocks);
                    QuoteTabActivity.launch(getContext(),
                            recQoutes, item.getSubindex());
                    break;
                case R.id.stock_btn:
                    // stockbeans holds every peer fund, including rows trimmed from the screen, so
                    // the quote screen can page through all of them.
                    ArrayList<RealtimeQuotesBean.Item> stockQuotes = PaserUtils.arrToQuoteBean(stockbeans, true);
                    QuoteTabActivity.launch(getContext(),
                            stockQuotes, item.getSubindex());
                    break;
                case R.id.corr_btn:
                    CorrQuotesTabActivity.launch(mContext,
                            code, name, item.getSubindex());
                    break;
                case R.id.more_btn:
                    setStockData(adapter.getData());
                    break;
                default:
                    break;
            }
        });

    }

    @Override public void onRetry() {
        super.onRetry();
        fetchData();
    }

    /**
     * Reads only name and code; fetchData reads them again along with the other three arguments.
     */
    @Override public void initData() {
        if (getArguments() == null) {
            return;
        }
        name = getArguments().getString(NAME);
        code = getArguments().getString(CODE);
    }

    @Override
    public void loadListData(List<CompareData> fundProductList) {
        // Null and empty lists both show the no-data state, and the presenter passes null on any
        // failure.
        if (ObjectUtils.isEmpty(fundProductList)) {
            showNoData();
        } else {
            // Must run before setNewData because it removes surplus stock rows from this same list
            // object.
            showStockData(fundProductList);
            mAdapter.setNewData(fundProductList);
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }

    /**
     * Rebuilds alldata, stockbeans and recStocks and trims the list in place. Example: with
     * isExpand true and 10 style-1 rows, the rows counted 0 to 5 stay, the other four are removed
     * from the list, yet all ten are kept in alldata and stockbeans. Style-7 rows only feed
     * recStocks.
     */
    private void showStockData(List<CompareData> fundProductList) {
        alldata = new ArrayList<>();
        stockbeans = new ArrayList<>();
        recStocks = new ArrayList<>();
        Iterator<CompareData> stocksIt = fundProductList.iterator();
        int i = 0;
        while (stocksIt.hasNext()) {
            CompareData next = stocksIt.next();
            if (next.style == 1) {

                alldata.add(next);
                StockBean stockBean = next.getStockBean();
                stockBean.setType(1);
                stockbeans.add(stockBean);

                // collapsed list keeps only the first SHOW_NUM stock rows
                if (isExpand && i >= SHOW_NUM) {
                    stocksIt.remove();
                    // The skipped style-7 check could not match a style-1 row anyway, and i stops
                    // at SHOW_NUM once trimming begins.
                    continue;
                }
                i++;
            }
            if(next.style == 7) {
                recStocks.add(next.getRecItem());
            }
        }
    }

    /**
     * Works on the adapter's live list, then resets it with setNewData and a full refresh. Turning
     * isExpand on drops every style-1 row after the first SHOW_NUM; turning it off removes all
     * style-1 rows and reinserts alldata at index 1, which assumes the list opens with the peer
     * section's header row, as getAll builds it.
     */
    private void setStockData(List<CompareData> fundProductList) {
        isExpand = !isExpand;
        recStart = 0;
        stockStart = 0;
        int i = 0;
        if (isExpand) {
            Iterator<CompareData> stocksIt = fundProductList.iterator();
            while (stocksIt.hasNext()) {
                CompareData next = stocksIt.next();
                if (next.style == 1) {
                    if (isExpand && i >= SHOW_NUM) {
                        stocksIt.remove();
                    }
                    // i also counts removed rows, so every row past the sixth is dropped.
                    i++;
                }
            }
        } else {
            Iterator<CompareData> stocksIt = fundProductList.iterator();
            while (stocksIt.hasNext()) {
                CompareData next = stocksIt.next();
                if (next.style == 1) {
                    stocksIt.remove();
                }
            }
            // Reinserting the saved rows as one block restores their order directly below the
            // header at index 0; the style-6 row and later sections stay after them.
            fundProductList.addAll(1, alldata);
        }
        mAdapter.setNewData(fundProductList);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void onSupportVisible() {
        super.onSupportVisible();
        // hasStarted keeps the statistics calls paired, so repeated visibility callbacks neither
        // start a page twice nor end one that was not started.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            hasStarted = false;
            UmengUtils.endStatistics(getClass(), mPageName);
        }
    }

    /**
     * As an instance field initializer this is set at construction, before any visibility callback
     * can read it.
     */
    private final String mPageName = "分时行情-对比";
}
