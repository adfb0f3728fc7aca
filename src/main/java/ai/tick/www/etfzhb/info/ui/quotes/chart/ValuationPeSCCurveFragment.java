/*
 * Draws two series on one line chart: a price-to-earnings (PE) series on the left axis and a
 * closing-price series on the right axis, both from a date-keyed map supplied by the caller.
 * initData reads the type and range arguments, fills the header labels from the map's last entry,
 * flattens the map into three index-aligned lists and hands them to setLinesChart. An optional
 * "low|high" range string adds two dashed limit lines on the PE axis. Tapping a point, or clearing
 * the selection, posts a ResultSelectorMessageEvent on the default EventBus carrying the formatted
 * values at that index.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.ChartInfoViewHandler;
import ai.tick.www.etfzhb.utils.MapUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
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
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ValuationPeSCCurveFragment extends BaseFragment {

    /**
     * TYPE_KEY and RANGE_KEY name the argument entries that newInstance writes and initData reads
     * back.
     */
    private static String TYPE_KEY = "type";
    private static String RANGE_KEY = "range";
    private static String INDEX_KEY = "index";
    /**
     * Keys are date labels, iterated in insertion order; in each value list index 0 is PE, index 1
     * a change value shown as a percent, and index 2 the close. It is held only in this field, not
     * in the arguments Bundle.
     */
    private LinkedHashMap<String, List<Double>> chartData;

    @BindView(R.id.lineChart)
    LineChart lineChart;

    @BindView(R.id.curve1_desc)
    TextView mCurve1DescTv;

    @BindView(R.id.curve2_desc)
    TextView mCurve2DescTv;

    @BindView(R.id.index_bm_rate_tv)
    TextView bmRTv;

    @BindView(R.id.index_value_rate_tv)
    TextView valueRTv;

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
     * Cached by setLinesChart when it styles the chart's two Y axes.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    /**
     * dates, values and benchmarks are filled together by setData, so position i in each refers to
     * the same day and is also the chart's x value.
     */
    private List<String> dates;
    private List<String> range;
    private List<Float> values;
    private List<Float> benchmarks;
    /**
     * Read from the arguments and sent back in every posted event; a value of 0 also sets the
     * first curve label to "PE".
     */
    private int type;
    /**
     * Expected as two numbers joined by a pipe, such as "12.5|30", marking a PE band.
     */
    private String peRange;

    /**
     * Only type and range go into the Bundle; chartData is set directly on the new instance.
     */
    public static ValuationPeSCCurveFragment newInstance(int type, String range, LinkedHashMap<String, List<Double>> chartData) {

        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putString(RANGE_KEY, range);
        ValuationPeSCCurveFragment fragment = new ValuationPeSCCurveFragment();
        fragment.setArguments(args);
        fragment.setChartData(chartData);
        return fragment;
    }

    public void setChartData(LinkedHashMap<String, List<Double>> chartData) {
        this.chartData = chartData;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        initCharts();

    }

    @Override
    public void initData() {
        // Drawing is skipped unless arguments exist and the tab fragment's static CHART_DATA is
        // non-null, even though the series come from this fragment's own chartData.
        if (getArguments() == null) return;
        if (ValuationSCCurveTabFragment.CHART_DATA == null) return;
        type = getArguments().getInt(TYPE_KEY);
        peRange = getArguments().getString(RANGE_KEY);

        // setData must run before showChart, because showChart reads the dates, values and
        // benchmarks lists that setData rebuilds.
        setLabelData(type);
        setData();
        lineChart.setNoDataText("暂无数据");
        showChart();

    }

    private void showChart() {
        List<List<Float>> values = new ArrayList<>();
        List<String> names = new LinkedList<>();
        // With no usable rows no data is set, so the chart shows the no-data text configured just
        // above.
        if (!ObjectUtils.isEmpty(dates)) {
            values.add(this.values);
            values.add(this.benchmarks);
            names.add("PE");
            names.add("收盘价");
            setLinesChart(lineChart, dates, values, names, false, null);

            if (!StringUtils.isEmpty(peRange)) {
                // The pipe is escaped because split takes a regex; "12.5|30" gives two parts,
                // while any other count adds no lines, and a non-numeric part makes
                // Float.parseFloat throw NumberFormatException.
                String[] split = peRange.split("\\|");
                if (split.length == 2) {
                    float pe1 = Float.parseFloat(split[0]);
                    float pe2 = Float.parseFloat(split[1]);
                    addRangeLimit(lineChart, pe1, pe2);
                }
            }
        }
    }

    /**
     * Both limit lines are dashed (10 on, 10 off) and attached to the left axis, so they sit in PE
     * units; they differ only in line colour.
     */
    private void addRangeLimit(LineChart lineChart, float v1, float v2) {
        LimitLine llXAxis = new LimitLine(v1);
        llXAxis.setLineWidth(0.6f);
        llXAxis.setLineColor(getResources().getColor(R.color.E3));
        llXAxis.setTextColor(getResources().getColor(R.color.org_c1));
        llXAxis.setTextSize(10f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        llXAxis.enableDashedLine(10f, 10f, 0f);

        LimitLine llXAxis2 = new LimitLine(v2);
        llXAxis2.setLineWidth(0.6f);
        llXAxis2.setLineColor(getResources().getColor(R.color.E1));
        llXAxis2.setTextColor(getResources().getColor(R.color.org_c1));
        llXAxis2.setTextSize(10f);
        llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        llXAxis2.enableDashedLine(10f, 10f, 0f);

        lineChart.getAxisLeft().addLimitLine(llXAxis);
        lineChart.getAxisLeft().addLimitLine(llXAxis2);
    }


    private void setData(){
         values = new ArrayList<>();
         benchmarks = new ArrayList<>();
         dates = new ArrayList<>();

        // Entries are visited in map order, so the x positions follow the caller's insertion order
        // of dates.
        if (chartData!=null){
            for (Map.Entry<String, List<Double>> entry : chartData.entrySet()) {
                String k = entry.getKey();
                List<Double> v = entry.getValue();

                // Each value list must hold at least three elements, otherwise get(2) throws
                // IndexOutOfBoundsException.
                if (v!=null && v.get(0)!=null && v.get(2)!=null){
                    // index 0: PE, index 2: close price
                    double value = v.get(0);
                    double bmk = v.get(2);
                    // A row is dropped when either number is zero: [15.3, x, 3200.0] is kept as PE
                    // 15.3 and close 3200.0, while [0.0, x, 3200.0] adds nothing to any of the
                    // three lists.
                    if (value!=0 && bmk!=0){
                        dates.add(k);
                        benchmarks.add((float) bmk);
                        values.add((float) value);
                    }
                }
            }
        }

    }

    public void setLinesChart(LineChart chart, final List<String> xAxisValue, List<List<Float>> yAxisValue,
                              final List<String> legendNames, boolean hideLeftYLabel, int[] color) {
        //设置基本样式
        chart.setDescription(null);//不显示描述
        chart.setDrawBorders(false);//不绘制边框
        chart.setBorderWidth(1);
        chart.setBorderColor(getResources().getColor(R.color.black_a1));

        chart.setDoubleTapToZoomEnabled(false);
        // Zoom is disabled, so every point of both series is always in view.
        chart.setScaleEnabled(false);
        chart.setMinOffset(0f);
        chart.setExtraOffsets(0, 5, 15, 10);

        chart.getLegend().setEnabled(false);

        //X轴标签
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forcing two labels shows only the first and last date; avoidFirstLastClipping keeps them
        // inside the chart edges.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The x value is rounded to a list index, e.g. 4.6 → 5 → xAxisValue.get(5);
                // indexes outside the list give an empty label.
                int index = Math.round(value);
                if (index < xAxisValue.size() && index > -1) {
                    return xAxisValue.get(index);
                } else {
                    return "";
                }
            }
        });

        //Y轴标签
         leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(getResources().getColor(R.color.black_a5));//网格线颜色
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//网格虚线
        // Forcing five labels spaces them evenly between the axis minimum and maximum, rather than
        // at rounded steps.
        leftAxis.setLabelCount(5, true);
        if (hideLeftYLabel) {
            leftAxis.setDrawLabels(false);
        }

        rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setTextSize(9f);
        rightAxis.setTextColor(gray);
        rightAxis.setLabelCount(5, true);
        // The right axis shows the close as a whole number, e.g. 3215.7 → "3216".
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                return decimalFormat.format(value);
            }
        });


        // The left axis shows PE to two decimals, e.g. 15.3 → "15.30".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                return decimalFormat.format(value);
            }
        });

        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, null));
        chart.setOnTouchListener(new ChartInfoViewHandler(chart));
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x value is its index in the series, so it indexes xAxisValue and
                // both value lists directly.
                updateTipText((int) e.getX(), xAxisValue, yAxisValue);
            }

            @Override
            public void onNothingSelected() {
                // Clears the visible highlight and sends index -1, which updateTipText turns into
                // an event with a null payload.
                chart.highlightValue(null);
                updateTipText(-1, xAxisValue, yAxisValue);
            }
        });


        //设置数据
        setLinesChartData(chart, xAxisValue, yAxisValue, legendNames, hideLeftYLabel, color);
    }

    /***
     * 设置曲线图数据
     *
     * @param xAxisValue x轴坐标值
     * @param yAxisValue y轴坐标值
     * @param names      曲线名称
     */
    private void setLinesChartData(LineChart chart, final List<String> xAxisValue, final List<List<Float>> yAxisValue,
                                   final List<String> names, boolean hideLeftYLabel, int[] color) {


        List<List<Entry>> entries = new ArrayList<>();
        List<List<String>> strValues = new ArrayList<>();

        // Builds one entry list per series, in order, so series 0 (PE) and series 1 (close) keep
        // their positions.
        for (int i = 0; i < yAxisValue.size(); i++) {
            List<Entry> entry = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            int length = yAxisValue.get(i).size();
            for (int j = 0; j < length; j++) {
                float v = yAxisValue.get(i).get(j);
                // x is the position j, which is what the axis formatter and the selection listener
                // map back to a date.
                entry.add(new Entry(j, v));
                // Each series must be no longer than xAxisValue, or get(j) throws.
                strings.add(xAxisValue.get(j));
            }
            entries.add(entry);
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        for (int j = 0; j < entries.size(); j++) {

            // names must have at least as many entries as there are series; series 0 goes on the
            // left (PE) axis and every later series on the right axis.
            LineDataSet lineDataSet = new LineDataSet(entries.get(j), names.get(j));
            //线
            if (j == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1.2f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            } else {//第二条曲线
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1.2f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);

            lineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the PE set can be highlighted, so taps resolve to PE entries and their x
            // indexes.
            if (j == 0) {
                lineDataSet.setHighlightEnabled(true);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }

            dataSets.add(lineDataSet);

            // LineData is rebuilt from the growing list on each pass, so after the last pass the
            // chart holds all data sets.
            LineData data = new LineData(dataSets);

            chart.notifyDataSetChanged();
            chart.setData(data);
            chart.invalidate();
        }
    }


    private void setLabelData(int type) {

        // Only type 0 sets the first label; the second label is set for every type.
        if (type == 0) {
            mCurve1DescTv.setText("PE");
        }
        mCurve2DescTv.setText("收盘价");
        if (chartData == null) return;
        // Uses the map's last entry, normally the latest date, for the header values.
        Map.Entry<String, List<Double>> last = MapUtils.getTailByReflection(chartData);
        if (last != null) {
            List<Double> value = last.getValue();
            // Unlike setData, zero values are not skipped here, so a zero PE or close is still
            // shown.
            if (value.get(0) != null&&value.get(2) != null) {

                float eValue = (float) value.get(0).doubleValue();
                float bmValue = (float) value.get(2).doubleValue();
                // The same gray is passed for all three colour arguments, and both values use the
                // "0.##" pattern, e.g. 15.3 → "15.3".
                TextViewsUtils.setColorValueFormat(valueRTv, eValue, 0, "0.##", gray, gray, gray);
                TextViewsUtils.setColorValueFormat(bmRTv, bmValue, 0, "0.##", gray, gray, gray);
            }
        }
    }

    /**
     * Runs from bindView, before any data is set, and passes a centred, anti-aliased 12dp grey
     * paint to the chart.
     */
    void initCharts() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(187, 187, 187));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(paint, 7);
    }

    private void updateTipText(int i, List<String> xValues, List<List<Float>> yValues) {

        // An index of -1 posts a null payload so listeners can clear their display.
        if (i == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, null));
            return;
        }
        // The index is bounds-checked only against the PE list; the close list has the same length
        // because setData fills both together.
        if (yValues != null && yValues.size() > 0 && i >= 0 && i < yValues.get(0).size()) {

            String date = xValues.get(i);
            String totalPrice = MyUtils.getFormat2Price(yValues.get(0).get(i));
            String bmkPrice = MyUtils.getFormat2Price(yValues.get(1).get(i));
            String changePct = null;
            // The change value is looked up in chartData by the date label, at index 1; if it is
            // absent or null, changePct stays null.
            if (chartData.containsKey(date)) {
                List<Double> doubles = chartData.get(date);
                Double aDouble = doubles.get(1);
                if (aDouble != null) {
                    changePct = MyUtils.getSimpleFormatPercent(aDouble);
                }
            }

            // The payload order is date, PE, close, change percent.
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, new String[]{date, totalPrice, bmkPrice, changePct}));
        }
    }

}
