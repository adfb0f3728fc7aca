/*
 * Shows the results of one batch parameter-optimization run for a single report section chosen by
 * tab position, as a sortable list and a two-line chart. It reads the shared
 * Constants.batchTaskReport, picks one section, and parses its rows into StatsItem objects kept in
 * number order in items. It also builds three parallel float and label lists that feed the chart,
 * so a chart x index maps directly to the same index in items. The adapter shows a separate
 * working copy, data, which header buttons re-sort by annual return, max drawdown or Sharpe.
 * Picking a point on the chart posts a BatchSelectorMessageEvent on EventBus, and tapping a list
 * row asks the host activity for that parameter set. bindView must run before initData, because
 * initData fills the adapter and chart that bindView creates.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzBatchStatsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.ChartInfoViewHandler;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.ListUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.stockChart.charts.CoupleChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OpzBatchStatsFragment extends BaseFragment {
    /**
     * Bundle key for the tab position stored by newInstance and read back in initData.
     */
    private static String TABPOS_KEY = "tabpos_key";
    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;
    /**
     * Line colors: profit_my draws the first chart series and profit_300 draws the second.
     */
    @BindColor(R.color.stats_profit_curve1)
    int profit_my;
    @BindColor(R.color.stats_profit_curve2)
    int profit_300;
    /**
     * Text color for the labels on all three chart axes.
     */
    @BindColor(R.color.black_a3)
    int gray;
    @BindView(R.id.lineChart2)
    LineChart lineChart;
    @BindView(R.id.stock_bm_rate_tv)
    TextView bmRTv;
    @BindView(R.id.stock_value_rate_tv)
    TextView valueRTv;

    @BindColor(R.color.text_org)
    int increasing;

    @BindColor(R.color.text_green)
    int decreasing;

    private BaseQuickAdapter mAdapter;

    /**
     * Working list shown by the adapter. The sort buttons reorder it in place, while items keeps
     * the parsed number order.
     */
    private List<BatchTaskReport.StatsItem> data = new ArrayList<>();
    /**
     * Parsed rows sorted by number. It is the source for resetting the list order and for mapping
     * chart indexes back to rows.
     */
    private List<BatchTaskReport.StatsItem> items;
    private List<String> range;
    /**
     * annualreturns, sharpes and paras are parallel to items: element i of each comes from
     * items.get(i) and is plotted at x = i.
     */
    private List<Float> annualreturns;
    private List<Float> sharpes;
    private List<String> paras;

    /**
     * Per-column sort state for annual return (A), max drawdown (M) and Sharpe (S): 0 is unsorted,
     * -1 is descending and 1 is ascending. setSortComparator zeroes the other two whenever one
     * changes, so at most one is non-zero.
     */
    private int sortM,sortA,sortS;
    /**
     * Arrow icons from the list header. They stay null until addHeaderView runs, so setSortStyle
     * must tolerate null.
     */
    ImageView sortATv,sortmTv,sortsTv;

    /**
     * Tab positions 0 to 3 select range1 to range4 and 4 selects the whole-period section (see
     * setData). Any other value leaves the lists unfilled, so the list and chart stay empty.
     */
    public static OpzBatchStatsFragment newInstance(int tabPos){
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY, tabPos);
        OpzBatchStatsFragment fragment = new OpzBatchStatsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView(View view,Bundle savedInstanceState) {
        // initCharts needs lineChart already bound, and initRecyclerView creates mAdapter, which
        // initData later fills.
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new OpzBatchStatsAdapter(mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 15dp divider between rows using the project's RecycleViewDivider.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,false, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Parses the row's number as an int and sends it, with the report's task id, to
                // the host. This requires the host context to be OpzBatchReportActivity, otherwise
                // the cast throws ClassCastException.
                BatchTaskReport.StatsItem item = (BatchTaskReport.StatsItem)adapter.getItem(position);
                ((OpzBatchReportActivity)getContext()).getPara(Constants.batchTaskReport.getTaskid(),Integer.parseInt(item.getNumber()));
            }
        });
    }

    @Override
    public void initData() {
        // Returns before building the header or chart when there are no arguments or no report, so
        // the screen shows nothing.
        if(getArguments() == null){
            return;
        }
        if(Constants.batchTaskReport == null){
            return ;
        }

        // Fills items and the chart lists from the chosen section before anything is displayed.
        setData(getArguments().getInt(TABPOS_KEY));
        //Set Data
        if(ObjectUtils.isNotEmpty(items)){
            // Deep-copies so that later sorts of data never reorder items. updateTipText relies on
            // items staying aligned with the chart indexes.
            data = ListUtils.deepCopy(items);
            // Position 0 gives number order and resets all sort states. The header is not added
            // yet, so the icon updates inside it hit null views and do nothing.
            Comparator<BatchTaskReport.StatsItem> sortComparator = setSortComparator(0);
            data = sortList(data,sortComparator);
            mAdapter.setNewData(data);
        }
        // The header with the sort buttons is added even when there are no rows.
        addHeaderView();
        mAdapter.loadMoreEnd(true);
        lineChart.setNoDataText("暂无数据");
        showChart();
        showSuccess();
    }

    /**
     * Sorts the given list in place when a comparator is supplied. A null comparator means the
     * column was cycled back to unsorted, so it returns a fresh deep copy of items in number order
     * instead.
     */
    private List<BatchTaskReport.StatsItem> sortList(List<BatchTaskReport.StatsItem> list,Comparator<BatchTaskReport.StatsItem> comparator) {
        if(comparator != null){
            Collections.sort(list, comparator);
        }else {
            list = ListUtils.deepCopy(items);
        }
        return list;
    }

    /**
     * Mode 1 shows the up arrow, mode -1 the down arrow, and 0 or any other value hides the icon.
     */
    private void setSortStyle(ImageView tv,int mode){
        if(tv == null){
            return ;
        }

        if(mode == 0){
            tv.setVisibility(View.GONE);
        }else if(mode == 1){//up
            tv.setVisibility(View.VISIBLE);
            tv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_up));
        }else if(mode == -1){
            tv.setVisibility(View.VISIBLE);
            tv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_down));
        }else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the arrow only on the column at pos (1 = annual return, 2 = max drawdown, 3 = Sharpe)
     * and hides the other two. Any other pos hides all three.
     */
    private void setSortStatus(int pos,int mode) {
        if(pos == 1){
            setSortStyle(sortATv,mode);
            setSortStyle(sortmTv,0);
            setSortStyle(sortsTv,0);
        }else if(pos == 2){
            setSortStyle(sortATv,0);
            setSortStyle(sortmTv,mode);
            setSortStyle(sortsTv,0);
        }else if(pos == 3){
            setSortStyle(sortATv,0);
            setSortStyle(sortmTv,0);
            setSortStyle(sortsTv,mode);
        }else {
            setSortStyle(sortATv,0);
            setSortStyle(sortmTv,0);
            setSortStyle(sortsTv,0);
        }
    }

    /**
     * Advances the sort state of column pos and returns the matching comparator. Repeated taps on
     * one column cycle 0 → -1 (descending) → 1 (ascending) → 0, and the last step returns null,
     * which sortList treats as "restore number order". Tapping a different column starts that
     * column at descending because its state was zeroed.
     */
    private Comparator<BatchTaskReport.StatsItem> setSortComparator(int pos) {
        Comparator comparator = null;
        if(pos == 0){
            // Compares numbers as integers, so "2", "9", "10" sort as 2, 9, 10 rather than in
            // string order. A non-numeric number throws NumberFormatException.
            comparator = (Comparator<BatchTaskReport.StatsItem>) (item, t1) -> {
                return Integer.valueOf(item.getNumber()).compareTo(Integer.valueOf(t1.getNumber()));
            };
            setSortStatus(pos,0);
            sortM= 0;sortS= 0;sortA= 0;
        }else if(pos == 1){
            if(sortA == 0){
                sortA = -1;
                comparator = (Comparator<BatchTaskReport.StatsItem>) (item, t1) -> {
                    // In descending order, a missing value is replaced by -100 and in ascending
                    // order by 100, so rows without a value go to the end either way, provided the
                    // parsed values lie between -100 and 100.
                    BigDecimal c = item.getAnnualreturn() == null ? (new BigDecimal(-100)) : NumberUtils.percentToBigDecimal(item.getAnnualreturn());
                    BigDecimal t1Compare = t1.getAnnualreturn() == null ? (new BigDecimal(-100)) : NumberUtils.percentToBigDecimal(t1.getAnnualreturn());
                    return t1Compare.compareTo(c);
                };
            }else if(sortA == -1){
                sortA = 1;
                comparator = (Comparator<BatchTaskReport.StatsItem>) (item, t1) -> {
                    BigDecimal c = item.getAnnualreturn() == null ? (new BigDecimal(100)) : NumberUtils.percentToBigDecimal(item.getAnnualreturn());
                    BigDecimal t1Compare = t1.getAnnualreturn() == null ? (new BigDecimal(100)) : NumberUtils.percentToBigDecimal(t1.getAnnualreturn());
                    return c.compareTo(t1Compare);
                };
            }else {
                // Third tap: the comparator stays null, so the caller restores the original number
                // order.
                sortA = 0;
            }

            setSortStatus(pos,sortA);
            sortM= 0;sortS= 0;
        }else if(pos == 2){
            if(sortM == 0){
                sortM = -1;
                comparator = (Comparator<BatchTaskReport.StatsItem>) (item, t1) -> {
                    BigDecimal c = item.getMaxDD() == null ? (new BigDecimal(-100)) : NumberUtils.percentToBigDecimal(item.getMaxDD());
                    BigDecimal t1Compare = t1.getMaxDD() == null ? (new BigDecimal(-100)) : NumberUtils.percentToBigDecimal(t1.getMaxDD());
                    return t1Compare.compareTo(c);
                };
            }else if(sortM == -1){
                sortM = 1;
                comparator = (Comparator<BatchTaskReport.StatsItem>) (item, t1) -> {
                    BigDecimal c = item.getMaxDD() == null ? (new BigDecimal(100)) : NumberUtils.percentToBigDecimal(item.getMaxDD());
                    BigDecimal t1Compare = t1.getMaxDD() == null ? (new BigDecimal(100)) : NumberUtils.percentToBigDecimal(t1.getMaxDD());
                    return c.compareTo(t1Compare);
                };
            }else {
                sortM = 0;
            }
            setSortStatus(pos,sortM);
            sortA= 0;sortS= 0;
        }else if(pos == 3){
            if(sortS == 0){
                sortS = -1;
                comparator = (Comparator<BatchTaskReport.StatsItem>) (item, t1) -> {
                    // Sharpe is parsed as a plain number with strToBigDecimal, while the other two
                    // columns use percentToBigDecimal.
                    BigDecimal c = item.getSharpe() == null ? (new BigDecimal(-100)) : NumberUtils.strToBigDecimal(item.getSharpe());
                    BigDecimal t1Compare = t1.getSharpe() == null ? (new BigDecimal(-100)) : NumberUtils.strToBigDecimal(t1.getSharpe());
                    return t1Compare.compareTo(c);
                };
            }else if(sortS == -1){
                sortS = 1;
                comparator = (Comparator<BatchTaskReport.StatsItem>) (item, t1) -> {
                    BigDecimal c = item.getSharpe() == null ? (new BigDecimal(100)) : NumberUtils.strToBigDecimal(item.getSharpe());
                    BigDecimal t1Compare = t1.getSharpe() == null ? (new BigDecimal(100)) : NumberUtils.strToBigDecimal(t1.getSharpe());
                    return c.compareTo(t1Compare);
                };
            }else {
                sortS = 0;
            }

            setSortStatus(pos,sortS);
            sortM= 0;sortA= 0;
        }else{
            // Any unknown position resets every column and hides every arrow, and the method
            // returns null.
            sortM= 0;sortS= 0;sortA= 0;
            setSortStatus(0,0);
        }
        return comparator;
    }

    /**
     * 处理返回数据
     * @param rspMap
     */
    private void parserData(LinkedHashMap<String, List<String>> rspMap) {
        // Replaces all four lists, so calling this again discards the previous section's rows.
        items = new ArrayList<>();
        annualreturns = new ArrayList<>();
        sharpes = new ArrayList<>();
        paras = new ArrayList<>();

        // Each key is a parameter string. Its value list holds column 0 followed by annual return,
        // max drawdown and Sharpe at indexes 1 to 3, so a value list shorter than four entries
        // throws IndexOutOfBoundsException.
        for (Map.Entry entry : rspMap.entrySet()) {
            String para = (String)entry.getKey();
            List<String> resultList = (List<String>)entry.getValue();

            String annualreturn = resultList.get(1);
            String maxDD = resultList.get(2);
            String sharpe = resultList.get(3);

            BigDecimal annualreturnD = NumberUtils.percentToBigDecimal(annualreturn);
            BigDecimal sharpeD = NumberUtils.strToBigDecimal(sharpe);

            // Drops a row when annual return or Sharpe does not parse to a number. Max drawdown is
            // not checked, so it may still be unparseable.
            if(annualreturnD != null && sharpeD != null){
                items.add(new BatchTaskReport.StatsItem(para,resultList.get(0),annualreturn,maxDD,sharpe));
            }
        }

        //排序
        Collections.sort(items, (item, t1) -> {
            return Integer.valueOf(item.getNumber()).compareTo(Integer.valueOf(t1.getNumber()));
        });

        // The filtering above guarantees both parses are non-null here, so floatValue cannot fail
        // on null.
        for (BatchTaskReport.StatsItem item : items) {
            BigDecimal annualreturnD = NumberUtils.percentToBigDecimal(item.getAnnualreturn());
            BigDecimal sharpeD = NumberUtils.strToBigDecimal(item.getSharpe());
            String paraStr = item.getValue();

            annualreturns.add(annualreturnD.floatValue());
            sharpes.add(sharpeD.floatValue());
            // Uses only the text before the first comma as the chart's x label; for example, a
            // value "5,20" is labelled "5".
            paras.add(paraStr.split(",")[0]);
        }
    }

    private void addHeaderView(){
        // Inflates with the list's parent so layout params are resolved, but does not attach the
        // header there; the adapter adds it below.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_opz_batch_stats_header, (ViewGroup) mRecyclerView.getParent(), false);
        sortATv = headerView.findViewById(R.id.sort_a_iv);
        sortmTv = headerView.findViewById(R.id.sort_m_iv);
        sortsTv = headerView.findViewById(R.id.sort_s_iv);
        headerView.findViewById(R.id.sort_pos_1_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button advances its own column's cycle and re-sorts data from its current
                // order. For example, tapping annual return three times gives descending, then
                // ascending, then number order again.
                Comparator comparator = setSortComparator(1);
                data = sortList(data,comparator);
                mAdapter.setNewData(data);
                mAdapter.notifyDataSetChanged();
            }
        });

        headerView.findViewById(R.id.sort_pos_2_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comparator comparator = setSortComparator(2);
                data = sortList(data,comparator);
                mAdapter.setNewData(data);
                mAdapter.notifyDataSetChanged();
            }
        });

        headerView.findViewById(R.id.sort_pos_3_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comparator comparator = setSortComparator(3);
                data = sortList(data,comparator);
                mAdapter.setNewData(data);
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.addHeaderView(headerView);
    }

    /**
     * Returns before touching the chart when nothing parsed, which leaves the no-data text
     * visible. Annual return must come first and Sharpe second, because setLinesChartData assigns
     * axis, color and highlighting by series index.
     */
    private void showChart() {
        List<List<Float>> seriesValues1 = new ArrayList<>();
        List<String> legens = new LinkedList<>();
        if (ObjectUtils.isEmpty(paras)) {
            return;
        }
        seriesValues1.add(annualreturns);
        seriesValues1.add(sharpes);

        legens.add("年化收益");
        legens.add("夏普比率");

        setLinesChart(lineChart, paras, seriesValues1, legens,false, null);
    }

    /**
     * 数据
     */
    private void setData(int tabPos) {
        // Tab position selects which section of the shared report supplies the range and the rows.
        // Positions outside 0 to 4 change nothing.
        switch (tabPos){
            case 0:
                range = Constants.batchTaskReport.getRange1().getRange();
                parserData(Constants.batchTaskReport.getRange1().getData());
                break;
            case 1:
                range = Constants.batchTaskReport.getRange2().getRange();
                parserData(Constants.batchTaskReport.getRange2().getData());
                break;
            case 2:
                range = Constants.batchTaskReport.getRange3().getRange();
                parserData(Constants.batchTaskReport.getRange3().getData());
                break;
            case 3:
                range = Constants.batchTaskReport.getRange4().getRange();
                parserData(Constants.batchTaskReport.getRange4().getData());
                break;
            case 4:
                range = Constants.batchTaskReport.getAll().getRange();
                parserData(Constants.batchTaskReport.getAll().getData());
                break;
        }

    }

    /**
     * 分时图
     * 包括两条线
     * @param chart
     * @param xAxisValue  x轴显示值
     * @param seriesValue 曲线的值单位是百分比
     * @param hideLeftYLabels 隐藏Y轴标签
     * @param highlightIndex 要高亮的X索引
     */
    public void setLinesChart(LineChart chart, final List<String> xAxisValue, List<List<Float>> seriesValue, List<String> legends, boolean hideLeftYLabels, final int[] highlightIndex) {
        //设置描述
        chart.setDescription(null);
        //设置边框
        chart.setDrawBorders(false);
        chart.setBorderWidth(1);
        chart.setBorderColor(getResources().getColor(R.color.black_a1));
        //禁止双击放大
        chart.setDoubleTapToZoomEnabled(false);
        //禁止缩放
        chart.setScaleEnabled(false);
        chart.setMinOffset(0);
        // Adds 10 px top and bottom padding and 15 px on the right so the right-axis labels are
        // not clipped.
        chart.setExtraOffsets(0, 10f, 15, 10f);
        //图例
        chart.getLegend().setEnabled(false);

        //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴上面的竖线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8);
        xAxis.setTextColor(this.gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forces exactly two x labels, so only the first and last parameter values are shown.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Rounds the axis position to the nearest index. Positions outside the label list
                // give an empty label rather than an exception.
                int index = Math.round(value);
                if (index >= xAxisValue.size() || index <= -1) {
                    return "";
                }
                return xAxisValue.get(index);
            }
        });


        //左边的坐标轴
        YAxis leftYaxis = chart.getAxisLeft();
        leftYaxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftYaxis.setDrawGridLines(true);//set grid lines
        leftYaxis.setDrawAxisLine(false);
        leftYaxis.setTextSize(8);
        leftYaxis.setTextColor(this.gray);
        leftYaxis.setGridColor(getResources().getColor(R.color.black_a5));
        leftYaxis.enableGridDashedLine(10f, 10f, 0f);
        leftYaxis.setLabelCount(5, true);
        if (hideLeftYLabels) {
            leftYaxis.setDrawLabels(false);
        }

        //右边的坐标轴
        YAxis rightYaxis = chart.getAxisRight();
        rightYaxis.setEnabled(true);//是否显示右侧坐标
        rightYaxis.setDrawAxisLine(false);
        rightYaxis.setDrawGridLines(false);
        rightYaxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightYaxis.setTextSize(9f);
        rightYaxis.setTextColor(this.gray);
        rightYaxis.setLabelCount(5, true);
        // The right axis carries the Sharpe series and shows three decimals; for example, 1.5
        // appears as "1.500".
        rightYaxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat("#0.000");
                return mFormat.format(value);
            }
        });

        leftYaxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The left axis carries annual return. The % pattern multiplies by 100, so 0.1234
                // appears as "12.34%".
                DecimalFormat mFormat = new DecimalFormat("#0.00%");
                return mFormat.format(value);
            }
        });


        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, null));
        chart.setOnTouchListener(new ChartInfoViewHandler(chart));
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x equals the position within the series, which is also the index into
                // items and paras.
                int hIndex = (int) e.getX();
                updateTipText(hIndex, xAxisValue);
            }

            @Override
            public void onNothingSelected() {
                // Clears the highlight and posts an event with no item so listeners can clear
                // their display.
                chart.highlightValue(null);
                updateTipText(-1, null);
            }
        });

        setLinesChartData(chart, xAxisValue, seriesValue, legends, hideLeftYLabels, highlightIndex);
    }

    /**
     * Builds one entry list per series with x = element index, then wraps each list in a styled
     * LineDataSet. It reads xAxisValue.get(i) for every point, so the labels must be at least as
     * long as each series, which holds because all three lists come from items.
     */
    private void setLinesChartData(LineChart chart, final List<String> xAxisValue, List<List<Float>> seriesValue, List<String> legends, boolean hideLeftYLabels, int[] highlightIndex) {
        List<List<Entry>> dataList = new ArrayList<>();
        List<Entry> refererLineList = new ArrayList<>();
        for (int l = 0; l < seriesValue.size(); l++) {
            List<Entry> yValues = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            int maxCount = seriesValue.get(l).size();
            for (int i = 0; i < maxCount; i++) {
                float val = seriesValue.get(l).get(i);
                yValues.add(new Entry(i, val));
                labels.add(xAxisValue.get(i));
            }
            dataList.add(yValues);
        }

        // create a dataset and give it a type
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            LineDataSet set = new LineDataSet(dataList.get(i), legends.get(i));
            // Series 0 uses the left axis and profit_my. Every later series uses the right axis
            // and profit_300.
            if(i == 0){// my
                set.setColor(profit_my);
                set.setLineWidth(1.6f);
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
            }else{// 300
                set.setColor(profit_300);
                set.setLineWidth(1.6f);
                set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only series 0 can be highlighted, so a tap always reports a point on the
            // annual-return line.
            if (i == 0) {
                set.setHighlightEnabled(true);
            } else {
                set.setHighlightEnabled(false);
            }
            dataSets.add(set);

            chart.notifyDataSetChanged();
            // Reassigns chart data with the growing set list on every pass, so after the loop the
            // chart holds all series.
            chart.setData(new LineData(dataSets));
            chart.invalidate();
        }
    }

    private void setStockList(List<RealtimeQuotesBean.Item> list, Comparator<RealtimeQuotesBean.Item> comparator) {
    }

    /**
     * Configures a centered, anti-aliased, 12dp gray text paint and hands it to the chart. It runs
     * from bindView, before initData sets the no-data text.
     */
    void initCharts(){
        Paint paint =new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(187,187,187));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(paint, 7);
    }
    private void updateTipText(int hIndex, List<String> xAxisValue) {
        // An index of -1 is the "nothing selected" signal and posts an event with a null item.
        if (hIndex == -1) {
            EventBus.getDefault().post(new BatchSelectorMessageEvent(1,	null));
            return;
        }
        if (items != null) {
            // Ignores indexes outside items. Within range, the item posted matches the chart point
            // because both share the same order.
            if (items.size() > 0 && hIndex >= 0 && hIndex < items.size()) {
                String xVal = xAxisValue.get(hIndex);
                BatchTaskReport.StatsItem seriesValue = items.get(hIndex);
                EventBus.getDefault().post(new BatchSelectorMessageEvent(1,	seriesValue));
            }
        }
    }

    @Override
    public int getContentLayout() {
        // This layout must contain every view bound with @BindView above, otherwise view binding
        // fails.
        return R.layout.fragment_opz_batch_stats;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }
}
