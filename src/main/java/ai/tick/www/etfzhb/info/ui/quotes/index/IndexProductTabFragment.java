/*
 * Lists the funds related to an index in a RecyclerView. The fragment loads lazily: fetchData
 * reads the index code and fund type from its arguments and asks IndexProductPresenter for up to
 * num rows in the current order. getData repeats that request with a new fund type and order.
 * loadListData collects style-1 stock rows for the quotes screen and may trim them before handing
 * the list to IndexProdAdapter. Scrolling toggles the parent's stop flag, and visibility changes
 * bracket page statistics.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.IndexProdAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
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

public class IndexProductTabFragment extends BaseLazyFragment<IndexProductPresenter> implements IndexProductContract.View {

    public static final String TAG = IndexProductTabFragment.class.getSimpleName();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private IndexProdAdapter mAdapter;

    /**
     * Every style-1 stock from the latest load, including rows trimmed from the displayed list; a
     * stock-button click passes it whole to the quotes screen.
     */
    private List<StockBean> stockbeans;
    private List<CompareData> alldata;

    private static final String INDEXCODE = "INDEXCODE";
    private static final String FUND_TYPE = "fundType";
    private String indexcode;
    private String name;

    private String fundType;

    /**
     * Defaults sent with each request; getData may change order, while num stays 50 in this class.
     */
    private int order = 4;
    private int num = 50;

    private List<EtfRec.Item> recStocks;

    private float startY;
    private float endY;
    /**
     * Number of style-1 rows kept on screen when isExpand is set.
     */
    public static final int SHOW_NUM = 6;

    /**
     * Read only when a list arrives, so changing it takes effect on the next load.
     */
    private boolean isExpand = false;

    private IndexMKFragment parentFragment;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setParentFragment(IndexMKFragment fragment) {
        this.parentFragment = fragment;
    }

    public IndexProductTabFragment() {
    }


    public static IndexProductTabFragment newInstance(String code, String fundType, IndexMKFragment fragment) {
        Bundle args = new Bundle();
        args.putString(INDEXCODE, code);
        args.putString(FUND_TYPE, fundType);
        IndexProductTabFragment fragment1 = new IndexProductTabFragment();
        fragment1.setArguments(args);
        fragment1.setParentFragment(fragment);
        return fragment1;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_index_product;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void fetchData() {
        Bundle bundle = getArguments();
        // With no arguments nothing is requested and the list keeps its initial state.
        if (bundle == null) {
            return;
        }
        indexcode = bundle.getString(INDEXCODE);
        fundType = bundle.getString(FUND_TYPE);
        // The adapter gets the same fund type and order that go into the request.
        mAdapter.setFundType(fundType);
        mAdapter.setOrder(order);
        mPresenter.getData(indexcode, fundType, order, num);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // hasStarted pairs each startStatistics with exactly one endStatistics, even when
        // visibility callbacks repeat.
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

    private boolean hasStarted;
    private final String mPageName = "分时行情-指数关联产品";

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with no data; load-more is switched off, and loadListData also marks
        // the end after each load.
        mAdapter = new IndexProdAdapter(getActivity(), null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling pause the parent's chart updates; idle (or any other
                // value) resumes them.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        if (parentFragment != null) parentFragment.setStop(false);
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default: {
                        if (parentFragment != null) parentFragment.setStop(true);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Only the stock button on style-1 rows reacts; other child views and row styles are
            // ignored.
            CompareData item = (CompareData) adapter.getItem(position);
            if (view1.getId() == R.id.stock_btn) {
                if (item.style == 1) {
                    //go quotes
                    ArrayList<RealtimeQuotesBean.Item> arrayList = PaserUtils.arrToQuoteBean(stockbeans, true);
                    // The full stockbeans list is passed, not just the clicked row, together with
                    // the clicked row's sub-index.
                    QuoteTabActivity.launch(getContext(), arrayList, item.getSubindex());
                }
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
    public void loadListData(List<CompareData> data) {
        // A null or empty result shows the no-data state, and setNewData is skipped, so the
        // adapter keeps its previous rows.
        if (ObjectUtils.isEmpty(data)) {
            showNoData();
            return;
        }

        // This must run before setNewData because it removes trimmed rows from data in place, so
        // data must be a mutable list.
        showStockData(data);

        mAdapter.setNewData(data);

        // Marks loading as finished, since there is no next page to fetch.
        mAdapter.loadMoreEnd(true);

        showSuccess();
    }

    private void showStockData(final List<CompareData> data) {
        // New lists on each load keep rows from an earlier request from mixing in.
        alldata = new ArrayList<>();
        stockbeans = new ArrayList<>();
        recStocks = new ArrayList<>();
        Iterator<CompareData> iterator = data.iterator();
        int shownCount = 0;
        while (iterator.hasNext()) {
            CompareData item = iterator.next();
            if (item.style == 1) {
                alldata.add(item);
                StockBean stockBean = item.getStockBean();
                // setType changes the bean inside the row itself, so the adapter's row sees type 1
                // as well.
                stockBean.setType(1);
                stockbeans.add(stockBean);
                // Example: with 10 style-1 rows and isExpand true, the first 6 stay and the last 4
                // are removed from data, while stockbeans holds all 10; with isExpand false all 10
                // stay. Rows of other styles are never counted or removed.
                if (isExpand && shownCount >= SHOW_NUM) {
                    iterator.remove();
                } else {
                    shownCount++;
                }
            }

            // Style-7 rows stay in the displayed list; their recommendation items are also
            // collected in recStocks.
            if (7 == item.style) {
                EtfRec.Item recItem = item.getRecItem();
                recStocks.add(recItem);
            }
        }
    }

    /**
     * indexcode comes only from fetchData, so fetchData must have run first; a later fetchData
     * would reset fundType to the argument value.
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
