/*
 * Shows one time window of a strategy report as a three-line cumulative-return chart and a
 * comparison table for the current strategy, the portfolio benchmark and an ETF benchmark.
 * bindView sets up the chart paint and the list. initData then reads the shared
 * StLevelTabActivity.chartResult, picks the stats entry for the tab position given to newInstance,
 * fills the table, rebases the chart series to the window's first date and draws them. Selecting a
 * chart point posts a ResultSelectorMessageEvent of type 1 with the date and three formatted
 * returns, and clearing the selection posts one with null data.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.StLevelChartResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RoChartStatsResultAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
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

public class StLevelStatsFragment extends BaseFragment {
    /**
     * Bundle key for the index into chartResult.getStats() that this fragment shows.
     */
    private static String TABPOS_KEY = "tabpos_key";
    @BindView(R.id.lineChart2)
    LineChart lineChart;
    @BindView(R.id.stock_bm_rate_tv)
    TextView bmRTv;
    @BindView(R.id.stock_value_rate_tv)
    TextView valueRTv;
    @BindView(R.id.stock_value2_rate_tv)
    TextView value2RTv;
    @BindColor(R.color.stats_profit_curve1)
    int profit_my;
    @BindColor(R.color.stats_profit_curve2)
    int profit_300;
    @BindColor(R.color.text_org)
    int increasing;
    @BindColor(R.color.text_green)
    int decreasing;
    @BindColor(R.color.black_a3)
    int gray;
    /**
     * values, values2 and benchmarks run parallel to dates, so element i of each belongs to
     * dates[i], rebased against the first kept point of its own series.
     */
    private List<Float> values;
    private List<Float> values2;
    private List<Float> benchmarks;
    private List<String> dates;
    /**
     * Dates of the selected window; only the first element is read, as the lower bound for
     * setData.
     */
    private List<String> range;
    private String stid;
    private StLevelChartResult chartResult;

    /**
     * The tab position goes into the arguments, and initData reads it back from there; without
     * arguments the fragment returns before drawing anything.
     */
    public static StLevelStatsFragment newInstance(int tabPos) {
        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY, tabPos);
        StLevelStatsFragment fragment = new StLevelStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no rows; initData supplies the three comparison rows.
        mAdapter = new RoChartStatsResultAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        if (getArguments() == null) return;
        lineChart.setNoDataText("暂无数据");
        // Reads the result held statically by StLevelTabActivity; if it is still null, only the
        // no-data text is shown.
        chartResult = StLevelTabActivity.chartResult;
        if (chartResult == null) {
            return;
        }
        int tabpos = getArguments().getInt(TABPOS_KEY);
        // tabpos must be a valid index into getStats(); the tab fragment passes values 0 to 4.
        range = chartResult.getStats().get(tabpos).getRange();
        List<RotationChartResult.CompItem> compItems = getCompItems(chartResult.getStats().get(tabpos).getIndicator());
        mAdapter.setNewData(compItems);
        addHeaderView();
        mAdapter.notifyDataSetChanged();
        // setData must run before showChart, which returns early when setData kept no dates.
        setData(tabpos);
        showChart();
    }

    /**
     * Reads the first three indicators: index 0 fills rets, 1 fills aut and 2 fills exc. getValue
     * feeds the strategy row, getBenchmark1 the portfolio-benchmark row and getBenchmark2 the ETF
     * row, and fewer than three indicators throws IndexOutOfBoundsException.
     */
    private List<RotationChartResult.CompItem> getCompItems(List<StLevelChartResult.Stats.Indicator> indicator) {
        List<RotationChartResult.CompItem> compItems = new ArrayList<>();
        RotationChartResult.CompItem myStrategy = new RotationChartResult.CompItem();
        myStrategy.setName("当前策略");
        myStrategy.setRets(indicator.get(0).getValue());
        myStrategy.setAut(indicator.get(1).getValue());
        myStrategy.setExc(indicator.get(2).getValue());
        compItems.add(myStrategy);
        RotationChartResult.CompItem bm300 = new RotationChartResult.CompItem();
        bm300.setName("组合基准");
        bm300.setRets(indicator.get(0).getBenchmark1());
        bm300.setAut(indicator.get(1).getBenchmark1());
        bm300.setExc(indicator.get(2).getBenchmark1());
        compItems.add(bm300);
        RotationChartResult.CompItem bmEtf = new RotationChartResult.CompItem();
        bmEtf.setName("沪深300ETF");
        bmEtf.setRets(indicator.get(0).getBenchmark2());
        bmEtf.setAut(indicator.get(1).getBenchmark2());
        bmEtf.setExc(indicator.get(2).getBenchmark2());
        compItems.add(bmEtf);
        return compItems;
    }


    private void addHeaderView() {
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_stlevel_stats_header, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(header);
    }

    /**
     * The footer shows the portfolio text plus a button that opens a web page in WebViewActivity
     * with an empty title.
     */
    private void addFooterView(String portfolio) {
        View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_level_stats_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvTitle = footer.findViewById(R.id.stats_title_tv);
        View title_btn = footer.findViewById(R.id.stats_title_btn);
        tvTitle.setText(portfolio);
        title_btn.setOnClickListener(view -> {
            String url = String.format("http://content.example//content.php?id=63213");
            WebViewActivity.launch(getActivity(), "", url);
        });
        mAdapter.addFooterView(footer);
    }

    private void showChart() {
        List<List<Float>> yXAxisValues = new ArrayList<>();
        List<String> legendNames = new LinkedList<>();
        // No dates means no entry fell inside the window, so neither the chart nor the footer is
        // added.
        if (ObjectUtils.isEmpty(dates)) return;
        // Order matters: index 0 is the strategy, 1 the portfolio benchmark and 2 the ETF.
        // setLinesChartData colours lines by this index and updateTipText reads values in the same
        // order.
        yXAxisValues.add(values);
        yXAxisValues.add(values2);
        yXAxisValues.add(benchmarks);
        legendNames.add("当前策略");
        legendNames.add("组合基准");
        legendNames.add("沪深300ETF");
        setLinesChart(lineChart, dates, yXAxisValues, legendNames, false, null);
        if (chartResult != null) {
            addFooterView(chartResult.getPortfolio());
        }

    }

    /**
     * Walks every chart entry and keeps those whose date key is at or after the window's first
     * date and whose value list is non-null. Each kept list needs at least three elements, read as
     * strategy, portfolio benchmark and ETF. Each of the three raw series becomes a return
     * relative to its first kept value, and points are appended in the map's iteration order.
     */
    private void setData(int tabpos) {
        values = new ArrayList<>();
        values2 = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();
        // -100 marks a baseline not yet captured, and the first kept entry replaces it.
        double firstValue = -100;
        double firstValue2 = -100;
        double firstBenchmark = -100;
        String firstDate = null;
        // With an empty range, firstDate stays null and no entry is kept.
        if (!ObjectUtils.isEmpty(range)) {
            firstDate = range.get(0);
        }
        if (chartResult != null) {
            for (Map.Entry<String, List<Double>> entry : chartResult.getChart().entrySet()) {
                String date = entry.getKey();
                // compareTo > -1 means the key sorts at or after firstDate as a string, which
                // matches date order for zero-padded, fixed-width date strings.
                if (firstDate != null && date.compareTo(firstDate) > -1 && entry.getValue() != null) {

                    double value = entry.getValue().get(0);
                    double value2 = entry.getValue().get(1);
                    double benchmark = entry.getValue().get(2);
                    if (firstValue == -100) {
                        firstValue = value;
                    }
                    if (firstValue2 == -100) {
                        firstValue2 = value2;
                    }
                    if (firstBenchmark == -100) {
                        firstBenchmark = benchmark;
                    }
                    dates.add(date);
                    // Because each baseline is the series' own first kept value, the first point
                    // of every line comes out as 0.
                    benchmarks.add((float) calcProfit(benchmark, firstBenchmark));
                    values.add((float) calcProfit(value, firstValue));
                    values2.add((float) calcProfit(value2, firstValue2));
                }
            }

        }
    }

    /**
     * Configures the chart's look, axes and touch handling, then hands the series to
     * setLinesChartData. When hideYlabels is true, the left-axis labels are hidden.
     */
    public void setLinesChart(LineChart mLinesChart, List<String> xAxisValue, List<List<Float>> yXAxisValues, List<String> legendNames, boolean hideYlabels, int[] limits) {

        mLinesChart.setDescription(null);
        mLinesChart.setDrawBorders(false);
        //边框线为1px
        mLinesChart.setBorderWidth((float) 1);
        mLinesChart.setBorderColor(getResources().getColor(R.color.black_a1));

        mLinesChart.setDoubleTapToZoomEnabled(false);
        // Zooming is off in both forms (pinch scaling and double tap), so the whole window stays
        // visible.
        mLinesChart.setScaleEnabled(false);
        mLinesChart.setMinOffset(0);
        mLinesChart.setExtraOffsets(0, 5, 25, 10);
        mLinesChart.getLegend().setEnabled(false);
        XAxis mXAxis = mLinesChart.getXAxis();

        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不显示网格线
        mXAxis.setDrawGridLines(false);
        mXAxis.setDrawLabels(true);
        mXAxis.setTextSize(8);
        mXAxis.setTextColor(gray);
        mXAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // The label count is forced to two, so only the ends of the range get labels, and
        // avoidFirstLastClipping keeps both inside the chart.
        mXAxis.setLabelCount(2, true);
        mXAxis.setAvoidFirstLastClipping(true);
        mXAxis.setGranularity(1f);
        mXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // x values are series indices, so rounding maps 2.6 to index 3, and an index
                // outside xAxisValue gives an empty label.
                int index = Math.round(value);
                if (index < xAxisValue.size() && index > -1) {
                    return xAxisValue.get(index);
                }
                return "";
            }
        });
        //获取左侧的Y轴操作...
        YAxis yl = mLinesChart.getAxisLeft();
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setDrawGridLines(true);
        yl.setDrawAxisLine(false);
        yl.setTextSize(8);
        yl.setTextColor(gray);
        yl.setGridColor(getResources().getColor(R.color.black_a5));
        yl.enableGridDashedLine(10, 10, 0);
        if (hideYlabels) {
            yl.setDrawLabels(false);
        }
        //禁用右侧的Y轴操作
        mLinesChart.getAxisRight().setEnabled(false);

        mLinesChart.setOnChartGestureListener(new CoupleChartGestureListener(mLinesChart, null));
        yl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // The percent pattern multiplies by 100, so 0.1234 prints as 12.34% and -0.05 as
                // -5%.
                DecimalFormat decimalFormat = new DecimalFormat("#0.##%");
                return decimalFormat.format(v);
            }
        });
        mLinesChart.setOnTouchListener(new ChartInfoViewHandler(mLinesChart));
        mLinesChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                                        @Override
                                                        public void onValueSelected(Entry e, Highlight h) {
                                                            // Entry x is the series index, so it doubles as the
                                                            // position in the dates and in all three value
                                                            // lists.
                                                            updateTipText((int) e.getX(), xAxisValue, yXAxisValues);
                                                        }

                                                        @Override
                                                        public void onNothingSelected() {
                                                            // Clears the highlight and posts null data, which
                                                            // the tab fragment reads as a signal to hide the
                                                            // tip.
                                                            mLinesChart.highlightValue(null);
                                                            updateTipText(-1, xAxisValue, yXAxisValues);
                                                        }
                                                    }
        );
        setLinesChartData(mLinesChart, xAxisValue, yXAxisValues, legendNames, hideYlabels, limits);

    }

    /**
     * Turns each series into Entries with x set to the index and y set to the rebased return, then
     * wraps each in a LineDataSet coloured by its position. Only the first set can be highlighted,
     * so selections come from the strategy line.
     */
    private void setLinesChartData(LineChart mLinesChart, List<String> xAxisValue, List<List<Float>> yAxisValues, List<String> legendNames, boolean hideYlabels, int[] limits) {
        //y轴数据集合
        List<List<Entry>> entriesLists = new ArrayList<>();
        //线的样式
        List<LineDataSet.Mode> colorList = new ArrayList<>();

        for (int j = 0; j < yAxisValues.size(); j++) {
            //y轴数据 代表一条线
            List<Entry> yValuesList = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            int yValuesCount = yAxisValues.get(j).size();
            //逐个赋值
            for (int i = 0; i < yValuesCount; i++) {
                float v = yAxisValues.get(j).get(i);
                yValuesList.add(new Entry(i, v));
                // xAxisValue must be at least as long as each series; setData builds them to equal
                // length.
                strings.add(xAxisValue.get(i));
            }
            entriesLists.add(yValuesList);
        }

        List<ILineDataSet> iLineSets = new ArrayList<>();
        for (int i = 0; i < entriesLists.size(); i++) {
            String name = legendNames.get(i);
            LineDataSet lineSet = new LineDataSet(entriesLists.get(i), name);
            if (i == 0) {
                lineSet.setColor(profit_my);
                lineSet.setLineWidth(1.6f);
            } else if (i == 1) {
                lineSet.setColor(decreasing);
                lineSet.setLineWidth(1.6f);
            } else {
                lineSet.setColor(profit_300);
                lineSet.setLineWidth(1.6f);
            }
            lineSet.setDrawCircles(false);
            lineSet.setDrawValues(false);

            lineSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            if (i == 0) {
                lineSet.setHighlightEnabled(true);
            } else {
                lineSet.setHighlightEnabled(false);
            }
            iLineSets.add(lineSet);
            mLinesChart.notifyDataSetChanged();

            // The LineData is rebuilt from the sets added so far on each pass, so after the last
            // pass the chart holds all three lines.
            LineData lineData = new LineData(iLineSets);

            mLinesChart.setData(lineData);
            mLinesChart.invalidate();
        }
    }

    /**
     * PAINT_INFO is the paint MPAndroidChart uses for the no-data text, set here to centred light
     * grey at 12dp.
     */
    void initCharts() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0xbb, 0xbb, 0xbb));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(paint, Chart.PAINT_INFO);
    }

    /**
     * A pos of -1 posts null data. A pos inside the first series posts the date and the three
     * values formatted by MyUtils.getRatePercent, in strategy, portfolio benchmark, ETF order. Any
     * other pos posts nothing.
     */
    private void updateTipText(int pos, List<String> xAxisValue, List<List<Float>> yXAxisValues) {
        if (pos == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, null));
        } else if (yXAxisValues != null && yXAxisValues.size() > 0 && pos >= 0 && pos < yXAxisValues.get(0).size()) {
            String date = xAxisValue.get(pos);
            String progress = MyUtils.getRatePercent(yXAxisValues.get(0).get(pos));
            String progress2 = MyUtils.getRatePercent(yXAxisValues.get(1).get(pos));
            String progress3 = MyUtils.getRatePercent(yXAxisValues.get(2).get(pos));
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, new String[]{date, progress, progress2,progress3}));
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_level_stats;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Rebases a cumulative return onto a later start point: (d1 - baseline) / (1 + baseline)
     * equals (1 + d1) / (1 + baseline) - 1. For example, d1 of 0.5 and baseline of 0.2 gives 0.3 /
     * 1.2 = 0.25. A zero baseline returns d1, which is what the formula would give anyway.
     */
    private double calcProfit(double d1, double baseline) {
        if (baseline == 0)
            return d1;
        return (d1 - baseline) / (baseline + 1);
    }
}
