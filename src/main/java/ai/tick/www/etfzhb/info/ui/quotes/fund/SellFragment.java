/*
 * Shows the five ask levels of a quote as rows of price and volume text, plus a horizontal bar
 * chart of the volumes. The fragment listens on EventBus for QuoteMessageEvent. The first event
 * fixes the code when none is set, and later events are accepted only when either code contains
 * the other. For "json" events, parseQuotes turns ask1 to ask5 and their volumes into price and
 * volume pairs. That one map then drives the text, the colors against the close price, and the
 * bars.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SellFragment extends Fragment {

    protected HorizontalBarChart mHorizontalBarChart;
    /**
     * Inflated once and reused, so the same view returns when the fragment's view is created
     * again.
     */
    private View view;
    private TextView priceTv1;
    private TextView priceTv2;
    private TextView priceTv3;
    private TextView priceTv4;
    private TextView priceTv5;
    private TextView volTv1;
    private TextView volTv2;
    private TextView volTv3;
    private TextView volTv4;
    private TextView volTv5;
    private TextView flagTv;
    private TextView pTv1;
    private TextView pTv2;
    private TextView pTv3;
    private TextView pTv4;
    private TextView pTv5;
    /**
     * Empty until the first event arrives, which then supplies it.
     */
    private String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bets, container, false);
        }
        // The guard stops a second onCreateView from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initCharts();
        return view;
    }

    /**
     * The ids carry a "b" prefix; setTextValue writes the sell labels into them, so these rows
     * show ask levels.
     */
    private void initViews() {
        mHorizontalBarChart = view.findViewById(R.id.chart_buy);
        this.priceTv1 = view.findViewById(R.id.b1_p);
        this.priceTv2 = view.findViewById(R.id.b2_p);
        this.priceTv3 = view.findViewById(R.id.b3_p);
        this.priceTv4 = view.findViewById(R.id.b4_p);
        this.priceTv5 = view.findViewById(R.id.b5_p);
        this.pTv1 = view.findViewById(R.id.b1);
        this.pTv2 = view.findViewById(R.id.b2);
        this.pTv3 = view.findViewById(R.id.b3);
        this.pTv4 = view.findViewById(R.id.b4);
        this.pTv5 = view.findViewById(R.id.b5);
        this.flagTv = view.findViewById(R.id.buy_tv);
        this.volTv1 = view.findViewById(R.id.b1_v);
        this.volTv2 = view.findViewById(R.id.b2_v);
        this.volTv3 = view.findViewById(R.id.b3_v);
        this.volTv4 = view.findViewById(R.id.b4_v);
        this.volTv5 = view.findViewById(R.id.b5_v);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; it happens once per fragment, not per view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the poster's thread, and the handler updates views, so events
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuoteMessageEvent event) {
        String objectType = event.objectType;

        // The first event names the code this fragment follows.
        if (StringUtils.isEmpty(code)) {
            code = event.code;
        }

        if (event.code == null || code == null) {
            return;
        }

        // Matching works in either direction: "sh510300" and "510300" pass, while two unrelated
        // codes return here.
        if (!event.code.contains(code) && !code.contains(event.code)) {
            return;
        }

        // Only JSON payloads are handled; other object types leave the display unchanged.
        if (objectType.equals("json")) {

            JSONObject real = (JSONObject) event.stock;

            Map<String, Float[]> stringMap = parseQuotes("ask", real);
            setTextValue(stringMap);
            // optDouble gives NaN when "close" is missing. Every comparison with NaN is false, so
            // each price then falls to the neutral color.
            float v = (float) real.optDouble("close");
            setTextColor(stringMap, v);
            setData(5, stringMap);
        }


    }

    private void setTextValue(Map<String, Float[]> stringMap) {


        priceTv1.setText(getPrice("ask1", stringMap));

        priceTv2.setText(getPrice("ask2", stringMap));
        priceTv3.setText(getPrice("ask3", stringMap));
        priceTv4.setText(getPrice("ask4", stringMap));
        priceTv5.setText(getPrice("ask5", stringMap));
        volTv1.setText(getVol("ask1", stringMap));
        volTv2.setText(getVol("ask2", stringMap));
        volTv3.setText(getVol("ask3", stringMap));
        volTv4.setText(getVol("ask4", stringMap));
        volTv5.setText(getVol("ask5", stringMap));
        pTv1.setText("卖一");
        pTv2.setText("卖二");
        pTv3.setText("卖三");
        pTv4.setText("卖四");
        pTv5.setText("卖五");
        flagTv.setText(" 卖盘");
    }

    private void setTextColor(Map<String, Float[]> stringMap, float v) {
        setPriceColor(priceTv1, "ask1", stringMap, v);
        setPriceColor(priceTv2, "ask2", stringMap, v);
        setPriceColor(priceTv3, "ask3", stringMap, v);
        setPriceColor(priceTv4, "ask4", stringMap, v);
        setPriceColor(priceTv5, "ask5", stringMap, v);
    }

    /**
     * Formats to three decimals, so 3.1 becomes "3.100". A missing or NaN price shows as "0".
     */
    private String getPrice(String key, Map<String, Float[]> stringMap) {
        if (stringMap.get(key) == null) {
            return "0";
        } else {
            float p = stringMap.get(key)[0];
            if (Float.isNaN(p)) {
                return "0";
            }
            return new DecimalFormat("#0.000").format(p);
        }
    }

    /**
     * A price below the close gets k_d2, above it k_d1, and equal to it black_a4. For example,
     * with a close of 3.100, an ask of 3.105 gets k_d1.
     */
    private void setPriceColor(TextView tv, String name, Map<String, Float[]> stringMap, float v) {
        if (stringMap.get(name) == null) {
            tv.setTextColor(getResources().getColor(R.color.black_a4));
        }
        float v1 = stringMap.get(name)[0];
        if (v1 < v) {
            tv.setTextColor(getResources().getColor(R.color.k_d2));
        } else if (v1 > v) {
            tv.setTextColor(getResources().getColor(R.color.k_d1));
        } else {
            tv.setTextColor(getResources().getColor(R.color.black_a4));
        }
    }

    /**
     * "#0" gives whole numbers with no grouping separators, and DecimalFormat rounds half-even, so
     * 1234.5 becomes "1234" and 1234.6 becomes "1235". setData relies on this plain form to parse
     * the string back.
     */
    private String getVol(String key, Map<String, Float[]> stringMap) {
        if (stringMap.get(key) == null) {
            return "0";
        }
        float v = stringMap.get(key)[1];
        if (Float.isNaN(v)) {
            return "0";
        }
        return new DecimalFormat("#0").format(v);
    }

    /**
     * Each key from prefix1 to prefix5 is always put in the map. For "ask" the keys are ask1 to
     * ask5, and each value is {price from "askN", volume from "askN_volume"}. Missing fields come
     * back as NaN, not as absent keys.
     */
    public Map<String, Float[]> parseQuotes(String prefix, JSONObject stock) {
        Map<String, Float[]> map = new HashMap<>();
        for (int i = 1; i < 6; i++) {
            String key = prefix + i;
            String volKey = key + "_volume";
            double p = stock.optDouble(key);
            float f = (float) p;
            double vol = stock.optDouble(volKey);
            float vf = (float) vol;
            map.put(key, new Float[]{f, vf});
        }
        return map;
    }

    /**
     * Removes borders, grid, axis lines, labels, legend, description, zoom and drag, leaving only
     * bare bars.
     */
    private void initCharts() {
        mHorizontalBarChart.setDrawBorders(false);
        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setDrawValueAboveBar(false);
        mHorizontalBarChart.setMaxVisibleValueCount(0);
        mHorizontalBarChart.setPinchZoom(false);
        // 设置是否显示背景色
        mHorizontalBarChart.setDrawGridBackground(false);
        mHorizontalBarChart.setScaleEnabled(false);
        // 右下角的图标
        mHorizontalBarChart.setDescription(null);
        mHorizontalBarChart.setDragEnabled(false);
        mHorizontalBarChart.setScaleYEnabled(false);
        mHorizontalBarChart.setMinOffset(0);
        mHorizontalBarChart.setExtraOffsets(0, 0, 0, 0);
        // X轴设置
        XAxis xAxis = mHorizontalBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        YAxis axisLeft = mHorizontalBarChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        // A minimum of zero makes every bar start from the axis, so the bar lengths compare raw
        // volumes.
        axisLeft.setAxisMinValue(0);
        axisLeft.setDrawLabels(false);
        YAxis axisRight = mHorizontalBarChart.getAxisRight();
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisLeft.setAxisMinValue(0);
        axisRight.setDrawLabels(false);
        // 设置比例图标示
        Legend mLegend = mHorizontalBarChart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * Fills the bars in reverse: with a rowcount of 5, index 0 takes ask5 and index 4 takes ask1.
     */
    private void setData(int rowcount, Map<String, Float[]> stringMap) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < rowcount; i++) {
            String volstr = getVol("ask" + (5 - i), stringMap);
            // Parses the text from getVol, so a missing or NaN volume becomes a zero-length bar.
            int vol = Integer.parseInt(volstr);
            yVals1.add(new BarEntry(i, vol));
            xVals.add(String.valueOf(i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "量");
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);
        set1.setColor(getResources().getColor(R.color.black_a9));
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        // Replaces the whole data set on every event; invalidate then redraws the chart.
        mHorizontalBarChart.setData(data);

        mHorizontalBarChart.invalidate();
    }
}
