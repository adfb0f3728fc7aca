/*
 * Shows one strategy's holdings as a sorted list and an allocation pie chart, and lets the user
 * start a share-count calculation from them. initData reads the stid argument, looks up
 * StrategyInfo and StrategyRun in the static Constants maps, sorts the allocation into the data
 * field, decides whether details are visible, then fills the list, header, footer and chart.
 * getAllCodes, getAllPos and initPieData all read data, so they work only after initData has set
 * it. The footer sends pipe-joined codes and positions to the presenter, and loadMoneyLimit then
 * opens an amount dialog that checks the entry, caches it per stid and launches StockCalcActivity.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.LegendBean;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.PortfolioInfoBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockCalcResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.HoldPositionsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.LegendAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.ConfCacheUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyInfoHoldFragment extends BaseFragment<StockCalcPresenter> implements StockCalcContract.View {

    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mLegendRecyclerView)
    RecyclerView mLegendRecyclerView;

    @BindView(R.id.lineChart2)
    PieChart pieChart;

    /**
     * Holdings list adapter; setHide(true) is used for the locked state, and item clicks are
     * ignored while it is hidden.
     */
    private HoldPositionsAdapter mAdapter;
    private BaseQuickAdapter mLegendAdapter;
    private String stid;
    private StrategyInfo strategyInfo;
    private StrategyRun strategyRun;
    /**
     * Sorted allocation rows, with the replacement item appended when present; null until initData
     * reaches the allocation step.
     */
    private List<StrategyRun.AllocationItem> data;
    /**
     * Becomes true only for the owner, staff, or a member who follows the strategy; nothing in
     * this class sets it back to false.
     */
    private boolean canShow;

    /**
     * The id travels in the arguments bundle; if initData finds no arguments it returns before
     * even setting up the list.
     */
    public static StrategyInfoHoldFragment newInstance(String stid) {
        Bundle args = new Bundle();
        StrategyInfoHoldFragment fragment = new StrategyInfoHoldFragment();
        args.putString("stid", stid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_info_hold;
    }


    private void initRecyclerView() {
        // Created with no rows; rows arrive later through setNewData in initData.
        mAdapter = new HoldPositionsAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f, false, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Clicks do nothing in the locked state or on the Cash row; otherwise every row in the
        // adapter becomes a quote bean and QuoteTabActivity opens at the tapped index.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mAdapter.isHide()){
                    return;
                }
                StrategyRun.AllocationItem allocationItem = (StrategyRun.AllocationItem) adapter.getItem(position);
                if ("Cash".equals(allocationItem.getCode())) {
                    return;
                }
                ArrayList<RealtimeQuotesBean.Item> chartPoolBean = PaserUtils.toQuoteBean(adapter.getData());
                QuoteTabActivity.launch(getContext(), chartPoolBean, position);


            }
        });

    }

    /**
     * The header is always added, but a footer exists only when the lock view is hidden. The lock
     * condition matches the one initData uses to hide the adapter, so the lock view and the hidden
     * rows always agree. Needs strategyInfo set and canShow already decided.
     */
    private void addHeaderFooter(RecyclerView view, BaseQuickAdapter adapter) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_strategy_hold_header, (ViewGroup) view.getParent(), false);
        if (!canShow && strategyInfo.getLimitst() == 0 && strategyInfo.getLimitfollow() == 1) {
            headerView.findViewById(R.id.vip_lock_v).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.vip_lock_v).setVisibility(View.GONE);
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_hold_footer, (ViewGroup) view.getParent(), false);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is dropped whenever ClickUtils.isFastClick() returns false.
                    if (!ClickUtils.isFastClick()) return;
                    String allCodes = getAllCodes();
                    String allPos = getAllPos();
                    // The presenter's answer comes back through loadMoneyLimit.
                    mPresenter.moneyLimit(allCodes, allPos);
                }
            });
            adapter.addFooterView(footerView);
        }
        adapter.addHeaderView(headerView);
    }

    /**
     * Joins the system codes of every non-Cash row with "|" and then drops the trailing separator,
     * in the same order as data. For rows A, Cash, B the result is "sysA|sysB". If only Cash is
     * held, the result is empty.
     */
    private String getAllCodes() {
        StringBuffer allCodes = new StringBuffer();
        for (StrategyRun.AllocationItem item : data
                ) {
            if("Cash".equals(item.getCode())){
                continue;
            }
            allCodes.append(CodeUtitls.fund2SysCode(item.getCode())).append("|");

        }
        if (allCodes.length() > 0) {
            allCodes.deleteCharAt(allCodes.length() - 1);
        }
        return allCodes.toString();
    }

    /**
     * Produces positions in the same order and with the same Cash skip as getAllCodes, so entry i
     * here belongs to code i there.
     */
    private String getAllPos() {
        StringBuffer allPos = new StringBuffer();
        for (StrategyRun.AllocationItem item : data
                ) {
            if("Cash".equals(item.getCode())){
                continue;
            }
            // Strips "%" so the server receives plain numbers. For example, "30%", Cash and "20%"
            // give "30|20".
            allPos.append(item.getPosition().replace("%", "")).append("|");

        }
        if (allPos.length() > 0) {
            allPos.deleteCharAt(allPos.length() - 1);
        }
        return allPos.toString();
    }

    /**
     * Builds the custom legend shown below the chart. The chart's own legend is turned off by
     * setPieData.
     */
    private void initmLegendRecyclerView(List<LegendBean> data) {

        mLegendAdapter = new LegendAdapter(mContext, data);
        int Grid = 2;
        // Uses two columns unless there is exactly one legend entry, which then gets the full
        // width.
        if (!ObjectUtils.isEmpty(data) && data.size() == 1) {
            Grid = 1;
        }
        mLegendRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Grid));
        mLegendRecyclerView.setAdapter(mLegendAdapter);
        mLegendAdapter.setEnableLoadMore(false);

    }


    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        stid = getArguments().getString("stid");
        // Both lookups come from static maps filled elsewhere. If either is missing, the list
        // stays empty and no header, footer or chart is set up.
        strategyInfo = Constants.sInfoMap.get(stid);
        strategyRun = Constants.sRunMap.get(stid);
        initRecyclerView();
        if (strategyRun != null && strategyInfo != null) {
            data = strategyRun.getAllocation();
            // The replacement item is added to a copy made here, not to the list returned by
            // getAllocation().
            if (strategyRun.getReplace() != null) {
                data = new ArrayList<>(data);
                data.add(strategyRun.getReplace());
            }
            // An empty allocation returns here, before sorting, so there is no header, footer or
            // chart.
            if (ObjectUtils.isEmpty(data)) {
                return;
            }
            // Sort order: Cash goes last, other rows go by numeric position from largest to
            // smallest, and equal positions go by code in ascending order. Positions "20"(B),
            // "35"(A) and "20"(C) end up as A, B, C, then Cash.
            Collections.sort(data, (StrategyRun.AllocationItem a, StrategyRun.AllocationItem b) -> {
                if ("Cash".equals(a.getCode())) {
                    // 100 compared with 0 is 1, so a Cash a sorts after b. The branch below gives
                    // -1 so that a comes before a Cash b.
                    return new BigDecimal(100).compareTo(new BigDecimal(0));
                }
                if ("Cash".equals(b.getCode())) {
                    return new BigDecimal(0).compareTo(new BigDecimal(100));
                }

                // A missing position counts as 0, which puts such rows just before Cash.
                String aVol = a != null && a.getPosition() != null ? a.getPosition() : "0";
                String bVol = b != null && b.getPosition() != null ? b.getPosition() : "0";


                // b is compared with a, which reverses the order so that larger positions come
                // first.
                int compare = new BigDecimal(bVol).compareTo(new BigDecimal(aVol));

                String aName = !StringUtils.isEmpty(a.getCode()) ? a.getCode() : "";
                String bName = !StringUtils.isEmpty(b.getCode()) ? b.getCode() : "";

                return compare == 0 ? aName.compareTo(bName) : compare;

            });

            // Details are visible to the strategy's owner, to staff, or to a viewer with is_member
            // above -1 who also follows it.
            if (strategyInfo.getUid().equals(UUIDUtils.getLoggedUID()) || AuthUitls.isStaff() || (strategyInfo.getIs_member() > -1 && strategyInfo.getIs_follow() == 1)) {
                canShow = true;
            }
            // Details are locked only when the viewer cannot see them and the strategy has limitst
            // 0 and limitfollow 1. In every other case rows are shown even if canShow is false.
            if(!canShow && strategyInfo.getLimitst() == 0 && strategyInfo.getLimitfollow() == 1){
                mAdapter.setHide(true);
            }else{
                mAdapter.setHide(false);
            }
            // Runs after canShow is decided, because the header lock view and the footer depend on
            // it.
            addHeaderFooter(mRecyclerView, mAdapter);
            mAdapter.setNewData(data);
            mAdapter.loadMoreEnd();
            setPieData();
        }


    }

    /**
     * Builds the per-asset totals from data and draws them with the chart's built-in legend turned
     * off.
     */
    private void setPieData() {
        Map<String, Float> initData = initPieData();
        setPieChart(pieChart, initData, false);
    }


    /**
     * Sets up how the chart looks and where the legend goes, then hands the values to
     * setPieChartData. With usePercentValues set, each slice's value is shown as its share of the
     * total.
     */
    public void setPieChart(PieChart pieChart, Map<String, Float> data, boolean isLegendEnable) {
        pieChart.setNoDataText("加载中...");
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(null);
        pieChart.setExtraOffsets(10.0f, 10.0f, 10.0f, 10.0f);
        pieChart.setCenterTextSize(10);
        pieChart.setCenterTextColor(getResources().getColor(R.color.black_a1));
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(270);
        pieChart.setHoleColor(getResources().getColor(R.color.portfolio_detail_chart_bg));
        pieChart.setHoleRadius(60f);
        // disable rotation of the chart by touch
        pieChart.setRotationEnabled(false);

        Legend l = pieChart.getLegend();
        if (isLegendEnable) {
            l.setEnabled(true);
            l.setTextColor(getResources().getColor(R.color.black_a1));
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            l.setEnabled(false);
        }

        setPieChartData(pieChart, data);
    }

    private void setPieChartData(PieChart pieChart, Map<String, Float> data) {
        ArrayList<PieEntry> yVal = new ArrayList();
        List<LegendBean> legendBeanList = new ArrayList<>();
        ArrayList xVal = new ArrayList();
        // Entries are sorted by value, largest first, so the biggest slice and the first legend
        // row come first.
        final List<Map.Entry<String, Float>> list = new ArrayList<Map.Entry<String, Float>>(data.entrySet());
        Collections.sort(list, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));
        int idx = 0;
        for (Map.Entry<String, Float> entry : list
                ) {
            // The legend row and the pie entry get the same idx, so row i describes slice i, and
            // the slices take their colors from Constants.PIE_COLORS in that order.
            legendBeanList.add(new LegendBean(idx, entry.getKey(), entry.getValue()));
            yVal.add(new PieEntry(entry.getValue(), idx));
            xVal.add("");
            idx++;
        }

        initmLegendRecyclerView(legendBeanList);


        PieDataSet dataSet = new PieDataSet(yVal, "");

        dataSet.setSliceSpace(0); // 扇区之间留下的空白（間隙）
        dataSet.setSelectionShift(0f);// 选中某个扇区后该扇区沿半径方向上的偏移距离

        dataSet.setColors(Constants.PIE_COLORS);

        dataSet.setValueLinePart1OffsetPercentage(20.0f);// 设置连接线的起始位置，扇形图片内部的百分比位置
        dataSet.setValueLinePart1Length(30f);// 设置连接线的折线程度或折角程度
        dataSet.setValueLinePart2Length(40f);  //连接线2的长度
        dataSet.setValueLineColor(Color.BLUE); // 连接线的颜色
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data1 = new PieData(dataSet);
        data1.setValueFormatter(new PercentFormatter());
        data1.setValueTextSize(11f);
        data1.setValueTextColor(Color.DKGRAY);
        data1.setDrawValues(false);

        pieChart.setData(data1);
        // Clears any highlighted slice from earlier data, and invalidate then redraws the chart
        // with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();

    }


    /**
     * Sums positions per asset name, so several rows of one asset make a single slice, and Cash is
     * counted too. A missing position adds 0. The cap at 100 is checked only when a total is
     * merged: "60" and "50" for the same asset become 110, which is then set to 100.
     */
    private Map<String, Float> initPieData() {

        Map<String, Float> initData = new HashMap<>();
        for (StrategyRun.AllocationItem item : data
                ) {
            String key = item.getAsset();
            float value = item.getPosition() == null ? 0 : Float.valueOf(item.getPosition());
            if (initData.containsKey(key)) {
                value += initData.get(key) == null ? 0 : initData.get(key);
                if (NumberUtils.gt(value, 100, 0.001)) value = 100;
            }
            initData.put(key, value);
        }
        return initData;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    /**
     * These contract callbacks do nothing on this screen. Of the presenter results, only
     * loadMoneyLimit is used here.
     */
    @Override
    public void loadPortfolioInfo(PortfolioInfoBean pb) {

    }

    @Override
    public void loadStrategyInfo(StrategyInfo strategyInfo) {

    }


    @Override
    public void loadStockNum(StockCalcResult stockCalcResult) {

    }

    /**
     * Opens the trade history for this strategy's stid.
     */
    @OnClick({R.id.tradeinfo_btn})
    void queryTradeinfo() {
        BtTradeInfoActivity.launch(mContext, null, stid);
    }

    @Override
    public void loadMoneyLimit(MoneyLimit moneyLimit) {
        // A null result shows a network or service error toast. A result that lacks a min or a max
        // shows a toast saying the holding count cannot be computed. Only a full range opens the
        // dialog.
        if (moneyLimit == null) {
            T("网络或服务异常");
        } else {
            if (moneyLimit.getMin() == null || moneyLimit.getMax() == null) {
                T("无法计算当前持仓的持股数量");
            } else {
                onStockCalc(moneyLimit);
            }
        }
    }

    /**
     * Set by onStockCalc and read later by the dialog's confirm handler, which is why they are
     * fields and not locals.
     */
    private float min;
    private float max;

    private void onStockCalc(MoneyLimit limit) {
        // The lower bound is cut to a whole number with longValue. The upper bound is whatever
        // MyUtils.formatCapaNum returns, parsed back to a float, and that value is also the one
        // the confirm check uses.
        min = limit.getMin().longValue();
        max = Float.parseFloat(MyUtils.formatCapaNum(limit.getMax()));

        // Shared with AmountTextWatcher, which keeps it equal to the dialog's input; the confirm
        // handler reads the amount from it.
        StringBuilder builder = new StringBuilder();
        // CircleColor.divider is a static field, so this divider color also applies to
        // CircleDialogs shown later.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("本策略计划投入资金")
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_tip_input, v -> {
                    EditText view = v.findViewById(R.id.dlg_tv);
                    TextView desc_tv = v.findViewById(R.id.desc_tv);
                    desc_tv.setText(String.format("可输入资金范围：%s ~ %s", MyUtils.getFormatVol(limit.getMin().longValue()), MyUtils.formatCapaNum(limit.getMax().longValue())));

                    view.setBackground(mContext.getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    view.setHint("请输入具体金额，如100000");
                    // The last confirmed amount for this strategy is stored under "stid_" plus the
                    // id, and it is prefilled with the cursor placed at its end.
                    String savedAmount = ConfCacheUtils.getString("stid_" + stid) == null ? "" : ConfCacheUtils.getString("stid_" + stid);
                    view.setText(savedAmount);
                    view.setSelection(savedAmount.length());
                    // setText runs before the watcher is attached, so the prefilled amount is
                    // copied into the builder by hand. Without this, confirming without any edit
                    // would read an empty builder.
                    if (!StringUtils.isTrimEmpty(savedAmount)) builder.append(savedAmount);
                    view.setHintTextColor(mContext.getResources().getColor(R.color.black_a3));
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    view.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    desc_tv.setTextColor(getResources().getColor(R.color.black_a1));

                    // Attached only after the prefill, so from here on every edit replaces the
                    // builder's contents.
                    view.addTextChangedListener(new AmountTextWatcher(this, builder));
                })
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                //配置文本
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .setWidth(0.9f)
                .setNegative("取消", null)
                .setPositive("确定", (View view) -> {
                    String periodSel = builder.toString();
                    if (!StringUtils.isEmpty(periodSel)) {
                        long sg = Long.parseLong(periodSel.trim());
                        if (sg < min) {
                            T("输入金额的不能小于" + (int) min);
                            return;
                        }

                        if (sg > max) {
                            T("输入金额的不能大于" + (int) max);
                            return;
                        }
                    } else {
                        T("请输入具体金额");
                        return;
                    }
                    // The amount is saved after parsing, so " 0120000" is stored as "120000".
                    // Codes and positions are built again from data in matching order for the
                    // calculation screen.
                    ConfCacheUtils.setString("stid_" + stid, "" + Long.parseLong(periodSel.trim()));
                    StockCalcActivity.launch(mContext, stid, null, null, getAllCodes(), getAllPos(), Long.parseLong(periodSel.trim()));
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }
}
