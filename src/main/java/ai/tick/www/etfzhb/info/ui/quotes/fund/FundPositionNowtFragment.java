/*
 * Shows a fund's current holdings as a list. fetchData asks the presenter for the positions of the
 * code held in the arguments. loadFundData(FundPositionBean) stores the returned rows, labels the
 * name column by holding type, fills the adapter through setStockList and appends footers. The
 * rate and position column headers re-sort that same stored list in place with comparators from
 * getCompByType, and setStockList shows only the first ten rows unless the more/less footer has
 * set isShowAll. List scroll state is forwarded to the parent QuotesMKFragment as a stop flag, and
 * the visibility callbacks bracket page statistics.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFPositionNowAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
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

public class FundPositionNowtFragment extends BaseLazyFragment<FundPresenter> implements FundContract.View {

    /**
     * Page name passed to both UmengUtils calls, so each start and end of statistics refers to the
     * same page.
     */
    private final String mPageName = "分时行情-持仓";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.position_name_tv)
    TextView positionName;
    @BindView(R.id.position_update_time_tv)
    TextView positionUpTime;
    @BindView(R.id.sort_flag_iv)
    ImageView sortPriceIv;
    @BindView(R.id.sort_date_flag_iv)
    ImageView sortDateIv;
    @BindView(R.id.header_v)
    View headerV;
    @BindColor(R.color.black_a1)
    int black_a1;
    @BindColor(R.color.black_a3)
    int black_a3;

    @BindDrawable(R.drawable.more_btn)
    Drawable moreBtn;
    @BindDrawable(R.drawable.less_btn)
    Drawable lessBtn;

    private BaseQuickAdapter mAdapter;
    private QuotesMKFragment parentFragment;

    public static final String CODE = "code";
    public static final String MARKET = "market";

    private String code;
    private float startY;
    private float endY;
    public static final String TAG = FundPositionNowtFragment.class.getSimpleName();

    /**
     * Maps each row's code, as converted by CodeUtitls.getOldCode, to its index in the current
     * order; it is rewritten on every setStockList call, so when two rows share a code the later
     * index wins.
     */
    private Map<String, Integer> codeMap;

    /**
     * Same keys as codeMap, but maps to the row object itself.
     */
    private Map<String, FundPositionBean.Detail> codeItemMap;
    /**
     * Becomes true after the first loadFundData, so setStockList scrolls back to the top only on
     * later calls such as re-sorts, not on the first fill.
     */
    private boolean isLoadedData;

    public void setmAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Only the code travels in the arguments Bundle; the adapter and parent are plain fields, so a
     * fragment rebuilt from its arguments has neither, which bindView covers for the adapter and
     * the null checks on parentFragment cover for the parent.
     */
    public static FundPositionNowtFragment newInstance(String code, BaseQuickAdapter adapter, QuotesMKFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString(CODE, code);

        FundPositionNowtFragment fragment = new FundPositionNowtFragment();
        fragment.setmAdapter(adapter);
        fragment.setArguments(args);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_pos_now;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // An adapter handed in through newInstance is reused; otherwise a new
        // ETFPositionNowAdapter starts with no data until setStockList fills it.
        if (mAdapter == null) {
            mAdapter = new ETFPositionNowAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration itemDecoration = new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false);
        mRecyclerView.addItemDecoration(itemDecoration);
        // All rows arrive in one response, so paging is switched off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are FundPositionBean.Detail items, so the click opens the holding's own
                // page by its code and name.
                FundPositionBean.Detail detail = (FundPositionBean.Detail) adapter.getItem(position);
                StockIncludeActivity.launch(getContext(), detail.getCode(), detail.getName());
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // RecyclerView states 1 and 2 are dragging and settling; each clears the parent's
                // stop flag. Idle (0) sets it again.
                if(newState==RecyclerView.SCROLL_STATE_DRAGGING || newState==RecyclerView.SCROLL_STATE_SETTLING){
                    if(parentFragment!=null){
                        parentFragment.setStop(false);
                    }
                }else {
                    if(parentFragment!=null){
                        parentFragment.setStop(true);
                    }
                }
            }
        });
    }

    @Override
    public void fetchData() {
        // Without arguments nothing is requested and the list stays empty.
        if(getArguments() == null) return;
        code = getArguments().getString(CODE);
        mPresenter.getFundPositionNow(code, "1");
    }

    /**
     * order and dateOrder hold the direction the next header click applies: with order 0 the next
     * rate click sorts descending, with dateOrder 0 the next position click sorts ascending.
     */
    private int order;
    private boolean isReload;
    /**
     * data is the list from the latest response; every sort reorders it in place, so the more/less
     * toggle and later sorts see the current order.
     */
    Comparator<FundPositionBean.Detail> comparator;
    List<FundPositionBean.Detail> data;
    /**
     * hasStarted keeps statistics start and end calls paired; isShowAll chooses between every row
     * and the first ten.
     */
    private boolean hasStarted;
    private boolean isShowAll;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick({R.id.col_3})
    void onRateSort() {
        if (order == 0) {
            comparator = getCompByType(4, false);
            setStockList(data, comparator);
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
            order = 1;
        } else if (order == 1) {
            comparator = getCompByType(4, true);
            setStockList(data, comparator);
            order = 0;
            sortPriceIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortDateIv.setVisibility(View.GONE);
            sortPriceIv.setVisibility(View.VISIBLE);
        }
    }

    private int dateOrder;

    /**
     * A null comparator keeps the current order. Example: with 25 rows and isShowAll false, the
     * adapter gets data.subList(0, 10), a view of the first ten sorted rows; with 6 rows, Math.min
     * gives 6 and every row shows.
     */
    private void setStockList(List<FundPositionBean.Detail> data, Comparator<FundPositionBean.Detail> comparator2) {
        if (data == null) return;
        if (codeMap == null) codeMap = new HashMap<>();
        if (codeItemMap == null) codeItemMap = new HashMap<>();
        // Scrolling to the top only when rows are already shown and a first load has happened
        // keeps a re-sorted list from opening mid-scroll.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }
        if (comparator2 != null) {
            Collections.sort(data, comparator2);
        }
        for (int i = 0; i < data.size(); i++) {
            FundPositionBean.Detail detail = data.get(i);
            // Indexes are taken after sorting, so they match the order the adapter receives.
            codeMap.put(CodeUtitls.getOldCode(detail.getCode()), i);
            codeItemMap.put(CodeUtitls.getOldCode(detail.getCode()), detail);
        }
        if (isShowAll) {
            mAdapter.setNewData(data);
        } else {
            int min = Math.min(data.size(), 10);
            mAdapter.setNewData(data.subList(0, min));
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.col_4})
    void onDateSort() {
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
    public void loadFundData(EtfinfoBean etfinfoBean, IndexInfoBean indexInfoBean) {
    }

    @Override
    public void loadFundData(EtfinfoBean bean) {
    }

    @Override
    public void loadFundData(FundNoticeBean bean) {
    }

    @Override
    public void loadFundData(FundPositionBean bean) {
        if (bean == null) {
            addFooterView(null);
            showSuccess();
        } else if (!ObjectUtils.isEmpty(bean) && !ObjectUtils.isEmpty(bean.getData())) {
            data = bean.getData();
            // The column label follows only the first row's type, so a list that mixes types is
            // labeled by that row.
            addHeaderView(bean.getData().get(0).getType());
            setStockList(data, null);
            addFooterView(bean.getTime());
            showSuccess();
            mAdapter.loadMoreEnd(true);
        } else {
            addFooterView(null);
            showSuccess();
            mAdapter.loadMoreEnd(true);
        }
        // Set on every outcome, including a null bean, so later setStockList calls may scroll to
        // the top.
        isLoadedData = true;
    }

    /**
     * Types "0", "1" and "2" label the column as stock, bond or fund name; any other value leaves
     * the layout's text.
     */
    void addHeaderView(String type) {
        if ("0".equals(type)) {
            positionName.setText("股票名称");
        } else if ("1".equals(type)) {
            positionName.setText("债券名称");
        } else if ("2".equals(type)) {
            positionName.setText("基金名称");
        }
    }

    /**
     * Footers are appended in a fixed order: the more/less toggle (only with a time and more than
     * ten rows), then the tip, then the report and index button footer, which is added in every
     * case. An empty time hides the header row instead.
     */
    void addFooterView(String time) {
        if(!StringUtils.isEmpty(time)) {
            if (!ObjectUtils.isEmpty(data)) {
                if(data.size() > 10) {
                    View moreView = LayoutInflater
                            .from(mContext)
                            .inflate(R.layout.layout_history_more_btn, (ViewGroup) mRecyclerView.getParent(), false);
                    ImageView moreIv = moreView.findViewById(R.id.more);
                    mAdapter.addFooterView(moreView);
                    moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click flips between every row and the first ten and swaps the
                            // icon; because data was sorted in place, both views keep the current
                            // sort.
                            isShowAll = !isShowAll;
                            if(isShowAll){
                                mAdapter.setNewData(data);
                                mAdapter.notifyDataSetChanged();
                                moreIv.setImageDrawable(lessBtn);
                            }else {
                                int min = Math.min(data.size(), 10);
                                mAdapter.setNewData(data.subList(0, min));
                                mAdapter.notifyDataSetChanged();
                                moreIv.setImageDrawable(moreBtn);
                            }
                        }
                    });
                }
            }
            // The header row with the update time shows only when the response carries a time.
            positionUpTime.setText(String.format("更新日期：%s", time));
            headerV.setVisibility(View.VISIBLE);
            View footerView = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.layout_pos_footer, (ViewGroup) mRecyclerView.getParent(), false);
            TextView tipTv = footerView.findViewById(R.id.tip_tv);
            String tip = "说明：持仓数据根据交易所公布的每日申购赎回清单推算，数据较新，但与实际持仓可能存在细微偏差，以基金公告持仓为准。";
            SpannableString ss = new SpannableString(tip);
            // Bold and black_a1 cover the first three characters, the label up to and including
            // the full-width colon; black_a3 covers the rest.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(black_a1), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(black_a3), 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipTv.setText(ss);
            mAdapter.addFooterView(footerView);
        }else {
            headerV.setVisibility(View.GONE);
        }

        View btnFooterView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_pos_quotes_footer, (ViewGroup) mRecyclerView.getParent(), false);
        View report = btnFooterView.findViewById(R.id.row_1);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen for the same fund code that fetchData requested.
                FundPositionReportActivity.launch(mContext, code);
            }
        });
        View stockList = btnFooterView.findViewById(R.id.row_2);
        stockList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index tab opens only if the parent holds ETF info whose data gives an index
                // code or an index name; otherwise the click does nothing.
                if (parentFragment == null) return;
                EtfinfoBean etfinfoBean = parentFragment.getEtfinfoBean();
                if(etfinfoBean!=null && etfinfoBean.getData()!=null){
                    String indexCode = etfinfoBean.getData().getIndexcode();
                    String indexName = etfinfoBean.getData().getIndexname();
                    if(StringUtils.isEmpty(indexCode) && StringUtils.isEmpty(indexName)){
                        return;
                    }
                    QuoteTabActivity.launch(mContext, indexCode, indexName, 0, "3");
                }

            }
        });
        mAdapter.addFooterView(btnFooterView);
    }

    @Override
    public void loadIndexInfoData(IndexInfoBean bean) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Repeated visible callbacks start statistics once, and an invisible callback ends them
        // only after a start.
        if(!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

    // sortType 9 orders by position, 4 by rate; isAsc selects ascending order
    private Comparator<FundPositionBean.Detail> getCompByType(int sortType, boolean isAsc) {

        // Nulls sort last in both directions. In ascending order, o1 null against o2 = 5 gives
        // compare(5, -10000) = 1, so the null goes after 5; in descending order it gives
        // compare(10000, 5) = 1, again after. Positions 2, null, 5 become 2, 5, null ascending and
        // 5, 2, null descending. This holds for values between -10000 and 10000, and two nulls
        // compare equal.
        if (isAsc) {
            if (sortType == 9) {
                return (o1, o2) -> {
                    if (o1.getPosition() == null && o2.getPosition() != null) {
                        return Float.valueOf(o2.getPosition()).compareTo(-10000f);
                    } else if (o2.getPosition() == null && o1.getPosition() != null) {
                        return Float.valueOf(-10000f).compareTo(Float.valueOf(o1.getPosition()));
                    } else if (o1.getPosition() == null && o2.getPosition() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return Float.valueOf(o1.getPosition()).compareTo(Float.valueOf(o2.getPosition()));
                    }
                };
            } else if (sortType == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return o2.getRate().compareTo(-10000f);
                    } else if (o2.getRate() == null && o1.getRate() != null) {
                        return Float.valueOf(-10000f).compareTo(o1.getRate());
                    } else if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o1.getRate().compareTo(o2.getRate());
                    }
                };
            }
        } else {
            if (sortType == 9) {
                return (o1, o2) -> {
                    if (o1.getPosition() == null && o2.getPosition() != null) {
                        return Float.valueOf(10000f).compareTo(Float.valueOf(o2.getPosition()));
                    } else if (o2.getPosition() == null && o1.getPosition() != null) {
                        return Float.valueOf(o1.getPosition()).compareTo(10000f);
                    } else if (o1.getPosition() == null && o2.getPosition() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return Float.valueOf(o2.getPosition()).compareTo(Float.valueOf(o1.getPosition()));
                    }
                };
            } else if (sortType == 4) {
                return (o1, o2) -> {
                    if (o1.getRate() == null && o2.getRate() != null) {
                        return Float.valueOf(10000f).compareTo(o2.getRate());
                    } else if (o2.getRate() == null && o1.getRate() != null) {
                        return o1.getRate().compareTo(10000f);
                    } else if (o1.getRate() == null && o2.getRate() == null) {
                        return Float.compare(0f, 0f);
                    } else {
                        return o2.getRate().compareTo(o1.getRate());
                    }
                };
            }
        }
        // Any other sortType gives null, which setStockList treats as keep the current order.
        return null;
    }

}
