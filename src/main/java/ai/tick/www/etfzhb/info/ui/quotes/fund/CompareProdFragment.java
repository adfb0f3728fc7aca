/*
 * Lists comparison rows for one fund in a RecyclerView. fetchData reads the code and filters from
 * the arguments and asks the presenter for rows. loadListData keeps every style-1 row and its
 * StockBean aside, collects the style-7 recommendation items, and trims the visible list to six
 * style-1 rows while isExpand is true. The more button switches between that trimmed list and the
 * full set, and other buttons open quote or correlation screens built from the collected lists.
 * Scrolling pauses and resumes the parent fragment's updates, and visibility changes start and end
 * page statistics.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CompareQuotesAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompareProdFragment extends BaseLazyFragment<CompareProdPresenter> implements CompareProdContract.View {

    public static final String NAME = "name";
    private static final String CODE = "CODE";
    private static final String INDEXCODE = "INDEXCODE";
    private static final String TAG = "TAG";
    private static final String ASSET = "ASSET";

    /**
     * Number of style-1 rows left visible while isExpand is true.
     */
    public final static int SHOW_NUM = 6;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * alldata keeps every style-1 row from the last load, stockbeans keeps their StockBeans and
     * recStocks keeps the style-7 items. showStockData rebuilds all three, and they stay null
     * until a non-empty list arrives.
     */
    private List<CompareData> alldata;
    private List<StockBean> stockbeans;
    private List<EtfRec.Item> recStocks;
    private String name;
    private String code;
    private String indexcode;
    private String tag;
    private String asset;
    private CompareQuotesAdapter mAdapter;

    private float startY;
    private float endY;
    private int recStart;
    private int stockStart;
    private boolean hasStarted;

    /**
     * Defaults sent with the first request; num is the row count passed to the presenter.
     */
    private int type = 0;
    private int order = 4;
    private int num = 50;
    /**
     * True means the style-1 rows are trimmed to SHOW_NUM; setStockData flips it.
     */
    private boolean isExpand = true;

    /**
     * Held as a plain field rather than in the arguments bundle, and may be null, so the scroll
     * listener checks it before each use.
     */
    private QuotesMKFragment parentFragment;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public static CompareProdFragment newInstance(QuotesMKFragment parentFragment,
                                                  String code,
                                                  String name,
                                                  String indexcode,
                                                  String tag,
                                                  String asset
    ) {
        Bundle args = new Bundle();
        CompareProdFragment fragment = new CompareProdFragment();
        fragment.setArguments(args);
        args.putString(NAME, name);
        args.putString(CODE, code);
        args.putString(INDEXCODE, indexcode);
        args.putString(TAG, tag);
        args.putString(ASSET, asset);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    private final String mPageName = "分时行情-对比";

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Reloads the arguments, pushes the current tag, order and type to the adapter, and requests
     * rows against the fixed reference product "000300.SH".
     */
    @Override
    public void fetchData() {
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
        mPresenter.getData(code, indexcode, "000300.SH", tag, asset, type, order, num);
    }

    /**
     * Changes the filter and fetches again. code, indexcode and asset are set only in fetchData,
     * so this must be called after fetchData has run.
     */
    public void getData(String tag, int type, int order){
        showLoadingDialog("加载中...");
        this.type = type;
        this.order = order;
        this.tag = tag;
        mAdapter.setTag(tag);
        mAdapter.setOrder(order);
        mAdapter.setType(type);
        mPresenter.getData(code, indexcode, "000300.SH", tag, asset, type, order, num);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_master_quotes_filter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String getCode() {
        return code;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapter starts with no data; rows arrive through loadListData.
        mAdapter = new CompareQuotesAdapter(getActivity(), null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling clear the parent's stop flag, which pauses its chart
                // updates; idle (or an unrecognised state) sets it again.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (parentFragment != null) {
                            parentFragment.setStop(false);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default:
                        if (parentFragment != null) {
                            parentFragment.setStop(true);
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // more_btn switches the list between trimmed and full in place. stock_btn and
            // etf_rec_btn turn the full style-1 or style-7 collection into quote items and open
            // them at the row's subindex, so both need an earlier non-empty load.
            CompareData item = (CompareData) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.more_btn:
                    setStockData(adapter.getData());
                    break;
                case R.id.stock_btn:
                    ArrayList<RealtimeQuotesBean.Item> itemList = PaserUtils.arrToQuoteBean(stockbeans, true);
                    QuoteTabActivity.launch(getContext(), itemList, item.getSubindex());
                    break;
                case R.id.etf_rec_btn:
                    itemList = PaserUtils.recToQuoteBean(recStocks);
                    QuoteTabActivity.launch(getContext(), itemList, item.getSubindex());
                    break;
                case R.id.corr_btn:
                    CorrQuotesTabActivity.launch(mContext, code, name, item.getSubindex());
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        fetchData();
    }

    /**
     * Only name and code are read here; the other arguments are read in fetchData.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        name = getArguments().getString(NAME);
        code = getArguments().getString(CODE);
    }


    @Override
    public void loadListData(List<CompareData> items) {
        if (ObjectUtils.isEmpty(items)) {
            showNoData();
        } else {
            showStockData(items);
            mAdapter.setNewData(items);
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }

    /**
     * With isExpand true and ten style-1 rows, all ten go into alldata and stockbeans, the first
     * six stay in items and the last four are removed. The counter i advances only for rows that
     * are kept.
     */
    private void showStockData(List<CompareData> items) {
        alldata = new ArrayList<>();
        stockbeans = new ArrayList<>();
        recStocks = new ArrayList<>();
        int i = 0;
        for (Iterator<CompareData> iterator = items.iterator(); iterator.hasNext(); ) {
            CompareData data = iterator.next();
            if (data.style == 1) {
                alldata.add(data);
                StockBean stockBean = data.getStockBean();
                stockBean.setType(1);
                stockbeans.add(stockBean);
                if (isExpand && i >= SHOW_NUM) {
                    iterator.remove();
                } else {
                    i += 1;
                }
            }
            if (data.style == 7) {
                EtfRec.Item recItem = data.getRecItem();
                recStocks.add(recItem);
            }
        }
    }

    /**
     * Flips isExpand and rewrites the adapter's list in place. Turning it on removes the style-1
     * rows after the sixth. Turning it off removes every style-1 row and inserts the full alldata
     * set at index 1, which needs at least one other row left in the list.
     */
    private void setStockData(List<CompareData> list) {
        isExpand = !isExpand;
        int i = 0;
        stockStart = recStart = 0;
        if (isExpand) {
            for (Iterator<CompareData> iterator = list.iterator(); iterator.hasNext(); ) {
                CompareData data = iterator.next();
                if(data.style == 1){
                    if (isExpand && i >= SHOW_NUM) {
                        iterator.remove();
                    }
                    // Counts every style-1 row, removed or not, so only the first SHOW_NUM of them
                    // survive.
                    i++;
                }
            }
        } else {
            for (Iterator<CompareData> iterator = list.iterator(); iterator.hasNext(); ) {
                CompareData data = iterator.next();
                if(data.style == 1){
                    iterator.remove();
                }
            }
            list.addAll(1, alldata);
        }
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // hasStarted pairs each start with exactly one end, so repeated visibility callbacks do
        // not count the page twice.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }
}
