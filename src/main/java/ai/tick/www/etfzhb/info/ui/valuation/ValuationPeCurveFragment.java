/*
 * Plots a valuation ratio (PE or PB, chosen by type) and the closing price as two lines on one
 * chart, each against its own y axis, and reports the point the user selects. The factory puts
 * type and range into the arguments and hands the date-keyed map over through setChartData, so the
 * map lives only in a field. initData then fills the labels from one map entry, filters the map
 * into three parallel lists in setData, and draws them through showChart, setLinesChart and
 * setLinesChartData. Touching a point builds a date, ratio, price and percent payload and posts it
 * on EventBus; clearing the selection posts null.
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

public class ValuationPeCurveFragment extends BaseFragment {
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
     * Bundle keys shared by newInstance (writing) and initData (reading).
     */
    private static String TYPE_KEY = "type";
    private static String RANGE_KEY = "range";
    private static String INDEX_KEY = "index";

    /**
     * Expected as "start|end", for example "12.5|20.3", which becomes two dashed lines at 12.5 and
     * 20.3; any other number of parts draws no lines, and non-numeric parts make Float.parseFloat
     * throw.
     */
    private String peRange;
    /**
     * 0 labels the first curve PE and any other value PB; it is also sent with every selection
     * event.
     */
    private int type; //展示pe pb

    @BindColor(R.color.stats_profit_curve1)
    int profit_my;
    @BindColor(R.color.stats_profit_curve2)
    int profit_300;

    @BindColor(R.color.text_org)
    int increasing;
    @BindColor(R.color.text_green)
    int decreasing;

    /**
     * Each value list holds the ratio at index 0, a fraction shown as a percent at index 1 and the
     * close at index 2; iteration order fixes the x positions.
     */
    private LinkedHashMap<String, List<Double>> chartData; //数据源

    public static ValuationPeCurveFragment newInstance(int type, String peRange, LinkedHashMap<String, List<Double>> chartData) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type); //pe or pb
        bundle.putString(RANGE_KEY, peRange);
        ValuationPeCurveFragment fragment = new ValuationPeCurveFragment();
        fragment.setArguments(bundle);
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
    public void bindView(View view, Bundle savedInstanceState) {
        initCharts();
    }

    @Override
    public void initData() {
        // Either early return leaves type, range and the lists unset, so the chart is never
        // filled.
        if (getArguments() == null) return;
        if (ValuationDetailActivity.CHART_DATA == null) return;
        type = getArguments().getInt(TYPE_KEY);
        peRange = getArguments().getString(RANGE_KEY);
        // Labels read the map directly, so they do not depend on the filtering done in setData.
        setLabelData(type);
        setData();
        lineChart.setNoDataText("暂无数据");
        showChart();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    private void showChart() {
        List<List<Float>> list = new ArrayList<>();
        List<String> stringList = new LinkedList<>();
        // With no dates left after filtering, the chart keeps no data and shows the no-data text
        // set just before.
        if (ObjectUtils.isEmpty(dates)) {
            return ;
        }
        list.add(values);
        list.add(benchmarks);

        stringList.add("PE");
        stringList.add("收盘价");

        setLinesChart(lineChart, dates, list, stringList, false, null);
        if (!StringUtils.isEmpty(peRange)) {
            // The pipe is escaped because split takes a regex, where a bare | means alternation
            // and would split between every character.
            String[] temp = peRange.split("\\|");
            if (temp.length == 2) {
                float start = Float.parseFloat(temp[0]);
                float end = Float.parseFloat(temp[1]);
                addRangeLimit(lineChart, start, end);
            }
        }
    }

    /**
     * Both lines go on the left axis, so they are measured against the ratio series, not the price
     * series.
     */
    private void addRangeLimit(LineChart lineChart, float pe35, float pe65) {
        LimitLine llXAxis = new LimitLine(pe35);
        llXAxis.setLineWidth(0.6f);
        llXAxis.setLineColor(getResources().getColor(R.color.E3));
        llXAxis.setTextColor(getResources().getColor(R.color.org_c1));
        llXAxis.setTextSize(10f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        llXAxis.enableDashedLine(10f, 10f, 0f);

        LimitLine llXAxis2 = new LimitLine(pe65);
        llXAxis2.setLineWidth(0.6f);
        llXAxis2.setLineColor(getResources().getColor(R.color.E1));
        llXAxis2.setTextColor(getResources().getColor(R.color.org_c1));
        llXAxis2.setTextSize(10f);
        llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        llXAxis2.enableDashedLine(10f, 10f, 0f);

        lineChart.getAxisLeft().addLimitLine(llXAxis);
        lineChart.getAxisLeft().addLimitLine(llXAxis2);
    }

    private List<Float> values;
    private List<Float> benchmarks;
    private List<String> dates;

    /**
     * Builds three lists of equal length, one slot per kept date. An entry is skipped when its
     * list is null or its index 0 or 2 is null or zero; lists shorter than three elements throw.
     * Example: A [15.2, 0.4, 3500], B [0, 0.1, 3400], C [16, 0.5, 3600] gives dates [A, C], values
     * [15.2, 16] and benchmarks [3500, 3600].
     */
    private void setData() {
        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();

        if (chartData == null) return;
        for (Map.Entry<String, List<Double>> entry : chartData.entrySet()) {
            String date = entry.getKey();
            if (entry.getValue() == null) {
                continue;
            }
            if (entry.getValue().get(0) == null || entry.getValue().get(2) == null) {
                continue;
            }
            double v = entry.getValue().get(0);
            double v2 = entry.getValue().get(2);
            if (v == 0 || v2 == 0) {
                continue;
            }
            dates.add(date);
            benchmarks.add((float) v2);
            values.add((float) v);
        }
    }

    private YAxis leftAxis;
    private YAxis rightAxis;

    @BindColor(R.color.black_a3)
    int gray;

    /**
     * Sets up chart, axes and touch handling, then hands the series to setLinesChartData;
     * xAxisValue and yXAxisValues are captured by the listeners, so later selections read these
     * same lists.
     */
    public void setLinesChart(LineChart mLineChart, final List<String> xAxisValue,
                              List<List<Float>> yXAxisValues, List<String> yAxisLegends,
                              boolean hideLeftAxisLabels, int[] colors ) {
        mLineChart.setDescription(null);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1);
        mLineChart.setBorderColor(getResources().getColor(R.color.black_a1));
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setMinOffset(0);
        mLineChart.setExtraOffsets(0, 5, 15, 10);
        mLineChart.getLegend().setEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forcing two labels shows only the first and last date.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);  // important!!!!
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // x values are list positions, so rounding maps them back to a date; positions
                // outside the list give an empty label.
                int index = Math.round(value);
                if (index < xAxisValue.size() && index > -1) {
                    return xAxisValue.get(index);
                } else {
                    return "";
                }
            }
        });
        leftAxis = mLineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(9);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(getResources().getColor(R.color.black_a5));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Five evenly spaced labels are forced on each y axis, from the lowest to the highest
        // value shown.
        leftAxis.setLabelCount(5, true);
        if (hideLeftAxisLabels) {
            leftAxis.setDrawLabels(false);
        }
        rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setTextSize(9);
        rightAxis.setTextColor(gray);
        rightAxis.setLabelCount(5, true);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Price labels are whole numbers, while ratio labels below keep two decimals.
                return new DecimalFormat("#0").format(value);
            }
        });

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new DecimalFormat("#0.00").format(value);
            }
        });

        CoupleChartGestureListener mChartGestureListener = new CoupleChartGestureListener(mLineChart, null);
        mLineChart.setOnChartGestureListener(mChartGestureListener);
        mLineChart.setOnTouchListener(new ChartInfoViewHandler(mLineChart));
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries are built with x equal to their list position, so this cast is the index
                // into every parallel list.
                int index = (int) e.getX();
                updateTipText(index, xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                // Clearing the highlight and passing -1 makes listeners receive a null payload.
                mLineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);
            }
        });
        setLinesChartData(mLineChart, xAxisValue, yXAxisValues, yAxisLegends, hideLeftAxisLabels,
           colors);
    }

    private void setLinesChartData(LineChart mLineChart, List<String> xAxisValue,
                                   List<List<Float>> yXAxisValues, List<String> yAxisLegends,
                                   boolean hideLeftAxisLabels, int[] colors) {
        List<List<Entry>> allEntries = new ArrayList<>();
        // Every series uses x = k over its own list; because setData fills the lists together, the
        // same k is the same date in each series.
        for (int j = 0; j < yXAxisValues.size(); j++) {
            List<Entry> entries = new ArrayList<>();
            List<String> dates = new ArrayList<>();
            Entry mEntry;
            int xSize = yXAxisValues.get(j).size();
            for (int k = 0; k < xSize; k++) {
                float yIndex = yXAxisValues.get(j).get(k);
                mEntry = new Entry(k, yIndex);
                entries.add(mEntry);
                dates.add(xAxisValue.get(k));
            }
            allEntries.add(entries);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < allEntries.size(); i++) {
            LineDataSet mLineDataSet = new LineDataSet(allEntries.get(i), yAxisLegends.get(i));
            // The first series (ratio) uses the left axis and is the only one that can be
            // highlighted, so selections always come from the ratio line; the second uses the
            // right axis.
            if (i == 0) {
                mLineDataSet.setColor(profit_my);
                mLineDataSet.setLineWidth(1.0f);
                mLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            } else {
                mLineDataSet.setColor(profit_300);
                mLineDataSet.setLineWidth(1.0f);
                mLineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            mLineDataSet.setDrawCircles(false);
            mLineDataSet.setDrawValues(false);
            mLineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            if (i == 0) {
                mLineDataSet.setHighlightEnabled(true);
            } else {
                mLineDataSet.setHighlightEnabled(false);
            }
            dataSets.add(mLineDataSet);

            // Each pass replaces the chart data with a LineData over the sets gathered so far, so
            // once the loop ends the chart holds every series.
            mLineChart.notifyDataSetChanged();
            mLineChart.setData(new LineData(dataSets));

            mLineChart.invalidate();


        }
    }

    /**
     * Curve names come from type; the readouts come from the entry MapUtils.getTailByReflection
     * returns, and a null entry, list or value at index 0 or 2 leaves them unset.
     */
    private void setLabelData(int type) {
        if (type == 0) {
            mCurve1DescTv.setText("PE");
        } else {
            mCurve1DescTv.setText("PB");
        }
        mCurve2DescTv.setText("收盘价");

        if (chartData == null) return;
        Map.Entry<String, List<Double>> dataEntry = MapUtils.getTailByReflection(chartData);
        if (dataEntry == null) return;

        List<Double> dataValues = dataEntry.getValue();
        if (dataValues == null) return;
        if (dataValues.get(0) == null || dataValues.get(2) == null) return;
        float cur_pe = dataValues.get(0).floatValue();
        float cur_bm = dataValues.get(2).floatValue();

        TextViewsUtils.setColorValueFormat(valueRTv, cur_pe, 0, "0.##",
                gray, gray, gray);
        TextViewsUtils.setColorValueFormat(bmRTv, cur_bm, 0, "0.##",
                gray, gray, gray);

    }


    /**
     * 初始化无数据提示文字画笔
     */
    void initCharts() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(187, 187, 187));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12));
        // 7: 无数据提示文字的画笔
        lineChart.setPaint(paint, 7);
    }


    /**
     * An index of -1 posts a null payload. Any other index must fall inside the first series, or
     * nothing is posted. The payload is [date, ratio, close, percent], with the percent null when
     * the map lacks the date or its index 1 is null.
     */
    private void updateTipText(int index, List<String> xAxisValue, List<List<Float>> yXAxisValues) {
        String data = null;
        if (index == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, null));
        } else {
            if (yXAxisValues == null || yXAxisValues.size() <= 0
                    || index < 0 || index >= yXAxisValues.get(0).size()) return;
            String date = xAxisValue.get(index);
            String selDate = date;
            String pe = MyUtils.getFormat2Price(yXAxisValues.get(0).get(index));
            String bm = MyUtils.getFormat2Price(yXAxisValues.get(1).get(index));
            Double pct = null;
            // The date is looked up by key because filtering in setData can skip entries, so a
            // list index need not match the entry's position in the map; with dates [A, C], index
            // 1 reads the percent from C's list.
            if (chartData.containsKey(date)) {
                pct = chartData.get(date).get(1);
            }
            if (pct != null) data = MyUtils.getSimpleFormatPercent(pct);
            String[] data3 = new String[]{
                    selDate, pe, bm, data
            };
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, data3));
        }
    }
}
