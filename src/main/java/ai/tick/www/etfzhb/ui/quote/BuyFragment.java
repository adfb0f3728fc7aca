/*
 * Shows the five best bid levels of a quote as text rows of price and volume plus a horizontal bar
 * chart of the volumes. Quote events reach the fragment over EventBus while it is between onStart
 * and onStop. Each JSON event is parsed into a map from bid1..bid5 to a {price, volume} pair. That
 * map feeds the text, the price colors (judged against the open price) and the chart. onCreateView
 * must look up the views and configure the chart before any event is handled, because the handler
 * writes to them directly.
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

public class BuyFragment extends Fragment {
    private View view;
    /**
     * Rows 1 to 5 use three views each: priceTvN shows the formatted price, volTvN shows the
     * volume, and pTvN shows the fixed level label set in setTextValue.
     */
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
    protected HorizontalBarChart mHorizontalBarChart;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so inflation happens once; the view
        // lookups and chart setup below still run on every call.
        if (view==null){
            view = inflater.inflate(R.layout.fragment_bets, container, false);
        }
        initViews();
        initCharts();
        return view;
    }
    private void initViews(){
        mHorizontalBarChart = view.findViewById(R.id.chart_buy);

        priceTv1 =view.findViewById(R.id.b1_p);
        priceTv2 =view.findViewById(R.id.b2_p);
        priceTv3 =view.findViewById(R.id.b3_p);
        priceTv4 =view.findViewById(R.id.b4_p);
        priceTv5 =view.findViewById(R.id.b5_p);

        pTv1 =view.findViewById(R.id.b1);
        pTv2 =view.findViewById(R.id.b2);
        pTv3 =view.findViewById(R.id.b3);
        pTv4 =view.findViewById(R.id.b4);
        pTv5 =view.findViewById(R.id.b5);

        flagTv = view.findViewById(R.id.buy_tv);
        volTv1 = view.findViewById(R.id.b1_v);
        volTv2 = view.findViewById(R.id.b2_v);
        volTv3 = view.findViewById(R.id.b3_v);
        volTv4 = view.findViewById(R.id.b4_v);
        volTv5 = view.findViewById(R.id.b5_v);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Registration is paired with the unregister in onStop, so events are delivered only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuoteMessageEvent event) {
        // Events of any other objectType are ignored; the open price becomes NaN when the field is
        // missing, because optDouble returns NaN.
        if (event.objectType.equals("json")) {
            JSONObject stock=(JSONObject)event.stock;
            Map<String,Float[]> map = parseQuotes("bid",stock);
            setTextValue(map);
            float openPrice = (float)stock.optDouble("open");
            setTextColor(map,openPrice);
            setData(5,map);
        }
    }

    private void setTextValue(Map<String,Float[]> map){
        priceTv1.setText(getPrice("bid1",map));
        priceTv2.setText(getPrice("bid2",map));
        priceTv3.setText(getPrice("bid3",map));
        priceTv4.setText(getPrice("bid4",map));
        priceTv5.setText(getPrice("bid5",map));
        volTv1.setText(getVol("bid1",map));
        volTv2.setText(getVol("bid2",map));
        volTv3.setText(getVol("bid3",map));
        volTv4.setText(getVol("bid4",map));
        volTv5.setText(getVol("bid5",map));
        // The side label and the five level labels are fixed text, rewritten on every event.
        flagTv.setText("买盘");
        pTv1.setText("买1");
        pTv2.setText("买2");
        pTv3.setText("买3");
        pTv4.setText("买4");
        pTv5.setText("买5");
    }

    private void setTextColor(Map<String,Float[]> map,float openPrice){
        setPriceColor(priceTv1,"bid1",map,openPrice);
        setPriceColor(priceTv2,"bid2",map,openPrice);
        setPriceColor(priceTv3,"bid3",map,openPrice);
        setPriceColor(priceTv4,"bid4",map,openPrice);
        setPriceColor(priceTv5,"bid5",map,openPrice);
    }

    /**
     * Missing entries and NaN prices both show "0"; otherwise the price gets three decimals, for
     * example 2.5 becomes "2.500" and 0.25 becomes "0.250", since the "#0" keeps a leading zero.
     */
    private String getPrice(String key, Map<String,Float[]> map){
        String s;
        if (map.get(key)==null){
            s = "0";
        }else {
            float  value = map.get(key)[0];
            if (Float.isNaN(value)){
                s = "0";
            }else{
                DecimalFormat mFormat = new DecimalFormat("#0.000");
                s= mFormat.format(value);
            }
        }
        return s;
    }

    /**
     * Prices are colored by their relation to the open price. A NaN price or NaN open price makes
     * both comparisons false, so it falls to the grey branch.
     */
    private void setPriceColor(TextView priceTv,String key, Map<String,Float[]> map,float openPrice){
        if (map.get(key)==null){
            priceTv.setTextColor(getResources().getColor(R.color.text_Light_grey));
        }
        float  value = map.get(key)[0];
        if (value<openPrice){
            priceTv.setTextColor(getResources().getColor(R.color.decreasing_color));
        }else if(value>openPrice){
            priceTv.setTextColor(getResources().getColor(R.color.increasing_color));
        }else{
            priceTv.setTextColor(getResources().getColor(R.color.text_Light_grey));
        }
    }

    /**
     * "#0" gives no decimals and no grouping separators, so the result can be parsed back as an
     * int in setData; for example, 1234.6 becomes "1235", and a missing or NaN volume becomes "0".
     */
    private String getVol(String key, Map<String,Float[]> map){
        String s;
        if (map.get(key)==null){
                s = "0";
            }else {
            float value = map.get(key)[1];
            if (Float.isNaN(value)){
                s = "0";
            }else{
                DecimalFormat mFormat = new DecimalFormat("#0");
                s= mFormat.format(value);
            }

        }
        return s;
    }


    /**
     * 解析json
     * @param key
     * @param jsonObject
     * "ask1"
     * "bid1"
     */
    public Map<String,Float[]> parseQuotes(String key, JSONObject jsonObject){
        // Field names are built as key+i for the price and key+i+"_volume" for the volume. Absent
        // or non-numeric fields come back from optDouble as NaN, so the map always holds exactly
        // five entries, key1..key5.
        Map<String,Float[]> map = new HashMap<>();
        // i runs from 1 to 5 inclusive, matching the five depth levels.
        for (int i = 1; i < 6; i++) {
            if (key.equals("bid")){
                String s = "买"+i;
            }else {
                String s = "卖"+i;
            }
            String tempKey = key+i;
            String key_volume = tempKey+"_volume";
            Float[] value = {(float) jsonObject.optDouble(tempKey), (float)jsonObject.optDouble(key_volume)};
            map.put(tempKey, value);
        }
        return map;
    }

    /**
     * Strips the chart down to bare bars: no borders, grid, axis lines, labels, legend,
     * description, zoom or drag.
     */
    private void initCharts() {
        mHorizontalBarChart.setDrawBorders(false);

        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setDrawValueAboveBar(false);

        mHorizontalBarChart.setMaxVisibleValueCount(0);

        // touch gestures
        mHorizontalBarChart.setPinchZoom(false);

        mHorizontalBarChart.setDrawGridBackground(false);
        mHorizontalBarChart.setScaleEnabled(false);
        mHorizontalBarChart.setDescription("");
        mHorizontalBarChart.setDragEnabled(false);
        mHorizontalBarChart.setScaleYEnabled(false);
        mHorizontalBarChart.setMinOffset(0);

        mHorizontalBarChart.setExtraOffsets(0,0,0,0);
        XAxis xl = mHorizontalBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setDrawLabels(false);

        YAxis yl =mHorizontalBarChart.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        // A zero minimum on the left axis makes bars grow from zero, so their lengths are
        // proportional to volume.
        yl.setAxisMinValue(0);
        yl.setDrawLabels(false);

        YAxis yr = mHorizontalBarChart.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yl.setAxisMinValue(0);
        yr.setDrawLabels(false);


        Legend l = mHorizontalBarChart.getLegend();
        l.setEnabled(false);

        mHorizontalBarChart.setDragDecelerationEnabled(true);
        mHorizontalBarChart.setDragDecelerationFrictionCoef(0.2f);

    }

    private void setData(int count,Map<String,Float[]> map) {

        // Entry index i holds the volume of level 5-i, so index 0 carries bid5 and index 4 carries
        // bid1.
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            String key = "bid"+(5-i);
            // Goes through getVol so that NaN or missing volumes become 0; for example, a
            // bid1_volume of 1200 yields "1200", which becomes BarEntry(1200, 4).
            int val = Integer.parseInt(getVol(key,map));
            yVals1.add(new BarEntry(val,i));
            list.add(String.valueOf(i));
        }

        BarDataSet set1 = new BarDataSet(yVals1,"量");

        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);
        set1.setBarSpacePercent(10f);
        set1.setColor(getResources().getColor(R.color.vol_blue));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // This BarData constructor takes one x label per entry, so the list holds "0".."4"; the
        // labels themselves are hidden by initCharts.
        BarData data = new BarData(list, dataSets);
        data.setValueTextSize(5f);

        mHorizontalBarChart.setData(data);
        // invalidate forces a redraw so the new volumes appear right away.
        mHorizontalBarChart.invalidate();
    }


}
