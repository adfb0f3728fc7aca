/*
 * Shows one period of an index-portfolio backtest: a line chart of the portfolio against its
 * benchmark, two cumulative-return labels, and an indicator list with a header and footer. All
 * data comes from the shared static Constants.backTestModelResult. The int passed to newInstance
 * picks the entry of getIndexstats(). bindView prepares the chart paint and adapter, then initData
 * fills the list, labels and chart. Tapping the chart posts a ResultSelectorMessageEvent so an
 * enclosing screen can show the tapped date and both returns.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StatsModelResultAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.ChartInfoViewHandler;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 指数组合基准信息
 */
public class IndexStatsResultFragment extends BaseFragment {

    /**
     * Line colour of the portfolio series, the first data set in setLinesChartData; profit_300
     * colours the benchmark series.
     */
    @BindColor(R.color.stats_profit_curve1) int profit_my;
    @BindColor(R.color.stats_profit_curve2) int profit_300;
    /**
     * increasing, decreasing and gray are passed to TextViewsUtils.setColorValueFormat with a
     * reference of 0 to colour the cumulative-return labels; gray also colours the axis text.
     */
    @BindColor(R.color.text_org) int increasing;
    @BindColor(R.color.text_green) int decreasing;
    @BindColor(R.color.black_a3) int gray;
    /**
     * Bundle key for the getIndexstats() index; written by newInstance and read in initData.
     */
    private static String TABPOS_KEY = "tabpos_key";
    /**
     * Date range of the selected period; its first entry is the start date setData uses to cut the
     * chart series.
     */
    private List<String> range;
    private BaseQuickAdapter mAdapter;

