/*
 * Draws a valuation series against a benchmark on one line chart and reports the point the user
 * selects. A map keyed by date supplies the rows. setData keeps element 0 as the left-axis curve
 * and element 2 as the right-axis curve, and drops any row where either is zero. The kept dates
 * become x-axis labels by index. initData reads the type and range from the arguments, fills the
 * labels and the latest values, builds the lists, then showChart configures the chart and may add
 * dashed limit lines. Taps post a ResultSelectorMessageEvent over EventBus carrying the date, both
 * values and a percentage taken from element 1.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ValuationPbCurveFragment extends BaseFragment {
    /**
     * Keys for the arguments Bundle; only the type and the range string travel in it.
     */
    private static String TYPE_KEY = "type";
    private static String RANGE_KEY = "range";
    private static String INDEX_KEY = "index";

    @BindView(R.id.lineChart) LineChart lineChart;
    @BindView(R.id.curve1_desc) TextView mCurve1DescTv;
    @BindView(R.id.curve2_desc) TextView mCurve2DescTv;
    @BindView(R.id.index_bm_rate_tv) TextView bmRTv;
    @BindView(R.id.index_value_rate_tv) TextView valueRTv;
    /**
     * profit_my colours the left-axis series and profit_300 the right-axis series in
     * setLinesChartData; gray is used for axis text and the latest-value labels.
     */
    @BindColor(R.color.stats_profit_curve1) int profit_my;
    @BindColor(R.color.stats_profit_curve2) int profit_300;
    @BindColor(R.color.text_org) int increasing;
    @BindColor(R.color.text_green) int decreasing;
    @BindColor(R.color.black_a3) int gray;

    public ValuationPbCurveFragment() {
    }

    /**
     * type 0 labels the first curve PE and any other value labels it PB; range is an optional
     * "low|high" string for the limit lines. The map goes through setChartData into a field rather
     * than into the Bundle, so it lives only on this instance.
     */
    public static ValuationPbCurveFragment newInstance(int type, String range,
                                                       LinkedHashMap<String, List<Double>> mData) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putString(RANGE_KEY, range);
        ValuationPbCurveFragment fragment = new ValuationPbCurveFragment();
        fragment.setArguments(args);
        fragment.setChartData(mData);
        return fragment;
    }

    /**
     * Rows keyed by date string, walked in insertion order; each list is read at index 0 (plotted
     * value), 1 (percentage shown on selection) and 2 (benchmark close). setLabelData and setData
     * read it directly, so it must be set before initData runs.
     */
    private LinkedHashMap<String, List<Double>> chartData;

    public void setChartData(LinkedHashMap<String, List<Double>> chartData) {
        this.chartData = chartData;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initCharts();
    }

    /**
     * Kept so updateTipText can tag each posted event with the curve type it came from.
     */
    private int type;

    /**
     * Returns without drawing if the arguments or ValuationDetailActivity.CHART_DATA are missing.
     * The order matters because setData must fill dates and values before showChart reads them.
     */
    @Override
    public void initData() {
        if (getArguments() == null)
            return;
        if (ValuationDetailActivity.CHART_DATA == null)
            return;
        type = getArguments().getInt(TYPE_KEY);
        pbRange = getArguments().getString(RANGE_KEY);
        setLabelData(type);
        setData();
        // Shown by the chart when showChart sets no data because no row survived filtering.
        lineChart.setNoDataText("暂无数据");
        showChart();
    }

    /**
     * Draws only when at least one date survived filtering. values is added first so it lands on
     * the left axis and is the series that can be highlighted; benchmarks goes second, on the
     * right axis.
     */
    private void showChart() {
        List<List<Float>> arrValues = new ArrayList<>();
        List<String> arrName = new LinkedList<>();
        if (!ObjectUtils.isEmpty(dates)) {
            arrValues.add(values);
            arrValues.add(benchmarks);
            arrName.add("PE");
            arrName.add("收盘价");
            setLinesChart(lineChart, dates, arrValues, arrName, false, null);
            if (!StringUtils.isEmpty(pbRange)) {
                // The range must split into exactly two pipe-separated parts, e.g. "1.2|3.4" gives
                // limit lines at 1.2 and 3.4 on the left axis. Any other count of parts adds none,
                // and a non-numeric part makes Float.parseFloat throw NumberFormatException.
                String[] s = pbRange.split("\\|");
                if (s.length == 2) {
                    float x = Float.parseFloat(s[0]);
                    float y = Float.parseFloat(s[1]);
                    addRangeLimit(lineChart, x, y);
                }
            }
        }
    }

    /**
     * Parallel lists: index i of values, benchmarks and dates all describe the same kept row,
     * which is what lets an x index map back to a date.
     */
    private List<Float> values;
    private List<Float> benchmarks;
    private List<String> dates;
    private String pbRange;

    /**
     * Rebuilds the three lists from scratch on each call. Each non-null row must hold at least
     * three elements, with elements 0 and 2 non-null, since get(0) and get(2) are unboxed
     * directly. Example: row d1 = [12.5, 0.3, 3100] is kept, while [12.5, 0.3, 0] is dropped
     * because the benchmark is zero.
     */
    private void setData() {
        {
            values = new ArrayList<>();
            benchmarks = new ArrayList<>();
            dates = new ArrayList<>();
        }

        if (chartData != null) {
            Iterator<Map.Entry<String, List<Double>>> iterator = chartData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<Double>> entry = iterator.next();
                String date = entry.getKey();
                if (entry.getValue() != null) {
                    double value = entry.getValue().get(0);
                    double bm = entry.getValue().get(2);
                    if (value != 0 && bm != 0) {
                        dates.add(date);
                        benchmarks.add((float) bm);
                        values.add((float) value);
                    }
                }
            }
        }
    }

    /**
     * Adds two dashed lines at x and y on the left axis, where the value curve lives; they differ
     * only in line colour, E3 for the first and E1 for the second. A second call stacks more
     * lines, since existing ones are left in place.
     */
    private void addRangeLimit(LineChart chart, float x, float y) {
        LimitLine line = new LimitLine(x);
        line.setLineWidth(0.6f);
        line.setLineColor(getResources().getColor(R.color.E3));
        line.setTextColor(getResources().getColor(R.color.org_c1));
        line.setTextSize(10f);
        line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        line.enableDashedLine(10f, 10f, 0f);
        LimitLine line2 = new LimitLine(y);
        line2.setLineWidth(0.6f);
        line2.setLineColor(getResources().getColor(R.color.E1));
        line2.setTextColor(getResources().getColor(R.color.org_c1));
        line2.setTextSize(10f);
        line2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        line2.enableDashedLine(10f, 10f, 0f);
        chart.getAxisLeft().addLimitLine(line);
        chart.getAxisLeft().addLimitLine(line2);
    }

    /**
     * Held as fields so the formatter set after both configuration blocks can reach the left axis.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;

    /**
     * 设置LineChart图表 只显示一条线 或者多条线的情况
     *
     * @param lineChart
     * @param xAxisValue
     * @param yXAxisValues
     * @param labels
     */
    public void setLinesChart(LineChart lineChart, final List<String> xAxisValue, List<List<Float>> yXAxisValues,
                              final List<String> labels, boolean isHideLeftLabels, int[] gradientColors) {
        lineChart.setDescription(null);
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(getResources().getColor(R.color.black_a1));
        // Zoom by gesture and double tap is off, so the x range always spans every row.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setMinOffset(0f);
        lineChart.setExtraOffsets(0f, 5f, 15f, 10f);
        lineChart.getLegend().setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        xAxis.setLabelCount(2);
        // Only two x labels are requested. The formatter rounds the axis value to the nearest row
        // index, e.g. 3.6 becomes 4 and shows the fifth date; an index outside the list shows an
        // empty string.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = Math.round(value);
                if (index < xAxisValue.size() && index > -1) {
                    return xAxisValue.get(index);
                }
                return "";
            }
        });
        {
            leftAxis = lineChart.getAxisLeft();
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setDrawGridLines(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setTextSize(9f);
            leftAxis.setTextColor(gray);
            leftAxis.setGridColor(getResources().getColor(R.color.black_a5));
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            // setLabelCount(5, true) forces exactly five evenly spaced labels from the axis
            // minimum to its maximum; the right axis does the same.
            leftAxis.setLabelCount(5, true);
            if (isHideLeftLabels) leftAxis.setDrawLabels(false);
        }
        {
            rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(true);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            rightAxis.setTextSize(9f);
            rightAxis.setTextColor(gray);
            rightAxis.setLabelCount(5, true);
            // The right axis shows benchmark closes as whole numbers, e.g. 3456.7 prints as 3457.
            rightAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    DecimalFormat mFormat = new DecimalFormat("#0");//默认显示整数
                    return mFormat.format(value);
                }
            });
        }
        // The left axis shows the value curve with two decimals, e.g. 1.5 prints as 1.50.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat("#0.00");
                return mFormat.format(value);
            }
        });

        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart, null));
        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));
        // Entry x equals the row index assigned in setLinesChartData, so it indexes the date and
        // series lists directly. Deselecting clears the highlight and sends -1, so listeners get a
        // null payload.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                int pos = (int) entry.getX();
                updateTipText(pos, xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                lineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);
            }
        });
        // 设置数据
        setLinesChartData(lineChart, xAxisValue, yXAxisValues, labels, isHideLeftLabels, gradientColors);
    }

    /**
     * Converts each series to entries with x set to the row index j. xAxisValue must be at least
     * as long as every series, because xAxisValue.get(j) is read for each point, and labels needs
     * one name per series.
     */
    private void setLinesChartData(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yXAxisValues,
                                   List<String> labels, boolean isHideLeftLabels, int[] gradientColors) {
        List<List<Entry>> entriesList = new ArrayList<>();
        List<String> xAxisLabel = new ArrayList<>();
        //Entry对象集合
        List<Entry> entries;
        //构造多个线段集合
        for (int i = 0; i < yXAxisValues.size(); i++) {
            entries = new ArrayList<>();
            List<String> stringArrayList = new ArrayList<>();
            int size = yXAxisValues.get(i).size();
            for (int j = 0; j < size; j++) {
                float value = yXAxisValues.get(i).get(j);
                entries.add(new Entry(j, value));
                stringArrayList.add(xAxisValue.get(j));
            }
            entriesList.add(entries);
        }
        //构造多条线段集合
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < entriesList.size(); i++) {
            LineDataSet lineDataSet = new LineDataSet(entriesList.get(i), labels.get(i));

            // The first series uses the left axis and is the only one that can be highlighted, so
            // a selection always reports from it; every later series uses the right axis and the
            // second colour.
            if (i == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            } else {
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            if (i == 0) {
                lineDataSet.setHighlightEnabled(true);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }
            lineDataSets.add(lineDataSet);
            // The chart data is rebuilt from the growing list after each series is added, so the
            // final pass holds all of them.
            lineChart.notifyDataSetChanged();
            LineData lineData = new LineData(lineDataSets);
            lineChart.setData(lineData);
            lineChart.invalidate();
        }
    }

    private void setLabelData(int type) {
        if (type == 0)
            mCurve1DescTv.setText("PE");
        else
            mCurve1DescTv.setText("PB");
        mCurve2DescTv.setText("收盘价");

        // Shows elements 0 and 2 of the entry that MapUtils.getTailByReflection returns for
        // chartData, each formatted with two decimals; gray is passed for every colour argument,
        // with 0f as the reference value.
        Map.Entry<String, List<Double>> data = MapUtils.getTailByReflection(chartData);
        if (data != null) {
            List<Double> values = data.getValue();
            // Both elements are checked for null before unboxing; the list itself must still hold
            // at least three elements.
            if (values.get(0) != null && values.get(2) != null) {
                double value = values.get(0);
                double bm = values.get(2);
                TextViewsUtils.setColorValueFormat(valueRTv, (float) value, 0f, "0.00", gray, gray, gray);
                TextViewsUtils.setColorValueFormat(bmRTv, (float) bm, 0f, "0.00", gray, gray, gray);
            }
        }
    }

    /**
     * 初始化图表
     */
    void initCharts() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        // 7: the chart's info paint (no-data text)
        lineChart.setPaint(p, 7);
    }

    /**
     * Posts the selected row to EventBus subscribers, tagged with type. pos -1 sends a null array
     * to signal that nothing is selected; otherwise the payload is {date, series 0, series 1,
     * percentage}, with both prices formatted by MyUtils.getFormat2Price. A second series is
     * required because series.get(1) is read.
     */
    private void updateTipText(int pos, List<String> xLabels, List<List<Float>> series) {
        if (pos == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, null));
            return;
        }
        // A position outside the first series posts nothing at all.
        if (series != null && series.size() > 0 && pos >= 0 && pos < series.get(0).size()) {
            String date = xLabels.get(pos);
            String series1 = MyUtils.getFormat2Price(series.get(0).get(pos));
            String series2 = MyUtils.getFormat2Price(series.get(1).get(pos));
            String valuation = null;
            // The percentage is element 1 of the row looked up by date; it stays null when that
            // element is null or the date is absent.
            if (chartData.containsKey(date)) {
                Double val = chartData.get(date).get(1);
                if (val != null)
                    valuation = MyUtils.getSimpleFormatPercent(val);
            }
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, new String[]{date, series1, series2, valuation}));
        }
    }
}
