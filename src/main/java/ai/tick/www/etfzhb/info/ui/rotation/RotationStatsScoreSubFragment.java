/*
 * Shows one backtest period's comparison of high-scored industries, low-scored industries and the
 * 沪深300ETF benchmark as a three-row stats list and a three-line return chart. bindView sets up the
 * chart paint and the list adapter. initData then reads the result shared through
 * RotationScoreActivity's static chartResult and picks the stats entry at the tab position from
 * the arguments. It fills the list, turns the chart map into three return series (setData) and
 * draws them (showChart). Selecting a point on the first line posts a type 1
 * ResultSelectorMessageEvent with the date and three rates, and clearing the selection posts one
 * with null data.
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

/**
 * 展示行业回测详情
 */
public class RotationStatsScoreSubFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the tab position that initData later uses to index
     * the stats list.
     */
    private static String TABPOS_KEY = "tabpos_key";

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




    /**
     * 上涨颜色
     */
    @BindColor(R.color.text_org)
    int increasing;

    /**
     * 下跌颜色
     */
    @BindColor(R.color.text_green)
    int decreasing;


    @BindColor(R.color.black_a3)
    int gray;



    private String stid;

    /**
     * Reference to the shared result taken in initData; setData reads its chart map from here.
     */
    private RotationChartResult chartResult;

    private BaseQuickAdapter mAdapter;

    /**
     * Parallel series filled by setData: entry i of values, values2 and benchmarks is the return
     * at dates.get(i) for the high-scored, low-scored and benchmark lines.
     */
    private List<String> dates;
    private List<Float> values;
    private List<Float> values2;
    private List<Float> benchmarks;
    /**
     * Date range of the selected stats entry; only its first element is used, as the earliest date
     * to plot.
     */
    private List<String> range;

    public static RotationStatsScoreSubFragment newInstance(int tabPos) {

        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY,tabPos);
        RotationStatsScoreSubFragment fragment = new RotationStatsScoreSubFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_rotation_stats_score;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        initCharts();
        initRecyclerView();

    }

    private void initRecyclerView() {
        // The adapter starts with no items; initData supplies the three rows through setNewData.
        mAdapter = new RoChartStatsResultAdapter(mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,false,true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Without arguments there is no tab position, so nothing is filled and the chart keeps its
        // empty state.
        if(getArguments() == null){
            return;
        }
        lineChart.setNoDataText("暂无数据");

        // The result is read from a static field on the activity, so it must be set before this
        // runs; if it is still null the list and chart stay empty.
        chartResult = RotationScoreActivity.chartResult;

        if(chartResult == null){
            return;
        }

        int tabPos = getArguments().getInt(TABPOS_KEY);
        // tabPos must be a valid index into getStats(); the same entry supplies the range used by
        // setData and the indicators used for the list.
        range = chartResult.getStats().get(tabPos).getRange();

        List<RotationChartResult.CompItem> compItems = getCompItems(chartResult.getStats().get(tabPos).getIndicator());
        mAdapter.setNewData(compItems);
        addHeaderView();
        addFooterView();
        mAdapter.notifyDataSetChanged();

        // setData has to fill the series fields before showChart reads them.
        setData(tabPos);
        showChart();
    }

    /**
     * Builds one row per line: high-scored from value1, low-scored from value2, benchmark from
     * benchmark. The indicator list must hold at least three entries, read by position as rets
     * (0), aut (1) and exc (2).
     */
    private List<RotationChartResult.CompItem> getCompItems(List<RotationChartResult.Indicator> indicator) {
        List<RotationChartResult.CompItem> compItems = new ArrayList<>();

        // 高评分行业的数据
        RotationChartResult.CompItem compItem1 = new RotationChartResult.CompItem();
        compItem1.setName("高评分行业");
        compItem1.setRets(indicator.get(0).getValue1());
        compItem1.setAut(indicator.get(1).getValue1());
        compItem1.setExc(indicator.get(2).getValue1());
        compItems.add(compItem1);

        // 低评分行业的数据
        RotationChartResult.CompItem compItem2 = new RotationChartResult.CompItem();
        compItem2.setName("低评分行业");
        compItem2.setRets(indicator.get(0).getValue2());
        compItem2.setAut(indicator.get(1).getValue2());
        compItem2.setExc(indicator.get(2).getValue2());
        compItems.add(compItem2);

        // 基准数据
        RotationChartResult.CompItem compItemB = new RotationChartResult.CompItem();
        compItemB.setName("沪深300ETF");
        compItemB.setRets(indicator.get(0).getBenchmark());
        compItemB.setAut(indicator.get(1).getBenchmark());
        compItemB.setExc(indicator.get(2).getBenchmark());
        compItems.add(compItemB);
        return compItems;
    }

    private void addHeaderView() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // come from that parent while the adapter adds the view itself.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_rotation_stats_header,(ViewGroup) mRecyclerView.getParent(),false);
        mAdapter.addHeaderView(headerView);
    }

    private void addFooterView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_rotation_stats_footer,(ViewGroup)mRecyclerView.getParent(),false);
        ((TextView)headerView.findViewById(R.id.stats_title_tv)).setText("交易方法： 每日以开盘价等金额买入当日入选的行业（已买入则持有）");
        mAdapter.addFooterView(headerView);
    }

    private void showChart() {

        // Series and names are added in the same order, and that order decides colours and which
        // line can be highlighted in setLinesChartData.
        List<List<Float>> allXYs_1 = new ArrayList<>();
        List<String> streamNames_1 = new LinkedList<>();
        // An empty date list means setData kept no points, for example when the range was empty,
        // so the chart is left showing its no-data text.
        if (ObjectUtils.isEmpty(dates)) {
            return;
        }
        allXYs_1.add(values);
        allXYs_1.add(values2);
        allXYs_1.add(benchmarks);
        streamNames_1.add("高评分行业");
        streamNames_1.add("低评分行业");
        streamNames_1.add("沪深300ETF");

        setLinesChart(lineChart, dates, allXYs_1, streamNames_1, false, null);
    }


    private void setData(int tabPos) {
        // The lists are replaced rather than cleared, so each call starts from empty series.
        this.values = new ArrayList<>();
        this.values2 = new ArrayList<>();
        this.benchmarks = new ArrayList<>();
        this.dates = new ArrayList<>();

        // start stays null when the range is empty; every date is then skipped below and no point
        // is plotted.
        String start = null;
        if(!ObjectUtils.isEmpty(range)){
            start = range.get(0);
        }
        RotationChartResult chartResult  = this.chartResult;


        if(chartResult != null){
            // -100 marks a first value not yet captured; each of the three is set from the first
            // kept entry and then stays fixed.
            double firstValue = -100, firstValue2= -100, firstBenchmark = -100;
            Map<String, List<Double>> chart = chartResult.getChart();
            // Points follow the iteration order of the map that getChart returns, and each point's
            // x index later is its position in that order.
            for (Map.Entry<String, List<Double>> entry : chart.entrySet()) {
                String date = entry.getKey();
                // compareTo on the date strings drops entries ordering before start and keeps
                // those equal to it; being a text comparison, it matches calendar order only when
                // dates share one fixed-width format.
                if(start == null ||
                        date.compareTo(start) <= -1){
                    continue;
                }
                if(entry.getValue() == null){
                    continue;
                }

                // Each value list must hold at least three numbers: the high-scored, low-scored
                // and benchmark levels, in that order.
                double v = entry.getValue().get(0);
                double v1 = entry.getValue().get(1);
                double bm = entry.getValue().get(2);
                if(firstValue == -100){
                    firstValue = v;
                }
                if(firstValue2 == -100){
                    firstValue2 = v1;
                }
                if(firstBenchmark == -100){
                    firstBenchmark = bm;
                }

                this.dates.add(date);
                // Each stored point is the change from the first kept value of its own series,
                // computed by calcProfit.
                this.benchmarks.add((float) calcProfit(bm,firstBenchmark));
                this.values.add((float) calcProfit(v,firstValue));
                this.values2.add((float) calcProfit(v1,firstValue2));

            }

        }
    }


    /**
     * Styles the chart and wires selection before handing the series to setLinesChartData. xVals
     * gives one label per x index, yXAxisVals one list per line, and noLabels hides the left-axis
     * labels.
     */
    public void setLinesChart(LineChart chart, final List<String> xVals, List<List<Float>> yXAxisVals, List<String> streamNames, boolean noLabels, int[] colors) {

        chart.setDescription(null);// 数据描述

        // 设置显示边框
        chart.setDrawBorders(false);
        // 设置边框宽度
        chart.setBorderWidth(1);
        // 设置边框颜色灰色
        chart.setBorderColor(getResources().getColor(R.color.black_a1));


        // 禁止双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        // 设置是否可以缩放
        chart.setScaleEnabled(false);
        chart.setMinOffset(0f);
        // Extra offsets are left, top, right and bottom in that order.
        chart.setExtraOffsets(0f, 5f, 25f, 10f);

        // 关闭折线标注
        chart.getLegend().setEnabled(false);

        //########### x坐标轴start###########
        XAxis xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不画x轴网格线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        // 设置x轴线颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // 设置x轴标签数量
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);


        // 设置x轴的数值附近最小距离
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter(){

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The x value is rounded to a date index, e.g. 2.6 becomes 3 and shows
                // xVals.get(3); indexes outside the list give an empty label.
                int postion = (Math.round(value));//数据为整形
                return postion < xVals.size() && postion > -1 ? xVals.get(postion) : "";
            }
        });

        //############ left ###########
        YAxis leftaxis = null;
        leftaxis = chart.getAxisLeft();

        leftaxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 设置左边纵向坐标网格线可见
        leftaxis.setDrawGridLines(true);
        // 不画左轴线
        leftaxis.setDrawAxisLine(false);

        leftaxis.setTextSize(8f);
        leftaxis.setTextColor(gray);

        // 设置网格颜色
        leftaxis.setGridColor(getResources().getColor(R.color.black_a5));
        //网格线的幅度大小设置
        leftaxis.enableGridDashedLine(10f, 10f, 0f);

        if (noLabels) {
            leftaxis.setDrawLabels(false);
        }

        //############ right ###########
        chart.getAxisRight().setEnabled(false);

        // 设置图表手势监听
        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, null));

        leftaxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The percent pattern multiplies by 100, so 0.1234 shows as 12.34% and 1.5 as
                // 150%.
                DecimalFormat mFormat = new DecimalFormat("#0.##%");
                return mFormat.format(value);
            }
        });


        chart.setOnTouchListener(new ChartInfoViewHandler(chart));
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries use their list position as x, so casting getX back to int gives the
                // index into the dates and every series.
                updateTipText((int)e.getX(),xVals,yXAxisVals);
            }

            @Override
            public void onNothingSelected() {
                // Clears the highlight and sends pos -1 so listeners hide the tip.
                chart.highlightValue(null);
                updateTipText(-1,xVals,yXAxisVals);
            }
        });

        // ##########设置数据#########
        setLinesChartData(chart, xVals, yXAxisVals, streamNames, noLabels, colors);

    }


    /**
     * Turns each series into entries with x = index and y = value, builds one styled LineDataSet
     * per series and sets them on the chart. xVals must have at least as many items as the longest
     * series, since a label is read for every index, and streamNames needs one name per series.
     */
    private void setLinesChartData(LineChart chart, List<String> xVals, List<List<Float>> yXAxisVals, List<String> streamNames, boolean nolabels, int[] colors) {
        List<List<Entry>> streamLineVals = new ArrayList<List<Entry>>();
        List<List<String>> streamLineLabels = new ArrayList<List<String>>();

        for (int index = 0; index < yXAxisVals.size(); index++) {
            List<Entry> streamEntries = new ArrayList<Entry>();
            List<String> streamXLabels = new ArrayList<String>();
            int streamXValSize = yXAxisVals.get(index).size();
            for (int i = 0; i < streamXValSize; i++) {
                float val = yXAxisVals.get(index).get(i);
                streamEntries.add(new Entry(i, val));
                streamXLabels.add(xVals.get(i));
            }
            streamLineVals.add(streamEntries);
        }

        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        for (int i = 0; i < streamLineVals.size(); i++) {
            LineDataSet set = new LineDataSet(streamLineVals.get(i), streamNames.get(i));
            // Set 0 uses profit_my, set 1 the decreasing colour and any later set profit_300; all
            // share a 1.6 line width.
            if (i == 0) {
                set.setColor(profit_my);
                set.setLineWidth(1.6f);
            } else if (i == 1) {
                set.setColor(decreasing);
                set.setLineWidth(1.6f);
            }else{
                set.setColor(profit_300);
                set.setLineWidth(1.6f);
            }


            set.setDrawCircles(false);// 设置是否给显示圆
            set.setDrawValues(false);// 设置是否显示点上文字(就是数据)
            set.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the first line takes highlights, so a tap always selects a point of the
            // high-scored series and its index drives the tip.
            if (i == 0) {
                set.setHighlightEnabled(true);

            } else {
                set.setHighlightEnabled(false);

            }
            sets.add(set);

            // The chart data is rebuilt inside the loop with the sets gathered so far, so after
            // the last pass it holds every line.
            chart.notifyDataSetChanged();
            LineData data = new LineData(sets);
            chart.setData(data);
            chart.invalidate();
        }
    }

    /**
     * 初始化图表的提示文字画笔
     */
    void initCharts() {

        // Paint for the chart's info text, the message drawn when it has no data: light grey,
        // centred, 12dp converted to pixels.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187,187,187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12));
        lineChart.setPaint(p, Chart.PAINT_INFO);

    }

    private void updateTipText(int pos, List<String> xVals, List<List<Float>> yXAxisVals) {
        // -1 is the deselect signal: it posts a type 1 event with null data instead of values.
        if(pos == -1){
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, null));
            return;
        }
        if(yXAxisVals == null || yXAxisVals.size() <=0 ){
            return;
        }
        // Positions outside the first series are ignored; the other two series and xVals are
        // assumed to be at least as long.
        if(pos < 0 || pos >= yXAxisVals.get(0).size()){
            return;
        }
        // Array layout the listeners expect: the date, then the high-scored, low-scored and
        // benchmark rates as formatted by MyUtils.getRatePercent.
        String[] str = new String[4];
        str[0] = xVals.get(pos);
        str[1] = MyUtils.getRatePercent(yXAxisVals.get(0).get(pos));
        str[2] = MyUtils.getRatePercent(yXAxisVals.get(1).get(pos));
        str[3] = MyUtils.getRatePercent(yXAxisVals.get(2).get(pos));
        EventBus.getDefault().post(new ResultSelectorMessageEvent(1, str));
    }

    /**
     * Relative change from the first value with firstVal + 1 as the denominator, e.g. value 1.32
     * and firstVal 1.2 give 0.12 / 2.2 ≈ 0.0545. When firstVal is 0 the value itself is returned.
     */
    private double calcProfit(double value, double firstVal) {
        if(firstVal == 0){return value;}
        return (value - firstVal) / (firstVal+1);
    }
}
