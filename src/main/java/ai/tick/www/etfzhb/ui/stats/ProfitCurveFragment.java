/*
 * Shows a portfolio's profit figures and a two-line cumulative profit chart, filled from stats
 * events on the EventBus. onCreateView inflates the layout and registers with the bus only once
 * per instance, binds the views and sets the chart's info paint. When a StatsMessageEvent with
 * status 200 arrives, the handler colors and fills the two profit labels. If there are cumulative
 * profits, it passes both series and their dates to setLinesChart, which styles the chart and axes
 * and then hands off to setLinesChartData to build one line per series. The fragment stays
 * registered until onDestroy.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.StatsEntity;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.StatsMessageEvent;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfitCurveFragment extends Fragment {

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.profit_tv)
    TextView profitTv;
    @BindView(R.id.profit300_tv)
    TextView profit300Tv;
    /**
     * Cached root view, kept across onCreateView calls so that inflation and bus registration
     * happen once per fragment instance.
     */
    View view;
    @BindColor(R.color.text_bg_white) int axisColor;
    /**
     * profit_my colors the first series and profit_300 every later one; increasing and decreasing
     * color the two profit labels by sign.
     */
    @BindColor(R.color.stats_profit_curve1) int profit_my;
    @BindColor(R.color.stats_profit_curve2) int profit_300;
    @BindColor(R.color.increasing_color) int increasing;
    @BindColor(R.color.decreasing_color) int decreasing;
    @BindColor(R.color.text_Light_grey) int gray;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_profit_curve, container, false);
            EventBus.getDefault().register(this);
        }

        // Runs on every call, so the view and color fields are filled again even when the cached
        // view is returned.
        ButterKnife.bind(this, view);

        // Must follow binding because it uses lineChart.
        initCharts();
        return view;
    }


    /**
     * 设置线条折线图
     *
     * @param lineChart   折线图对象
     * @param xAxisValue  X轴的数据
     * @param yXAxisValues  Y轴的数据
     * @param titles      每条线的标题
     * @param showSetValues 为true时隐藏左侧Y轴标签
     */
    public void setLinesChart(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yXAxisValues, List<String> titles,
                              boolean showSetValues, int[] lineColors) {
        //设置图表描述 默认在右下角 这里隐藏
        lineChart.setDescription("");
        //不绘制边框
        lineChart.setDrawBorders(false);
        //边框宽度
        lineChart.setBorderWidth(1);
        //边框颜色
        lineChart.setBorderColor(getResources().getColor(R.color.text_deep_black));
        //禁用双击缩放和缩放
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        //设置最小偏移量
        lineChart.setMinOffset(0.0f);
        //当右边的数据比较长的时候就需要这里适当向左偏移
        lineChart.setExtraOffsets(0f, 5f, 25f, 10f);
        //隐藏图例
        lineChart.getLegend().setEnabled(false);
        //X轴的数据
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否绘制网格线
        xAxis.setDrawGridLines(false);
        //是否在X轴上要绘制文字
        xAxis.setDrawLabels(true);
        // 跳过中间的标签，只显示首尾
        xAxis.setLabelsToSkip(xAxisValue.size() - 2);
        //文字大小
        xAxis.setTextSize(8.0f);
        //文字颜色
        xAxis.setTextColor(gray);
        // No extra label spacing, so the skip count set above alone decides which labels show:
        // with 10 dates it is 8, leaving labels only at index 0 and index 9.
        xAxis.setSpaceBetweenLabels(0);

        //Y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        // Labels sit outside the plot area, and dashed grid lines (dash and gap both 10) run
        // across from the left axis, which draws no axis line of its own.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(8.0f);
        leftAxis.setTextColor(gray);
        leftAxis.enableGridDashedLine(10f,10f,0f);

        if(showSetValues){
            leftAxis.setDrawLabels(false);
        }

        // Only the left axis is used; the right axis is switched off entirely.
        lineChart.getAxisRight().setEnabled(false);

       // The % pattern multiplies by 100 and keeps up to two decimals, so values are expected as
       // fractions: 0.1234 shows as 12.34% and 0.05 as 5%. A new DecimalFormat is built on each
       // call.
       leftAxis.setValueFormatter(new YAxisValueFormatter() {
           @Override
           public String getFormattedValue(float value, YAxis yAxis) {
               DecimalFormat mFormat = new DecimalFormat("#0.##%");
               return mFormat.format(value);
           }
       });

        setLinesChartData(lineChart, xAxisValue, yXAxisValues, titles, showSetValues, lineColors);
    }

    /**
     * 设置多条线折线图上显示的数据
     * @param lineChart 折线图对象
     * @param xAxisValue  X轴的数据
     * @param yXAxisValues  Y轴的数据
     * @param titles  每条线的标题
     */
    private void setLinesChartData(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yXAxisValues,
                                   List<String> titles, boolean showSetValues, int[] lineColors) {

        // One entry list per series, in the same order as yXAxisValues, so index 0 keeps the
        // first-series color below.
        List<List<Entry>> entriesList = new ArrayList<>();

        ArrayList<Entry> entries;
        // Ends up holding the labels of the last series only, and these become the x values of the
        // chart data.
        ArrayList<String> list = new ArrayList<String>();

        int i=0,j=0,n=0;

        //yXAxisValues有多少组值，就有多少条线
        for(i=0;i<yXAxisValues.size();i++){
            entries = new ArrayList<Entry>();
            list = new ArrayList<String>();

            // xAxisValue must have at least n labels, or get(j) below throws
            // IndexOutOfBoundsException.
            n = yXAxisValues.get(i).size();

            for(j=0; j<n; j++){
                //Y轴数据与X轴一一对应
                float val = yXAxisValues.get(i).get(j);
                // Entry takes the value and its x index, so point j lines up with label j.
                entries.add(new Entry(val,  j));
                list.add(xAxisValue.get(j));
            }

            entriesList.add(entries);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        //lineDataSet中的数据每增加一条，就会在图表中添加一条折线
        for (i = 0; i < entriesList.size(); i++) {
            // titles needs one entry per series, or get(i) throws.
            LineDataSet lineDataSet = new LineDataSet(entriesList.get(i), titles.get(i));
            //第一条线用我的组合的颜色，其余用沪深300的颜色
            if (i == 0) {
                lineDataSet.setColor(profit_my);
                lineDataSet.setLineWidth(1.6f);
            } else {
                lineDataSet.setColor(profit_300);
                lineDataSet.setLineWidth(1.6f);
            }

            //用来设置是否在拐点处有圆点
            lineDataSet.setDrawCircles(false);
            // No point markers and no value text, so only the lines are drawn.
            lineDataSet.setDrawValues(false);

            //关闭点击高亮
            lineDataSet.setHighlightEnabled(false);


            dataSets.add(lineDataSet);
            // 通知修改完成
            lineChart.notifyDataSetChanged();

            // LineData is rebuilt on each pass from all the data sets added so far. After the last
            // pass the chart holds every series, with the labels in list as its x values.
            LineData data = new LineData(list, dataSets);
            lineChart.setData(data);

            lineChart.invalidate();
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the single register in onCreateView, so the instance receives events until
        // this point.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event){
        boolean status = event.status;
    }

    /**
     * POSTING runs the handler on the thread that posted the event, so these view updates need the
     * event posted from the main thread. Only status 200 is handled, and data is cast to
     * StatsEntity with no check, so another payload type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StatsMessageEvent event){
        int status = event.status;
        if(200 == status){
            StatsEntity se = (StatsEntity) event.data;

            // Zero profit gets the increasing color here, and the CSI 300 check below uses >= 0
            // as well, so zero shows as increasing there too.
            if(se.getProfit() - 0.0f >= 0){
                profitTv.setTextColor(increasing);
            }else {
                profitTv.setTextColor(decreasing);
            }

            if(se.getProfit300() - 0.0f >= 0){
                profit300Tv.setTextColor(increasing);
            }else {
                profit300Tv.setTextColor(decreasing);
            }

            // Labels are filled after their colors are set and are formatted through MyUtils as
            // percentages.
            profitTv.setText(MyUtils.getFormatPercent(se.getProfit()));
            profit300Tv.setText(MyUtils.getFormatPercent(se.getProfit300()));

            List<List<Float>> yAxisValues = new ArrayList<>();
            // The chart is rebuilt only when there is at least one cumulative profit point;
            // otherwise the chart keeps what it last showed. cumProfits300 must then be non-null
            // and no longer than the list of dates.
            if(se.getCumProfits() != null && se.getCumProfits().size() > 0) {
                yAxisValues.add(se.getCumProfits());
                yAxisValues.add(se.getCumProfits300());

                // Dates are copied one by one into a new list, giving one x label per point index.
                List<String> tmps = se.getDates();
                List<String> xAxisValues = new LinkedList<>();
                for (int i = 0; i < tmps.size(); i++){
                    xAxisValues.add(tmps.get(i));
                }

                List<String> titles = new ArrayList<>();
                titles.add("我的组合");
                titles.add("沪深300");
                // Passing false keeps the left-axis percent labels visible. The titles list sets
                // the order: the user's portfolio first, then the CSI 300.
                setLinesChart(lineChart, xAxisValues, yAxisValues, titles, false, null);
            }
        }
    }

    /**
     * Sets the paint for the chart's info text, such as its no-data message: light gray, centered,
     * at 12dp converted to pixels.
     */
    void initCharts(){
        Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(187, 187, 187));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));

        lineChart.setPaint(mInfoPaint, Chart.PAINT_INFO);
    }

}
