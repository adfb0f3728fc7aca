/*
 * Shows one fund's holdings as a list, with the first ten rows shown by default, a toggle to show
 * all, and a sortable column. newInstance puts the fund code and EtfinfoBean in the arguments and
 * may hand over an adapter. bindView wires the RecyclerView, and fetchData asks the presenter for
 * current positions. loadFundData(FundPositionBean) then stores the list, labels the header by
 * holding type, fills the adapter through setStockList and appends footers. The fields data,
 * isShowAll and dateOrder are shared between loading, the show-more toggle and the col_4 sort, so
 * every later action works on the list the last load stored.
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
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundContract;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FundPositionSCFragment extends BaseLazyFragment<FundPresenter> implements FundContract.View {

    public static final String TAG = FundPositionSCFragment.class.getSimpleName();

    /**
     * Keys for the arguments Bundle. newInstance writes CODE and BEAN, and fetchData reads them
     * back.
     */
    public static final String CODE = "code";
    public static final String MARKET = "market";
    public static final String BEAN = "etfinfo";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.position_name_tv)
    TextView positionName;
    @BindView(R.id.position_update_time_tv)
    TextView positionUpTime;
    @BindView(R.id.sort_date_flag_iv)
    ImageView sortDateIv;
    @BindView(R.id.header_v)
    View headerV;


    @BindColor(R.color.black_a1) int black_a1;
    @BindColor(R.color.black_a3) int black_a3;



    private float startY;
    private float endY;

    private String code;
    /**
     * Either supplied through newInstance before the view exists, or created in bindView when
     * still null. The item click listener casts its items to FundPositionBean.Detail.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Full list from the last non-empty load. setStockList sorts it in place. While it is null,
     * onDateSort does nothing.
     */
    List<FundPositionBean.Detail> data;


    /**
     * Both maps are keyed by the code after CodeUtitls.getOldCode. codeMap gives the row index in
     * the sorted list and codeItemMap gives the item. Duplicate keys keep the later row, and the
     * maps are never cleared, so keys from earlier loads stay.
     */
    private Map<String, Integer> codeMap;
    private Map<String, FundPositionBean.Detail> codeItemMap;

    /**
     * Comparator chosen by the most recent onDateSort click.
     */
    Comparator<FundPositionBean.Detail> comparator;
    /**
     * 0 means the next col_4 click sorts ascending; 1 means it sorts descending.
     */
    private int dateOrder;
    private int order;
    /**
     * Set after the first loadFundData. setStockList scrolls to the top only once this is true and
     * the adapter already has rows.
     */
    private boolean isLoadedData;

    private boolean isReload;

    private EtfinfoBean etfinfo;

    private final String mPageName;

    public FundPositionSCFragment() {

        mPageName = "分时行情-持仓";
    }

    public void setmAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The adapter is set on this instance, not stored in the Bundle. A fragment built any other
     * way through the no-arg constructor gets the default adapter from bindView.
     */
    public static FundPositionSCFragment newInstance(String code, BaseQuickAdapter mAdapter, EtfinfoBean etfinfo) {
        Bundle args = new Bundle();
        args.putString(CODE, code);
        FundPositionSCFragment mContextFragment = new FundPositionSCFragment();
        mContextFragment.setmAdapter(mAdapter);
        args.putSerializable(BEAN, etfinfo);
        mContextFragment.setArguments(args);
        return mContextFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_pos_sc;
    }

    /**
     * Members injection through the component supplies mPresenter, which fetchData uses.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Fallback when newInstance got no adapter or the fragment was built without it. The
        // adapter starts with no data.
        if (mAdapter == null) {
            this.mAdapter = new ETFPositionSCAdapter(getActivity(), null);

        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(this.mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        // The list is never paged. loadFundData also calls loadMoreEnd(true) once data arrives.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the stock screen for the tapped holding's code and name.
                FundPositionBean.Detail item = (FundPositionBean.Detail) adapter.getItem(position);
                StockIncludeSCActivity.launch(getContext(), item.getCode(), item.getName());
            }
        });
    }

    @Override
    public void fetchData() {
        // Without arguments there is no fund code, so no request is made and etfinfo stays null.
        if (getArguments() == null) {
            return;
        }
        Bundle args = getArguments();
        this.code = args.getString(CODE);



        // Sends "0" when AuthUitls.isChartUser() is true and "1" otherwise.
        String userTypr = AuthUitls.isChartUser() ? "0" : "1";
        // Of this view's callbacks, loadFundData(FundPositionBean) is the one that consumes
        // position data.
        mPresenter.getFundPositionNow(code, userTypr);
        if (getArguments() == null){
            return;
        }
        // etfinfo is needed only by the row_2 footer link, which returns early while it is null.
        etfinfo = (EtfinfoBean)args.getSerializable(BEAN);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }




    /**
     * This contract callback, and the other empty ones below, carry data this screen does not
     * show.
     */
    @Override
    public void loadFundData(EtfinfoBean etfinfoBean) {

    }

    @Override
    public void loadFundData(EtfinfoBean etfinfoBean, IndexInfoBean indexInfoBean) {

    }

    /**
     * Sorts stockList in place when comp is non-null; with a null comp the server order is kept.
     * It then indexes every row into the two maps and shows either all rows or the first ten. For
     * example, 25 rows with isShowAll false show rows 0 to 9, and 7 rows show all 7.
     */
    private void setStockList(List<FundPositionBean.Detail> stockList, Comparator<FundPositionBean.Detail> comp) {
        if (codeMap == null) {
            codeMap = new HashMap<>();
        }
        if (codeItemMap == null) {
            codeItemMap = new HashMap<>();
        }
        // After a resort or reload, jump back to the first row so the new order is seen from the
        // top.
        if (mAdapter.getItemCount() > 0 && isLoadedData) {
            mRecyclerView.scrollToPosition(0);
        }
        if (comp != null) {
            // Collections.sort is stable, so rows that compare equal keep their previous relative
            // order.
            Collections.sort(stockList, comp);
        }
        for (int i = 0; i < stockList.size(); i++) {
            String oldCode = CodeUtitls.getOldCode(stockList.get(i).getCode());

            codeMap.put(oldCode, i);
            codeItemMap.put(oldCode, stockList.get(i));
        }
        if (isShowAll)
            mAdapter.setNewData(stockList);
        else {

            int count = Math.min(stockList.size(), 10);
            // subList returns a view over stockList, not a copy, so the adapter sees the sorted
            // order of the same list.
            mAdapter.setNewData(stockList.subList(0, count));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Alternates between ascending and descending by position (column type 9), starting ascending,
     * and shows the matching arrow. Each click re-sorts the full data list and keeps the current
     * isShowAll state.
     */
    @OnClick(R.id.col_4)
    void onDateSort() {
        if (data == null) {
            return;
        }
        if (dateOrder == 0) {
            comparator = getCompByType(9, true);
            setStockList(data, comparator);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 1;
        } else {
            comparator = getCompByType(9, false);
            sortDateIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
            setStockList(data, comparator);
            sortDateIv.setVisibility(View.VISIBLE);
            dateOrder = 0;
        }
    }

    /**
     * A null bean or an empty bean or list only adds footers without an update time, which hides
     * headerV. A list with data is stored, labelled, shown and given the dated footers.
     * isLoadedData becomes true in every case.
     */
    @Override
    public void loadFundData(FundPositionBean bean) {
        if(bean == null){
            addFooterView(null);
            showSuccess();
        }else {
            if(!ObjectUtils.isEmpty(bean) && !ObjectUtils.isEmpty(bean.getData())){
                data = bean.getData();

                // The label comes from the first row's type only, so every row is treated as that
                // same type.
                addHeaderView(bean.getData().get(0).getType());


                setStockList(data, null);
                addFooterView(bean.getTime());
                showSuccess();
            }else {
                addFooterView(null);
                showSuccess();
            }

            mAdapter.loadMoreEnd(true);
        }
        isLoadedData = true;
    }

    @Override
    public void loadIndexInfoData(IndexInfoBean indexInfoBean) {

    }

    @Override
    public void loadFundData(FundNoticeBean fundNoticeBean) {

    }


    /*
    各类型持仓显示名字不同
     */
    void addHeaderView(String type){
        if ("0".equals(type)) {
            positionName.setText("股票名称");
        } else if ("1".equals(type)) {
            positionName.setText("债券名称");
        } else if ("2".equals(type)) {
            positionName.setText("基金名称");
        }
    }




    /*
    设置尾部view
     */
    void addFooterView(String upTime) {

        if (!StringUtils.isEmpty(upTime)) {

            // Ten matches the row limit in setStockList, so the toggle appears only when some rows
            // are hidden.
            if (!ObjectUtils.isEmpty(data) && data.size() > 10){
                //查看更多
                View moreV = LayoutInflater.from(mContext).inflate(R.layout.layout_history_more_btn, (ViewGroup) mRecyclerView.getParent(), false);
                ImageView moreIv = moreV.findViewById(R.id.more);

                mAdapter.addFooterView(moreV);

                moreV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isShowAll is shared with setStockList, so a later sort keeps whichever
                        // state the toggle left.
                        isShowAll = !isShowAll;

                        if (isShowAll) {
                            mAdapter.setNewData(data);
                            mAdapter.notifyDataSetChanged();
                            moreIv.setImageDrawable(lessBtn);


                        } else {
                            // Collapsing shows the first ten rows of data in its current, possibly
                            // sorted, order.
                            int count = Math.min(data.size(), 10);
                            mAdapter.setNewData(data.subList(0, count));
                            mAdapter.notifyDataSetChanged();
                            moreIv.setImageDrawable(moreBtn);

                        }
                    }
                });
            }

            positionUpTime.setText(String.format("更新日期：%s", upTime));
            headerV.setVisibility(View.VISIBLE);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_pos_footer, (ViewGroup) mRecyclerView.getParent(), false);
            TextView tipTv = v.findViewById(R.id.tip_tv);
            SpannableString tip = new SpannableString("说明：持仓数据根据交易所公布的每日申购赎回清单推算，数据较新，但与实际持仓可能存在细微偏差，以基金公告持仓为准。");
            // The first three characters, the label before the explanation, are bold in black_a1;
            // the remaining text uses black_a3.
            tip.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setSpan(new ForegroundColorSpan(black_a1), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setSpan(new ForegroundColorSpan(black_a3), 3, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipTv.setText(tip);

            mAdapter.addFooterView(v);

        } else {
            headerV.setVisibility(View.GONE);
        }

        // Footer with two links, added whether or not the load had an update time.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_pos_quotes_footer, (ViewGroup) mRecyclerView.getParent(), false);
        v.findViewById(R.id.row_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the position report for the fund code read in fetchData.
                FundPositionReportSCActivity.launch(mContext, code);
            }
        });
        v.findViewById(R.id.row_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the EtfinfoBean from the arguments. The link launches if at least one of
                // index code or name is non-empty.
                if (etfinfo == null || etfinfo.getData() == null)
                    return;
                String indexcode = etfinfo.getData().getIndexcode();
                String indexname = etfinfo.getData().getIndexname();
                if (StringUtils.isEmpty(indexcode) && StringUtils.isEmpty(indexname)) {
                    return;
                }
                QuoteTabActivity.launch(mContext,indexcode, indexname, 0, "3");
            }
        });
        mAdapter.addFooterView(v);

    }

    /**
     * Makes start and end statistics calls alternate, so each end call matches exactly one earlier
     * start.
     */
    private boolean hasStarted;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), "分时行情-持仓");

        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), "分时行情-持仓");
            hasStarted = false;
        }
    }

    /**
     * False by default, so the first ten rows are shown until the toggle is tapped.
     */
    private boolean isShowAll;


    /**
     * Icons swapped on the toggle footer: moreBtn while collapsed, lessBtn while expanded.
     */
    @BindDrawable(R.drawable.more_btn) Drawable moreBtn;
    @BindDrawable(R.drawable.less_btn) Drawable lessBtn;


    /**
     * Returns a comparator on position (type 9) or rate (type 4), ascending or descending. Any
     * other type gives null, which setStockList treats as no sort. In both directions a null value
     * is placed after non-null values, as long as those lie between -10000 and 10000. For example,
     * positions 3, null, 1 sort ascending to 1, 3, null and descending to 3, 1, null. Two nulls
     * compare equal.
     */
    private Comparator<FundPositionBean.Detail> getCompByType(int colType, boolean isAsc) {
            if (isAsc) {
                if (colType == 9) {
                    return (o1, o2) -> {
                        if (o1.getPosition() == null && o2.getPosition() != null) {
                            // With o1 null, 5 compared to -10000 is positive, so the null o1 sorts
                            // after o2.
                            return Float.valueOf(o2.getPosition()).compareTo(-10000f);

                        } else if (o2.getPosition() == null && o1.getPosition() != null) {
                            return Float.valueOf(-10000f).compareTo(Float.valueOf(o1.getPosition()));
                        } else if (o1.getPosition() == null && o2.getPosition() == null) {
                            return Float.compare(0, 0);
                        }
                        return Float.valueOf(o1.getPosition()).compareTo(Float.valueOf(o2.getPosition()));
                    };

                } else if (colType == 4) {
                    return (o1, o2) -> {
                        if (o1.getRate() == null && o2.getRate() != null) {
                            return o2.getRate().compareTo(-10000f);
                        } else if (o2.getRate() == null && o1.getRate() != null) {
                            return Float.valueOf(-10000f).compareTo(o1.getRate());
                        } else if (o1.getRate() == null && o2.getRate() == null) {
                            return Float.compare(0, 0);
                        }
                        return o1.getRate().compareTo(o2.getRate());
                    };
                }
            } else {
                if (colType == 9) {
                    return (o1, o2) -> {
                        if (o1.getPosition() == null && o2.getPosition() != null) {
                            // With o1 null, 10000 compared to o2 is positive for values below
                            // 10000, so the null still sorts last when descending.
                            return Float.valueOf(10000f).compareTo(Float.valueOf(o2.getPosition()));
                        } else if (o2.getPosition() == null && o1.getPosition() != null) {
                            return Float.valueOf(o1.getPosition()).compareTo(10000f);
                        } else if (o1.getPosition() == null && o2.getPosition() == null) {
                            return Float.compare(0, 0);
                        }
                        return Float.valueOf(o2.getPosition()).compareTo(Float.valueOf(o1.getPosition()));
                    };

                } else if (colType == 4) {
                    return (o1, o2) -> {
                        if (o1.getRate() == null && o2.getRate() != null) {
                            return Float.valueOf(10000f).compareTo(o2.getRate());
                        } else if (o2.getRate() == null && o1.getRate() != null) {
                            return o1.getRate().compareTo(Float.valueOf(10000f));
                        } else if (o1.getRate() == null && o2.getRate() == null) {
                            return Float.compare(0, 0);
                        }
                        return o2.getRate().compareTo(o1.getRate());
                    };
                }
            }

            return null;

        }
}
