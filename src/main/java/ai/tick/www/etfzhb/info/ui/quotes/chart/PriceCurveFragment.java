/*
 * Draws two cumulative-return curves on one MPAndroidChart line chart, taken from index 0 and
 * index 1 of each date's value list, each measured against its own first non-null value.
 * newInstance puts three label strings in the arguments and hands the date-keyed map straight to a
 * field. bindView styles the chart's paint. initData then reads the strings, turns the map into
 * parallel date and return lists (setData), fills the header labels and final returns
 * (setLabelData), and configures and fills the chart (showChart). Selecting a point, or clearing
 * the selection, posts a ResultSelectorMessageEvent on the default EventBus.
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

public class PriceCurveFragment extends BaseFragment {

    /**
     * Argument keys; each is written in newInstance and read back in initData.
     */
    private static String RANGE_KEY = "range";
    private static String NAME_KEY = "name";
    private static String INDEXNAME_KEY = "indexname";

    private String startRange;
    private String name;

    private String indexname;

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
     * profit_my and profit_300 color chart series 0 and 1; increasing, decreasing and gray go to
     * the final-return labels, and gray also tints the axis text.
     */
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
     * Keyed by date string in insertion order, which becomes the x order; each list needs at least
     * two elements, index 0 for the main curve and index 1 for the benchmark, either of which may
     * be null.
     */
    private LinkedHashMap<String, List<Double>> chartData;
    private List<String> range;
    /**
     * dates, values and benchmarks are filled together in setData with one slot per non-null map
     * entry, so they always have the same length and one x index picks the same date in all three.
     */
    private List<String> dates;
    private List<Float> values;
    private List<Float> benchmarks;

    /**
     * Reference values for the main and benchmark curves; -100000 means not yet set and is
     * replaced by the first non-null value setData meets.
     */
    private double first = -100000d;
    private double bmFirst = -100000d;

    /**
     * Counts of non-null main and benchmark values seen by setData, compared in setLabelData.
     */
    private int valueCount;
    private int bmCount;

    private YAxis leftAxis;
    private YAxis rightAxis;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Only the three strings travel in the Bundle; the data map is set directly on the new
     * instance.
     */
    public static PriceCurveFragment newInstance(String startRange, String name, String indexname, LinkedHashMap<String, List<Double>> data) {
        Bundle args = new Bundle();
        args.putString(RANGE_KEY, startRange);
        args.putString(NAME_KEY, name);
        args.putString(INDEXNAME_KEY, indexname);
        PriceCurveFragment fragment = new PriceCurveFragment();
        fragment.setArguments(args);
        fragment.setChartData(data);
        return fragment;
    }

    public void setChartData(LinkedHashMap<String, List<Double>> chartData) {
        this.chartData = chartData;
    }

    @Override
    public void bindView(View rootView, final Bundle savedInstanceState) {
        initCharts();
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        startRange = getArguments().getString(RANGE_KEY);
        name = getArguments().getString(NAME_KEY);
        indexname = getArguments().getString(INDEXNAME_KEY);
        // setLabelData needs the references and counts that setData fills, so this order must
        // stay.
        setData();
        setLabelData();
        // This text stays visible when showChart finds no dates and never sets data.
        lineChart.setNoDataText("暂无数据");
        showChart();
    }

    /**
     * Series order is fixed as main curve, then benchmark: series 0 gets profit_my and is the only
     * highlightable one, and updateTipText reads indices 0 and 1 the same way.
     */
    private void showChart() {
        List<List<Float>> yValues = new ArrayList<>();
        List<String> legendNames = new LinkedList<>();
        if (!ObjectUtils.isEmpty(dates)) {
            yValues.add(values);
            yValues.add(benchmarks);
            legendNames.add(name);
            legendNames.add(indexname);
            this.setLinesChart(lineChart, dates, yValues, legendNames, false, null);
        }
    }


    private void addRangeLimit(LineChart chart, float high, float low) {
        LimitLine line = new LimitLine(high);
        line.setLineWidth(.6f);
        line.setLineColor(getResources().getColor(R.color.E3));
        line.setTextColor(getResources().getColor(R.color.org_c1));
        line.setTextSize(10);
        line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        line.enableDashedLine(10, 10, 0);
        LimitLine line2 = new LimitLine(low);
        line2.setLineWidth(.6f);
        line2.setLineColor(getResources().getColor(R.color.E1));
        line2.setTextColor(getResources().getColor(R.color.org_c1));
        line2.setTextSize(10);
        line2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        line2.enableDashedLine(10, 10, 0);
        chart.getAxisLeft().addLimitLine(line);
        chart.getAxisLeft().addLimitLine(line2);
    }


    /**
     * Turns each date's raw pair into returns. Example: main values 2.0, null, 2.5 give first =
     * 2.0, values 0, NaN, 0.25 and valueCount 2. A null element becomes NaN rather than being
     * dropped, keeping the lists aligned with dates; an entry whose whole list is null gets no
     * date at all.
     */
    private void setData() {
        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();
        Set<Map.Entry<String, List<Double>>> item = chartData == null ? null : chartData.entrySet();
        if (chartData != null) {
            for (Map.Entry<String, List<Double>> entry : item) {
                String date = entry.getKey();
                if (entry.getValue() != null) {
                    dates.add(date);
                    if (entry.getValue().get(0) != null) {
                        Double value = entry.getValue().get(0);
                        if (first == -100000d) {
                            first = value;
                        }
                        values.add((float) (calcProfit(value, first)));
                        valueCount++;
                    } else {
                        values.add(Float.NaN);
                    }
                    if (entry.getValue().get(1) != null) {
                        Double value = entry.getValue().get(1);
                        if (bmFirst == -100000d) {
                            bmFirst = value;
                        }
                        benchmarks.add((float) (calcProfit(value, bmFirst)));
                        bmCount++;
                    } else {
                        benchmarks.add(Float.NaN);
                    }
                }
            }
        }
    }


    /**
     * Turns off legend, description, zoom and scaling, sets up a bottom x axis, a dashed-grid left
     * axis and a disabled right axis, then wires touch and selection handling and hands the data
     * to setLinesChartData. hideLabels hides only the left-axis labels.
     */
    public void setLinesChart(LineChart lineChart, final List<String> xAxisValue, final List<List<Float>> yXAxisValues,
                              List<String> legendNames, boolean hideLabels, int[] colors) {

        //隐藏描述
        lineChart.setDescription(null);

        // 是否绘制边界线
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(getResources().getColor(R.color.black_a1));
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        //偏移量
        lineChart.setMinOffset(0);
        lineChart.setExtraOffsets(0, 5, 15, 10);

        //隐藏图例
        lineChart.getLegend().setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        //x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴线是否绘制
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forced to exactly two labels, which fall at the first and last x positions; avoiding
        // first/last clipping keeps them inside the chart.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float v, AxisBase axisBase) {
                // x values are point indices, so rounding picks a date: 3.6 maps to index 4, and
                // anything outside 0..size-1 gets an empty label.
                int pos = Math.round(v);
                if (pos < xAxisValue.size() && pos > -1)
                    return xAxisValue.get(pos);
                else
                    return "";
            }
        });

        leftAxis = lineChart.getAxisLeft();
        //Y轴刻度位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //y轴线是否绘制

        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(getResources().getColor(R.color.black_a5));
        leftAxis.enableGridDashedLine(10f, 10f, 0);
        // Five labels spread evenly over the left range, each printed by the percent formatter
        // below.
        leftAxis.setLabelCount(5, true);

        if (hideLabels) {
            leftAxis.setDrawLabels(false);
        }

        rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setTextSize(9f);
        rightAxis.setTextColor(gray);
        rightAxis.setLabelCount(5, true);
        // Same percent format as the left axis.
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new DecimalFormat("#0.00%").format(value);
            }

        });

        // Returns are fractions, so the percent pattern scales them: 0.1234 prints as 12.34%,
        // -0.05 as -5.00%.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new DecimalFormat("#0.00%").format(value);
            }
        });


        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart, null));
        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));
        // Entry x is the point index, so casting it to int gives the position in the date and
        // value lists; clearing the selection removes the highlight and posts the cancel event
        // through updateTipText(-1, ...).
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(final Entry entry, Highlight highlight) {
                updateTipText((int) entry.getX(), xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                lineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);
            }
        });

        setLinesChartData(lineChart, xAxisValue, yXAxisValues, legendNames, hideLabels, colors);
    }

    /**
     * Each series becomes entries at x = 0, 1, 2, … with its return as y, so xAxisValue must be at
     * least as long as every series and labels must hold one name per series.
     */
    private void setLinesChartData(LineChart lineChart, final List<String> xAxisValue, List<List<Float>> yXAxisValues,
                                   List<String> labels, boolean hideLabels, int[] colors) {
        //Y轴的数据集合
        List<List<Entry>> yDatas = new ArrayList<List<Entry>>();
        List<List<String>> xAxisValues = new ArrayList();
        for (int i = 0; i < yXAxisValues.size(); i++) {
            List<Entry> yD = new ArrayList<Entry>();
            List<String> xD = new ArrayList<String>();
            for (int j = 0, size = yXAxisValues.get(i).size(); j < size; j++) {
                Float yval;
                yval = yXAxisValues.get(i).get(j);
                Entry entry = new Entry(j, yval);
                yD.add(entry);
                xD.add(xAxisValue.get(j));
            }
            yDatas.add(yD);

        }

        List<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        LineDataSet tempLineDataSet;

        for (int i = 0; i < yDatas.size(); i++) {
            tempLineDataSet = new LineDataSet(yDatas.get(i), labels.get(i));
            // Both series plot against the left axis; only their colors differ.
            if (i == 0) {
                tempLineDataSet.setColor(profit_my);
                tempLineDataSet.setLineWidth(1.2f);
                tempLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            } else {
                tempLineDataSet.setColor(profit_300);
                tempLineDataSet.setLineWidth(1.2f);
                tempLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
            tempLineDataSet.setDrawCircles(false);
            tempLineDataSet.setDrawValues(false);
            tempLineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            //只高亮
            if (i == 0) {
                tempLineDataSet.setHighlightEnabled(true);
            } else {
                tempLineDataSet.setHighlightEnabled(false);
            }

            // The chart data is rebuilt and set on each pass from the sets gathered so far; after
            // the last pass it holds every series.
            lineDataSets.add(tempLineDataSet);
            lineChart.notifyDataSetChanged();
            LineData lineData = new LineData(lineDataSets);
            lineChart.setData(lineData);
            lineChart.invalidate();
        }
    }


    /**
     * The names fill the two legend rows even without data. The final returns come from the entry
     * MapUtils.getTailByReflection returns, measured against the setData references: first = 2.0
     * and a final value of 2.5 show 25.00%.
     */
    private void setLabelData() {
        mCurve1DescTv.setText(name);
        mCurve2DescTv.setText(indexname);

        if (this.chartData == null) {
            return;
        }

        Map.Entry<String, List<Double>> data = MapUtils.getTailByReflection(this.chartData);

        if (data != null) {
            List<Double> values = data.getValue();
            // The main return keeps two decimals; the benchmark pattern '0.##%' drops trailing
            // zeros, so 0.1 shows as 10%.
            if (values.get(0) != null) {
                double v = values.get(0);
                TextViewsUtils.setColorValueFormat(valueRTv, (float) ((v - first) / first), 0F, "0.00%", increasing, decreasing, gray);
            }
            if (values.get(1) != null) {
                double b = values.get(1);
                TextViewsUtils.setColorValueFormat(bmRTv, (float) ((b - bmFirst) / bmFirst), 0F, "0.##%", increasing, decreasing, gray);
            }
        }

        // When the main curve has at least two more non-null points than the benchmark, the
        // benchmark's final return becomes a gray dash: 10 against 8 shows the dash, 10 against 9
        // does not.
        if (this.valueCount > this.bmCount + 1) {
            bmRTv.setText(" - ");
            bmRTv.setTextColor(gray);
        }

    }

    /**
     * Fractional change from the reference, with a zero reference giving 0: 1.10 against 1.00
     * gives 0.10.
     */
    private double calcProfit(double currValue, double refValue) {
        if (refValue == 0d) {
            return 0d;
        }
        return (currValue - refValue) / refValue;
    }


    /**
     * Runs from bindView once views are bound, handing the chart a centered, anti-aliased, 12dp
     * light-gray paint.
     */
    void initCharts() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(0xbb, 0xbb, 0xbb));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(p, 7);

    }


    /**
     * x = -1 means the selection was cleared and posts a null payload; other indices outside
     * series 0 are ignored. Otherwise it posts the date, the main and benchmark returns ('-' when
     * null or NaN), then the raw main and benchmark values formatted by MyUtils ('-' when null,
     * left null if the date is not a key). Series 1 is read at the same index, so both series must
     * have equal length.
     */
    private void updateTipText(int x, List<String> xAxisValue, List<List<Float>> yXAxisValues) {
        if (x == -1) {
            //cancel
            EventBus.getDefault().post(new ResultSelectorMessageEvent(0, null));
            return;
        }
        if (yXAxisValues == null || yXAxisValues.size() <= 0 || x < 0 || x >= yXAxisValues.get(0).size()) {
            return;
        }

        String dateStr = xAxisValue.get(x);
        String myProfit = yXAxisValues.get(0).get(x) != null && !Double.isNaN(yXAxisValues.get(0).get(x).floatValue()) ? MyUtils.getSimpleFormatPercent(yXAxisValues.get(0).get(x).floatValue()) : "-";
        String indexProfit = yXAxisValues.get(1).get(x) != null && !Double.isNaN(yXAxisValues.get(1).get(x).floatValue()) ? MyUtils.getSimpleFormatPercent(yXAxisValues.get(1).get(x).floatValue()) : "-";

        String priceStr = null, benchmarkStr = null;
        if (chartData.containsKey(dateStr)) {
            Double wvstr = chartData.get(dateStr).get(0);
            priceStr = wvstr != null ? MyUtils.getFormatPrice(wvstr.doubleValue()) : "-";
            Double bmstr = chartData.get(dateStr).get(1);
            benchmarkStr = bmstr != null ? MyUtils.getFormat2Price(bmstr.doubleValue()) : "-";
        }

        EventBus.getDefault().post(new ResultSelectorMessageEvent(0, new String[]{dateStr, myProfit, indexProfit, priceStr, benchmarkStr}));
    }
}
