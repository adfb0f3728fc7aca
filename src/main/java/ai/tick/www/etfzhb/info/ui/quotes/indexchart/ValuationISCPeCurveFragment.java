/*
 * Draws a valuation line chart: for each date key in chartData it plots element 0 of the value
 * list on the left axis and element 2 on the right axis, skipping entries with nulls or zeros.
 * newInstance stores only the type and range string in the arguments; the map arrives through
 * setChartData and lives only in the field. initData fills the header labels, builds parallel date
 * and value lists, configures the chart and draws a two-number range as dashed lines on the left
 * axis. Tapping a point posts a ResultSelectorMessageEvent with that day's formatted figures;
 * clearing the selection posts the type with a null payload.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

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
import com.github.mikephil.charting.charts.Chart;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ValuationISCPeCurveFragment extends BaseFragment {
    private static String TYPE_KEY = "type";
    private static String RANGE_KEY = "range";
    private static String INDEX_KEY = "index";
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

    /**
     * Keyed by date string in insertion order; each list is read at index 0 (left-axis value), 1
     * (shown as a percent in the tip) and 2 (right-axis value).
     */
    private LinkedHashMap<String, List<Double>> chartData;
    /**
     * Parallel lists built by setData: the same index in dates, values and benchmarks refers to
     * the same chartData entry.
     */
    private List<String> dates;
    private List<Float> values;
    private List<Float> benchmarks;
    private List<String> range;

    private int type;//0:pe,1:pb
    /**
     * Two floats joined by a pipe, such as "10.5|25", parsed in showChart into the lower and upper
     * limit lines.
     */
    private String peRange;
    /**
     * Assigned in setLinesChart, so both are null until the chart has been configured.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;

    public static ValuationISCPeCurveFragment newInstance(int type, String peRange, LinkedHashMap<String, List<Double>> chartData) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(RANGE_KEY, peRange);
        ValuationISCPeCurveFragment fragment = new ValuationISCPeCurveFragment();
        fragment.setArguments(bundle);
        // The map is not put in the Bundle, so a fragment the system recreates from its arguments
        // has no chart data unless setChartData is called again.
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
    public void bindView(View view, Bundle savedInstanceState) {

        initCharts();
    }

    @Override
    public void initData() {
        // Without arguments the type and range are unknown, so nothing is drawn.
        if (getArguments() == null) {
            return;
        }
        // Returns early when ValuationISCPeCurveTabFragment.CHART_DATA is null; the data plotted
        // below comes from this fragment's own chartData field.
        if (null == ValuationISCPeCurveTabFragment.CHART_DATA) {
            return;
        }
        type = getArguments().getInt(TYPE_KEY);
        peRange = getArguments().getString(RANGE_KEY);
        // setData must run before showChart, since showChart reads the lists that setData fills.
        setLabelData(type);
        setData();
        lineChart.setNoDataText("暂无数据");
        showChart();
    }


    private void showChart() {
        List<List<Float>> yValues = new ArrayList<>();
        List<String> names = new LinkedList<>();
        // With no usable dates the chart stays empty, so the no-data text set in initData is what
        // shows.
        if (!ObjectUtils.isEmpty(dates)) {
            yValues.add(values);
            yValues.add(benchmarks);
            names.add("PE");
            names.add("收盘价");
            // The first list goes to the left axis and the second to the right; the names only
            // label the datasets, since the legend is disabled.
            setLinesChart(lineChart, dates, yValues, names, false, null);
            if (!StringUtils.isEmpty(peRange)) {
                // split takes a regex, so the pipe is escaped; "10.5|25" gives lower 10.5 and
                // upper 25, a string without exactly two parts adds no lines, and a part that is
                // not a number makes parseFloat throw NumberFormatException.
                String[] peRanges = peRange.split("\\|");
                if (peRanges.length == 2) {
                    float lowerLimit = Float.parseFloat(peRanges[0]);
                    float upperLimit = Float.parseFloat(peRanges[1]);
                    addRangeLimit(lineChart, lowerLimit, upperLimit);
                }
            }
        }
    }

    /**
     * Both lines are attached to the left axis, so the limits are in the scale of the first
     * series, not the right-axis series; they are 0.6 wide, dashed 10 on and 10 off, and differ
     * only in line colour.
     */
    private void addRangeLimit(LineChart lineChart, float lowerLimit, float upperLimit) {
        LimitLine ll1 = new LimitLine(lowerLimit);
        ll1.setLineWidth(0.6f);
        ll1.setLineColor(this.getResources().getColor(R.color.E3));
        ll1.setTextColor(this.getResources().getColor(R.color.org_c1));
        ll1.setTextSize(10f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll1.enableDashedLine(10f, 10f, 0f);

        LimitLine ll2 = new LimitLine(upperLimit);
        ll2.setLineWidth(0.6f);
        ll2.setLineColor(this.getResources().getColor(R.color.E1));
        ll2.setTextColor(this.getResources().getColor(R.color.org_c1));
        ll2.setTextSize(10f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll2.enableDashedLine(10f, 10f, 0f);

        lineChart.getAxisLeft().addLimitLine(ll1);
        lineChart.getAxisLeft().addLimitLine(ll2);
    }

    private void setData() {
        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();
        // With no map the lists stay empty rather than null, which showChart treats as no data.
        if (null == chartData) return;
        Set<Map.Entry<String, List<Double>>> entrySet = this.chartData.entrySet();

        for (Map.Entry<String, List<Double>> entry : entrySet) {
            String key = entry.getKey();
            if (null == entry.getValue()) continue;
            // Each non-null list must have at least three elements, since indices 0 and 2 are read
            // directly.
            if (null == entry.getValue().get(0) || null == entry.getValue().get(2)) continue;
            double value = entry.getValue().get(0);
            double benchmark = entry.getValue().get(2);
            // A zero in either series drops the whole date, keeping the three lists aligned; for
            // example [12.5, null, 3050.0] is kept while [0.0, 0.4, 3000.0] is skipped.
            if (value == 0 || benchmark == 0) continue;

            dates.add(key);
            benchmarks.add((float) benchmark);
            values.add((float) value);
        }


    }


    /**
     * Configures axes, formatters and selection handling for a chart whose x values are indices
     * into xAxisValue, then hands off to setLinesChartData to build the series.
     */
    public void setLinesChart(final LineChart mLineChart, final List<String> xAxisValue, final List<List<Float>> yXAxisValues, List<String> yTitle, boolean isZoom, int[] colors) {
        mLineChart.setDescription(null);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1);
        mLineChart.setBorderColor(this.getResources().getColor(R.color.black_a1));
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setMinOffset(0f);
        mLineChart.setExtraOffsets(0, 5, 15, 10);
        mLineChart.getLegend().setEnabled(false);

        XAxis mAxisBase = mLineChart.getXAxis();
        mAxisBase.setPosition(XAxis.XAxisPosition.BOTTOM);
        mAxisBase.setDrawGridLines(false);
        mAxisBase.setDrawLabels(true);
        mAxisBase.setTextSize(8f);
        mAxisBase.setTextColor(gray);
        mAxisBase.setAxisLineColor(this.getResources().getColor(R.color.black_a5));
        // Forcing two labels puts one near each end, and the formatter below turns those positions
        // into date strings.
        mAxisBase.setLabelCount(2, true);
        mAxisBase.setAvoidFirstLastClipping(true);
        mAxisBase.setGranularity(1f);

        mAxisBase.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // X positions are floats, so they are rounded to the nearest index: 3.6 maps to
                // xAxisValue[4], and anything outside the list gives an empty label.
                int index = Math.round(value);
                if (index >= xAxisValue.size() || index <= -1) {
                    return "";
                }
                return xAxisValue.get(index);
            }
        });


        leftAxis = mLineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(this.getResources().getColor(R.color.black_a5));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setLabelCount(5, true);
        // isZoom only hides the left-axis labels; the gridlines stay.
        if (isZoom) {
            leftAxis.setDrawLabels(false);
        }


        rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setTextSize(9f);
        rightAxis.setTextColor(gray);
        rightAxis.setLabelCount(5, true);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Right-axis labels are whole numbers, while left-axis labels below use two
                // decimals.
                return new DecimalFormat("#0").format(value);
            }
        });

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new DecimalFormat("#0.00").format(value);
            }
        });

        mLineChart.setOnChartGestureListener(new CoupleChartGestureListener(mLineChart, null));

        mLineChart.setOnTouchListener(new ChartInfoViewHandler(mLineChart));
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x equals the list index set in setLinesChartData, so casting it gives the
                // position in xAxisValue and in each series.
                int x = (int) e.getX();
                updateTipText(x, xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                // Clears the highlight and sends index -1, which updateTipText turns into an event
                // with a null payload.
                mLineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);
            }
        });

        setLinesChartData(mLineChart, xAxisValue, yXAxisValues, yTitle, isZoom, colors);
    }

    /**
     * 为chart增加数据
     *
     */
    private void setLinesChartData(final LineChart mLineChart, final List<String> xAxisValue, final List<List<Float>> yXAxisValues, List<String> yTitle, boolean isZoom, int[] colors) {
        // y轴数据
        List<List<Entry>> yData = new ArrayList<>();
        List<List<String>> xData = new ArrayList<>();

        for (int i = 0; i < yXAxisValues.size(); i++) {
            List<Entry> itemData = new ArrayList<>();
            List<String> xItem = new ArrayList<>();
            // Each point's x is its position j, so xAxisValue must have at least as many items as
            // every series.
            for (int j = 0, size = yXAxisValues.get(i).size(); j < size; j++) {
                float v = yXAxisValues.get(i).get(j);
                itemData.add(new Entry(j, v));
                xItem.add(xAxisValue.get(j));
            }
            yData.add(itemData);
        }
        // y轴数据集合
        List<ILineDataSet> lineDataSets = new ArrayList<>();

        // 用y轴的集合来设置参数
        for (int i = 0; i < yData.size(); i++) {
            // yTitle must hold one name per series.
            LineDataSet lineDateSet = new LineDataSet(yData.get(i), yTitle.get(i));

            // Only the first series uses the left axis and allows highlighting; the others use the
            // right axis with highlighting off, so a tap selects a point of the first series.
            if (i == 0) {
                lineDateSet.setColor(profit_my);
                lineDateSet.setLineWidth(1.2f); // 线宽
                lineDateSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            } else {
                lineDateSet.setColor(profit_300);
                lineDateSet.setLineWidth(1.2f); // 线宽
                lineDateSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            lineDateSet.setDrawCircles(false); // 不显示坐标点的小圆点
            lineDateSet.setDrawValues(false);// 不显示坐标点的数据
            lineDateSet.setHighLightColor(this.getResources().getColor(R.color.black_a1));
            if (i == 0) {
                lineDateSet.setHighlightEnabled(true);
            } else {
                lineDateSet.setHighlightEnabled(false);
            }
            lineDataSets.add(lineDateSet);

            mLineChart.notifyDataSetChanged(); // let the chart know it's data has changed

            // The chart data is replaced on every pass with all sets built so far, so after the
            // loop it holds every series.
            LineData lineData = new LineData(lineDataSets);
            mLineChart.setData(lineData);

            mLineChart.invalidate();
        }

    }

    /**
     * The first header label follows type: 0 shows PE, any other value shows PB.
     */
    private void setLabelData(int type) {
        if (type == 0) {
            mCurve1DescTv.setText("PE");
        } else {
            mCurve1DescTv.setText("PB");
        }
        mCurve2DescTv.setText("收盘价");
        if (null == chartData) {
            return;
        }
        // Element 0 of the entry returned by MapUtils.getTailByReflection goes into valueRTv and
        // element 2 into bmRTv, each with pattern "0.##" and gray passed for all three colour
        // arguments.
        Map.Entry<String, List<Double>> lastEntry = MapUtils.getTailByReflection(chartData);
        if (null != lastEntry) {
            List<Double> values = lastEntry.getValue();
            if (null != values && null != values.get(0) && null != values.get(2)) {
                float bmRate = values.get(0).floatValue();
                float valRate = values.get(2).floatValue();
                TextViewsUtils.setColorValueFormat(valueRTv, bmRate, 0, "0.##", gray, gray, gray);
                TextViewsUtils.setColorValueFormat(bmRTv, valRate, 0, "0.##", gray, gray, gray);
            }

        }


    }

    /**
     * 设置提示文字的画笔
     */
    void initCharts() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置颜色
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        // The size is given in dp and converted to pixels, so the text keeps its size across
        // screen densities.
        p.setTextSize(Utils.convertDpToPixel(12f));
        // 设置样式
        lineChart.setPaint(p, Chart.PAINT_INFO);

    }

    /**
     * Index -1 means the selection was cleared; a valid index posts date, both series values via
     * MyUtils.getFormat2Price, and chartData element 1 as a percent or null; an index outside the
     * first series posts nothing.
     */
    private void updateTipText(int c, List<String> dates, List<List<Float>> values) {
        if (c == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, null));
            return;
        }

        String dateStr = null;
        String valueStr = null;
        String bmStr = null;
        String valStr = null;
        if (null != values && values.size() > 0 && c >= 0 && c < values.get(0).size()) {
            dateStr = dates.get(c);
            float value = values.get(0).get(c);
            valueStr = MyUtils.getFormat2Price(value);
            // The second series is read at the same index; setData fills both lists together, so
            // their lengths match.
            float benchmark = values.get(1).get(c);
            bmStr = MyUtils.getFormat2Price(benchmark);
            // Looks up the original map by date to fetch element 1, which is not plotted.
            if (chartData.containsKey(dateStr)) {
                Double val = chartData.get(dateStr).get(1);
                if (null != val) {
                    valStr = MyUtils.getSimpleFormatPercent(val);

                }
            }

            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, new String[]{dateStr, valueStr, bmStr, valStr}));
            return;
        }

    }

}
