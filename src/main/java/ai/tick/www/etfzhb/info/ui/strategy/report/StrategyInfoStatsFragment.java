/*
 * Shows the backtest statistics for one tab of a strategy: an indicator list with a portfolio
 * header and footer, two cumulative-return labels, and a line chart of the portfolio against its
 * benchmark. initData reads StrategyInfo and StrategyRun from shared static maps by the "stid"
 * argument and picks the stats entry at the tab position. It then fills the list and calls
 * setData, which rebuilds the dates/values/benchmarks fields that the labels and chart read, so
 * setData must run before showChart. Chart selections are posted as ResultSelectorMessageEvent on
 * the default EventBus for listeners elsewhere to display.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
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
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class StrategyInfoStatsFragment extends BaseFragment {

    /**
     * Argument key for the tab position, which initData uses as an index into
     * StrategyRun.getStockstats().
     */
    private static String TABPOS_KEY = "tabpos_key";
    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lineChart2)
    LineChart lineChart;
    @BindView(R.id.stock_value_rate_tv)
    TextView valueRTv;
    @BindView(R.id.stock_bm_rate_tv)
    TextView bmRTv;
    @BindColor(R.color.text_green)
    int decreasing;
    @BindColor(R.color.black_a3)
    int gray;
    @BindColor(R.color.text_org)
    int increasing;

    // 自己的基金收益率颜色 和 基准收益率颜色
    @BindColor(R.color.stats_profit_curve1)
    int profit_my;
    @BindColor(R.color.stats_profit_curve2)
    int profit_300;


    private StrategyInfo strategyInfo;
    private StrategyRun strategyRun;
    private String stid;
    private String pubDate;
    private BaseQuickAdapter mAdapter;

    /**
     * Date range of the selected stats tab. Only its first element is used, as the earliest date
     * to plot.
     */
    private List<String> range;
    /**
     * The three lists below are rebuilt together by setData and share one index per plotted date.
     * values holds the portfolio return and benchmarks holds the benchmark return, both rebased to
     * the first plotted date.
     */
    private List<Float> values;
    private List<Float> benchmarks;
    private List<String> dates;


    public static StrategyInfoStatsFragment newInstance(int tabPos, final String stockId) {
        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY, tabPos);
        args.putString("stid", stockId);
        StrategyInfoStatsFragment fragment = new StrategyInfoStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initCharts();
        initRecyclerView();

    }

    private void initRecyclerView() {
        mAdapter = new StatsModelResultAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL
                , R.drawable.divider_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // Set before the early returns so an empty chart still shows this text when data is
        // missing.
        lineChart.setNoDataText("暂无数据");
        stid = getArguments().getString("stid");
        strategyInfo = Constants.sInfoMap.get(stid);
        strategyRun = Constants.sRunMap.get(stid);
        // Both the info and run entries must exist. If either is missing, the list and chart stay
        // empty.
        if (strategyInfo == null) {
            return;
        }
        if (strategyRun == null) {
            return;
        }
        int tabPos = getArguments().getInt(TABPOS_KEY);

        // tabPos must be a valid index into the stockstats list, or get throws.
        range = strategyRun.getStockstats().get(tabPos).getRange();

        mAdapter.setNewData(strategyRun.getStockstats().get(tabPos).getIndicator());
        addHeaderView();
        addFooterView();
        // Refreshes after the header and footer are added, so they appear together with the
        // indicator rows.
        mAdapter.notifyDataSetChanged();

        setData(tabPos);
        setLabelData(tabPos);
        showChart();

    }

    /**
     * Uses only the first indicator named "累计收益". For example, a value "12.34%" is parsed to
     * 0.1234 and shown formatted as "12.34%", colored increasing, decreasing or gray relative to
     * 0. A null value or benchmark is shown as 0.
     */
    private void setLabelData(int tabPos) {
        float btPr = 0, bmPr = 0;

        List<BackTestModelResult.Indicator> indistats = strategyRun.getStockstats().get(tabPos).getIndicator();
        for (BackTestModelResult.Indicator indicator : indistats) {
            if (!"累计收益".equals(indicator.getName())) continue;
            btPr = indicator.getValue() == null ? 0.f :
                    Float.parseFloat(indicator.getValue().replace("%", "")) / 100;
            bmPr = indicator.getBenchmark() == null ? 0.f :
                    Float.parseFloat(indicator.getBenchmark().replace("%", "")) / 100;

            TextViewsUtils.setColorValueFormat(valueRTv, btPr, 0.f, "0.00%"
                    , increasing, decreasing, gray);
            TextViewsUtils.setColorValueFormat(bmRTv, bmPr, 0.f, "0.00%"
                    , increasing, decreasing, gray);
            break;
        }
    }

    private void addHeaderView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_backtest1_stats_header, (ViewGroup) mRecyclerView.getParent(), false);
        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText("产品组合");
        mAdapter.addHeaderView(view);
    }

    private void addFooterView() {
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_footer
                , (ViewGroup) mRecyclerView.getParent(), false);

        String prtString = getPrtfolio();

        TextView index_alloc_tv = footerView.findViewById(R.id.index_alloc_tv);
        TextView stats_title_tv = footerView.findViewById(R.id.stats_title_tv);
        stats_title_tv.setText("产品组合");
        index_alloc_tv.setText(prtString);


        ((TextView) footerView.findViewById(R.id.benchmark_alloc_tv)).setText(getbmAllocInfo());
        // 基准时间信息
        ((TextView) footerView.findViewById(R.id.benchmark_cond_tv)).setText(getbmCondInfo());
        mAdapter.addFooterView(footerView);
    }

    /**
     * 回测区间受限说明
     *
     * @return 最早数据的产品名称与时间
     */
    private String getbmCondInfo() {
        return String.format("回测区间受限于%s最早时间 %s"
                , strategyRun.getStockearliestname(), strategyRun.getStockearliesttime());
    }

    /**
     * 产品组合
     *
     * @return 以 " + " 连接的产品名称
     */
    private String getPrtfolio() {

        // The loop appends " + " after every name, and deleteCharAt then removes the character two
        // places from the end.
        List<StrategyRun.PortfolioItem> prtf = strategyRun.getPortfolio();

        StringBuilder prtfSb = new StringBuilder();
        for (StrategyRun.PortfolioItem it : prtf) {
            prtfSb.append(it.getName());
            prtfSb.append(" + ");
        }
        prtfSb.deleteCharAt(prtfSb.length() - 2);

        return prtfSb.toString();
    }

    /**
     * Prefers getBenchmark and falls back to getStockbenchmark when the first is null or empty.
     */
    private String getbmAllocInfo() {
        List<String> bm;
        bm = strategyRun.getBenchmark();
        if (ObjectUtils.isEmpty(bm)) {
            bm = strategyRun.getStockbenchmark();
        }
        if (!ObjectUtils.isEmpty(bm))
            return bm.get(0);
        else return "";
    }

    /**
     * Draws only when setData produced at least one date; otherwise the chart keeps its no-data
     * text. The portfolio series is added first because setLinesChartData styles and highlights
     * index 0 as the portfolio line.
     */
    private void showChart() {
        List<List<Float>> allXAxisValue = new ArrayList<>();

        List<String> legandStr = new LinkedList<>();
        if (!ObjectUtils.isEmpty(dates)) {
            allXAxisValue.add(values);
            allXAxisValue.add(benchmarks);
            legandStr.add("产品组合");
            legandStr.add("对比基准");
            // 设置每日的收益率
            setLinesChart(lineChart, dates, allXAxisValue, legandStr, false, null);
        }

    }

    /**
     * Walks the stock chart map in its iteration order. Each value list holds the portfolio value
     * at index 0 and the benchmark value at index 1.
     */
    private void setData(int pos) {

        values = new ArrayList<>();
        benchmarks = new ArrayList<>();

        dates = new ArrayList<>();

        String startDate = null;
        if (!ObjectUtils.isEmpty(range)) {
            startDate = range.get(0);
        }
        if (strategyInfo != null) {

            double valueSpan, bmSpan;

            // -100 marks the starting value as not yet taken. The first kept entry replaces it,
            // and every later point is rebased against that start.
            double startValue = -100, startBmValue = -100;
            Set<Map.Entry<String, List<Double>>> stockSet = strategyRun.getStockchart().entrySet();

            for (Map.Entry<String, List<Double>> rangeEntry : stockSet) {
                String mDate = rangeEntry.getKey();
                // 无起始日期时不取数据
                if (startDate == null || mDate.compareTo(startDate) <= -1)
                    continue;

                // Entries with a null value list are skipped, so they add no date and the three
                // lists stay aligned.
                if (rangeEntry.getValue() == null)
                    continue;
                valueSpan = rangeEntry.getValue().get(0);
                bmSpan = rangeEntry.getValue().get(1);
                if (startValue == -100) {
                    startValue = valueSpan;
                }
                if (startBmValue == -100) {
                    startBmValue = bmSpan;
                }

                // Diagnostic logging of each point, only for tab position 3.
                if (pos == 3) {
                    Log.i("setData", "date " + mDate + "\t" + valueSpan + "\t" + bmSpan);
                }


                dates.add(mDate);
                benchmarks.add((float) calcProfit(bmSpan, startBmValue));
                values.add((float) calcProfit(valueSpan, startValue));
            }
        }

    }

    // 求收益率
    private double calcProfit(double value, double start_value) {
        // Equivalent to (1 + value) / (1 + start) - 1. For example, start 0.2 and value 0.5 give
        // 0.3 / 1.2 = 0.25. A start of 0 returns value, which the general formula would also give.
        if (start_value == 0) return value;
        return (value - start_value) / (start_value + 1);
    }

    /*
    设置走势图
     */
    public void setLinesChart(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yXAxisValues,
                              List<String> legendNames, final boolean isHideY, int[] mColors) {
        //描述
        lineChart.setDescription(null);

        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(getResources().getColor(R.color.black_a1));

        lineChart.setDoubleTapToZoomEnabled(false);

        lineChart.setScaleEnabled(false);

        lineChart.setMinOffset(0);

        lineChart.setExtraOffsets(0, 5, 25, 10);
        //设置图例
        Legend lineChartLegend = lineChart.getLegend();
        lineChartLegend.setEnabled(false);
        //设置横坐标
        XAxis lineChartXAxis = lineChart.getXAxis();
        lineChartXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);   //设置X轴在底部

        lineChartXAxis.setDrawGridLines(false);         //是否绘制X轴上的网格线

        lineChartXAxis.setDrawLabels(true);
        lineChartXAxis.setTextSize(8);
        lineChartXAxis.setTextColor(gray);
        lineChartXAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));

        // Index of the first date on or after the publish date, where the publish marker goes. It
        // stays -1 when no date qualifies.
        int limitLineDate = -1;

        if (strategyInfo.getPublishtime() != null) {
            pubDate = strategyInfo.getPublishtime().substring(0, 10);
            for (int j = 0; j < dates.size(); j++) {
                if (dates.get(j).compareTo(pubDate) <= -1) continue;
                limitLineDate = j;
                break;
            }
            // The marker is dropped unless at least five points lie before it and five from it
            // onward. With 100 dates, index 40 is kept; 3 or 97 is not.
            if (dates.size() - limitLineDate < 5 || limitLineDate < 5) {
                limitLineDate = -1;
            }
        }
        if (limitLineDate != -1) {
            LimitLine limitLine = new LimitLine(limitLineDate, "发布日");
            limitLine.setLineColor(Color.RED);
            limitLine.setLineWidth(0.8f);
            limitLine.setTextColor(getResources().getColor(R.color.black_a4));
            limitLine.enableDashedLine(10f, 5f, 0f);
            // Share of the chart after the marker. Below 20% the label goes to the left of the
            // line so it is not clipped at the right edge: index 40 of 100 gives 0.6, so the label
            // goes right.
            float pubRange = (float) (dates.size() - limitLineDate) / dates.size();
            if (pubRange < 0.2) {
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            } else {
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            }
            lineChartXAxis.addLimitLine(limitLine);
        }

        // Forcing exactly two labels shows only the first and last dates.
        lineChartXAxis.setLabelCount(2, true);
        lineChartXAxis.setAvoidFirstLastClipping(true); // 避免第一个和最后一个的值被剪切
        lineChartXAxis.setGranularity(1);   //设置为1
        lineChartXAxis.setValueFormatter(new ValueFormatter() {           //设置轴坐标值
            @Override
            public String getAxisLabel(float v, AxisBase axisBase) {
                // X values are list indices, so the rounded value picks the date string. Indices
                // outside the list get an empty label.
                int index = Math.round(v);
                if (index < xAxisValue.size() && index > -1) return xAxisValue.get(index);
                return "";
            }
        });

        YAxis lineChartAxisLeft = lineChart.getAxisLeft();
        lineChartAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        lineChartAxisLeft.setDrawGridLines(true);
        lineChartAxisLeft.setDrawAxisLine(false);
        lineChartAxisLeft.setTextSize(8);
        lineChartAxisLeft.setTextColor(gray);


        lineChartAxisLeft.setGridColor(getResources().getColor(R.color.black_a5));
        lineChartAxisLeft.enableGridDashedLine(10, 10, 0);

        if (isHideY) {
            lineChartAxisLeft.setDrawLabels(false);
        }

        //右Y轴不显示
        YAxis lineChartAxisRight = lineChart.getAxisRight();
        lineChartAxisRight.setEnabled(false);

        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart, null));

        lineChartAxisLeft.setValueFormatter(new ValueFormatter() {
            private DecimalFormat mFormat;

            {
                // Y values are fractions, so 0.1234 is labeled "12.34%".
                mFormat = new DecimalFormat("#0.##%");
            }

            @Override
            public String getFormattedValue(float v) {
                return mFormat.format(v);
            }
        });

        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));

        // The selected entry's x is its index in the date list, which updateTipText uses to look
        // up the date and both rates.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int selectedIndex = (int) e.getX();
                updateTipText(selectedIndex, xAxisValue, yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                lineChart.highlightValue(null);
                updateTipText(-1, xAxisValue, yXAxisValues);

            }
        });

        setLinesChartData(lineChart, xAxisValue, yXAxisValues, legendNames, isHideY, mColors);

    }

    /**
     * Each series point gets x equal to its list index, matching the x-axis formatter. A series
     * longer than xAxisValue would make xAxisValue.get(i) throw.
     */
    private void setLinesChartData(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yXAxisValues,
                                   List<String> legendNames, final boolean isHideY, int[] mColors) {
        List<List<Entry>> entryAllList = new ArrayList<>();
        List<List<String>> entryStrList = new ArrayList<>();
        for (int j = 0; j < yXAxisValues.size(); j++) {
            List<Entry> entryList = new ArrayList<>();
            List<String> xList = new ArrayList<>();
            float yVal = 0;
            for (int i = 0, size = yXAxisValues.get(j).size(); i < size; i++) {
                yVal = yXAxisValues.get(j).get(i);
                entryList.add(new Entry(i, yVal));
                xList.add(xAxisValue.get(i));
            }
            entryAllList.add(entryList);
            entryStrList.add(xList);
        }
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        //LineDataSet  一个LineDataSet 就是一条线
        for (int i = 0; i < entryAllList.size(); i++) {
            LineDataSet lineDataSet0 = new LineDataSet(entryAllList.get(i), legendNames.get(i));
            if (i == 0)       //第一条线为突出线
            {
                lineDataSet0.setColor(profit_my);       //产品组合 突出显示线条 颜色
                lineDataSet0.setLineWidth(1.6f);       //产品组合 突出显示线条 粗细
            } else {
                lineDataSet0.setColor(profit_300);        //对比基准 普通线条 颜色
                lineDataSet0.setLineWidth(1.6f);        //对比基准 普通线条 粗细
            }
            lineDataSet0.setDrawCircles(false);
            lineDataSet0.setDrawValues(false);
            lineDataSet0.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the portfolio line can be highlighted, so a selection always reports a
            // portfolio index.
            if (i == 0)
                lineDataSet0.setHighlightEnabled(true);
            else
                lineDataSet0.setHighlightEnabled(false);


            lineDataSets.add(lineDataSet0);
            lineChart.notifyDataSetChanged();
            // Each pass sets the chart data to all data sets collected so far, so after the last
            // pass the chart holds every line.
            lineChart.setData(new LineData(lineDataSets));

            lineChart.invalidate();
        }
    }

    /**
     * Styles the chart's info paint, which draws the no-data text: centered, light gray, 12dp.
     */
    void initCharts() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(p, Chart.PAINT_INFO);
    }

    private void updateTipText(int index, List<String> xValues,
                               List<List<Float>> marketValues) {
        String[] tipTexts;

        // -1 means the selection was cleared, so an event with null texts is posted. Otherwise the
        // index must fall inside the first series, and marketValues must hold a second list for
        // the benchmark rate.
        if (index == -1) {
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, null));
        } else if (marketValues != null && marketValues.size() > 0
                && index >= 0 && index < marketValues.get(0).size()) {
            String dateString = xValues.get(index);
            String value = MyUtils.getRatePercent(marketValues.get(0).get(index));
            String bmvalue = MyUtils.getRatePercent(marketValues.get(1).get(index));
            tipTexts = new String[]{dateString, value, bmvalue};
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1, tipTexts));
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_stock_stats;
    }

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {
    }
}
