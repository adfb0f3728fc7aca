/*
 * Shows the five ask levels of a quote as a price and volume table plus a horizontal bar chart of
 * the volumes. parseQuotes turns each "json" QuoteMessageEvent into a map from "ask1".."ask5" to a
 * [price, volume] pair. setTextValue fills the table, setTextColor colours each price against the
 * day's open, and setData rebuilds the chart from the same map. onCreateView runs initViews and
 * initCharts, and an event that arrives before those fields are set cannot be handled.
 */
package ai.tick.www.etfzhb.ui.quote;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance
     * while its views are looked up again on each call.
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
    private TextView pTv1;
    private TextView pTv2;
    private TextView pTv3;
    private TextView pTv4;
    private TextView pTv5;
    private TextView flagTv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bets, container, false);
        }
        // Registered here and again in onStart if onStop removed it; onStop always unregisters.
        EventBus.getDefault().register(this);
        initViews();
        initCharts();
        return view;
    }
    private void initViews() {
        mHorizontalBarChart = view.findViewById(R.id.chart_buy);
        priceTv1 = view.findViewById(R.id.b1_p);
        priceTv2 = view.findViewById(R.id.b2_p);
        priceTv3 = view.findViewById(R.id.b3_p);
        priceTv4 = view.findViewById(R.id.b4_p);
        priceTv5 = view.findViewById(R.id.b5_p);
        pTv1 = view.findViewById(R.id.b1);
        pTv2 = view.findViewById(R.id.b2);
        pTv3 = view.findViewById(R.id.b3);
        pTv4 = view.findViewById(R.id.b4);
        pTv5 = view.findViewById(R.id.b5);
        flagTv = view.findViewById(R.id.buy_tv);
        volTv1 = view.findViewById(R.id.b1_v);
        volTv2 = view.findViewById(R.id.b2_v);
        volTv3 = view.findViewById(R.id.b3_v);
        volTv4 = view.findViewById(R.id.b4_v);
        volTv5 = view.findViewById(R.id.b5_v);
    }
    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an already registered subscriber registers again, and onCreateView
        // has usually registered it first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuoteMessageEvent event) {
        // Other object types are ignored, so the table and chart keep their previous values.
        if (event.objectType.equals("json")) {
            JSONObject stock = (JSONObject) event.stock;
            Map<String, Float[]> map = parseQuotes("ask", stock);
            setTextValue(map);
            //set price color
            float openPrice = (float) stock.optDouble("open");
            setTextColor(map, openPrice);
            setData(5, map);
        }
    }
    private void setTextValue(Map<String, Float[]> map) {
        priceTv1.setText(getPrice("ask1", map));
        priceTv2.setText(getPrice("ask2", map));
        priceTv3.setText(getPrice("ask3", map));
        priceTv4.setText(getPrice("ask4", map));
        priceTv5.setText(getPrice("ask5", map));

        volTv1.setText(getVol("ask1", map));
        volTv2.setText(getVol("ask2", map));
        volTv3.setText(getVol("ask3", map));
        volTv4.setText(getVol("ask4", map));
        volTv5.setText(getVol("ask5", map));

        // The row labels and heading are written again on every event rather than once in
        // initViews.
        pTv1.setText("卖1");
        pTv2.setText("卖2");
        pTv3.setText("卖3");
        pTv4.setText("卖4");
        pTv5.setText("卖5");
        flagTv.setText("卖盘");

    }
    private void setTextColor(Map<String, Float[]> map, float openPrice) {
        setPriceColor(priceTv1, "ask1", map, openPrice);
        setPriceColor(priceTv2, "ask2", map, openPrice);
        setPriceColor(priceTv3, "ask3", map, openPrice);
        setPriceColor(priceTv4, "ask4", map, openPrice);
        setPriceColor(priceTv5, "ask5", map, openPrice);
    }
    /**
     * "0" shows for keys outside ask1..ask5 and for a missing (NaN) price; otherwise three
     * decimals, e.g. 3.1 gives "3.100".
     */
    private String getPrice(String key, Map<String, Float[]> map) {
        String s;
        if (map.get(key) == null) {
            s = "0";
        } else {
            float value = map.get(key)[0];
            if (Float.isNaN(value)) {
                s = "0";
            } else {
                DecimalFormat mFormat = new DecimalFormat("#0.000");
                s = mFormat.format(value);
            }
        }
        return s;
    }
    /**
     * A price below the open takes decreasing_color, above takes increasing_color and equal takes
     * grey; e.g. open 3.000 with ask1 at 3.010 gives increasing_color. A NaN price also ends up
     * grey, since both comparisons fail.
     */
    private void setPriceColor(TextView priceTv, String key, Map<String, Float[]> map, float openPrice) {
        if (map.get(key) == null) {
            priceTv.setTextColor(getResources().getColor(R.color.text_Light_grey));
        }
        float value = map.get(key)[0];
        if (value < openPrice) {
            priceTv.setTextColor(getResources().getColor(R.color.decreasing_color));
        }else if (value > openPrice) {
            priceTv.setTextColor(getResources().getColor(R.color.increasing_color));
        }else {
            priceTv.setTextColor(getResources().getColor(R.color.text_Light_grey));
        }
    }
    /**
     * Index 1 of the pair is the volume, and "#0" rounds it to a whole number with no grouping
     * separators, e.g. 1234.6 gives "1235"; a missing key or NaN gives "0". setData parses this
     * string back with Integer.parseInt, so the format must stay free of separators and decimals
     * and the volume must fit in an int.
     */
    private String getVol(String key, Map<String, Float[]> map) {
        String s;
        if (map.get(key) == null) {
            s = "0";
        } else {
            float value = map.get(key)[1];
            if (Float.isNaN(value)) {
                s = "0";
            } else {
                DecimalFormat mFormat = new DecimalFormat("#0");
                s = mFormat.format(value);
            }
        }
        return s;
    }
    /**
     * Builds key1..key5 and key1_volume..key5_volume; e.g. with "ask" it reads "ask3" and
     * "ask3_volume" into the map entry "ask3". All five entries are always present, and a field
     * absent from the JSON becomes NaN through optDouble, which getPrice and getVol show as "0".
     */
    public Map<String, Float[]> parseQuotes(String key, JSONObject jsonObject) {
        Map<String, Float[]> map = new HashMap<>();
        for (int i = 1; i < 6; i++) {
            String tempKey = key + i;
            String key_volume = tempKey + "_volume";
            Float[] value = new Float[]{(float) jsonObject.optDouble(tempKey), (float) jsonObject.optDouble(key_volume)};
            map.put(tempKey, value);
        }
        return map;
    }
    /**
     * Sets the chart up as a static display: zoom, pinch, drag, borders, grid, axis lines, axis
     * labels and legend are switched off, and setMaxVisibleValueCount(0) keeps values from being
     * drawn on the bars.
     */
    private void initCharts() {
        mHorizontalBarChart.setDrawBorders(false);
        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setDrawValueAboveBar(false);
        mHorizontalBarChart.setMaxVisibleValueCount(0);
        mHorizontalBarChart.setPinchZoom(false);
        mHorizontalBarChart.setDrawGridBackground(false);
        mHorizontalBarChart.setScaleEnabled(false);
        mHorizontalBarChart.setDescription("");
        mHorizontalBarChart.setDragEnabled(false);
        mHorizontalBarChart.setScaleYEnabled(false);
        mHorizontalBarChart.setMinOffset(0f);
        mHorizontalBarChart.setExtraOffsets(0f, 0f, 0f, 0f);

        XAxis xl = mHorizontalBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setDrawLabels(false);

        YAxis yl = mHorizontalBarChart.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        // Bars start from zero on the value axis.
        yl.setAxisMinValue(0f);
        yl.setDrawLabels(false);

        YAxis yr = mHorizontalBarChart.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yl.setAxisMinValue(0f);
        yr.setDrawLabels(false);

        Legend l = mHorizontalBarChart.getLegend();
        l.setEnabled(false);
    }
    /**
     * Entry i holds the volume of "ask(5-i)", so entry 0 is ask5 and entry 4 is ask1, the reverse
     * of the table order; list supplies the x labels "0".."4" that the BarData constructor takes.
     * A count above 5 would reach "ask0" and lower keys, which getVol turns into 0.
     */
    private void setData(int count, Map<String, Float[]> map) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            String key = "ask" + (5 - i);
            int val = Integer.parseInt(getVol(key, map));
            yVals1.add(new BarEntry(val, i));
            list.add(String.valueOf(i));
        }
        BarDataSet set1 = new BarDataSet(yVals1, "量");
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);
        set1.setBarSpacePercent(10f);
        set1.setColor(getResources().getColor(R.color.vol_blue));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(list, dataSets);
        data.setValueTextSize(10f);

        mHorizontalBarChart.setData(data);
        mHorizontalBarChart.invalidate();
    }
}
