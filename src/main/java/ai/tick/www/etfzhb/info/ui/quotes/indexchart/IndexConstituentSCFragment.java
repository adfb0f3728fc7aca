/*
 * Shows an index's constituent stocks as a tappable list with a sortable join-date column.
 * fetchData reads the index code from the arguments and asks the presenter for it. The presenter
 * answers through loadIndexData, which keeps the detail list in data, adds an update-time footer
 * and passes the list to setStockList. Each tap on the date header re-sorts that same list in
 * place and flips the arrow icon. Tapping a row opens the stock screen. Page statistics start and
 * stop with visibility, and hasStarted keeps each start paired with one end.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.IndexConstituentISCAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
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

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexConstituentSCFragment extends BaseLazyFragment<IndexConstituentSCPresenter> implements IndexConstituentSCContract.View {
    public final static String TAG = IndexConstituentSCFragment.class.getSimpleName();

    public static final int QUOTES_NUM = 30;

    /**
     * Argument key: newInstance writes the index code under it and fetchData reads it back.
     */
    public static final String CODE = "code";
    private String code;

    public static final String MARKET = "market";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sort_date_flag_iv)
    ImageView sortDateIv;
    private BaseQuickAdapter mAdapter;
    private float startY;
    private float endY;
    private int order;
    private boolean isReload;

    /**
     * The list from the last successful response. It is sorted in place by onDateSort, and it
     * stays null until a non-empty response arrives.
     */
    List<ConstituentBean.Detail> data;
    Comparator<ConstituentBean.Detail> comparator;
    /**
     * Direction for the next date-header tap: 0 sorts ascending next, 1 sorts descending next. It
     * starts at 0.
     */
    private int dateOrder;
    /**
     * Set after the first response, whether it succeeded or failed; until then setStockList does
     * not scroll to the top.
     */
    private boolean isLoadedData;

    private int firstVisibleItem;
    private int lastVisibleItem;
    private boolean hasStarted;
    private final String mPageName="分时行情-指数成分股";

    public IndexConstituentSCFragment() {
    }

    /**
     * Putting the code in the arguments Bundle rather than a field lets fetchData read it again
     * when the system recreates the fragment from its arguments.
     */
    public static IndexConstituentSCFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        IndexConstituentSCFragment fundPositionFragment = new IndexConstituentSCFragment();
        fundPositionFragment.setArguments(bundle);
        return fundPositionFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_cons_isc;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Guards against a second visible callback without an invisible one in between, which
        // would otherwise start statistics twice for one end.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(),mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(),mPageName);
            hasStarted = false;
        }
    }
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapter starts empty; rows arrive only through setStockList.
        mAdapter = new IndexConstituentISCAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off because the whole list comes in one response; loadIndexData then calls
        // loadMoreEnd(true).
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because setStockList only ever gives the adapter
                // ConstituentBean.Detail items.
                ConstituentBean.Detail detail = (ConstituentBean.Detail) adapter.getItem(position);
                StockIncludeSCActivity.launch(getContext(), detail.getCode(), detail.getName());
            }
        });
    }

    /**
     * Passing the recycler's parent with attachToRoot false lets the inflater build the right
     * layout params without attaching the view, and the adapter then owns it as a footer.
     */
    void addFooterView(String date) {
        View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_fund_position_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView updateDateTv = footerView.findViewById(R.id.position_update_time_tv);
        updateDateTv.setText(String.format("成分股更新日期：%s", date));
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void loadIndexData(ConstituentBean bean) {
        // A null bean means the presenter's request failed, or that it succeeded with a null body.
        // It shows the empty state, skips loadMoreEnd and leaves data untouched.
        if(bean==null){
            showNoData();
        }else{
            // A bean whose detail list is null or empty also shows the empty state, so data keeps
            // any earlier list.
            if (!ObjectUtils.isEmpty(bean) &&!ObjectUtils.isEmpty(bean.getData())) {
                data=bean.getData();
                String time = bean.getTime();
                if (!StringUtils.isEmpty(time)) {
                    // The footer is added only when the response carries a non-empty update time.
                    addFooterView(time);
                }
                // A null comparator keeps the server's order on first display.
                setStockList(data,null);
                showSuccess();
            } else {
                showNoData();
            }
            // Passing true as the gone flag ends load-more and hides its footer view for both the
            // success and the empty case.
            mAdapter.loadMoreEnd(true);
        }
        // This is set only after setStockList has run, so the first display does not scroll to the
        // top.
        isLoadedData=true;
    }

    /**
     * Toggles join-date order on each tap. First tap: dateOrder 0 gives an ascending sort, the up
     * arrow, and dateOrder becomes 1. Second tap: a descending sort, the down arrow, and dateOrder
     * returns to 0.
     */
    @OnClick({R.id.col_4})
    void onDateSort() {
        // nothing to sort when loading failed or returned no data
        if (data == null) {
            return;
        }
        if (dateOrder == 0) {
            // Type 9 selects the join-time comparator.
            comparator = getCompByType(9, true);
            setStockList(data,comparator);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 1;
        } else {
            comparator = getCompByType(9, false);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            setStockList(data,comparator);
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 0;
        }
    }

    /**
     * The request goes out only when arguments exist; the presenter also returns without a request
     * if no view is attached.
     */
    @Override
    public void fetchData() {
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getString(CODE);
        mPresenter.getIndexConstituent(code);
    }
    /**
     * Builds a comparator by column type: 4 compares rate and 9 compares join time; any other type
     * returns null, which setStockList treats as no sort. Descending variants swap the operands of
     * the final compare. Missing values are handled through sentinels so that they fall after
     * present ones in both directions, as long as present values lie between the sentinels.
     * Example for an ascending rate sort: 2.5, null, -1.0 becomes -1.0, 2.5, null.
     */
    private Comparator<ConstituentBean.Detail> getCompByType(int type, boolean asc) {
        Comparator comparator = null;
        if(asc){
            switch (type) {
                case 4:
                    comparator = (Comparator<ConstituentBean.Detail>) (o1, o2) -> {
                        Float rate1 = o1.getRate();
                        Float rate2 = o2.getRate();
                        // A null o1 against a present rate returns rate2 compared to the low
                        // sentinel, which is positive for rates above it, so the null item sorts
                        // after.
                        if (rate1 == null && rate2 != null) {
                            return rate2.compareTo(-10000f);
                        } else if (rate2 == null && rate1 != null) {
                            return Float.valueOf(-10000f).compareTo(o1.getRate());
                        } else if (rate1 == null && rate2 == null) {
                            // Two missing values tie, so their relative order comes from the
                            // stable sort.
                            return Float.compare(0f, 0f);
                        }
                        return o1.getRate().compareTo(o2.getRate());
                    };
                    break;
                case 9:
                    // Join times are compared as strings, so the order is correct only when every
                    // present value uses the same fixed-width text form, where text order matches
                    // time order.
                    comparator = (Comparator<ConstituentBean.Detail>) (o1, o2) -> {
                        if (o1.getJointime() == null && o2.getJointime() != null) {
                            return o2.getJointime().compareTo("1970-01-01");
                        } else if (o2.getJointime() == null && o1.getJointime() != null) {
                            return ("\"1970-01-01\"").compareTo(o1.getJointime());
                        } else if (o1.getJointime() == null && o2.getJointime() == null) {
                            return Float.compare(0f, 0f);
                        }
                        return o1.getJointime().compareTo(o2.getJointime());
                    };
                    break;
            }
        }else{
            switch (type) {
                case 4:
                    comparator = (Comparator<ConstituentBean.Detail>) (o1, o2) -> {
                        Float rate1 = o1.getRate();
                        Float rate2 = o2.getRate();
                        // Descending: a null o1 compares the high sentinel to rate2, which is
                        // positive for smaller rates, so nulls still sort last.
                        if (rate1 == null && rate2 != null) {
                            return Float.valueOf(10000f).compareTo(o2.getRate());
                        } else if (rate2 == null && rate1 != null) {
                            return rate1.compareTo(10000f);
                        } else if (rate1 == null && rate2 == null) {
                            return Float.compare(0f, 0f);
                        }
                        return o2.getRate().compareTo(o1.getRate());
                    };
                    break;
                case 9:
                    comparator = (Comparator<ConstituentBean.Detail>) (o1, o2) -> {
                        // Descending join time: a null o1 gives a positive result against earlier
                        // times, which keeps items without a join time at the end.
                        if (o1.getJointime() == null && o2.getJointime() != null) {
                            return ("2100-01-01").compareTo(o2.getJointime());
                        } else if (o2.getJointime() == null && o1.getJointime() != null) {
                            return o1.getJointime().compareTo("2100-01-01");
                        } else if (o1.getJointime() == null && o2.getJointime() == null) {
                            return Float.compare(0f, 0f);
                        }
                        return o2.getJointime().compareTo(o1.getJointime());
                    };
                    break;
            }
        }
        return comparator;
    }

    /**
     * Maps each stock's code, in the form returned by CodeUtitls.getOldCode, to its item. Entries
     * are overwritten per code and never removed.
     */
    private Map<String, ConstituentBean.Detail> codeItemMap;

    /**
     * Maps the same code to the item's index in the order currently displayed; it is rebuilt after
     * each sort.
     */
    private Map<String, Integer> codeMap;
    private void setStockList(List<ConstituentBean.Detail> stockList, Comparator<ConstituentBean.Detail> comparator) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        // After the first load, any re-sort jumps back to the top so that the new order is seen
        // from its start.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }
        if (comparator != null) {
            // Sorts the caller's list in place. From onDateSort that list is data itself, so every
            // later sort starts from the previous order. Collections.sort is stable, so items that
            // tie keep that order.
            Collections.sort(stockList, comparator);
        }
        // Runs after the sort so that the stored indices match the rows the adapter will show.
        for (int i = 0; i < stockList.size(); i++) {
            String code = CodeUtitls.getOldCode(stockList.get(i).getCode());
            codeMap.put(code, i);
            codeItemMap.put(code, stockList.get(i));
        }
        mAdapter.setNewData(stockList);
        mAdapter.notifyDataSetChanged();
    }
}
