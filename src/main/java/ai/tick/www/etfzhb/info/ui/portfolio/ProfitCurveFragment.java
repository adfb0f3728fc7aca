/*
 * Shows a portfolio's cumulative-profit curve beside a second series labeled 沪深300 on a line
 * chart, fed by ChartsMessageEvent posts on EventBus. The fragment is subscribed only while
 * visible, and an event is used only when its type equals the type that initData read from the
 * arguments. A matching event sets the two final-value TextViews and their colors, then
 * setLinesChart configures axes, formatters and listeners and passes the series to
 * setLinesChartData. Selecting a point posts a ResultSelectorMessageEvent with that index's date
 * and both values, and clearing the selection posts one with a null payload.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ChartsMessageEvent;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.ChartInfoViewHandler;
import ai.tick.www.etfzhb.utils.MyUtils;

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
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfitCurveFragment extends BaseFragment {
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.profit_tv)
    TextView profitTv;
    @BindView(R.id.profit300_tv)
    TextView profit300Tv;
    @BindColor(R.color.text_bg_white)
    int axisColor;
    /**
     * Resolves to the same color resource as increasing, so the portfolio line shares the color of
     * a non-negative result.
     */
    @BindColor(R.color.k_d1)
    int profit_my;
    @BindColor(R.color.stats_profit_curve2)
    int profit_300;
    @BindColor(R.color.k_d1)
    int increasing;
    @BindColor(R.color.k_d2)
    int decreasing;
    @BindColor(R.color.black_a3)
    int gray;
    View view;

    private static final String TYPE_KEY = "type";
    /**
     * Stays -1 until initData reads the argument; onMessageEvent ignores any event whose type
     * differs from this value.
     */
    private int type = -1;

    public static ProfitCurveFragment newInstance(int type) {
        Bundle args = new Bundle();
        ProfitCurveFragment fragment = new ProfitCurveFragment();
        // The type goes into the arguments rather than a field, so initData can read it back after
        // the fragment is recreated.
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_profit_curve;
    }

    @Override
    public void initData() {
        // Without arguments the type stays -1, and only events carrying -1 will then be drawn.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt(TYPE_KEY);
    }


    /**
     * 设置折线图
     *
     * @param xAxisValue x坐标值
     */
    public void setLinesChart(LineChart lineChart, final List<String> xAxisValue, final List<List<Float>> yXAxisValues,
                              List<String> legendNames, boolean hideLeftLabels, int[] highlightIndexes) {
        lineChart.setDescription(null);
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(getResources().getColor(R.color.black_a5));
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        // Zero minimum offset plus extra offsets of 0 left, 5 top, 25 right and 10 bottom; the
        // right margin leaves room for the last date label.
        lineChart.setMinOffset(0f);
        lineChart.setExtraOffsets(0f, 5f, 25f, 10f);

        lineChart.getLegend().setEnabled(false);

        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart,null));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(gray);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // Forcing exactly two labels places them at the two ends of the x range, so only the first
        // and last dates are shown.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // x values are entry indexes, so rounding maps a float position back to a date;
                // for example, 3.6 gives index 4, and with four dates that index is out of range
                // and the label is empty.
                int index = Math.round(value);
                if (index < xAxisValue.size() && index > -1) {
                    return xAxisValue.get(index);
                } else {
                    return "";
                }
            }
        });

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextSize(8f);
        axisLeft.setTextColor(gray);
        axisLeft.setGridColor(getResources().getColor(R.color.black_a5));
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        // Only the labels are hidden; the dashed grid lines are still drawn.
        if (hideLeftLabels) {
            axisLeft.setDrawLabels(false);
        }

        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);


        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The percent pattern multiplies by 100 and keeps at most two decimals: 0.1234
                // gives "12.34%" and -0.05 gives "-5%".
                DecimalFormat df = new DecimalFormat("#0.##%");
                return df.format(value);
            }
        });

        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries are built with x equal to their list index, so the selected entry's x is
                // also the index into the dates and both series.
                updateTipText((int) e.getX(), xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                // Clears the crosshair, and the -1 position makes updateTipText post an event with
                // a null payload.
                lineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);
            }
        });


        setLinesChartData(lineChart, xAxisValue, yXAxisValues, legendNames, hideLeftLabels, highlightIndexes);
    }

    /**
     * 为折线图设置具体数据
     *
     * @param xAxisValue x坐标值
     */
    private void setLinesChartData(LineChart lineChart, List<String> xAxisValue,
                                   List<List<Float>> yXAxisValues, List<String> legendNames,
                                   boolean hideLeftLabels, int[] highlightIndexes) {

        List<List<Entry>> valuesList = new ArrayList<List<Entry>>();
        List<String> descriptions = new ArrayList<String>();

        // Builds one Entry list per series, using x = index and y = value, and stores the date as
        // entry data; xAxisValue must be at least as long as every series or get(j) throws.
        for (int i = 0; i < yXAxisValues.size(); i++) {
            List<Entry> yValues = new ArrayList<Entry>();
            List<String> currentDescriptions = new ArrayList<String>();
            int xvalues_size = yXAxisValues.get(i).size();
            for (int j = 0; j < xvalues_size; j++) {
                float yAxisValue = yXAxisValues.get(i).get(j);
                Entry entry = new Entry((float) j, yAxisValue, xAxisValue.get(j));
                yValues.add(entry);
                currentDescriptions.add(xAxisValue.get(j));
            }
            valuesList.add(yValues);
        }

        //设置折线的样式
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        for (int i = 0; i < valuesList.size(); i++) {
            // legendNames needs at least as many entries as there are series, because it is
            // indexed in step with them.
            LineDataSet lineDataSet = new LineDataSet(valuesList.get(i), legendNames.get(i));
            // The first series is the portfolio and gets profit_my; every later series gets
            // profit_300.
            if (i == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1.6f);
            } else {
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1.6f);
            }

            //是否绘制成圆形
            lineDataSet.setDrawCircles(false);
            //不显示折线上的数据
            lineDataSet.setDrawValues(false);
            // 十字准星线
            if (i == 0) {
                // Only the first series can be highlighted, so a tap always selects a portfolio
                // entry and its x drives the tip text.
                lineDataSet.setHighlightEnabled(true);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }
            lineDataSet.setHighLightColor(getResources().getColor(R.color.black_a1));
            lineDataSets.add(lineDataSet);
            lineChart.notifyDataSetChanged();

            //设置图表数据
            LineData lineData = new LineData(lineDataSets);
            // The chart data is replaced on each pass with the growing list of data sets, so after
            // the last pass it holds every series.
            lineChart.setData(lineData);

            lineChart.invalidate();
        }
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChartsMessageEvent event) {
        // For another fragment's type, only the no-data text is set; any data already drawn is
        // left as it is.
        if (this.type != event.type) {
            lineChart.setNoDataText("暂无数据");
            return;
        }

        PortfolioStatsBean bean = event.data;


        List<List<Float>> yValues = new ArrayList<List<Float>>();
        List<String> descriptions = new LinkedList<String>();


        // Returns with the views untouched when the bean, its charts or the cumulative-profit
        // array is missing or empty.
        if (bean == null || ObjectUtils.isEmpty(bean.getCharts()) || ObjectUtils.isEmpty(bean.getCharts().getCum_profit())) {
            return;
        }
        Float[] profitArray = bean.getCharts().getCum_profit();
        Float[] profit300Array = bean.getCharts().getCum_profit_300();
        List<String> dateList = Arrays.asList(bean.getCharts().getDate());

        List<Float> profitList = Arrays.asList(profitArray);
        List<Float> profit300List = Arrays.asList(profit300Array);

        // The last element is the final cumulative value; for [0.01, 0.03, -0.02] it is -0.02,
        // which gets the decreasing color.
        float profit = profitList.get(profitList.size() - 1);
        float profit300 = profit300List.get(profit300List.size() - 1);

        // A zero return counts as increasing (>=) for both the portfolio and the benchmark.
        if (profit >= 0) {
            profitTv.setTextColor(increasing);
        } else {
            profitTv.setTextColor(decreasing);
        }
        if (profit300 >= 0) {
            profit300Tv.setTextColor(increasing);
        } else {
            profit300Tv.setTextColor(decreasing);
        }
        profitTv.setText(MyUtils.getFormatPercent(profit));
        profit300Tv.setText(MyUtils.getFormatPercent(profit300));

        // After the guard above the list is non-empty. The portfolio series is added first so it
        // gets the portfolio color and the highlight.
        if (profitList.size() > 0) {
            yValues.add(profitList);
            yValues.add(profit300List);
            descriptions.addAll(dateList);

            List<String> legendNames = new ArrayList<String>();
            legendNames.add("组合");
            legendNames.add("沪深300");
            // Left-axis labels stay visible, and no highlight indexes are passed.
            setLinesChart(lineChart, descriptions, yValues, legendNames, false, null);
        }


    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();


        // The isRegistered check is needed because visibility callbacks can repeat, and EventBus
        // throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // Mirrors the registration, so events are not delivered while the fragment is hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        initCharts();
    }

    void initCharts() {
        // Grey text, centered, 12dp converted to pixels, used for the "暂无数据" message shown before
        // any data is set.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        // 7: paint for the no-data info text
        lineChart.setPaint(p, 7);
        lineChart.setNoDataText("暂无数据");
    }

    private void updateTipText(int position, List<String> xAxisValue, List<List<Float>> yXAxisValues) {
        // -1 means the selection was cleared; subscribers get a null payload in place of the three
        // strings.
        if (position == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(0, null));
            return;
        }
        // Bounds are checked against the first series only; the second series and the date list
        // must be at least as long.
        if (yXAxisValues == null || yXAxisValues.size() <= 0 || position < 0 || position >= yXAxisValues.get(0).size()) {
            return;
        }
        String date = xAxisValue.get(position);
        String profit = MyUtils.getRatePercent(yXAxisValues.get(0).get(position));
        String profit300 = MyUtils.getRatePercent(yXAxisValues.get(1).get(position));

        // The payload order is date, portfolio value, then second-series value.
        EventBus.getDefault().post(new ResultSelectorMessageEvent(0, new String[]{date, profit, profit300}));

    }
}
