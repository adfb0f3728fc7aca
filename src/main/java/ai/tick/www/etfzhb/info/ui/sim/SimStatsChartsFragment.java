/*
 * Displays one tab of a simulated account's statistics: a line chart of three rebased return
 * series and a three-row list of indicators. bindView sets up the chart paint and the list, then
 * initData reads the shared SimStatsActivity.chartResult, picks the stats entry for this tab,
 * fills the list and calls setData and showChart. setData fills the dates, values, values2 and
 * benchmarks lists that showChart, the chart listeners and updateTipText all read. Selecting a
 * point posts a ResultSelectorMessageEvent on EventBus with the date and the three percentages;
 * clearing the selection posts one with a null array.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.SimChartResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SimChartStatsResultAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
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

import com.blankj.utilcode.util.CollectionUtils;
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
import com.github.mzule.activityrouter.router.Routers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class SimStatsChartsFragment extends BaseFragment {

    @BindView(R.id.lineChart2)
    LineChart lineChart;
    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;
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
     * Bundle key under which newInstance stores the tab index that initData later uses to pick an
     * entry of chartResult.getStats().
     */
    private static String TABPOS_KEY = "tabpos_key";
    private BaseQuickAdapter mAdapter;
    private SimChartResult chartResult;
    private String stid;
    /**
     * Date range of the chosen stats entry; only its first element is used, as the earliest chart
     * date kept by setData.
     */
    private List<String> range;
    /**
     * The three series below and dates are parallel lists, one element per kept date, rebuilt on
     * every setData call.
     */
    private List<Float> benchmarks;
    private List<Float> values;
    private List<Float> values2;
    private List<String> dates;

    /**
     * Fragments built here always carry arguments, which initData requires before it loads
     * anything.
     */
    public static SimStatsChartsFragment newInstance(int tabPos) {
        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY, tabPos);
        SimStatsChartsFragment fragment = new SimStatsChartsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_sim_stats;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no data; initData supplies the rows through setNewData.
        mAdapter = new SimChartStatsResultAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

        // Position 1 opens the strategy info route for the host's stid, and position 2 opens the
        // quote screen for 510300.SH; the cast means the host context must be a SimStatsActivity.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(position ==1) {
                    String url = "myetf://strategy/info?stid=" + ((SimStatsActivity)mContext).getStid();
                    Routers.open(mContext, url);
                } else if(position ==2) {
                    QuoteTabActivity.launch(mContext,
                            "510300.SH",
                            "沪深300ETF", 1);
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // With no arguments nothing is loaded and the chart keeps its default empty state.
        if (getArguments() == null) {//初始化不加载
            return;
        }

        lineChart.setNoDataText("暂无数据");

        // Data is read from a static field of SimStatsActivity, so it must be set before this
        // fragment's initData runs; if it is null the chart shows the no-data text set above.
        chartResult = SimStatsActivity.chartResult;

        if(chartResult == null) {
            return;
        }

        int tabPos = getArguments().getInt(TABPOS_KEY);

        List<RotationChartResult.CompItem> compItems = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(chartResult.getStats())) {
            // tabPos indexes the stats list directly, so it must be smaller than that list's size.
            range = chartResult.getStats().get(tabPos).getRange();
            compItems = getCompItems(chartResult.getStats().get(tabPos).getIndicator());
            mAdapter.setNewData(compItems);

            // A header view is added on each pass through this branch.
            addHeaderView();
            mAdapter.notifyDataSetChanged();

        }

        // setData and showChart run even when stats are empty; with no range, setData keeps no
        // dates and showChart draws nothing.
        setData(tabPos);
        showChart();
    }

    /**
     * Builds exactly three rows in a fixed order: simulated account, original strategy, CSI 300
     * ETF. Indicator 0 fills rets, 1 fills aut and 2 fills exc, each row taking its own field
     * (follow, strategy, benchmark) from those indicators. A null or empty list gives the same
     * three rows with "-" in every column; a non-empty list needs at least three indicators.
     */
    private List<RotationChartResult.CompItem> getCompItems(List<SimChartResult.Indicator> indicators) {
        if(CollectionUtils.isEmpty(indicators)) {
            List<RotationChartResult.CompItem> compItems =
                    new ArrayList<>();
            // 添加 --
            RotationChartResult.CompItem compItem = new RotationChartResult.CompItem();
            compItem.setName("模拟账户");
            compItem.setRets("-");
            compItem.setAut("-");
            compItem.setExc("-");

            compItems.add(compItem);

            RotationChartResult.CompItem compItem2 = new RotationChartResult.CompItem();
            compItem2.setName("原始策略");
            compItem2.setRets("-");
            compItem2.setAut("-");
            compItem2.setExc("-");

            compItems.add(compItem2);

            RotationChartResult.CompItem compItem3 = new RotationChartResult.CompItem();
            compItem3.setName("沪深300ETF");
            compItem3.setRets("-");
            compItem3.setAut("-");
            compItem3.setExc("-");

            compItems.add(compItem3);
            return compItems;
        }

        List<RotationChartResult.CompItem> compItems =
                new ArrayList<>();
        RotationChartResult.CompItem compItem = new RotationChartResult.CompItem();
        compItem.setName("模拟账户");
        compItem.setRets(indicators.get(0).getFollow());
        compItem.setAut(indicators.get(1).getFollow());
        compItem.setExc(indicators.get(2).getFollow());

        compItems.add(compItem);

        RotationChartResult.CompItem compItem2 = new RotationChartResult.CompItem();
        compItem2.setName("原始策略");
        compItem2.setRets(indicators.get(0).getStrategy());
        compItem2.setAut(indicators.get(1).getStrategy());
        compItem2.setExc(indicators.get(2).getStrategy());

        compItems.add(compItem2);

        RotationChartResult.CompItem compItem3 = new RotationChartResult.CompItem();
        compItem3.setName("沪深300ETF");
        compItem3.setRets(indicators.get(0).getBenchmark());
        compItem3.setAut(indicators.get(1).getBenchmark());
        compItem3.setExc(indicators.get(2).getBenchmark());

        compItems.add(compItem3);
        return compItems;
    }

    private void addHeaderView() {
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_sim_stats_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(header);
    }


    private void showChart() {
        // The order values, values2, benchmarks must match the names and the color order in
        // setLinesChartData, and updateTipText reads them back by these indices.
        List<List<Float>> yValues = new ArrayList<>();
        List<String> names = new LinkedList<>();
        if(!ObjectUtils.isEmpty(dates)) {
            yValues.add(values);
            yValues.add(values2);
            yValues.add(benchmarks);

            names.add("模拟账户");
            names.add("原始策略");
            names.add("沪深300ETF");

            setLinesChart(lineChart, dates, yValues, names,
                    false, null);
        }
    }

    /**
     * Rebuilds the four parallel lists from chartResult.getChart(), keeping dates at or after the
     * range's first date and rebasing each series so its first kept point is zero.
     */
    private void setData(int tabPos) {
        values = new ArrayList<>();
        values2= new ArrayList<>();
        benchmarks= new ArrayList<>();
        dates = new ArrayList<>();

        String beginTime = null;
        // Without a range beginTime stays null, and the loop below then keeps no entry at all.
        if(!ObjectUtils.isEmpty(range)) {
            beginTime = range.get(0);
        }

        if(chartResult == null) {
            return;
        }

        TreeMap<String, List<Double>> valuesByDate = chartResult.getChart();

        if(valuesByDate == null) {
            return;
        }

        // -100 marks a first value not yet captured; each series' first in-range value replaces it
        // once.
        double bmFirst = -100.0D;
        double value2First = -100.0D;
        double valueFirst = -100.0D;

        // TreeMap iterates keys in ascending string order, so dates come out sorted and the first
        // kept entry is the earliest one on or after beginTime.
        for (Map.Entry<String, List<Double>> entry : valuesByDate.entrySet()) {
            String date = entry.getKey();
            // compareTo is negative only for dates before beginTime, so this keeps the begin date
            // itself and everything after it.
            if (beginTime != null && date.compareTo(beginTime) > -1) {
                List<Double> v = entry.getValue();
                if(v == null) {
                    continue;
                }
                // Each list must hold at least three numbers: index 0 is the account, 1 the
                // strategy, 2 the benchmark.
                double value = v.get(0);
                double value2 = v.get(1);
                double bm = v.get(2);
                // Despite their names, bmFirst captures the first account value and valueFirst the
                // first benchmark value; each series below is divided against its own first point.
                if(bmFirst == -100.0D) {
                    bmFirst = value;
                }

                if(value2First == -100.0D) {
                    value2First = value2;
                }

                if(valueFirst == -100.0D) {
                    valueFirst = bm;
                }

                dates.add(date);

                // Example: first point 0.20 and current 0.50 give (0.50 - 0.20) / 1.20 = 0.25, the
                // return since the first kept date.
                benchmarks.add((float) calcProfit(bm, valueFirst));
                values.add((float) calcProfit(value, bmFirst));
                values2.add((float) calcProfit(value2, value2First));
            }
        }

    }

    /**
     * Configures axes, formatters and listeners, then hands the data to setLinesChartData;
     * xAxisValues and yXAxisValues are captured by the listeners, so they must stay the same lists
     * the chart was built from.
     */
    public void setLinesChart(final LineChart chart, final List<String> xAxisValues, final List<List<Float>> yXAxisValues,
                              List<String> labels, boolean hideLabels, int[] colors) {
        chart.setDescription(null);
        chart.setDrawBorders(false);  //是否在折线图上添加边框
        chart.setBorderWidth(1f);   // 边框宽度

        chart.setBorderColor(getResources().getColor(R.color.black_a1));

        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        chart.setMinOffset(0F);
        chart.setExtraOffsets(0F, 5F, 25F, 10F);

        Legend mLegend = chart.getLegend();
        mLegend.setEnabled(false);

        //x轴
        XAxis xAxis = chart.getXAxis();
        //设置x轴的位置(默认在上方）
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //隐藏x轴网格线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        //设置字体大小
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));

        //设置x轴显示的数量
        xAxis.setLabelCount(2, true);
        //设置刻度间隔1
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // X values are list indices, so rounding maps a label position back to a date;
                // anything out of range gets an empty label.
                final int x = Math.round(value);
                if (x < xAxisValues.size() && x > -1) {
                    return xAxisValues.get(x);
                } else {
                    return "";
                }
            }
        });
        //左侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        //禁止绘制y轴线条
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(getResources().getColor(R.color.black_a5));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        if(hideLabels) {
            leftAxis.setDrawLabels(false);
        }

        YAxis rightAxis = chart.getAxisRight();
        //不显示右侧Y轴;
        rightAxis.setEnabled(false);

        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, null));

        // Formats y values as percentages, e.g. 0.1234 becomes "12.34%".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat("#0.##%");
                return mFormat.format(value);
            }
        });
        chart.setOnTouchListener(new ChartInfoViewHandler(chart));

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only the first data set allows highlighting, so the entry's x is an index into
                // that series and, by the parallel lists, into the dates and the other two series.
                int index = (int) e.getX();
                updateTipText(index, xAxisValues, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                // Clears the visible highlight and tells listeners the selection is gone.
                chart.highlightValue(null);
                updateTipText(-1, xAxisValues, yXAxisValues);
            }
        });

        setLinesChartData(chart, xAxisValues, yXAxisValues, labels, hideLabels, colors);
    }

    /**
     * Turns each series into entries whose x is the element index, so all series share the x
     * positions of xAxisValues; each series must be no longer than xAxisValues.
     */
    private void setLinesChartData(LineChart mChart, List<String> xAxisValues, List<List<Float>> yXAxisValues,
                                   List<String> labels, boolean hideLabels, int[] colors) {
        ArrayList<List<Entry>> yValues = new ArrayList<>();
        List<String> newXAxisValues = new ArrayList<>();

        for (int i = 0; i < yXAxisValues.size(); i++) {
            List<Entry> yValue = new ArrayList<Entry>();
            newXAxisValues = new ArrayList<String>();
            for (int j = 0; j < yXAxisValues.get(i).size(); j++) {
                Float f = yXAxisValues.get(i).get(j);
                Entry entry = new Entry(j, f);
                yValue.add(entry);
                newXAxisValues.add(xAxisValues.get(j));
            }
            yValues.add(yValue);
        }

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        LineDataSet lineDataSet;
        for (int i = 0; i < yValues.size(); i++) {
            lineDataSet = new LineDataSet(yValues.get(i), labels.get(i));
            // Series 0 is the simulated account, 1 the original strategy, and any later one the
            // benchmark; all use the same line width.
            if (i == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1.6f);
            }   else  if (i == 1) {
                lineDataSet.setColor(decreasing);
                lineDataSet.setLineWidth(1.6f);
            } else {
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1.6f);
            }
            lineDataSet.setDrawCircles(false);  //是否在拐点处显示圆点 默认显示
            lineDataSet.setDrawValues(false);

            lineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the first series can be highlighted, which keeps touch selection tied to the
            // account curve.
            if (i == 0) {
                lineDataSet.setHighlightEnabled(true);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }
            lineDataSets.add(lineDataSet);

            // Data is replaced after each series is added, so after the last pass the chart holds
            // all of them.
            mChart.notifyDataSetChanged();
            mChart.setData(new LineData(lineDataSets));
            mChart.invalidate();
        }
    }

    void initCharts() {
        // Sets the chart's info paint, which draws the "暂无数据" no-data text, to centred 12dp light
        // gray.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187,187,187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(p, Chart.PAINT_INFO);
    }

    /**
     * Posts the selected point to EventBus as date, account, strategy and benchmark percentages in
     * that order; -1 posts a null array meaning nothing is selected. Indices past the first
     * series' size post nothing, and the lookups need three series.
     */
    private void updateTipText(int selectPosition, List<String> xAxisValues, List<List<Float>> yXAxisValues) {
        if(selectPosition == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, null));
            return;
        }
        if (yXAxisValues != null && yXAxisValues.size() > 0
                && selectPosition >= 0
                && selectPosition <  yXAxisValues.get(0).size()) {
            String date = xAxisValues.get(selectPosition);
            String v = MyUtils.getRatePercent(yXAxisValues.get(0).get(selectPosition));
            String v2 = MyUtils.getRatePercent(yXAxisValues.get(1).get(selectPosition));
            String bm = MyUtils.getRatePercent(yXAxisValues.get(2).get(selectPosition));

            String[] ixs = new String[]{
                    date, v, v2, bm
            };
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, ixs));
        }
    }
    /**
     * Rebases a cumulative return x onto its starting point: (x - first) / (1 + first), the same
     * as (1 + x) / (1 + first) - 1. A first value of 0 needs no rebasing, so x is returned
     * unchanged.
     */
    private double calcProfit(double bm, double bmFirst) {
        if(bmFirst == 0) {
            return bm;
        }
        return (bm - bmFirst)/(bmFirst + 1);
    }
}
