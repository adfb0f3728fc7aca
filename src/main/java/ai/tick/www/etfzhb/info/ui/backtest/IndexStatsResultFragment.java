/*
 * Shows one period of an index-portfolio backtest against its benchmark: a statistics list with a
 * header and an allocation footer, two cumulative-return labels, and a two-line chart. initData
 * reads the shared static BackTestConfigActivity.backTest1Result at the tab position passed
 * through newInstance and fills the adapter. setData then turns the dated index chart into returns
 * measured from the period's first kept date, and showChart hands both series to setLinesChart.
 * Touching the chart posts ResultSelectorMessageEvent through EventBus so a parent can show a tip.
 * The views and adapter set up in bindView must exist before initData runs.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StatsResultAdapter;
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
 * 指数组合 所有回测 Fragment
 */
public class IndexStatsResultFragment extends BaseFragment {

    /**
     * Line color of the first series (the portfolio) in setLinesChartData; profit_300 colors every
     * later series.
     */
    @BindColor(R.color.stats_profit_curve1)
    int profit_my;
    @BindColor(R.color.stats_profit_curve2)
    int profit_300;

    /**
     * increasing, decreasing and gray go to TextViewsUtils for the two cumulative-return labels;
     * gray also tints the axis text.
     */
    @BindColor(R.color.text_org)
    int increasing;

    @BindColor(R.color.text_green)
    int decreasing;

    @BindColor(R.color.black_a3)
    int gray;

    @BindView(R.id.indexStatsView)
    RecyclerView mRecyclerView;

    /**
     * Created with no data in initRecyclerView; initData later supplies the indicator rows plus a
     * header and footer.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Dates of the selected period; only its first element is used, as the start date that filters
     * points in setData.
     */
    private List<String> range;

    @BindView(R.id.lineChart)
    LineChart lineChart;

    /**
     * Parallel lists built by setData: index i of each list is one chart point, so all three
     * always have equal lengths.
     */
    private List<String> dates;
    private List<Float> benchmarks;
    private List<Float> values;

    /**
     * Argument key carrying the index into getIndexstats() that this fragment displays.
     */
    private static String TABPOS_KEY = "tabpos_key";

    @BindView(R.id.index_bm_rate_tv)
    TextView bmRTv;

    @BindView(R.id.index_value_rate_tv)
    TextView valueRTv;

