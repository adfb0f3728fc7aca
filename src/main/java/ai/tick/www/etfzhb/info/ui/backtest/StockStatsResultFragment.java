/*
 * Shows one period of a backtest's stock statistics: an indicator list with a header and an
 * allocation footer, two cumulative-return labels, and a line chart comparing the portfolio with
 * its benchmark. All data comes from the static BackTestConfigActivity.backTest1Result, indexed by
 * the tab position stored in the fragment arguments. initData fills the adapter, rebases the raw
 * chart series from the period's start date, then draws them. Selecting a chart point posts a
 * ResultSelectorMessageEvent carrying the date and both percentages, and clearing the selection
 * posts one with no data.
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


    @BindView(R.id.lineChart2)
    LineChart lineChart;
    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; initData calls it directly, so it must exist before initData
     * runs.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Parallel lists filled by setData: entry i of values (portfolio) and of benchmarks is the
     * return at dates[i], rebased to the first kept date.
     */
    private List<Float> values;
    private List<Float> benchmarks;
    private List<String> dates;
    /**
     * The selected period's dates; setData reads only the first element, as the start date it
     * filters on.
     */
    private List<String> range;

    /**
     * Argument key for the index into getStockstats(); the same index selects this fragment's
     * range and indicators.
     */
    private static String TABPOS_KEY = "tabpos_key";

    @BindView(R.id.stock_bm_rate_tv)
    TextView bmRTv;

    @BindView(R.id.stock_value_rate_tv)
    TextView valueRTv;

    /**
     * Line colours: profit_my draws the first (portfolio) series and profit_300 every other
     * series.
     */
    @BindColor(R.color.stats_profit_curve1)
    int profit_my;

    @BindColor(R.color.stats_profit_curve2)
    int profit_300;

    /**
     * Passed with gray to TextViewsUtils.setColorValueFormat for both cumulative-return labels,
     * with 0 as the value compared against.
     */
    @BindColor(R.color.text_org)
    int increasing;

    @BindColor(R.color.text_green)
    int decreasing;

    @BindColor(R.color.black_a3)
    int gray;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_stock_stats;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Stores tabPos in the arguments so it survives fragment recreation; initData reads it back.
     */
    public static StockStatsResultFragment newInstance(int tabPos){
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY,tabPos);
        StockStatsResultFragment f = new StockStatsResultFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * The chart paint and the adapter are set up here because initData needs both to exist.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        initCharts();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new StatsResultAdapter(mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,false,true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Returns without filling anything when there are no arguments or no backtest result has
        // been stored yet.
        if (getArguments() == null){
            return ;
        }
        if (BackTestConfigActivity.backTest1Result == null){
            return;
        }
        int tabPos = getArguments().getInt(TABPOS_KEY);


        // range must be assigned before setData, which takes its start date from it.
        range = BackTestConfigActivity.backTest1Result.getStockstats().get(tabPos).getRange();
        mAdapter.setNewData(BackTestConfigActivity.backTest1Result.getStockstats().get(tabPos).getIndicator());

        // Header and footer are added after setNewData; the footer text reads the allocation,
        // benchmark and earliest-date fields of the same result.
        addHeaderView();
        addFooterView();

        mAdapter.notifyDataSetChanged();//更新UI
        // setData must run before showChart, which draws only when setData has produced at least
        // one date.
        setData(tabPos);
        setLabelData(tabPos);
        lineChart.setNoDataText("暂无数据");
        showChart();


        showSuccess();
    }

    private void setLabelData(int tabPos) {
        // Only the first indicator named "累计收益" is used. Its value and benchmark are percent
        // strings such as "12.5%", turned into the fraction 0.125 by stripping the sign and
        // dividing by 100, with null read as 0.
        List<BackTest1Result.Indicator> indicator = BackTestConfigActivity.backTest1Result.getStockstats().get(tabPos).getIndicator();
        for (BackTest1Result.Indicator indi : indicator){
            if ("累计收益".equals(indi.getName())){
                float value = indi.getValue() == null ? 0f : Float.parseFloat(indi.getValue().replace("%","")) / 100f ;
                float bmValue = indi.getBenchmark() == null ? 0f : Float.parseFloat(indi.getBenchmark().replace("%","")) / 100f ;

                TextViewsUtils.setColorValueFormat(valueRTv, value,0, "0.00%",  increasing,decreasing,gray);
                TextViewsUtils.setColorValueFormat(bmRTv, bmValue,0, "0.00%",  increasing,decreasing,gray);
                break;
            }
        }
    }

    private void addHeaderView(){
        // 设置头部视图
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        TextView titleTv = view.findViewById(R.id.title_tv);//头部标题
        titleTv.setText("产品组合");

        mAdapter.addHeaderView(view);

    }

    private void addFooterView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_stats_footer,
                (ViewGroup) mRecyclerView.getParent(), false);
        String allocInfo = getAllocInfo();
        TextView indexAllocTv = view.findViewById(R.id.index_alloc_tv);
        TextView statsTitleTv = view.findViewById(R.id.stats_title_tv);
        statsTitleTv.setText("产品组合");
        indexAllocTv.setText(allocInfo);
        TextView bmAllocTv = view.findViewById(R.id.benchmark_alloc_tv);
        bmAllocTv.setText(getbmAllocInfo());

        TextView bmCondTv = view.findViewById(R.id.benchmark_cond_tv);
        bmCondTv.setText(getbmCondInfo());

        mAdapter.addFooterView(view);
    }

    /**
     * Names the holding whose earliest available date bounds the backtest range, together with
     * that date.
     */
    private String getbmCondInfo() {
        String info = "";
        info = String.format("回测区间受限于%s最早时间 %s"
                ,BackTestConfigActivity.backTest1Result.getStockearliestname(),BackTestConfigActivity.backTest1Result.getStockearliesttime());
        return info;
    }

    /**
     * Joins the allocation as "name(position%)" pieces separated by " + ", then
     * deleteCharAt(length - 2) removes the '+' of the last separator. The list must hold at least
     * one item: with none, the length is 0 and deleteCharAt(-2) throws. Each position must be a
     * numeric string for Float.parseFloat.
     */
    private String getAllocInfo() {
        List<BackTest1Result.AllocItem> alloc = BackTestConfigActivity.backTest1Result.getAllocation();
        StringBuilder sb = new StringBuilder();
        for (BackTest1Result.AllocItem item : alloc){
            String info = String.format("%s(%s%%)",item.getName(), MyUtils.getFormatVol(Float.parseFloat(item.getPosition() )));
            sb.append(info);
            sb.append(" + ");
        }
        sb.deleteCharAt(sb.length() - 2);

        return sb.toString();
    }

    /**
     * Shows only the first benchmark, always at a fixed 100% weight; an empty benchmark list would
     * throw on get(0).
     */
    private String getbmAllocInfo(){
        List<String> benchmarks = BackTestConfigActivity.backTest1Result.getBenchmark();

        return String.format("%s(%s%%)", benchmarks.get(0), 100);
    }

    /**
     * Draws only when dates is non-empty. Series order matters: index 0 is the portfolio and index
     * 1 the benchmark. setLinesChartData colours and highlights them by that position, and
     * updateTipText reads them by it.
     */
    private void showChart(){
        List<List<Float>> yValue = new ArrayList<>();

        List<String> labels = new LinkedList<>();

        if (!ObjectUtils.isEmpty(dates)){
            yValue.add(values);
            yValue.add(benchmarks);

            labels.add("产品组合");
            labels.add("对比基准");

            setLinesChart(lineChart,dates, yValue, labels,false, null);
        }
    }

    /**
     * Reads getStockchart(), whose lists hold the portfolio figure at index 0 and the benchmark at
     * index 1 for each date key, in the map's own iteration order. The first kept date fixes both
     * bases, with -100 meaning "not yet set". Each point becomes calcProfit(current, base), so the
     * first point is 0.
     */
    private void setData(int tabPos){
        values = new ArrayList<>();
        benchmarks = new ArrayList<>();
        dates = new ArrayList<>();

        int idx = 0;
        String startDate = null;
        if (!ObjectUtils.isEmpty(range)){
            startDate = range.get(idx++);
        }

        if (BackTestConfigActivity.backTest1Result != null) {
            double value = -100;
            double bmValue = -100;

            Map<String, List<Double>> stockchart = BackTestConfigActivity.backTest1Result.getStockchart();
            for (Map.Entry<String,List<Double>> entry : stockchart.entrySet()) {
                String date = entry.getKey();

                // Skips every date when range was empty, and any date that sorts as a string
                // before startDate; string order matches date order only for one fixed-width date
                // format.
                if (startDate == null || date.compareTo(startDate) <= -1){
                    continue;
                }

                // A date whose list is null is dropped from all three lists, which keeps them
                // aligned.
                if (entry.getValue() != null) {
                    double tmp = entry.getValue().get(0);
                    double bmTmp = entry.getValue().get(1);

                    if (value == -100) {
                        value = tmp;
                    }

                    if (bmValue == -100) {
                        bmValue = bmTmp;
                    }

                    if ( tabPos == 3){
                        Log.i("setData","date "+date+"\t"+tmp+"\t"+bmTmp);
                    }


                    dates.add(date);
                    benchmarks.add((float) calcProfit(bmTmp,bmValue));
                    values.add((float) calcProfit(tmp,value));
                }
            }
        }
    }
    /**
     * Configures the chart, its axes and touch handling, then passes the data to
     * setLinesChartData. Each point's x is its index into xAxisValue, which lets the axis
     * formatter and the selection listener turn a point back into a date.
     */
    public void setLinesChart(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yXAxisValues,
                              List<String> labels, boolean hideYLabels, int[] colors){
        //------------基本设置--------------------------------------
        //描述label
        lineChart.setDescription(null);

        //最小偏移量
        lineChart.setMinOffset(0f);

        //设置距离边距
        lineChart.setExtraOffsets(0f, 5f, 25f, 10f);

        //边界
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(getResources().getColor(R.color.black_a1));

        //禁止双击放大
        lineChart.setDoubleTapToZoomEnabled(false);
        //禁止缩放
        lineChart.setScaleEnabled(false);

        //设置隐藏图标注释
        lineChart.getLegend().setEnabled(false);
        
        //------------设置X轴--------------------------------------

        //设置Xy轴坐标
        final XAxis xAxis = lineChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置背景网格
        xAxis.setDrawGridLines(false);
        //设置X轴是否显示
        xAxis.setDrawLabels(true);

        //设置X显示文字大小
        xAxis.setTextSize(8f);
        //X显示文字颜色
        xAxis.setTextColor(gray);
        //设置X轴线颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_a5));
        // With force=true, the two labels sit at the axis minimum and maximum, which are the first
        // and last dates; setAvoidFirstLastClipping keeps them inside the chart.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Rounds the float x back to an index, e.g. 11.9999 becomes 12, and returns an
                // empty label outside 0..size-1.
                int idx = Math.round(value);
                return idx < xAxisValue.size() && idx > -1 ? xAxisValue.get(idx) : "";
            }
        });

        //------------设置左边Y轴--------------------------------------
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(gray);
        leftAxis.setGridColor(getResources().getColor(R.color.black_a5));

        //虚线
        leftAxis.enableGridDashedLine(10f,10f, 0f);

        if (hideYLabels) {
            leftAxis.setDrawLabels(false);
        }

        //隐藏右边Y轴
        lineChart.getAxisRight().setEnabled(false);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are fractions, so 0.1234 shows as "12.34%" and -0.05 as "-5%".
                return new DecimalFormat("#0.##%").format(value);
            }
        });


        //------------设置显示内容------------------------------------------

        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart, null));

        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The selected entry's x is also its index in the benchmark series, because
                // setLinesChartData gives the i-th point of every series x = i.
                updateTipText((int)e.getX(),xAxisValue,yXAxisValues);
            }

            @Override
            public void onNothingSelected() {
                // Index -1 makes updateTipText post an event with no data, which tells the tab
                // fragment to hide its tip.
                lineChart.highlightValue(null);
                updateTipText(-1,xAxisValue,yXAxisValues);
            }
        });


        //--------设置数据-----------------------------------
        setLinesChartData(lineChart,xAxisValue,yXAxisValues,labels,hideYLabels,colors);
    }


    /**
     * Converts each series into entries with x = i and wraps each in a LineDataSet.
     * xAxisValue.get(i) requires every series to be no longer than the date list, which holds
     * because setData appends to all three lists together.
     */
    private void setLinesChartData(LineChart chart,List<String> xAxisValue, List<List<Float>> yXAxisValues,
                                 List<String> labels, boolean hideYLabels, int[] colors){
        //将每个曲线的数据先存起来
        List<List<Entry>> yValues = new ArrayList<>();
        List<Entry> values = new ArrayList<>();
        List<String> xLists = new ArrayList<>();


        for (int k = 0; k < yXAxisValues.size(); k++) {
            values = new ArrayList<>();
            xLists = new ArrayList<>();
            int yValuesSize = yXAxisValues.get(k).size();

            for (int i = 0; i < yValuesSize; i++) {
                float val = yXAxisValues.get(k).get(i);

                values.add(new Entry(i, val));
                xLists.add(xAxisValue.get(i));
            }

            //用entry可以不用顾虑x坐标的情况了
            yValues.add(values);

        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < yValues.size(); i++) {
            LineDataSet set1;

            // 折线
            set1 = new LineDataSet(yValues.get(i), labels.get(i));

            if (i == 0){
                set1.setColor(profit_my);
                set1.setLineWidth(1.6f);
            }else {
                set1.setColor(profit_300);
                set1.setLineWidth(1.6f);
            }
            set1.setDrawCircles(false);

            //设置顶部值是否可见
            set1.setDrawValues(false);

            //点击指示线颜色
            set1.setHighLightColor(getResources().getColor(R.color.black_a1));
            // Only the first (portfolio) set can be highlighted, so every selection reports a
            // portfolio point's index.
            if (i == 0){
                set1.setHighlightEnabled(true);
            }else{
                set1.setHighlightEnabled(false);
            }

            dataSets.add(set1); // add the datasets

            // setData runs on every pass with the growing dataSets list, so after the last pass
            // the chart holds every series.
            chart.notifyDataSetChanged();
            LineData data = new LineData(dataSets);

            chart.setData(data);
            chart.invalidate();
        }
    }

    /**
     * Builds a grey, centred, anti-aliased 12dp paint and hands it to the chart's setPaint.
     */
    void initCharts(){
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(187, 187, 187));
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(12f));

        lineChart.setPaint(p,7);
    }

    /**
     * Posts ResultSelectorMessageEvent type 1 with null data for index -1, otherwise with [date,
     * portfolio %, benchmark %] formatted by MyUtils.getRatePercent. An index outside the
     * portfolio series posts nothing. yValues must hold at least two series, because index 1 is
     * read.
     */
    private void updateTipText(int index, List<String> xDates,List<List<Float>> yValues){
        if (index == -1){ //取消指示线
            EventBus.getDefault().post(new ResultSelectorMessageEvent(1,null));
            return ;
        }

        if (yValues != null && yValues.size() > 0){

            if (index < 0 || index >= yValues.get(0).size()){
                return ;
            }
            String date = xDates.get(index);
            String pValue = MyUtils.getRatePercent(yValues.get(0).get(index));
            String pBm = MyUtils.getRatePercent(yValues.get(1).get(index));

            EventBus.getDefault().post(new ResultSelectorMessageEvent(1,new String[]{date,pValue,pBm}));

        }
    }




    /**
     * Returns the growth from pre to cur when both are returns from one origin: (1+cur)/(1+pre)-1
     * = (cur-pre)/(1+pre). For example, cur 0.21 and pre 0.10 give 0.11 / 1.10 = 0.10. With pre 0
     * the formula reduces to cur, which is returned directly.
     */
    private double calcProfit(double cur,double pre){
        if (pre == 0.0){
            return cur;
        }
        return (cur - pre) / (1 + pre);
    }
}
