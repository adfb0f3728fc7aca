/*
 * Shows the five best bid levels of one quote. Each QuoteMessageEvent whose code matches is parsed
 * into a map from level keys to price/volume pairs. That map feeds the price and volume labels,
 * the price colours (compared with the quote's close) and a horizontal bar chart of the volumes.
 * The fragment registers on the default EventBus when its view is created and unregisters in
 * onDestroy, so updates arrive only in between. The first event carrying a non-empty code fixes
 * which instrument the fragment follows for the rest of its life.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class BuyFragment extends Fragment {
    protected HorizontalBarChart mHorizontalBarChart;
    private TextView b1;
    private TextView b1_v;
    private TextView b1_p;
    private TextView b2;
    private TextView b2_v;
    private TextView b2_p;
    private TextView b3;
    private TextView b3_v;
    private TextView b3_p;
    private TextView b4;
    private TextView b4_v;
    private TextView b4_p;
    private TextView b5;
    private TextView b5_v;
    private TextView b5_p;
    private TextView bs;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view instead of inflating
     * again; initViews and initCharts still rerun against it.
     */
    private View view;
    /**
     * Instrument filter: empty until the first event supplies one, and never replaced after that
     * by this class.
     */
    private String code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bets, container, false);
        }
        // The guard is needed because onCreateView can run again for the same instance, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initCharts();
        return view;
    }

    private void initViews() {
        mHorizontalBarChart = view.findViewById(R.id.chart_buy);

        b1_p = view.findViewById(R.id.b1_p);
        b2_p = view.findViewById(R.id.b2_p);
        b3_p = view.findViewById(R.id.b3_p);
        b4_p = view.findViewById(R.id.b4_p);
        b5_p = view.findViewById(R.id.b5_p);
        b1 = view.findViewById(R.id.b1);
        b2 = view.findViewById(R.id.b2);
        b3 = view.findViewById(R.id.b3);
        b4 = view.findViewById(R.id.b4);
        b5 = view.findViewById(R.id.b5);
        bs = view.findViewById(R.id.buy_tv);

        b1_v = view.findViewById(R.id.b1_v);
        b2_v = view.findViewById(R.id.b2_v);
        b3_v = view.findViewById(R.id.b3_v);
        b4_v = view.findViewById(R.id.b4_v);
        b5_v = view.findViewById(R.id.b5_v);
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the poster's thread, so the TextView and chart updates below rely on
     * events being posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuoteMessageEvent event) {
        String objectType = event.objectType;
        // Latches the first non-empty event code; events that arrive while no code is known are
        // dropped by the null check below.
        if (StringUtils.isEmpty(code)) {
            code = event.code;
        }
        if (event.code == null || code == null) {
            return;
        }
        // Accepts codes that contain one another in either direction, so a stored "510300" matches
        // an event code "510300.SH", while an unrelated code is ignored.
        if (!event.code.contains(code) && !code.contains(event.code)) {
            return;
        }
        // Only JSON payloads are handled: the close field is the reference price for colouring,
        // and all five levels are drawn.
        if (objectType.equals("json")) {
            JSONObject stock = (JSONObject) event.stock;
            Map<String, Float[]> stringMap = parseQuotes("bid", stock);
            setTextValue(stringMap);
            setTextColor(stringMap, (float) stock.optDouble("close"));
            setData(5, stringMap);
        }
    }

    private void setTextValue(Map<String, Float[]> stringMap) {
        b1_p.setText(getPrice("bid1", stringMap));
        b2_p.setText(getPrice("bid2", stringMap));
        b3_p.setText(getPrice("bid3", stringMap));
        b4_p.setText(getPrice("bid4", stringMap));
        b5_p.setText(getPrice("bid5", stringMap));
        b1_v.setText(getVol("bid1", stringMap));
        b2_v.setText(getVol("bid2", stringMap));
        b3_v.setText(getVol("bid3", stringMap));
        b4_v.setText(getVol("bid4", stringMap));
        b5_v.setText(getVol("bid5", stringMap));

        bs.setText(" 买盘");
        b1.setText("买一");
        b2.setText("买二");
        b3.setText("买三");
        b4.setText("买四");
        b5.setText("买五");
    }

    private void setTextColor(Map<String, Float[]> stringMap, float yestclose) {
        setPriceColor(b1_p, "bid1", stringMap, yestclose);
        setPriceColor(b2_p, "bid2", stringMap, yestclose);
        setPriceColor(b3_p, "bid3", stringMap, yestclose);
        setPriceColor(b4_p, "bid4", stringMap, yestclose);
        setPriceColor(b5_p, "bid5", stringMap, yestclose);
    }

    /**
     * A missing level or a NaN price (optDouble's result for an absent key) shows "0"; otherwise
     * the price gets three decimals, so 3.1 becomes "3.100".
     */
    private String getPrice(String name, Map<String, Float[]> stringMap) {
        if (stringMap.get(name) == null) {
            return "0";
        }
        float price = stringMap.get(name)[0];
        if (Float.isNaN(price)) {
            return "0";
        }
        return new DecimalFormat("#0.000").format(price);
    }


    /**
     * Colours by comparing the level price with the reference price: below uses k_d2, above uses
     * k_d1 and equal uses black_a2. A NaN price fails both comparisons and lands on black_a2.
     */
    private void setPriceColor(TextView textView, String name, Map<String, Float[]> stringMap, float yestclose) {
        if (stringMap.get(name) == null) {
            textView.setTextColor(getResources().getColor(R.color.black_a4));
        }
        float price = stringMap.get(name)[0];
        if (price < yestclose) {
            textView.setTextColor(getResources().getColor(R.color.k_d2));
        } else if (price > yestclose) {
            textView.setTextColor(getResources().getColor(R.color.k_d1));
        } else {
            textView.setTextColor(getResources().getColor(R.color.black_a2));
        }
    }

    /**
     * Formats the volume as a whole number with no grouping separators, so 1234.6 gives "1235"
     * under DecimalFormat's half-even rounding. A missing or NaN volume gives "0", which keeps the
     * string parseable by setData.
     */
    private String getVol(String name, Map<String, Float[]> stringMap) {
        if (stringMap.get(name) == null) {
            return "0";
        }
        float vol = stringMap.get(name)[1];
        if (Float.isNaN(vol)) {
            return "0";
        }
        return new DecimalFormat("#0").format(vol);
    }

    /**
     * Builds the keys s1 to s5 (bid1 to bid5 for "bid") and reads each volume from the matching
     * "_volume" field. Each value is {price, volume}, with NaN where the JSON lacks the field.
     */
    public Map<String, Float[]> parseQuotes(String s, JSONObject json) {
        Map<String, Float[]> stringFloatMap = new HashMap<>();
        for (int i = 1; i < 6; i++) {
            s.equals("bid");
            String name = s + i;
            String volName = name + "_volume";
            Float price = (float) json.optDouble(name);
            Float vol = (float) json.optDouble(volName);
            stringFloatMap.put(name, new Float[]{price, vol});
        }
        return stringFloatMap;
    }

    /**
     * Turns off borders, grid, axis labels, legend and description, and disables zoom and drag,
     * leaving bare bars. The left axis starts at zero, so bar length is proportional to volume.
     */
    private void initCharts() {
        mHorizontalBarChart.setDrawBorders(false);
        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setDrawValueAboveBar(false);
        mHorizontalBarChart.setMaxVisibleValueCount(0);
        mHorizontalBarChart.setPinchZoom(false);
        mHorizontalBarChart.setDrawGridBackground(false);
        mHorizontalBarChart.setScaleEnabled(false);
        mHorizontalBarChart.setDescription(null);
        //不能拖动
        mHorizontalBarChart.setDragEnabled(false);
        mHorizontalBarChart.setScaleYEnabled(false);
        mHorizontalBarChart.setMinOffset(0f);
        mHorizontalBarChart.setExtraOffsets(0, 0, 0, 0);

        XAxis xAxis = mHorizontalBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        YAxis yAxisLeft = mHorizontalBarChart.getAxisLeft();
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setAxisMinValue(0f);
        yAxisLeft.setDrawLabels(false);

        YAxis yAxisRight = mHorizontalBarChart.getAxisRight();
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);
        yAxisLeft.setAxisMinValue(0f);
        yAxisRight.setDrawLabels(false);

        Legend l = mHorizontalBarChart.getLegend();
        l.setEnabled(false);

        //惯性滑动效果
        mHorizontalBarChart.setDragDecelerationEnabled(true);
        mHorizontalBarChart.setDragDecelerationFrictionCoef(0.2f);
    }

    /**
     * Fills the bars in reverse level order: bar index i holds level 5 - i, so with count 5 index
     * 0 is bid5 and index 4 is bid1. A count above 5 would ask for bid0 and lower keys, which are
     * absent and plot as 0.
     */
    private void setData(int count, Map<String, Float[]> stringMap) {
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            int p = 5 - i;
            String volStr = getVol("bid" + p, stringMap);
            int vol = Integer.parseInt(volStr);
            yVals.add(new BarEntry(i, vol));
            xVals.add(String.valueOf(i));
        }
        BarDataSet barDataSet = new BarDataSet(yVals, "量");
        barDataSet.setDrawValues(false);//柱子上边的小数字
        barDataSet.setHighlightEnabled(false);//点击的时候标头
        barDataSet.setColor(getResources().getColor(R.color.black_a9));
        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<IBarDataSet>();
        iBarDataSets.add(barDataSet);
        BarData data = new BarData(iBarDataSets);
        data.setValueTextSize(5f);

        mHorizontalBarChart.setData(data);
        mHorizontalBarChart.invalidate();
    }
}
