/*
 * Shows a two-line chart of a valuation ratio on the left axis against closing price on the right
 * axis, built from a date-keyed map whose lists hold ratio, a percentage and close at indexes 0, 1
 * and 2. newInstance puts the type and an optional "low|high" range string into the arguments, but
 * hands the map over only as a field. initData fills the labels from the map's tail entry,
 * flattens the map into parallel lists, draws the lines and adds dashed range lines. Selecting a
 * point posts a ResultSelectorMessageEvent on the EventBus, and clearing the selection posts one
 * with a null payload.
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
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ValuationISCPbCurveFragment extends BaseFragment  {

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




    private static String INDEX_KEY = "index";
    private static String TYPE_KEY = "type";
    private static String RANGE_KEY = "range";

    private String pbRange;
    private int type; // 0 pe， 1 pb

    /**
     * The first parameter is stored under TYPE_KEY, not INDEX_KEY, so it becomes the 0/1 type read
     * back in initData. Only the type and the range string go into the Bundle; chartData is set
     * directly on the instance.
     */
    public static ValuationISCPbCurveFragment newInstance(int index, String range, LinkedHashMap<String, List<Double>> chartData) {

        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, index);
        args.putString(RANGE_KEY, range);
        ValuationISCPbCurveFragment backFragment = new ValuationISCPbCurveFragment();
        backFragment.setArguments(args);
        backFragment.setChartData(chartData);
        return backFragment;
    }

    private YAxis leftAxis;
    private YAxis rightAxis;
    private List<String> dates;
    private List<Float> benchmarks;
    private List<Float> values;
    /**
     * Keys are dates in insertion order; each value list is expected to hold at least three
     * entries, read at index 0 (ratio), 1 (percentage for the event) and 2 (close).
     */
    private LinkedHashMap<String, List<Double>> chartData;
    private List<String> range;


    public void setChartData(LinkedHashMap<String, List<Double>> chartData) {
        this.chartData = chartData;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {

    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {

        initCharts();
    }

    @Override
    public void initData() {
        // Both early returns leave the labels unset and the chart without data. The second depends
        // only on a static field of another class, not on this fragment's own chartData.
        if(getArguments() == null) {
            return;
        }
        if(ValuationISCPbCurveTabFragment.CHART_DATA == null) {
            return;
        }
        type = getArguments().getInt(TYPE_KEY);
        pbRange = getArguments().getString(RANGE_KEY);
        setLabelData(type);
        setData();
        // Set before showChart so that when setData produced no dates, and setLinesChart is
        // therefore skipped, the empty chart shows this text.
        lineChart.setNoDataText("暂无数据");
        showChart();


    }


    private void showChart() {
        List<List<Float>> values = new ArrayList<>();
        List<String> names = new LinkedList<>();
        if(!ObjectUtils.isEmpty(dates)) {
            // The order matters: index 0 becomes the left-axis, highlightable line and index 1 the
            // right-axis line, and updateTipText reads the lists in the same order.
            values.add(this.values);
            values.add(this.benchmarks);

            // The legend is disabled in setLinesChart, so these names only label the datasets and
            // are never drawn, even when the type is PB.
            names.add("PE");
            names.add("收盘价");

            setLinesChart(lineChart, dates, values, names, false, null);
            if(!StringUtils.isEmpty(pbRange)) {
                // The pipe is escaped because split takes a regex. For "1.2|3.4", arr is
                // ["1.2","3.4"] and dashed lines are drawn at 1.2 and 3.4 on the left axis. Any
                // other part count is ignored, while a non-numeric part makes parseFloat throw
                // NumberFormatException.
                String[] arr = pbRange.split("\\|");
                if(arr.length == 2) {
                    float a = Float.parseFloat(arr[0]);
                    float b = Float.parseFloat(arr[1]);
                    addRangeLimit(lineChart, a, b);
                }
            }
        }

    }


    /**
     * 数据处理逻辑
     */
    private void setData() {

        // Each map value is read as [value, ?, close]. Lists shorter than 3 throw. Rows where
        // either number is null or 0 are dropped. This keeps the
        // three lists the same length, but a chart index no longer matches a position in
        // chartData, so updateTipText looks up by date.
        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();

        // 将map解析成list。
        if(chartData != null) {
            for (Map.Entry<String, List<Double>> entry : chartData.entrySet()) {
                String key = entry.getKey();
                if(entry.getValue() != null && entry.getValue().get(0) != null && entry.getValue().get(2) != null) {
                    double value = entry.getValue().get(0);
                    double benchmark = entry.getValue().get(2);
                    if (value != 0. && benchmark != 0.) {
                        dates.add(key);
                        benchmarks.add((float) benchmark);
                        values.add((float) value);
                    }
                }
            }
        }
    }


    /**
     * 在左轴上画出区间的上下两条虚线。
     */
    private void addRangeLimit(LineChart chart, float d, float g) {
        // Both lines get the same width, dash and label settings and differ only in value and line
        // color, so the first argument is not required to be the smaller one.
        LimitLine buy = new LimitLine(d);
        buy.setLineWidth(0.6f);
        buy.setLineColor(getResources().getColor(R.color.E3));//底部
        buy.setTextColor(getResources().getColor(R.color.org_c1));
        buy.setTextSize(10f);
        buy.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        buy.enableDashedLine(10f, 10f, 0f);

        LimitLine sale = new LimitLine(g);
        sale.setLineWidth(0.6f);
        sale.setLineColor(getResources().getColor(R.color.E1));//顶部
        sale.setTextColor(getResources().getColor(R.color.org_c1));
        sale.setTextSize(10f);
        sale.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        sale.enableDashedLine(10f, 10f, 0f);

        chart.getAxisLeft().addLimitLine(buy);
        chart.getAxisLeft().addLimitLine(sale);
    }

    /**
     * 设置折线图。
     */

    public void setLinesChart(LineChart lineChart, final List<String> xAxisValue,
                              final List<List<Float>> yAxisValue, List<String> legnedName,
                              boolean mutilAxis, int[] activeColor) {
        lineChart.setDescription(null);// 有数据时，在右下角显示的描述。
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(getResources().getColor(R.color.black_a1));
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setMinOffset(0.f);
        lineChart.setExtraOffsets(0, 5, 15, 10);

        lineChart.getLegend().setEnabled(false);

        //X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); //格网
        xAxis.setDrawLabels(true); //数值
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forcing two labels puts text only at the two ends of the axis, which gives the first and
        // last dates.
        xAxis.setLabelCount(2, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // X values are list positions, so the axis value is rounded to an index; for
                // example 3.6 shows the date at index 4. Anything outside the list, such as -1
                // from axis padding, shows an empty label.
                int a = Math.round(value);
                if(a < xAxisValue.size() && a > -1) {
                    return xAxisValue.get(a);
                } else {
                    return "";
                }
            }
        });

        leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);//x方向的网格线
        leftAxis.setDrawAxisLine(false);//直线
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(getResources().getColor(R.color.black_a5));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setLabelCount(5, true);
        if (mutilAxis) {
            leftAxis.setDrawLabels(false);
        }

        rightAxis = lineChart.getAxisRight();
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
                // Close prices show with no decimals, for example 3456.7 as "3457", while the
                // ratio axis below always keeps two decimals, for example 12.5 as "12.50".
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                return decimalFormat.format(value);//format 返回的是字符串
            }
        });
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                return decimalFormat.format(value);//format 返回的是字符串
            }
        });
        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart,null));
        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries are created with their list position as x, so the cast gives back the
                // index into xAxisValue and yAxisValue.
                int x = (int) e.getX();
                updateTipText(x, xAxisValue, yAxisValue);
            }

            @Override
            public void onNothingSelected() {
                // Clears the crosshair and then sends -1, which updateTipText turns into an event
                // with a null payload.
                lineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yAxisValue);
            }
        });


        setLinesChartData(lineChart, xAxisValue, yAxisValue, legnedName, mutilAxis, activeColor);
    }



    /**
     * Each point's x is its position j in its own list, so every y list must be no longer than
     * xAxisValue, and legnedName needs one name per y list, or get() throws.
     */
    private void setLinesChartData(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yAxisValue, List<String> legnedName, boolean mutilAxis, int[] activeColor) {
        List<List<Entry>> entriesList = new ArrayList<>();
        List<List<String>> xAxisValueList = new ArrayList<>();
        //遍历 创建 数据集合
        for (int i = 0; i < yAxisValue.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<String> xAxisValues = new ArrayList<>();
            //遍历 每个数据集合 的点
            for (int j = 0, n = yAxisValue.get(i).size(); j < n; j++) {
                float value = yAxisValue.get(i).get(j);
                Entry entry = new Entry(j, value);
                entries.add(entry);
                xAxisValues.add(xAxisValue.get(j)); //X轴索引
            }
            entriesList.add(entries);
        }

        //创建折线 的 样式
        ArrayList iLineDataSets = new ArrayList<ILineDataSet>();
        for (int i = 0; i < entriesList.size(); i++) {
            LineDataSet lineDataSet = new LineDataSet(entriesList.get(i), legnedName.get(i));
            // Only dataset 0 (the ratio) uses the left axis, which carries the range limit lines,
            // and only it can be highlighted. Every later dataset goes on the right axis without a
            // crosshair.
            if (i == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1.2f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            } else {
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1.2f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            lineDataSet.setDrawCircles(false);//不画圆点
            lineDataSet.setDrawValues(false);//点上不显示数值
            lineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            if (i == 0) {
                lineDataSet.setHighlightEnabled(true);//false表示不显示十字线
            } else {
                lineDataSet.setHighlightEnabled(false);//false表示不显示十字线
            }
            iLineDataSets.add(lineDataSet);

            lineChart.notifyDataSetChanged();
            // This runs inside the loop, so the chart data is replaced after each dataset with a
            // LineData holding every set built so far. Once the loop finishes, the chart holds all
            // of them.
            lineChart.setData(new LineData(iLineDataSets));
            lineChart.invalidate();
        }

    }

    private void setLabelData(int i){
        if(i == 0) {
            mCurve1DescTv.setText("PE");
        } else {
            mCurve1DescTv.setText("PB");
        }
        mCurve2DescTv.setText("收盘价");
        // Only the entry returned by MapUtils.getTailByReflection is read. A list with fewer than
        // three elements makes get(2) throw, and null elements skip the update, leaving the old
        // text.
        Map.Entry<String,List<Double>> lastEntry = MapUtils.getTailByReflection(chartData);
        if(lastEntry != null) {
            List<Double> value = lastEntry.getValue();
            if(value != null && value.get(0) != null && value.get(2) != null) {
                double peLevel = value.get(0);
                double close300 = value.get(2);
                // The same gray is passed for all three color arguments, so both numbers use one
                // color with a "0.00" pattern.
                TextViewsUtils.setColorValueFormat(valueRTv, (float) peLevel, 0, "0.00", gray, gray, gray);
                TextViewsUtils.setColorValueFormat(bmRTv, (float) close300, 0, "0.00", gray, gray, gray);
            }
        }
    }



    void initCharts() {
        // Called from bindView, so the paint is in place before initData sets the no-data text and
        // any data.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(p, 7);
    }

    private void updateTipText(int x, List<String> xAxisValue,
                               List<List<Float>> yAxisValue) {

        // -1 comes only from onNothingSelected and tells listeners to clear, so it skips the range
        // checks below.
        if(x == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(type, null));
            return;
        }
        if(yAxisValue == null || yAxisValue.size() <= 0) {
            return;
        }

        // Only the first list's size is checked; the second list is assumed to be the same length,
        // which setData ensures by adding to both together.
        if(x < 0 || x >= (yAxisValue.get(0).size())) {
            return;
        }

        String date = xAxisValue.get(x);
        String value = MyUtils.getFormat2Price(yAxisValue.get(0).get(x).floatValue());
        String benchmark = MyUtils.getFormat2Price(yAxisValue.get(1).get(x).floatValue());
        String perc = null;
        // With rows ratio 0 at d1 and 5.1 at d2, setData drops d1, so index 0 is d2. Looking the
        // date up fetches d2's own percentage at list index 1. The value stays null when that
        // element is null.
        if(chartData.containsKey(date)) {
            Double percD = chartData.get(date).get(1);
            if(percD != null) {
                perc = MyUtils.getSimpleFormatPercent(percD);
            }
        }


        // The payload order is date, ratio, close, percentage, and type tells listeners whether it
        // is PE (0) or PB.
        EventBus.getDefault().post(new ResultSelectorMessageEvent(type, new String[]{date, value, benchmark, perc}));
    }

}
