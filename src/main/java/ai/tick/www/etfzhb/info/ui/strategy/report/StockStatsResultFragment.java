/*
 * Shows the back-test statistics for one look-back period of the shared
 * Constants.backTestModelResult. The period is chosen by the index stored in the arguments. The
 * display has an indicator list with a header and a footer describing the portfolio and benchmark,
 * two cumulative-return labels, and a two-line chart of portfolio against benchmark. bindView
 * prepares the chart paint and the list adapter; initData then reads the period's range, fills the
 * adapter, rebases the raw chart series in setData and draws them in showChart. So range must be
 * set before setData, and setData must run before showChart. Selecting a chart point posts a
 * ResultSelectorMessageEvent of type 1 with the date and both returns, and clearing the selection
 * posts one with null data.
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

public class StockStatsResultFragment extends BaseFragment {
    /**
     * Argument key for the index into getStockstats(); StockStatsResultTabFragment passes the
     * values 0 to 4.
     */
    private static String TABPOS_KEY = "tabpos_key";
    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;

    @BindView(R.id.lineChart2)
    LineChart lineChart;

    @BindView(R.id.stock_bm_rate_tv)
    TextView bmRTv;
    @BindView(R.id.stock_value_rate_tv)
    TextView valueRTv;
    /**
     * Created in initRecyclerView during bindView, so initData, which fills it, must run after
     * bindView.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * profit_300 colors every series after the first (the benchmark) and profit_my colors series 0
     * (the portfolio) in setLinesChartData.
     */
    @BindColor(R.color.stats_profit_curve2)
    int profit_300;
    @BindColor(R.color.stats_profit_curve1)
    int profit_my;
    /**
     * These three are passed, with a threshold of 0, to TextViewsUtils.setColorValueFormat for the
     * two return labels; gray also colors both chart axes' text.
     */
    @BindColor(R.color.text_green)
    int decreasing;
    @BindColor(R.color.text_org)
    int increasing;
    @BindColor(R.color.black_a3)
    int gray;

    /**
     * Set in initData for the selected period; setData uses its first entry as the start date of
     * the chart.
     */
    private List<String> range;
    /**
     * Parallel lists filled by setData: index i of values and benchmarks holds the rebased
     * portfolio and benchmark return on dates.get(i).
     */
    private List<Float> benchmarks, values;
    private List<String> dates;

    /**
     * The period index travels in the arguments Bundle, which Android keeps when it re-creates the
     * fragment, so initData can read it back.
     */
    public static StockStatsResultFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY, pos);
        StockStatsResultFragment fragment = new StockStatsResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_stock_stats;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts with no data; initData supplies the indicators with setNewData, and
        // load-more stays off because the list is filled in that one call.
        mAdapter = new StatsModelResultAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Both guards return before anything is filled and before showSuccess is called.
        if (getArguments()==null)return;
        if (Constants.backTestModelResult==null)return;
        int pos = getArguments().getInt(TABPOS_KEY);
        // range has to be assigned here, before setData(pos) reads range.get(0) as the chart
        // start.
        range = Constants.backTestModelResult.getStockstats().get(pos).getRange();

        mAdapter.setNewData(Constants.backTestModelResult.getStockstats().get(pos).getIndicator());
        // Header and footer go into the adapter's own header and footer slots, outside the
        // indicator list passed to setNewData.
        addHeaderView();
        addFooterView();
        mAdapter.notifyDataSetChanged();
        // setData fills dates, values and benchmarks, which showChart reads; the no-data text is
        // set first so an empty period shows it instead of lines.
        setData(pos);
        setLabelData(pos);
        lineChart.setNoDataText("暂无数据");
        showChart();
        showSuccess();
    }

    /**
     * Uses the first indicator named for cumulative return and writes its portfolio and benchmark
     * figures into the two labels. Values arrive as percent strings: "12.5%" becomes 0.125. A null
     * value counts as 0, while a non-numeric string makes Float.parseFloat throw
     * NumberFormatException. With no matching indicator the labels are left as they are.
     */
    private void setLabelData(int pos) {
        for (BackTestModelResult.Indicator indicator : Constants.backTestModelResult.getStockstats().get(pos).getIndicator()) {
            if ("累计收益".equals(indicator.getName())) {
                float value = indicator.getValue() == null ? 0 : Float.parseFloat(indicator.getValue().replace("%", "")) / 100.f;
                float bmValue = indicator.getBenchmark() != null ? Float.parseFloat(indicator.getBenchmark().replace("%", "")) / 100.f
                        : 0;
                TextViewsUtils.setColorValueFormat(valueRTv, value, 0,
                        "0.00%", increasing, decreasing, gray);
                TextViewsUtils.setColorValueFormat(bmRTv, bmValue, 0,
                        "0.00%", increasing, decreasing, gray);
                break;
            }
        }
    }

    private void addHeaderView() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the view
        // layout params without adding it to that parent; the adapter then holds it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_header, (ViewGroup) mRecyclerView.getParent(), false);
        TextView titleTV = view.findViewById(R.id.title_tv);
        titleTV.setText("产品组合");
        mAdapter.addHeaderView(view);

    }

    private void addFooterView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_footer, (ViewGroup) mRecyclerView.getParent(), false);
        String info = getAllocInfo();
        TextView allocTV = view.findViewById(R.id.index_alloc_tv);

        TextView titleTV = view.findViewById(R.id.stats_title_tv);
        titleTV.setText("产品组合");

        allocTV.setText(info);
        TextView bmAlloc = view.findViewById(R.id.benchmark_alloc_tv);
        bmAlloc.setText(getbmAllocInfo());
        TextView bmCond = view.findViewById(R.id.benchmark_cond_tv);
        bmCond.setText(getbmCondInfo());
        mAdapter.addFooterView(view);
    }

    private String getbmCondInfo() {
        // Both values come straight from the result; String.format prints a null field as "null".
        return String.format("回测区间受限于%s最早时间 %s", Constants.backTestModelResult.getStockearliestname(), Constants.backTestModelResult.getStockearliesttime());
    }

    /**
     * Joins the correlation names with " + ". For names A and B the builder holds "A + B + ", and
     * deleting the character at length - 2 removes the last plus sign. A null or empty list gives
     * an empty string.
     */
    private String getAllocInfo() {
        List<BackTestModelResult.Correlation> info = Constants.backTestModelResult.getCorrelation();
        StringBuilder sb = new StringBuilder();
        if (!ObjectUtils.isEmpty(info)) {
            for (BackTestModelResult.Correlation correlation : info) {
                sb.append(correlation.getName()).append(" + ");
            }
            int length = sb.length();
            sb.deleteCharAt(length - 2);
            return sb.toString();
        } else return "";
    }

    private String getbmAllocInfo() {
        // getStockbenchmark() is used only when getBenchmark() is null or empty, and only the
        // first entry of whichever list is chosen is shown.
        List<String> info = Constants.backTestModelResult.getBenchmark();
        if (ObjectUtils.isEmpty(info)) info = Constants.backTestModelResult.getStockbenchmark();
        if (!ObjectUtils.isEmpty(info)) {
            return info.get(0);
        } else return "";
    }

    private void showChart() {
        // When setData kept no dates nothing is drawn, and the chart keeps its no-data text.
        // Series order matters: index 0 is the portfolio, which setLinesChartData makes the only
        // highlightable line, and index 1 is the benchmark that updateTipText reads.
        List<List<Float>> yXVlumes = new ArrayList<>();
        List<String> labels = new LinkedList<>();
        if (!ObjectUtils.isEmpty(dates)) {
            yXVlumes.add(values);
            yXVlumes.add(benchmarks);
            labels.add("产品组合");
            labels.add("对比基准");
            setLinesChart(lineChart, dates, yXVlumes, labels, false, null);
        }
    }

    /**
     * Rebases the stock chart series to the period start. Each entry whose key is at or after
     * range.get(0) adds its date, and its first and second values become the portfolio and
     * benchmark points relative to the first kept entry. Keys are compared as strings, so the cut
     * works as a date cut only when all keys share one fixed-width format. With an empty range,
     * start is null and no point is added. Points follow the map's iteration order.
     */
    private void setData(int pos) {
        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();
        String start = ObjectUtils.isEmpty(range) ? null : range.get(0);
        if (Constants.backTestModelResult != null) {
            // -100 marks a baseline not yet captured; the first kept entry sets both baselines.
            double outBalance = -100, stockBalance = -100;
            for (Map.Entry<String, List<Double>> entry : Constants.backTestModelResult.getStockchart().entrySet()) {
                String k = entry.getKey();
                // compareTo returning more than -1 means k is equal to or after start.
                if (start != null && k.compareTo(start) > -1) {
                    // An entry with a null list is skipped and does not set a baseline; a list
                    // with fewer than two values throws.
                    if (entry.getValue() == null) continue;
                    double out = entry.getValue().get(0);
                    double stock = entry.getValue().get(1);
                    if (outBalance == -100) outBalance = out;
                    if (stockBalance == -100) stockBalance = stock;
                    if (pos == 3)
                        Log.i("setData", "date " + k + "\t" + out + "\t" + stock);
                    dates.add(k);
                    benchmarks.add((float)calcProfit(stock, stockBalance));
                    values.add((float)calcProfit(out, outBalance));
                }
            }
        }
    }

    // 收益 = (当前值 - 起始值) / (起始值 + 1)，起始值为0时直接返回当前值
    private double calcProfit(double value, double peak) {
        // The formula equals (1 + value) / (1 + peak) - 1, rebasing a cumulative return to a later
        // start: value 0.5 against peak 0.2 gives 0.3 / 1.2 = 0.25. With peak 0 the formula would
        // also give value, so the early return keeps the same result.
        if (peak == 0) return value;
        return (value - peak) / (peak + 1);
    }

    /**
     * Sets up the chart, axes, formatters and listeners, then hands the series to
     * setLinesChartData. xAxisValue needs at least as many entries as each series, since point j
     * of a series is labelled xAxisValue.get(j). labels needs one entry per series. leftRignColors
     * is only passed along.
     */
    public void setLinesChart(LineChart chart, List<String> xAxisValue, List<List<Float>> yXVlumes, List<String> labels, boolean hideLeftLabels, int[] leftRignColors) {
        chart.setDescription(null);
        chart.setDrawBorders(false);  //是否在折线图上添加边框
        chart.setBorderWidth(1f);
        chart.setBorderColor(getResources().getColor(R.color.black_a1));

        chart.setDoubleTapToZoomEnabled(false);   //禁止双击缩放
        chart.setScaleEnabled(false);   //设置双指头触摸画板不能放大缩小
        chart.setMinOffset(0);  // 设置图表的最小偏移量
        chart.setExtraOffsets(0, 5, 25, 10);  // 设置额外的图表偏移量，左上右下
        chart.getLegend().setEnabled(false);   //不显示图例
        //x坐标轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴显示在底部
        xAxis.setDrawGridLines(false);//是否显示竖线
        xAxis.setDrawLabels(true); //显示标签
        xAxis.setTextSize(8f);  //字体的大小
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forcing exactly two labels shows only the first and last date of the period.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true); //设置首尾进行偏移
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Chart x values are series indexes, so rounding maps a label position back to its
                // date; positions outside the list get an empty label.
                int index = Math.round(value);
                if (index < xAxisValue.size() && index > -1) {
                    return xAxisValue.get(index);
                }
                return "";
            }
        });

        //Y轴
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);  //Y轴坐标线是否显示
        axisLeft.setTextSize(8f);  //字体的大小
        axisLeft.setTextColor(gray);
        axisLeft.setGridColor(getResources().getColor(R.color.black_a5));
        axisLeft.enableGridDashedLine(10f, 10f, 0f);

        if (hideLeftLabels) {
            axisLeft.setDrawLabels(false);//是否显示label
        }
        // 将右Y轴隐藏
        chart.getAxisRight().setEnabled(false);

        axisLeft.setValueFormatter(new ValueFormatter() {
            DecimalFormat mFormat;

            @Override
            public String getFormattedValue(float value) {
                // The DecimalFormat is built on first use and then reused; "#0.##%" turns 0.1234
                // into "12.34%" and 0.5 into "50%".
                if (mFormat == null) {
                    mFormat = new DecimalFormat("#0.##%");
                }
                return mFormat.format(value);
            }
        });

        chart.setOnTouchListener(new ChartInfoViewHandler(chart));

        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, null));
        // 选中点时发送提示信息
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // x is the entry index set in setLinesChartData, so truncating it gives the
                // position in the date list and in each series.
                updateTipText((int) e.getX(), xAxisValue, yXVlumes);
            }

            @Override
            public void onNothingSelected() {
                // Clears the highlight and posts index -1, which sends an event with null data so
                // the tab fragment hides its tip.
                chart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXVlumes);
            }
        });

        setLinesChartData(chart, xAxisValue, yXVlumes, labels, hideLeftLabels, leftRignColors);
    }


    /**
     * 设置折线图的数据显示
     *
     * @param chart
     * @param xAxisValue
     * @param lineChartData
     * @param labels
     */
    private void setLinesChartData(LineChart chart, List<String> xAxisValue, List<List<Float>> lineChartData, List<String> labels, boolean hideLeftLabels, int[] leftRignColors) {

        // Point j of every series gets x = j, so all series share the same date index.
        List<List<Entry>> list = new ArrayList<>();   //折线的点的坐标集合数组
        List<List<String>> xList = new ArrayList<>(); //X轴的坐标集合数组,x轴的坐标值可各组不同
        for (int i = 0; i < lineChartData.size(); i++) {
            List<Entry> entryList = new ArrayList<>(); //折线的点的坐标集合
            List<String> xList_perGroup = new ArrayList<>(); //X轴的坐标集合，x轴的坐标值可各组不同
            int dataSizePerGroup = lineChartData.get(i).size();  //每组里的点的个数
            for (int j = 0; j < dataSizePerGroup; j++) {
                float entriy_y = lineChartData.get(i).get(j);
                entryList.add(new Entry(j, entriy_y));
                xList_perGroup.add(xAxisValue.get(j));
            }
            list.add(entryList);
        }

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) { //折线的条数
            LineDataSet dataSet = new LineDataSet(list.get(i), labels.get(i));
            // Series 0, the portfolio, gets profit_my and is the only highlightable line, so every
            // selection resolves to a portfolio entry; the rest use profit_300.
            if (i == 0) {
                dataSet.setColor(profit_my);
                dataSet.setLineWidth(1.6f);
            } else {
                dataSet.setColor(profit_300);
                dataSet.setLineWidth(1.6f);
            }
            dataSet.setDrawCircles(false); // 是否绘制线条上的折点
            dataSet.setDrawValues(false);  // 在点上显示数值
            // 点击后十字交叉线的颜色
            dataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            if (i == 0) {
                dataSet.setHighlightEnabled(true);
            } else {
                dataSet.setHighlightEnabled(false);
            }

            lineDataSets.add(dataSet);
            // On each pass the chart receives a new LineData with all sets added so far, so after
            // the loop it holds every series.
            chart.notifyDataSetChanged(); // 刷新数据
            LineData lineData = new LineData(lineDataSets);
            chart.setData(lineData);
            chart.invalidate(); // 重绘
        }


    }

    void initCharts() {
        // Builds an anti-aliased, centred, light-grey text paint at 12dp and hands it to the
        // chart's setPaint.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(p, 7);
    }

    /**
     * Posts a type-1 ResultSelectorMessageEvent for the tab fragment's tip bar. Index -1 sends
     * null data. A valid index sends the date and the values of series 0 and 1 formatted by
     * MyUtils.getRatePercent, so at least two series are needed. Any other index, or empty chart
     * data, posts nothing.
     */
    private void updateTipText(int index, List<String> xAxisValue, List<List<Float>> lineChartData) {
        if (index == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(
                    1, null));
        } else if (lineChartData != null && lineChartData.size() > 0
                && index >= 0 && index < lineChartData.get(0).size()) {
            String date = xAxisValue.get(index);
            String jx = MyUtils.getRatePercent(lineChartData.get(0).get(index));
            String hs300 = MyUtils.getRatePercent(lineChartData.get(1).get(index));
            EventBus.getDefault().post(new ResultSelectorMessageEvent(
                    1, new String[]{date, jx, hs300}));
        }
    }
}
