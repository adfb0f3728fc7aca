/*
 * Lists products linked to one index, loaded lazily from the injected IndexProductPresenter using
 * the index code and fund type from the arguments plus an order value and a row count. fetchData
 * sends the first request and getData resends it with a new fund type and order. Results come back
 * through loadListData, which sorts the rows by style before handing them to the
 * IndexProdSCAdapter. Style-1 rows are stock rows whose beans are collected for the quote screen
 * opened from a row's button, and the list's scroll state is forwarded to the parent
 * IndexSCFragment through setStop.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.IndexProdSCAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductContract;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductPresenter;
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

public class IndexProductSCFragment extends BaseLazyFragment<IndexProductPresenter> implements IndexProductContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in bindView; fetchData and getData both call into it, so bindView has to run first.
     */
    private IndexProdSCAdapter mAdapter;
    //指数代码
    private String indexcode;
    private String name;
    private String fundType;
    private static final String INDEXCODE = "INDEXCODE";
    private static final String FUND_TYPE = "fundType";
    private boolean hasStarted;
    private final String mPageName = "分时行情-指数关联产品";
    public static final String TAG = IndexProductSCFragment.class.getSimpleName();
    /**
     * Beans from every style-1 row of the last result, including rows trimmed from the display.
     */
    private List<StockBean> stockbeans;
    private List<EtfRec.Item> recStocks;
    private float startY;
    private float endY;
    /**
     * May be null; scroll state is forwarded only when a parent was set.
     */
    private IndexSCFragment parentFragment;
    private boolean isExpand = false;
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    private List<CompareData> alldata;
    /**
     * Passed unchanged to both the presenter and the adapter; starts at 4 and is replaced by
     * getData.
     */
    private int order = 4;
    /**
     * Row count sent with every request; nothing here changes it.
     */
    private int num = 50;
    public static final int SHOW_NUM = 6;

    public IndexProductSCFragment() {
    }

    public void setParentFragment(IndexSCFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public static IndexProductSCFragment newInstance(String indexcode, String fundType, IndexSCFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString(INDEXCODE, indexcode);
        args.putString(FUND_TYPE, fundType);
        IndexProductSCFragment fragment = new IndexProductSCFragment();
        fragment.setArguments(args);
        // The parent is kept in a field, not in the arguments bundle.
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void fetchData() {
        // Without arguments nothing is fetched and indexcode stays null.
        if (getArguments() == null) return;
        Bundle args = getArguments();
        indexcode = args.getString(INDEXCODE);
        fundType = args.getString(FUND_TYPE);
        // The adapter gets the fund type and order before the request, so rows arriving in
        // loadListData are drawn with them.
        mAdapter.setFundType(fundType);
        mAdapter.setOrder(order);
        mPresenter.getData(indexcode, fundType, order, num);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_index_product;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new IndexProdSCAdapter(getActivity(), null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging or settling sends setStop(false) to the parent; idle and any other
                // state sends setStop(true).
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (null != parentFragment)
                            parentFragment.setStop(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default:
                    if (null != parentFragment)
                            parentFragment.setStop(true);
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CompareData compare = (CompareData) adapter.getItem(position);
            // Only the stock button on a style-1 row reacts. The quote screen gets every collected
            // stock bean and the row's sub-index.
            if (view1.getId() == R.id.stock_btn && compare.style == 1) {
                ArrayList<RealtimeQuotesBean.Item> arr = PaserUtils.arrToQuoteBean(stockbeans, true);
                QuoteTabActivity.launch(getContext(), arr, compare.getSubindex());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void loadListData(List<CompareData> compareData) {
        // A null or empty result shows the no-data state and leaves the previous stock and
        // recommendation lists as they were.
        if (ObjectUtils.isEmpty(compareData)) {
            showNoData();
        } else {
            // This must run before setNewData because it may remove rows from the same list the
            // adapter is given.
            showStockData(compareData);
            mAdapter.setNewData(compareData);
            // The whole list arrives in one response, so load-more is ended and its footer hidden.
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }

    /**
     * Rebuilds alldata, stockbeans and recStocks from scratch for each result. For example, with
     * isExpand true and ten style-1 rows, all ten go into alldata and stockbeans, rows one to six
     * are counted and kept, and rows seven to ten are removed from compareData. A style-7 row only
     * adds its rec item to recStocks, and rows of other styles pass through unchanged.
     */
    private void showStockData(List<CompareData> compareData) {
        alldata = new ArrayList<>();
        stockbeans = new ArrayList<>();
        recStocks = new ArrayList<>();
        int count = 0;
        for (Iterator<CompareData> iterator = compareData.iterator(); iterator.hasNext(); ) {
            CompareData next = iterator.next();
            if (next.style == 1) {
                alldata.add(next);
                StockBean stockBean = next.getStockBean();
                // The bean inside the row itself is marked with type 1 before it is collected.
                stockBean.setType(1);
                stockbeans.add(stockBean);
                // With isExpand set, only the first six stock rows stay in the displayed list
                if (isExpand) {
                    if (count >= 6) {
                        iterator.remove();
                        // continue skips count++, so count stays at six for every later stock row.
                        continue;
                    }
                }
                count++;
            }
            if (next.style == 7) {
                EtfRec.Item item = next.getRecItem();
                recStocks.add(item);
            }
        }
    }

    /**
     * Reloads with a new fund type and order. It uses the indexcode saved by fetchData, so
     * fetchData must have run first, and it shows a loading dialog before the request.
     */
    public void getData(String fundType, int order) {
        showLoadingDialog("加载中...");
        this.order = order;
        this.fundType = fundType;
        mAdapter.setFundType(fundType);
        mAdapter.setOrder(order);
        mAdapter.setFundType(fundType);
        mPresenter.getData(indexcode, fundType, order, num);
    }

}