    /**
     * The position goes into the arguments Bundle so initData can read it back after the fragment
     * is recreated.
     */
    public static IndexStatsResultFragment newInstance(int tabPos) {

        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY, tabPos);
        IndexStatsResultFragment fragment = new IndexStatsResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats;
    }

    @Override
    public void initInjector(ApplicationComponent mApplicationComponent) {

    }

    @Override
    public void bindView(View mBaseView, Bundle savedInstanceState) {
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new StatsResultAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true));

        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off because the whole indicator list is set at once in initData.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Without arguments or a backtest result nothing is filled in and showSuccess is never
        // called.
        if(getArguments()==null){
            return;
        }
        if (BackTestConfigActivity.backTest1Result == null) {
            return;
        }
        int tabPos = getArguments().getInt(TABPOS_KEY);
        // range must be assigned before setData runs, since setData takes its first date as the
        // period start.
        range = BackTestConfigActivity.backTest1Result.getIndexstats().get(tabPos).getRange();
        mAdapter.setNewData(BackTestConfigActivity.backTest1Result.getIndexstats().get(tabPos).getIndicator());
        addHeaderView();
        addFooterView();
        mAdapter.notifyDataSetChanged();

        // Labels first, then the series; showChart draws only when setData kept at least one date,
        // otherwise the chart shows the no-data text set just before it.
        setLabelData(tabPos);
        setData(tabPos);
        lineChart.setNoDataText("暂无数据");
        showChart();
        showSuccess();
    }

    /**
     * 添加头部布局
     */
    private void addHeaderView() {
        // Inflated against the RecyclerView's parent with attachToRoot false so layout params
        // resolve without attaching; the adapter places the view.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_header, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headerView);
    }

    /**
     * 添加脚部布局
     */
    private void addFooterView() {
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_footer, (ViewGroup) mRecyclerView.getParent(), false);
        String indexAllocTvStr = getAllocInfo();
        TextView indexAllocTv = footerView.findViewById(R.id.index_alloc_tv);
        indexAllocTv.setText(indexAllocTvStr);

        TextView statsTitleTv = footerView.findViewById(R.id.stats_title_tv);
        statsTitleTv.setText("指数组合");

        TextView bmAllocTv = footerView.findViewById(R.id.benchmark_alloc_tv);
        bmAllocTv.setText(getbmAllocInfo());

        TextView bmCondTv = footerView.findViewById(R.id.benchmark_cond_tv);
        bmCondTv.setText(getbmCondInfo());

        mAdapter.addFooterView(footerView);
    }

    /**
     * 比较基准的说明
     */
    private String getbmCondInfo() {
        // Fills in the name and earliest date of the index that limits the backtest window, e.g.
        // name X and date D give 回测区间受限于X最早时间 D.
        String format = "回测区间受限于%s最早时间 %s";
        String name = BackTestConfigActivity.backTest1Result.getIndexearliestname();
        String time = BackTestConfigActivity.backTest1Result.getIndexearliesttime();
        return String.format(format, name, time);
    }

    /**
     * 比较基准：名称(100%)
     */
    private String getbmAllocInfo() {
        // %% prints a literal percent sign, so a benchmark named B yields B(100%); only the first
        // benchmark entry is shown, always at 100%.
        String format = "%s(%s%%)";
        String bmName = BackTestConfigActivity.backTest1Result.getBenchmark().get(0);
        return String.format(format, bmName, 100);
    }

    /**
     * 获取 指数组合的情况
     */
    private String getAllocInfo() {
        List<BackTest1Result.AllocItem> allocItems = BackTestConfigActivity.backTest1Result.getAllocation();
        StringBuilder builder = new StringBuilder();
        // Each allocation with a non-empty index name adds name(position%) and the separator " +
        // "; unnamed entries are skipped. Position is a numeric string and must parse as a float.
        for (BackTest1Result.AllocItem allocItem : allocItems) {
            String indexname = allocItem.getIndexname();
            if(!StringUtils.isEmpty(indexname)){
                builder.append(String.format("%s(%s%%)", indexname, MyUtils.getFormatVol(Float.parseFloat(allocItem.getPosition()))));
                builder.append(" + ");
            }
        }
        // Index length-2 is the plus sign of the last " + ", so deleting it leaves only spaces
        // after the last entry; an empty builder is left as is.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 2);
        }
        return builder.toString();
    }

    private void showChart() {
        List<List<Float>> datas = new ArrayList<>();
        List<String> names = new LinkedList<>();
        // Series order matters: index 0 is the portfolio, which gets profit_my, is the only
        // highlightable line and is read as the portfolio return in updateTipText; index 1 is the
        // benchmark.
        if (!ObjectUtils.isEmpty(dates)) {
            datas.add(values);
            datas.add(benchmarks);
            names.add("指数组合");
            names.add("对比基准");
            setLinesChart(lineChart, dates, datas, names, false, null);
        }
    }

    private void setData(int tabPos) {
        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();

        // With an empty range, startTime stays null, no point passes the filter and all three
        // lists stay empty.
        String startTime = null;
        if (!ObjectUtils.isEmpty(range)) {
            startTime = range.get(0);
        }
        if (BackTestConfigActivity.backTest1Result != null) {
            // -100 marks "not yet seen"; the first kept entry's value and benchmark become the
            // bases that every later point is measured from.
            double firstValue = -100;
            double firstBenchmark = -100;
            Map<String, List<Double>> indexchart = BackTestConfigActivity.backTest1Result.getIndexchart();
            // Points follow the map's iteration order, so the chart is in date order only if
            // getIndexchart returns an ordered map.
            for (Map.Entry<String, List<Double>> entry : indexchart.entrySet()) {
                String date = entry.getKey();
                // compareTo is negative only when date sorts before startTime, so this keeps dates
                // at or after the period start, compared as strings.
                if (startTime != null && date.compareTo(startTime) > -1) {
                    if (entry.getValue() != null) {
                        // Each entry's list holds the portfolio value at index 0 and the benchmark
                        // at index 1.
                        double value = entry.getValue().get(0);
                        double benchmark = entry.getValue().get(1);
                        if (firstValue == -100) {
                            firstValue = value;
                        }
                        if (firstBenchmark == -100) {
                            firstBenchmark = benchmark;
                        }

                        if (tabPos == 3) {
                            Log.i("setData", "date " + date + "\t" + value + "\t" + benchmark);
                        }
                        dates.add(date);
                        // Portfolio and benchmark are each measured from their own base, so both
                        // series start at 0.
                        benchmarks.add((float) calcProfit(benchmark, firstBenchmark));
                        values.add((float) calcProfit(value, firstValue));
                    }
                }
            }
        }
    }

    /**
     * Styles the chart, installs its formatters and touch listeners, then loads the series through
     * setLinesChartData. Point x values are list indices, which the axis formatter maps back to
     * xValues and the selection listener passes to updateTipText.
     */
    public void setLinesChart(LineChart chart, List<String> xValues, List<List<Float>> yValues, List<String> names,
                              boolean hideLabels, int[] colors) {
        chart.setDescription(null);
        chart.setDrawBorders(false);
        chart.setBorderWidth(1);
        chart.setBorderColor(getResources().getColor(R.color.black_a1));
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        chart.setMinOffset(0);
        chart.setExtraOffsets(0, 5, 25, 10);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // x values are point indices; rounding picks the nearest date, and positions
                // outside the list get an empty label.
                int pos = Math.round(value);
                if (pos < xValues.size() && pos > -1) {
                    return xValues.get(pos);
                }
                return "";
            }

        });
        // These calls repeat the setup above and replace it, so the axis ends up with five forced
        // labels and this formatter.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5, true);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int pos = Math.round(value);
                if (pos < xValues.size() && pos > -1) {
                    return xValues.get(pos);
                }
                return "";
            }

        });

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextSize(8);
        axisLeft.setTextColor(gray);

        axisLeft.setGridColor(getResources().getColor(R.color.black_a5));
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        if (hideLabels) {
            axisLeft.setDrawLabels(false);
        }
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // DecimalFormat's percent pattern multiplies by 100, so 0.125 shows as 12.5% and
                // 0.2 as 20%.
                return new DecimalFormat("#0.##%").format(value);
            }
        });
        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, null));
        chart.setOnTouchListener(new ChartInfoViewHandler(chart));
        //设置高亮回调事件
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x is the point index, which xValues and every series share.
                int index = (int) e.getX();
                updateTipText(index, xValues, yValues);
            }

            @Override
            public void onNothingSelected() {
                // Clearing the highlight and posting -1 tells listeners the finger left the chart.
                chart.highlightValue(null);
                updateTipText(-1, xValues, yValues);
            }
        });

        setLinesChartData(chart, xValues, yValues, names, hideLabels, colors);
    }

    private void setLinesChartData(LineChart chart, List<String> xValues, List<List<Float>> yValues, List<String> names,
                                   boolean hideLabels, int[] colors) {

        // Builds one Entry list per series with x = position and y = return; xValues must be at
        // least as long as each series.
        List<List<Entry>> entries = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int k = 0; k < yValues.size(); k++) {
            List<Entry> list1 = new ArrayList<>();
            List<String> list2 = new ArrayList<>();
            int xSize = yValues.get(k).size();
            for (int i = 0; i < xSize; i++) {
                float value = yValues.get(k).get(i);
                list1.add(new Entry(i, value));
                list2.add(xValues.get(i));
            }
            entries.add(list1);
        }
        List<ILineDataSet> sets = new ArrayList<>();
        // LineData is rebuilt and set on every pass with the sets added so far, so after the loop
        // the chart holds all series.
        for (int i = 0; i < entries.size(); i++) {
            LineDataSet lineDataSet = new LineDataSet(entries.get(i), names.get(i));
            if (i == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1.6f);
            } else {
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1.6f);
            }
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the first series can be highlighted, so a touch always selects a portfolio
            // point.
            if (i == 0) {
                //第一条线高亮显示
                lineDataSet.setHighlightEnabled(true);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }

            sets.add(lineDataSet);
            chart.notifyDataSetChanged();
            LineData data = new LineData(sets);
            chart.setData(data);
            chart.invalidate();
        }
    }

    // 通过 EventBus 发送选中点的日期和收益率
    private void updateTipText(int index, List<String> xValues, List<List<Float>> yValues) {
        if (index == -1) { //-1 代表手指抬起消息
            EventBus.getDefault().post(new ResultSelectorMessageEvent(0, null));
            return;
        }
        // The index is checked against the first series only; the second is read at the same
        // index, which works because setData builds both to the same length.
        if (yValues != null && yValues.size() > 0 && index >= 0 && index < yValues.get(0).size()) {
            String date = xValues.get(index);
            String value = MyUtils.getRatePercent(yValues.get(0).get(index));
            String bm = MyUtils.getRatePercent(yValues.get(1).get(index));
            // Data is ordered date, portfolio return, benchmark return, the order the receiver
            // reads it in.
            EventBus.getDefault().post(new ResultSelectorMessageEvent(0, new String[]{date, value, bm}));
        }
    }

    private void setLabelData(int tabPos) {
        // Uses the first indicator named 累计收益; if none exists both labels keep their layout text.
        List<BackTest1Result.Indicator> indicator = BackTestConfigActivity.backTest1Result.getIndexstats().get(tabPos).getIndicator();
        String itemName = "累计收益";
        for (BackTest1Result.Indicator item : indicator) {
            if (itemName.equals(item.getName())) {
                // Strips the percent sign and scales to a fraction, e.g. "12.5%" becomes 0.125; a
                // null value counts as 0, and a non-numeric string throws NumberFormatException.
                float value = item.getValue() == null ? 0 : (Float.parseFloat(item.getValue().replace("%", ""))) / 100f;
                float bmValue = item.getBenchmark() == null ? 0 : (Float.parseFloat(item.getBenchmark().replace("%", ""))) / 100f;
                TextViewsUtils.setColorValueFormat(valueRTv, value, 0, "0.00%", increasing, decreasing, gray);
                TextViewsUtils.setColorValueFormat(bmRTv, bmValue, 0, "0.00%", increasing, decreasing, gray);
                break;
            }
        }

    }

    /**
     * Runs from bindView before any data exists; the paint goes to this chart's setPaint together
     * with the value 7.
     */
    void initCharts() {
        Paint xAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //这里就是画笔，可以对它进行相关的设置。
        //设置画笔的颜色
        xAxisPaint.setColor(Color.rgb(187, 187, 187));
        //设置对齐 CENTER 居中， LEFT 左对齐
        xAxisPaint.setTextAlign(Paint.Align.CENTER);
        //设置 textSize
        xAxisPaint.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(xAxisPaint, 7);
    }

    /**
     * Change of value relative to base valueFirst, divided by the base plus one, e.g. base 0.10
     * and value 0.32 give 0.22 / 1.10 = 0.2.
     */
    private double calcProfit(double value, double valueFirst) {
        // A zero base returns value, which equals what the general formula gives: (value - 0) / (0
        // + 1).
        if (valueFirst == 0) {
            return value;
        }
        return (value - valueFirst) / (valueFirst + 1);
    }
}
