/*
 * Lists the holdings from a fund's published position report and lets the user sort them by
 * position. initData sends the fund code from the arguments to the FundPresenter. Its reply in
 * loadFundData(FundPositionBean) sets the column label from the first holding's type, fills the
 * list through setStockList, and adds a footer with the report date and a note. Tapping the date
 * column header re-sorts the same list with a comparator from getCompByType, flipping direction on
 * each tap, and tapping a row opens the stock screen with that row's code and name.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFPositionSCAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundContract;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.graphics.Typeface;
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

public class FundPositionReportSCFragment extends BaseFragment<FundPresenter> implements FundContract.View {

    public final static String TAG = FundPositionReportSCFragment.class.getSimpleName();
    public static final String CODE = "code";
    public static final String MARKET = "market";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sort_date_flag_iv)
    ImageView sortDateIv;
    @BindView(R.id.position_name_tv)
    TextView positionName;
    @BindView(R.id.position_update_time_tv)
    TextView positionUpTime;
    @BindColor(R.color.black_a1)
    int black_a1;
    @BindColor(R.color.black_a3)
    int black_a3;
    private String code;
    private boolean isReload = false;
    private BaseQuickAdapter mAdapter;
    /**
     * Becomes true only after the first response is handled, so setStockList scrolls back to the
     * top on later re-sorts but not on the first fill.
     */
    private boolean isLoadedData;


    private int order;
    Comparator<FundPositionBean.Detail> comparator;
    /**
     * Holds the list last received from the presenter. Sorting reorders this same list in place,
     * so each sort starts from the previous order.
     */
    List<FundPositionBean.Detail> data;


    private float startY;
    private float endY;
    /**
     * 0 means the next tap sorts ascending and 1 means descending; it starts at 0.
     */
    private int dateOrder;

    /**
     * Map the converted code from CodeUtitls.getOldCode to the row index and the row item. Entries
     * are overwritten but never removed, so codes from an earlier list stay until replaced.
     */
    private Map<String, Integer> codeMap;
    private Map<String, FundPositionBean.Detail> codeItemMap;

    public static FundPositionReportSCFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        FundPositionReportSCFragment fragment = new FundPositionReportSCFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_pos_report;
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
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getString(CODE);

        mPresenter.getFundPosition(code);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new ETFPositionSCAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        //不可加载更多
        mAdapter.setEnableLoadMore(false);
        //条目点击响应
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are FundPositionBean.Detail, so the click hands that holding's code and
                // name to the stock screen.
                FundPositionBean.Detail item =  ((FundPositionBean.Detail) adapter.getItem(position));
                StockIncludeActivity.launch(getContext(), item.getCode(), item.getName());
            }
        });

    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadFundData(EtfinfoBean etfInfoBean) {

    }

    @Override
    public void loadFundData(EtfinfoBean etfInfoBean, IndexInfoBean indexInfoBean) {

    }

    /**
     * A null bean or a bean with no rows shows the empty state. Otherwise the header label follows
     * the first row's type, and the footer is added only when the report time is non-empty.
     * Load-more is closed for any non-null bean, and isLoadedData is set even when nothing was
     * shown.
     */
    @Override
    public void loadFundData(FundPositionBean positionBean) {
        if (positionBean == null) {
            showNoData();
        } else {
            if (!ObjectUtils.isEmpty(positionBean) && !ObjectUtils.isEmpty(positionBean.getData())) {
                data = positionBean.getData();
                addHeaderView((positionBean.getData().get(0)).getType());
                setStockList(data, null);
                String time = positionBean.getTime();
                if (!StringUtils.isEmpty(time)) {
                    addFooterView(time);
                }

                showSuccess();
            } else {
                showNoData();
            }
            mAdapter.loadMoreEnd(true);
        }

        isLoadedData = true;
    }


    /**
     * With a null comparator the list keeps its given order. After sorting, each row's converted
     * code maps to its new index; for example, rows A, B sorted to B, A give B→0 and A→1. The
     * adapter then gets the same list object.
     */
    private void setStockList(List<FundPositionBean.Detail> stocks, Comparator<FundPositionBean.Detail> sortComparator){
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }
        if (sortComparator != null) {
            Collections.sort(stocks, sortComparator);
        }
        for (int i = 0; i < stocks.size(); i++) {
            String oldCode = CodeUtitls.getOldCode(stocks.get(i).getCode());
            codeMap.put(oldCode, i);
            codeItemMap.put(oldCode, stocks.get(i));
        }
        mAdapter.setNewData(stocks);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Types 0, 1 and 2 each get their own label text; any other value, including null, leaves the
     * label as the layout set it.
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

    void addFooterView(String updateTime) {
        // The date goes into the header text view, and a separate footer with the explanatory note
        // is appended to the adapter each time this runs.
        positionUpTime.setText(String.format("持仓数据公告日期：%s", updateTime));
        View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_stock_etf_footer, (ViewGroup) mRecyclerView.getParent(),false);
        TextView tipTv = footerView.findViewById(R.id.tip_tv);

        SpannableString notice = new SpannableString("说明：持仓数据来自基金公司公告，包括十大重仓股和进入上市公司的十大流通股东却没有进入单只基金前十大重仓股的个股。");
        // The first three characters, the prefix up to the colon, are bold in black_a1; the rest
        // of the note is drawn in black_a3.
        notice.setSpan(new StyleSpan(Typeface.BOLD), 0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new ForegroundColorSpan(black_a1), 0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new ForegroundColorSpan(black_a3), 3,notice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setText(notice);
        mAdapter.addFooterView(footerView);

    }

    /**
     * Each tap toggles direction. From dateOrder 0 it sorts ascending, shows the up arrow and
     * stores 1; from 1 it sorts descending, shows the down arrow and stores 0. Nothing happens
     * before data has loaded.
     */
    @OnClick(R.id.col_4)
    void onDateSort() {
        if (data == null) {
            return;
        }
        if (dateOrder == 0) {
            //升序
            comparator = getCompByType(9, true);
            setStockList(data, comparator);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 1;
        } else {
            //降序
            comparator = getCompByType(9, false);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            setStockList(data, comparator);
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 0;
        }

    }

    /**
     * Only types 9 (position, compared as floats parsed from strings) and 4 (rate) are handled.
     * Any other type returns null, which setStockList treats as no sorting. A position that does
     * not parse as a number makes Float.valueOf throw during the sort.
     */
    private Comparator<FundPositionBean.Detail> getCompByType(int type, boolean isAscending) {
        Comparator<FundPositionBean.Detail> compatator = null;
        if (isAscending) {
            if (type == 9) {
                // A missing position stands in as -10000, so null rows sort after any value above
                // -10000. For example, null vs 5 returns 5 compared to -10000, a positive result
                // that places the null after 5. Two nulls compare equal.
                compatator = (item1, item2) -> {
                    String s = item1.getPosition();
                    Float a = -10000F;
                    if (s == null && item2.getPosition() != null) {
                        return Float.valueOf(item2.getPosition()).compareTo(a);
                    } else if (item2.getPosition() == null && item1.getPosition() != null) {
                        return a.compareTo(Float.valueOf(item1.getPosition()));
                    } else if (item1.getPosition() == null && item2.getPosition() == null) {
                        return Float.compare(0, 0);
                    }
                    return Float.valueOf(item1.getPosition()).compareTo(Float.valueOf(item2.getPosition()));
                };
            } else if (type == 4) {
                compatator = (item1, item2) -> {

                    Float s = item1.getRate();
                    Float a = -10000F;
                    if (s == null && item2.getRate() != null) {
                        return (item2.getRate()).compareTo(a);
                    } else if (item2.getRate() == null && item1.getRate() != null) {
                        return a.compareTo(item1.getRate());
                    } else if (item1.getRate() == null && item2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return item1.getRate().compareTo(item2.getRate());
                };
            }
        } else {
            if (type == 9) {
                compatator = (item1, item2) -> {
                    String s = item1.getPosition();
                    Float a = 10000F;
                    if (s == null && item2.getPosition() != null) {
                        return a.compareTo(Float.valueOf(item2.getPosition()));
                    } else if (item2.getPosition() == null && item1.getPosition() != null) {
                        return (Float.valueOf(item1.getPosition())).compareTo(a);
                    } else if (item1.getPosition() == null && item2.getPosition() == null) {
                        return Float.compare(0, 0);
                    }
                    return Float.valueOf(item2.getPosition()).compareTo(Float.valueOf(item1.getPosition()));
                };
            } else if (type == 4) {
                // Same scheme as the descending position comparator, applied to the Float rate
                // without parsing.
                compatator = (item1, item2) -> {

                    Float s = item1.getRate();
                    Float a = 10000F;
                    if (s == null && item2.getRate() != null) {
                        return a.compareTo(item2.getRate());
                    } else if (item2.getRate() == null && item1.getRate() != null) {
                        return (item1.getRate()).compareTo(a);
                    } else if (item1.getRate() == null && item2.getRate() == null) {
                        return Float.compare(0, 0);
                    }
                    return item2.getRate().compareTo(item1.getRate());
                };
            }
        }
        return compatator;
    }


    @Override
    public void loadFundData(FundNoticeBean data) {
    }

    @Override
    public void loadIndexInfoData(IndexInfoBean data) {
    }
}
