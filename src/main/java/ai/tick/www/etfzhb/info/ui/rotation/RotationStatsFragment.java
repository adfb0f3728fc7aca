/*
 * Shows one tab of rotation statistics: a three-row comparison table and a three-line
 * cumulative-return chart covering the first watched group, the avoided group and the benchmark
 * ETF. The data comes from the static RotationTabActivity.chartResult rather than from the
 * fragment arguments, which only carry the tab index into its stats list. initData fills the
 * adapter from the tab's indicators, then setData rebases the shared daily chart map to the tab's
 * start date, and showChart hands the three series to setLinesChart. Tapping a point posts a
 * ResultSelectorMessageEvent with that day's date and percentages; clearing the selection posts an
 * empty one.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RoChartStatsResultAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.ChartInfoViewHandler;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RotationStatsFragment extends BaseFragment {
    /**
     * Bundle key for the tab index; newInstance writes it and initData reads it.
     */
    private static String TABPOS_KEY = "tabpos_key";
    @BindView(R.id.stockStatsView) RecyclerView mRecyclerView;
    @BindView(R.id.lineChart2) LineChart lineChart;
    @BindView(R.id.stock_bm_rate_tv) TextView bmRTv;
    @BindView(R.id.stock_value_rate_tv) TextView valueRTv;
    @BindView(R.id.stock_value2_rate_tv) TextView value2RTv;
    @BindColor(R.color.stats_profit_curve1) int profit_my;
    @BindColor(R.color.stats_profit_curve2) int profit_300;
    @BindColor(R.color.text_org) int increasing;
    @BindColor(R.color.text_green) int decreasing;
    @BindColor(R.color.black_a3) int gray;


    /**
     * Copied from RotationTabActivity in initData; setData reads its chart map and initData reads
     * its stats list.
     */
    private RotationChartResult chartResult;
    private String stid;
    /**
     * Start date of this tab's window, taken from the first element; null or empty leaves the
     * chart without data.
     */
    private List<String> range;
    /**
     * dates, values, values2 and benchmarks are parallel lists filled by setData: position i in
     * each belongs to the same day and becomes chart x index i.
     */
    private List<String> dates;
    private List<Float> values;
    private List<Float> values2;
    private List<Float> benchmarks;
    private BaseQuickAdapter mAdapter;


    /**
     * Only the tab position is passed; initData uses it to index chartResult.getStats().
     */
    public static RotationStatsFragment newInstance(int tabPos) {
        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY,tabPos);
        RotationStatsFragment fragment = new RotationStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent mApplicationComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Builds the no-data paint and the adapter; initData calls mAdapter directly, so it
        // depends on this having run first.
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new RoChartStatsResultAdapter(mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider drawable is set explicitly; the two flags are passed through to
        // RecycleViewDivider unchanged.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.VERTICAL,
                        R.drawable.divider_15dp,
                        false,
                        true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        // Disables inner scrolling so the list moves with its parent instead of scrolling on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {

        if (getArguments() == null) return;

        // Set before the null check so an empty chart still shows this text.
        lineChart.setNoDataText("暂无数据");
        // Reads shared static state; if the activity has not stored a result yet, the table and
        // chart stay empty.
        this.chartResult = RotationTabActivity.chartResult;
        if (chartResult == null) return;

        int tabPos = getArguments().getInt(TABPOS_KEY);


        // tabPos must be a valid index into getStats(), otherwise this line throws.
        range = chartResult.getStats().get(tabPos).getRange();

        List<RotationChartResult.CompItem> compItems = getCompItems(chartResult.getStats().get(tabPos).getIndicator());
        mAdapter.setNewData(compItems);
        addHeaderView();
        // Header and footer are added after setNewData, so they sit around the three comparison
        // rows.
        addFooterView();
        mAdapter.notifyDataSetChanged();

        setData(tabPos);
        showChart();
    }

    /**
     * Turns an indicator-by-column layout into one row per line. Row 0 reads value1, row 1 reads
     * value2 and row 2 reads the benchmark column. In every row, rets, aut and exc come from
     * indicators 0, 1 and 2, so the list must have at least three entries.
     */
    private List<RotationChartResult.CompItem> getCompItems(List<RotationChartResult.Indicator> indicators) {
        List<RotationChartResult.CompItem> compItems = new ArrayList<>();
        RotationChartResult.CompItem item0 = new RotationChartResult.CompItem();
        item0.setName("十大关注行业");
        item0.setRets(indicators.get(0).getValue1());
        item0.setAut(indicators.get(1).getValue1());
        item0.setExc(indicators.get(2).getValue1());
        compItems.add(item0);

        RotationChartResult.CompItem item1 = new RotationChartResult.CompItem();
        item1.setName("十大回避行业");
        item1.setRets(indicators.get(0).getValue2());
        item1.setAut(indicators.get(1).getValue2());
        item1.setExc(indicators.get(2).getValue2());
        compItems.add(item1);

        RotationChartResult.CompItem item2 = new RotationChartResult.CompItem();
        item2.setName("沪深300ETF");
        item2.setRets(indicators.get(0).getBenchmark());
        item2.setAut(indicators.get(1).getBenchmark());
        item2.setExc(indicators.get(2).getBenchmark());
        compItems.add(item2);

        return compItems;
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_rotation_stats_header, (ViewGroup) mRecyclerView.getParent(),false);
        mAdapter.addHeaderView(headerView);
    }

    private void addFooterView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_rotation_stats_footer, (ViewGroup) mRecyclerView.getParent(),false);
        TextView tv = headerView.findViewById(R.id.stats_title_tv);
        // Fixed footer text describing the trading rule; the layout's own title is overwritten.
        tv.setText("交易方法： 每日以开盘价等金额买入当日入选的十大行业（已买入则持有）");
        mAdapter.addFooterView(headerView);
    }



    private void showChart() {
        List<List<Float>> yValues = new ArrayList<>();
        List<String> names = new LinkedList<>();

        // If setData kept no dates (no range or no chart entries on or after the start), no chart
        // data is set, so the no-data text stays.
        if (!ObjectUtils.isEmpty(dates)) {
            yValues.add(values);
            yValues.add(values2);
            yValues.add(benchmarks);
            names.add("十大关注行业");
            names.add("十大回避行业");
            names.add("沪深300ETF");
            setLinesChart(lineChart, dates, yValues,
                    names,
                    false, null);
        }
    }

    /**
     * Rebuilds all four series from scratch, so calling it again does not add duplicates.
     */
    private void setData(int tabPos) {
        values = new ArrayList<>();
        values2 = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();


        String date0 = null;
        if (!ObjectUtils.isEmpty(range)) {
            date0 = range.get(0);
        }
        if (chartResult != null) {

            // -100 marks a base that is still unset; each base takes the first value accepted in
            // the loop below.
            double base = -100;
            double base2 = -100;
            double base3 =-100;
            // Points are added in the map's iteration order, so the x axis is only in date order
            // if the map's keys are ordered.
            for (Map.Entry<String, List<Double>> entry: chartResult.getChart().entrySet()) {
                String key=entry.getKey();

                // Plain string comparison, so it skips dates that sort before date0 and keeps
                // date0 itself. This only works for fixed-width date strings. A null date0 skips
                // every entry.
                if (date0 == null || key.compareTo(date0) <= -1) {
                    continue;
                }
                if (entry.getValue() == null) continue;
                // Each value list must have at least three items: first line, second line,
                // benchmark.
                double value = entry.getValue().get(0);
                double value2 = entry.getValue().get(1);
                double bm = entry.getValue().get(2);

                if (base == -100) base = value;
                if (base2 == -100) base2 = value2;
                if (base3 == -100) base3 = bm;

                dates.add(key);
                // Each point is a return relative to the window's first day, so every series
                // starts at 0 on date0.
                benchmarks.add((float)calcProfit(bm, base3));
                values.add((float)calcProfit(value, base));
                values2.add((float)calcProfit(value2, base2));
            }
        }

    }

    /**
    * 多折线图表
    */
    public void setLinesChart(final LineChart lineChart, final List<String> xAxisValue, final List<List<Float>> yXAxisValues,
                                    final List<String> names, final boolean hideLabels, final int[] highlightIndexes){

        lineChart.setDescription(null);
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(getResources().getColor(R.color.black_a1));
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setMinOffset(0f);
        lineChart.setExtraOffsets(0,5,25,10);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        // 设置X轴的位置（默认在上方）
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forces exactly two labels, first and last, spread evenly across the axis.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String label;
                // Entry x values are list indexes, so the rounded axis value is looked up in the
                // date list; anything outside it gets an empty label.
                int val = Math.round(value);
                if (val < xAxisValue.size() && val > -1) {
                    label = xAxisValue.get(val);
                } else {
                    label = "";
                }
                return label;
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(getResources().getColor(R.color.black_a5));
        leftAxis.enableGridDashedLine(10f,10f,0);

        if (hideLabels) leftAxis.setDrawLabels(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart, null));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Values are fractions: 0.1234 is shown as "12.34%".
                return new DecimalFormat("#0.##%").format(v);
            }
        });

        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x is the index into the date list and into each series, which
                // updateTipText relies on.
                updateTipText((int)e.getX(), xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                // Clears the highlight and sends index -1 so listeners reset their display.
                lineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);
            }
        });
        setLinesChartData(lineChart, xAxisValue, yXAxisValues, names, hideLabels, highlightIndexes);
    }

    // 设置具体的值
    private void setLinesChartData(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yXAxisValues, List<String> names, boolean hideLabels, int[] highlightIndexes) {
        List<List<Entry>> valueses = new ArrayList<>();

        List<String> xValues = new ArrayList<>();

        // Each series becomes Entry(j, value) for j from 0. Every series must be no longer than
        // xAxisValue, or the date lookup throws.
        for (int k = 0; k < yXAxisValues.size(); k++) {
            List<Entry> values = new ArrayList<>();
            xValues = new ArrayList<>();
            int len = yXAxisValues.get(k).size();
            for (int j = 0; j < len; j++) {
                float val = yXAxisValues.get(k).get(j);
                values.add(new Entry(j, val));
                xValues.add(xAxisValue.get(j));
            }
            valueses.add(values);
        }

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

        LineData lineData;
        LineDataSet lineDataSet;

        for (int i = 0; i < valueses.size(); i++) {
            lineDataSet = new LineDataSet(valueses.get(i), names.get(i));
            // Series are styled by position: 0 is the first line, 1 the second line and 2 onward
            // the benchmark colour.
            if (i == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1.6f);
            } else if (i == 1) {
                lineDataSet.setColor(decreasing);
                lineDataSet.setLineWidth(1.6f);
            } else {
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1.6f);
            }


            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);//是否开启曲线值绘制


            lineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the first series can be highlighted, so any selection lands on the first line's
            // entries.
            if (i == 0) {
                lineDataSet.setHighlightEnabled(true);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }

            lineDataSets.add(lineDataSet);
            lineChart.notifyDataSetChanged();
            // Data is reset on every pass with the list built so far; the last pass leaves all
            // series on the chart.
            lineData = new LineData(lineDataSets);
            lineChart.setData(lineData);
            lineChart.invalidate();
        }


    }

    void initCharts() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        // PAINT_INFO is the paint MPAndroidChart uses for the no-data text set in initData.
        lineChart.setPaint(p, Chart.PAINT_INFO);
    }

    /**
     * index -1 sends the event with a null payload. Otherwise index must be inside series 0, and
     * at least three series are assumed: yValues.get(2) throws with fewer.
     */
    private void updateTipText(int index, List<String> xValue, List<List<Float>> yValues) {
        if (index == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, null));
            return;
        }
        if (yValues==null || yValues.size() <= 0) return;
        if (index>=0 && index<yValues.get(0).size()) {
            String date = xValue.get(index);
            String value = MyUtils.getRatePercent(yValues.get(0).get(index));
            String value2 = MyUtils.getRatePercent(yValues.get(1).get(index));
            String value3 = MyUtils.getRatePercent(yValues.get(2).get(index));
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, new String[]{date, value, value2, value3}));
        }
    }

    /**
     * Rebases a cumulative return nv onto the starting return nv0 as (nv - nv0) / (nv0 + 1).
     * Example: nv0 0.2 and nv 0.5 give 0.3 / 1.2 = 0.25. When nv0 is exactly 0, it returns nv
     * unchanged, which is the same result.
     */
    private double calcProfit(double nv, double nv0){
        if (nv0 == 0) {
            return nv;
        }else {
            return (nv - nv0) / (nv0 + 1);
        }
    }


    @Override
    public int getContentLayout() {
        // Layout must contain every id bound by the fields above.
        return R.layout.fragment_rotation_stats;
    }
}
