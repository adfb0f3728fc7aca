/*
 * Shows an index's constituent stocks as a list, with a tap on a row opening that stock and two
 * sortable columns. fetchData reads the index code from the arguments and asks the presenter for
 * constituents. The presenter answers through loadIndexData, which stores the list, adds an
 * update-time footer and hands the list to setStockList. setStockList keeps codeMap (normalised
 * code to row position) and codeItemMap in step with the adapter's current order, so loadQuotes
 * can write refreshed rows into the right positions. Sort clicks rebuild the list with a
 * comparator from getCompByType, and list scroll state is passed to the parent fragment through
 * setStop.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.IndexConstituentAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.BeansUtil;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexConstituentTabFragment extends BaseLazyFragment<IndexPresenter> implements IndexContract.View {
    public static final String TAG = IndexConstituentTabFragment.class.getSimpleName();
    public static final int QUOTES_NUM = 30;
    /**
     * Bundle key under which newInstance stores the index code and fetchData reads it back.
     */
    public static final String CODE = "code";
    public static final String MARKET = "market";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sort_flag_iv)
    ImageView sortPriceIv;
    @BindView(R.id.sort_date_flag_iv)
    ImageView sortDateIv;
    /**
     * Comparator chosen by the latest sort click; each click replaces it.
     */
    Comparator<ConstituentBean.Detail> comparator;
    /**
     * List from the last successful loadIndexData; Collections.sort in setStockList reorders this
     * same list object in place.
     */
    List<ConstituentBean.Detail> data;
    private final String mPageName = "分时行情-指数成分股";
    /**
     * Pairs the statistics calls so each visible period reports one start and one end.
     */
    private boolean hasStarted;
    private String code;
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Maps a code normalised by CodeUtitls.getOldCode to its row index in the current order;
     * rebuilt on every setStockList, so it follows each re-sort.
     */
    private Map<String, Integer> codeMap;
    /**
     * Same keys as codeMap, mapped to the row item last written by setStockList or loadQuotes.
     */
    private Map<String, ConstituentBean.Detail> codeItemMap;
    private boolean isReload;
    /**
     * Set after the first loadIndexData; setStockList only scrolls to the top once this is true,
     * so the first fill does not scroll but later re-sorts do.
     */
    private boolean isLoadedData;
    private float startY;
    private float endY;
    private BaseQuickAdapter mAdapter;
    /**
     * 0 means the next rate click sorts ascending, 1 means descending; it flips on every click.
     */
    private int order;
    /**
     * Same toggle as order, kept separately for the join-time column, so each column remembers its
     * own next direction.
     */
    private int dateOrder;
    /**
     * Held only in this field and not in the arguments, which is why the scroll listener
     * null-checks it before use.
     */
    private IndexMKFragment parentFragment;

    public void setParentFragment(IndexMKFragment mkFragment) {
        this.parentFragment = mkFragment;
    }

    public static IndexConstituentTabFragment newInstance(String code, IndexMKFragment mkFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        IndexConstituentTabFragment tabFragment = new IndexConstituentTabFragment();
        tabFragment.setArguments(bundle);
        tabFragment.setParentFragment(mkFragment);
        return tabFragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Supplies the presenter that fetchData later calls.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_cons;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Statistics start only on the first visible event after being hidden.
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

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with no data; rows arrive through setStockList.
        mAdapter = new IndexConstituentAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Loading more is off because the whole constituent list comes in one response.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the tapped row's stock, passing its code and name.
                ConstituentBean.Detail item = (ConstituentBean.Detail) adapter.getItem(i);
                StockIncludeActivity.launch(getContext(), item.getCode(), item.getName());
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling clear the parent's stop flag. Idle, or an unrecognised
                // state, sets it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (parentFragment != null)
                            parentFragment.setStop(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default:
                        if (parentFragment != null)
                            parentFragment.setStop(true);
                        break;
                }
            }
        });
    }

    void addFooterView(String time) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_fund_position_footer, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) view.findViewById(R.id.position_update_time_tv)).setText(String.format("成分股更新日期：%s", time));
        mAdapter.addFooterView(view);
    }

    @Override
    public void loadQuotes(List<ConstituentBean.Detail> stocks) {
        // Nothing is done for a null or empty batch.
        if (ObjectUtils.isEmpty(stocks))
            return;
        for (int i = 0; i < stocks.size(); i++) {
            ConstituentBean.Detail stockHQBean = stocks.get(i);
            String code = CodeUtitls.getOldCode(stocks.get(i).getCode());
            // Expects setStockList to have run and each incoming code to be in codeMap; for
            // example, a code mapped to 3 replaces adapter row 3.
            int index = codeMap.get(code);
            mAdapter.setData(index, stockHQBean);
            // Keeps codeItemMap pointing at the newest quote for that code.
            codeItemMap.put(code, stockHQBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadIndexData(IndexInfoBean indexInfoBean) {

    }

    @Override
    public void loadIndexData(ConstituentBean constituentBean) {
        // A null response, or one with no data, shows the empty state instead of the list.
        if (constituentBean == null) {
            showNoData();
        } else {
            if (ObjectUtils.isEmpty(constituentBean) || ObjectUtils.isEmpty(constituentBean.getData())) {
                showNoData();
            } else {
                this.data = constituentBean.getData();
                String time = constituentBean.getTime();
                if (!StringUtils.isEmpty(time))
                    addFooterView(time);
                // The first fill passes no comparator, so rows keep the server's order until a
                // column is clicked.
                setStockList(data, null);
                showSuccess();
            }
            // Ends the adapter's load-more state; this call is made only for a non-null response.
            mAdapter.loadMoreEnd(true);
        }
        // Set on every call, even on empty data, so later re-sorts scroll back to the top.
        isLoadedData = true;
    }

    @OnClick(R.id.col_3)
    void onRateSort() {
        // First click sorts by rate ascending with the up arrow, the next descending with the down
        // arrow; the date arrow is hidden so only the active column shows one.
        if (order == 0) {
            comparator = getCompByType(4, true);
            setStockList(data, comparator);
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
            order = 1;
        } else if (order == 1) {
            comparator = getCompByType(4, false);
            setStockList(data, comparator);
            order = 0;
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.col_4)
    void onDateSort() {
        // Mirrors onRateSort for join time: up arrow and ascending first, then down arrow and
        // descending, with the rate arrow hidden.
        if (dateOrder == 0) {
            comparator = getCompByType(9, true);
            setStockList(data, comparator);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortPriceIv.setVisibility(View.GONE);
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 1;
        } else {
            comparator = getCompByType(9, false);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            sortPriceIv.setVisibility(View.GONE);
            setStockList(data, comparator);
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 0;
        }

    }

    @Override
    public void fetchData() {
        // Without arguments there is no code, so nothing is requested.
        if (getArguments() == null)
            return;
        code = getArguments().getString(CODE);
        mPresenter.getIndexConstituent(code);
    }

    // type 4: sort by rate, type 9: sort by join time; flag true means ascending
    private Comparator<ConstituentBean.Detail> getCompByType(int type, boolean flag) {
        // Ascending uses o1 against o2 and descending swaps them to o2 against o1; when both
        // values are null the comparator returns 0.
        if (flag) {
            switch (type) {
                case 4:
                    return (o1, o2) -> {
                        if (o1.getRate() == null && o2.getRate() != null) {
                            return o2.getRate().compareTo(-10000f);
                        } else if (o2.getRate() == null && o1.getRate() != null) {
                            return Float.valueOf(-10000f).compareTo(o1.getRate());
                        } else if (o1.getRate() == null && o2.getRate() == null) {
                            return Float.compare(0f, 0f);
                        }else {
                            return o1.getRate().compareTo(o2.getRate());
                        }
                    };
                case 9:
                    // Join times compare as strings, so the order is by date only for a
                    // fixed-width format: "2019-06-14" sorts before "2020-01-02" because they
                    // first differ at the fourth character.
                    return (o1, o2) -> {
                        if (o1.getJointime() == null && o2.getJointime() != null) {
                            return o2.getJointime().compareTo("1970-01-01");
                        } else if (o2.getJointime() == null && o1.getJointime() != null) {
                            return "\"1970-01-01\"".compareTo(o1.getJointime());
                        } else if (o1.getJointime() == null && o2.getJointime() == null) {
                            return Float.compare(0f, 0f);
                        }else {
                            return o1.getJointime().compareTo(o2.getJointime());
                        }
                    };
            }
        } else {
            switch (type) {
                case 4:
                    return (o1, o2) -> {
                        if (o1.getRate() == null && o2.getRate() != null) {
                            return Float.valueOf(10000f).compareTo(o2.getRate());
                        } else if (o2.getRate() == null && o1.getRate() != null) {
                            return o1.getRate().compareTo(10000f);
                        } else if (o1.getRate() == null && o2.getRate() == null) {
                            return Float.compare(0f, 0f);
                        }else {
                            return o2.getRate().compareTo(o1.getRate());
                        }
                    };
                case 9:
                    return (o1, o2) -> {
                        if (o1.getJointime() == null && o2.getJointime() != null) {
                            return "2100-01-01".compareTo(o2.getJointime());
                        } else if (o2.getJointime() == null && o1.getJointime() != null) {
                            return o1.getJointime().compareTo("2100-01-01");
                        } else if (o1.getJointime() == null && o2.getJointime() == null) {
                            return Float.compare(0f, 0f);
                        }else {
                            return (o2.getJointime()).compareTo(o1.getJointime());
                        }
                    };
            }
        }
        // Any type other than 4 or 9 yields null, and setStockList then leaves the current order
        // as it is.
        return null;
    }

    /**
     * Sorts the list in place when a comparator is given, rebuilds both code maps from the new
     * order and hands the list to the adapter; it does nothing for a null list.
     */
    private void setStockList(List<ConstituentBean.Detail> funds, Comparator<ConstituentBean.Detail> comparator) {
        if (funds == null)
            return;
        // The maps are created on first use so that both loadQuotes and later calls share the same
        // instances.
        if (codeMap == null)
            codeMap = new HashMap<>();
        if (codeItemMap == null)
            codeItemMap = new HashMap<>();
        // After the first load, a re-sort jumps to the first row so the user sees the start of the
        // new order.
        if (mAdapter.getItemCount() > 0 && isLoadedData)
            mRecyclerView.scrollToPosition(0);
        if (comparator != null)
            Collections.sort(funds, comparator);
        // Indexing comes after sorting, so codeMap holds the positions the adapter will display.
        for (int i = 0; i < funds.size(); i++) {
            String code = CodeUtitls.getOldCode(funds.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, funds.get(i));
        }
        mAdapter.setNewData(funds);
        mAdapter.notifyDataSetChanged();
    }

    //获取List<ConstituentBean.Detail>数据
    private List<ConstituentBean.Detail> getStockBean(int firstVisibleItem, int lastVisibleItem) {
        List<ConstituentBean.Detail> newStocks = new ArrayList<>();
        for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
            try {
                ConstituentBean.Detail item = (ConstituentBean.Detail) mAdapter.getItem(i + firstVisibleItem);
                if (item == null) {
                    continue;
                }
                ConstituentBean.Detail stockHQBean = new ConstituentBean.Detail();
                // Only these five properties are copied onto each new bean.
                String[] properties = {"code", "name", "jointime", "rate","now"};
                if (item != null) {
                    BeansUtil.copyPropertiesInclude(item, stockHQBean, properties);
                    newStocks.add(stockHQBean);
                }
            } catch (Exception e) {
                // On the first failure it logs and stops, returning the copies made so far.
                Log.e("FundProductFragment", e.getMessage());
                break;
            }
        }
        return newStocks;
    }
}