    /**
     * pos indexes Constants.backTestModelResult.getIndexstats(); the tab fragment passes 4 for its
     * one-month tab down to 0 for the longest range.
     */
    public static IndexStatsResultFragment newInstance(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY, pos);
        IndexStatsResultFragment fragment = new IndexStatsResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats;
    }

    @BindView(R.id.lineChart) LineChart lineChart;
    @BindView(R.id.index_bm_rate_tv) TextView bmRTv;
    @BindView(R.id.index_value_rate_tv) TextView valueRTv;
    @BindView(R.id.indexStatsView) RecyclerView mRecyclerView;

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Created without data; initData supplies the indicators with setNewData once the result
        // is known.
        mAdapter = new StatsModelResultAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        // The indicator list is complete, so paging is switched off.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Either early return also skips showSuccess, so nothing is filled in without arguments or
        // a result.
        if(getArguments() == null){
            return;
        }

        if(Constants.backTestModelResult == null){
            return;
        }

        int pos = getArguments().getInt(TABPOS_KEY);

        // range and the adapter data come from the same indexstats entry, so pos must be a valid
        // index into getIndexstats().
        range = Constants.backTestModelResult.getIndexstats().get(pos).getRange();

        mAdapter.setNewData(Constants.backTestModelResult.getIndexstats().get(pos).getIndicator());

        // Header and footer are added after setNewData; the footer text is read from the result at
        // this moment.
        addHeaderView();
        addFooterView();

        mAdapter.notifyDataSetChanged();
        // setData must run before showChart, which reads the dates, values and benchmarks lists it
        // fills.
        setLabelData(pos);
        setData(pos);
        // When setData finds no dates, showChart sets no data and the chart shows this text
        // instead.
        lineChart.setNoDataText("暂无数据");
        showChart();

        showSuccess();
    }

    private void addHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(view);
    }

    private void addFooterView() {
        View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_footer,
                (ViewGroup) mRecyclerView.getParent(), false);

        String strategyAlloc = getAllocInfo();

        TextView indexAllocTv = footer.findViewById(R.id.index_alloc_tv);
        indexAllocTv.setText(strategyAlloc);

        TextView indexTitleTv = footer.findViewById(R.id.stats_title_tv);
        indexTitleTv.setText("指数组合");

        TextView benchmarkAllocTv = footer.findViewById(R.id.benchmark_alloc_tv);
        benchmarkAllocTv.setText(getbmAllocInfo());

        TextView benchmarkCondTv = footer.findViewById(R.id.benchmark_cond_tv);
        benchmarkCondTv.setText(getbmCondInfo());

        mAdapter.addFooterView(footer);
    }

    /**
     * Joins the non-empty index names from getCorrelation() with " + " between them; a null or
     * empty list gives an empty string.
     */
    private String getAllocInfo(){
        List<BackTestModelResult.Correlation> corrs = Constants.backTestModelResult.getCorrelation();

        StringBuilder sb = new StringBuilder();

        if(!ObjectUtils.isEmpty(corrs)){
            for(BackTestModelResult.Correlation corr : corrs){
                String name = corr.getIndexname();
                if(!StringUtils.isEmpty(name)){
                    sb.append(name);
                    sb.append(" + ");
                }
            }

            // Removes the '+' of the separator after the last name; the guard skips this when
            // nothing was appended.
            if(sb.length() > 1){
                sb.deleteCharAt(sb.length() - 2);
            }
        }

        return sb.toString();
    }

    /**
     * Uses the first name of getBenchmark(), falls back to getIndexbenchmark() when that is null
     * or empty, and returns an empty string if both are.
     */
    private String getbmAllocInfo() {
        List<String> names = Constants.backTestModelResult.getBenchmark();
        if(ObjectUtils.isEmpty(names)){
            names = Constants.backTestModelResult.getIndexbenchmark();
        }

        if(!ObjectUtils.isEmpty(names)){
            return names.get(0);
        }else{
            return "";
        }
    }

    /**
     * Fills in the name and earliest date that bound the backtest period; String.format prints
     * "null" for either value that is null.
     */
    private String getbmCondInfo() {
        return String.format("回测区间受限于%s最早时间 %s",
                Constants.backTestModelResult.getIndexearliestname(),
                Constants.backTestModelResult.getIndexearliesttime());
    }



    /**
     * Draws only when setData kept at least one date; adding values before benchmarks makes index
     * 0 the portfolio and index 1 the benchmark, the order setLinesChartData colours and
     * updateTipText reads.
     */
    private void showChart() {
        List<List<Float>> yXAxisValues = new ArrayList<>();
        List<String> labels = new LinkedList<>();
        if (!ObjectUtils.isEmpty(dates)) {
            yXAxisValues.add(values);
            yXAxisValues.add(benchmarks);
            labels.add("指数组合");
            labels.add("对比基准");
            setLinesChart(lineChart, dates, yXAxisValues, labels, false, null);
        }
    }

    /**
     * Parallel lists filled by setData: entry i of values and benchmarks belongs to dates entry i.
     */
    private List<String> dates;
    private List<Float> values, benchmarks;
    /**
     * Rebases both series of getIndexchart() to the first date on or after the period start, so
     * both curves begin at 0.
     */
    private void setData(int pos) {

        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();

        String startDate = null;
        if (!ObjectUtils.isEmpty(range)) {
            startDate = range.get(0);
        }
        if (Constants.backTestModelResult != null) {
            // -100 marks a reference not yet taken; the first kept date sets both references, so
            // its rebased values are 0.
            double refProfit = -100, refBmProfit = -100;
            // Entries are visited in the map's own iteration order, which becomes the x order of
            // the chart.
            for (Map.Entry<String, List<Double>> entry : Constants.backTestModelResult.getIndexchart().entrySet()) {
                String key = entry.getKey();
                // compareTo > -1 keeps keys equal to or after startDate as strings; with an empty
                // range startDate stays null and no point is added.
                if (startDate != null && key.compareTo(startDate) > -1) {
                    List<Double> value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    // Index 0 of each chart value is the portfolio figure and index 1 the
                    // benchmark.
                    double indexStrategyValue = value.get(0);
                    double indexBMValue = value.get(1);
                    if (refProfit == -100) {
                        refProfit = indexStrategyValue;
                    }
                    if (refBmProfit == -100) {
                        refBmProfit = indexBMValue;
                    }
                    if(pos == 3) {
                        Log.i("setData", "date " + key + "\t" + indexStrategyValue + "\t" + indexBMValue);
                    }
                    dates.add(key);
                    benchmarks.add(((float) calcProfit(indexBMValue, refBmProfit)));
                    values.add(((float) calcProfit(indexStrategyValue, refProfit)));
                }
            }
        }

    }

    /**
     * Sets the chart's look, axes and selection listener, then hands the series to
     * setLinesChartData; isLabelInvisible hides the left-axis labels.
     */
    public void setLinesChart(LineChart chart, List<String> xAxisValue, List<List<Float>> yXAxisValues,
                              List<String> labels, boolean isLabelInvisible, int[] lineColor) {
        chart.setDescription(null);
        chart.setDrawBorders(false);
        chart.setBorderWidth(1);
        chart.setBorderColor(getResources().getColor(R.color.black_a1));
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        // 设置监听
        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, null));
        chart.setMinOffset(0f);

        chart.setExtraOffsets(0, 5, 25, 10);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);                      //是否显示坐标文本
        xAxis.setTextSize(8);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));

        // Forcing exactly two labels puts one at each end, so the x axis shows the first and last
        // dates.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // x values are series indexes: 2.6 rounds to 2 and shows xAxisValue.get(2), and an
                // index outside the list gives an empty label.
                int intVal = Math.round(value);
                if (intVal < xAxisValue.size() && intVal > -1)
                    return xAxisValue.get(intVal);
                else return "";
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextSize(8);
        axisLeft.setTextColor(gray);
        axisLeft.setGridColor(getResources().getColor(R.color.black_a5));
        axisLeft.enableGridDashedLine(10, 10, 0);

        if(isLabelInvisible) {
            axisLeft.setDrawLabels(false);
        }
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        //格式化左侧坐标
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Y values are fractions, so 0.1234 prints as 12.34% and -0.05 as -5%.
                DecimalFormat df = new DecimalFormat("#0.##%");
                return df.format(value);
            }
        });

        chart.setOnTouchListener(new ChartInfoViewHandler(chart));

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is its position in the series, so it indexes the date list and
                // both series alike.
                updateTipText((int) e.getX(), xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                // Clears the highlight and sends -1, which makes listeners hide the tip.
                chart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);
            }
        });
        setLinesChartData(chart, xAxisValue, yXAxisValues, labels, isLabelInvisible, lineColor);
    }

    /**
     * 折线图的数据填充，生成数据Series的list，然后填入图表对象
     *
     * @param xAxisValue x轴坐标
     * @param yXAxisValues 多条折线 每组单条y轴值
     * @param labels 多条折线的名称
     */

    private void setLinesChartData(LineChart chart, List<String> xAxisValue, List<List<Float>> yXAxisValues, List<String> labels, boolean isLabelInvisible, int[] lineColor) {

        List<ArrayList<Entry>> lineEntries = new ArrayList<ArrayList<Entry>>();
        List<ArrayList<String>> xVals = new ArrayList<>();
        float count;   //y轴坐标点
        /**生成对应条数的折线坐标*/
        for (int j = 0; j < yXAxisValues.size(); j++) {
            ArrayList<Entry> entryList = new ArrayList<>();
            ArrayList<String> xValList = new ArrayList<>();
            for (int i = 0, length = yXAxisValues.get(j).size(); i < length; i++) {
                count = yXAxisValues.get(j).get(i);

                // x is the position i, matching the index the x-axis formatter and updateTipText
                // use.
                entryList.add(new Entry(i, count));
                xValList.add(xAxisValue.get(i));
            }
            lineEntries.add(entryList);
        }
        List<ILineDataSet> lineDataSetList = new ArrayList<>();
        for (int v = 0; v < lineEntries.size(); v++) {

            LineDataSet set = new LineDataSet(lineEntries.get(v), labels.get(v));

            // The first data set is the portfolio and the second the benchmark, following the
            // order of yXAxisValues.
            if(v == 0) {
                set.setColor(profit_my);
                set.setLineWidth(1.6f);
            } else {
                set.setColor(profit_300);
                set.setLineWidth(1.6f);
            }

            set.setDrawCircles(false);
            set.setDrawValues(false);

            set.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the portfolio line can be highlighted, so a tap always selects a point on it.
            if(v == 0) {
                set.setHighlightEnabled(true);
            } else {
                set.setHighlightEnabled(false);
            }
            lineDataSetList.add(set);

            chart.notifyDataSetChanged();
            LineData data = new LineData(lineDataSetList);
            chart.setData(data);
            chart.invalidate();
        }
    }

    /**
     * Finds the first indicator named 累计收益 and shows its portfolio and benchmark values as
     * coloured percentages: "12.5%" becomes 0.125, a null value becomes 0, and text that is not a
     * number after removing '%' makes parseFloat throw.
     */
    private void setLabelData(int pos) {
        for (BackTestModelResult.Indicator indicator : Constants.backTestModelResult.getIndexstats().
                get(pos).getIndicator()) {
            if ("累计收益".equals(indicator.getName())) {
                float value = indicator.getValue() == null ? 0 : Float.parseFloat(indicator.getValue().replace("%", "")) / 100;
                float valueBm = indicator.getBenchmark() == null ? 0 : Float.parseFloat(indicator.getBenchmark().replace("%", "")) / 100;

                TextViewsUtils.setColorValueFormat(valueRTv, value, 0f, "0.00%", increasing, decreasing, gray);
                TextViewsUtils.setColorValueFormat(bmRTv, valueBm, 0f, "0.00%", increasing, decreasing, gray);
                return;
            }
        }
    }

    /**
     * Builds a grey, centred, anti-aliased 12dp text paint and installs it on the chart with
     * setPaint.
     */
    void initCharts() {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(187, 187, 187));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(12f));
        lineChart.setPaint(paint, 7);
    }

    // ======begin event bus==================
    private void updateTipText(int date, List<String> xAxisValue, List<List<Float>> yXAxisValues) {
        // date is a series index, or -1 to clear the tip; a missing series or an index out of
        // range posts nothing, while index 5 posts the date and both returns at position 5 as
        // percentage strings.
        if (date == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(0, null));
        } else {
            if(yXAxisValues == null || yXAxisValues.size() <= 0){
                return;
            }

            if(date < 0 || date >= yXAxisValues.get(0).size()){
                return;
            }

            String dateStr = xAxisValue.get(date);
            String valueStr = MyUtils.getRatePercent(yXAxisValues.get(0).get(date));
            String valueBmStr = MyUtils.getRatePercent(yXAxisValues.get(1).get(date));
            EventBus.getDefault().post(new ResultSelectorMessageEvent(0, new String[]{dateStr, valueStr, valueBmStr}));
        }
    }

    // -------end event bus------------
    private double calcProfit(double value, double refValue) {
        // Rebases a cumulative return: (value - ref) / (ref + 1) equals (1 + value) / (1 + ref) -
        // 1, so 0.21 against 0.10 gives 0.11 / 1.10 = 0.10. A reference of 0 returns value
        // unchanged, as the formula would too.
        if (refValue == 0)
            return value;
        return (value - refValue) / (refValue + 1);
    }
}
