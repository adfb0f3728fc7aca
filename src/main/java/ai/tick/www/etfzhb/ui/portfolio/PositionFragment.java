/*
 * Shows a portfolio's split between stock and cash as a pie chart, or one of several placeholder
 * views, driven by EventBus messages. onCreateView inflates the layout once, keeps it in view and
 * registers the fragment with EventBus; onDestroy unregisters it. A PinfoMessageEvent with status
 * 200 turns either a stock share (from a JSONObject) or a cash share (from a Map, as
 * TurnListViewAdapter posts) into a cash figure. setPieData, setPieChart and setPieChartData then
 * build and draw the chart from that figure. Statuses 501 and 401 hide the chart and show an empty
 * or logged-out view instead.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.PinfoMessageEvent;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PositionFragment extends Fragment{
    /**
     * Picks the placeholder for a 501 status: 1 shows posCreateEmptyView, any other value shows
     * posEmptyView. It is set only through newInstance.
     */
    private int type;
    /**
     * Root view cached across onCreateView calls, so the layout is inflated and EventBus is
     * registered only once per fragment instance.
     */
    private View view;

    /**
     * Slice colors in entry order: the first colors the stock slice and the second the cash slice,
     * matching the order setPieData inserts them.
     */
    public static final int[] PIE_COLORS = {
            Color.parseColor("#FFF0F5"),
            Color.parseColor("#27b6d3")
    };

    @BindView(R.id.pieChart)
    PieChart pieChart;

    @BindView(R.id.pos_empty_view)
    View posEmptyView;

    @BindView(R.id.pos_create_empty_view)
    View posCreateEmptyView;

    @BindView(R.id.pos_chart_view)
    View posChartView;

    @BindView(R.id.pos_logout_view)
    View posLogoutView;

    /**
     * Rebuilt on every setPieData call; LinkedHashMap keeps stock before cash so each slice lines
     * up with PIE_COLORS.
     */
    private Map<String, Float> pieValues;

    /**
     * type is kept in a plain field set here, not in the fragment's arguments Bundle.
     */
    public static PositionFragment newInstance(int type) {
        PositionFragment instance = new PositionFragment();
        instance.type = type;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration sits inside the null check so a second onCreateView on the same instance
        // does not register again, which EventBus rejects with an exception.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_plo_position, container, false);
            EventBus.getDefault().register(this);
        }
        // Binding runs on every call, including when the cached view is reused, so the @BindView
        // fields point into view.
        ButterKnife.bind(this, view); // bind
        return view;
    }

    /**
     * Runs on the posting thread and touches views directly, so events must be posted from the
     * main thread, as TurnListViewAdapter does through a Handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PinfoMessageEvent pinfoMessageEvent) {
        int status = pinfoMessageEvent.status;
        if (status == 200) {
            float postion = 0f;
            float cashPostion = 0f;
            // JSON payloads carry the stock share under "postion" and cash is its complement, e.g.
            // 62.5 gives 37.5; a missing key makes optDouble return NaN.
            if(pinfoMessageEvent.pinfo instanceof JSONObject){
                postion = (float) ((JSONObject) pinfoMessageEvent.pinfo).optDouble("postion");
                cashPostion = 100f - postion;
                setPieData(cashPostion);
            }else if (pinfoMessageEvent.pinfo instanceof Map){
                cashPostion = (Float) ((Map) pinfoMessageEvent.pinfo).get("cashPosition");
                setPieData(cashPostion);
            }
            // Status 200 shows the chart and hides every placeholder, even when the payload
            // matched neither type and the chart kept its earlier data.
            pieChart.setVisibility(View.VISIBLE);
            posChartView.setVisibility(View.VISIBLE);
            posLogoutView.setVisibility(View.GONE);
            posEmptyView.setVisibility(View.GONE);
            posCreateEmptyView.setVisibility(View.GONE);
        } else if (status == 501) {
            pieChart.setVisibility(View.GONE);
            posChartView.setVisibility(View.GONE);
            posLogoutView.setVisibility(View.GONE);
            if(type==1) {
                posCreateEmptyView.setVisibility(View.VISIBLE);
            } else {
                posEmptyView.setVisibility(View.VISIBLE);
            }
        } else if (status == 401) {
            pieChart.setVisibility(View.GONE);
            posChartView.setVisibility(View.GONE);
            posLogoutView.setVisibility(View.VISIBLE);
            posEmptyView.setVisibility(View.GONE);
            posCreateEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A 401 login status switches to the logged-out view; unlike the 401 branch above,
     * posCreateEmptyView keeps its current visibility.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent loginMessageEvent) {
        if (loginMessageEvent.status == 401) {
            pieChart.setVisibility(View.GONE);
            posChartView.setVisibility(View.GONE);
            posLogoutView.setVisibility(View.VISIBLE);
            posEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Stock is recomputed as 100 minus cash and formatted for the center label: cash 37.5 gives
     * stock 62.5, and 62.5 / 100 with pattern #0.00% gives "62.50%".
     */
    private void setPieData(float cashPostion) {
        float postion;
        postion = 100f - cashPostion;
        pieValues = new LinkedHashMap<>();
        pieValues.put("股票", postion);
        pieValues.put("现金", cashPostion);
        DecimalFormat mFormat = new DecimalFormat("#0.00%");
        String t = mFormat.format(postion / 100);
        setPieChart(pieChart, pieValues, t, false);
    }

    @Override
    public void onDestroy() {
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

    /**
     * Applies fixed styling and then hands values to setPieChartData; getResources is called, so
     * the fragment must be attached.
     */
    public void setPieChart(PieChart pChart, Map<String, Float> values, String title, boolean isLegendEnable) {
        pChart.setNoDataText("加载中...");
        // Percent mode makes the chart use each entry's share of the total; stock and cash already
        // add up to 100 here.
        pChart.setUsePercentValues(true);
        pChart.setDescription("");
        // 设置边缘间隔
        pChart.setExtraOffsets(10, 10, 10, 10);

        // 设置中央文字
        pChart.setCenterText(generateCenterSpannableText(title));
        pChart.setCenterTextSize(10f);
        pChart.setCenterTextColor(getResources().getColor(R.color.text_bg_white));
        pChart.setDrawCenterText(true);

        // 设置旋转角度
        pChart.setRotationAngle(270);
        // 设置饼状图内圆圆心的颜色
        pChart.setHoleColor(getResources().getColor(R.color.portfolio_detail_chart_bg));
        // 半径
        pChart.setHoleRadius(98f);
        // 设置是否转动
        pChart.setRotationEnabled(false);

        //设置图例
        Legend legend = pChart.getLegend();
        // Only the true branch configures layout; setPieData passes false, so the legend is
        // hidden.
        if (isLegendEnable) {
            legend.setEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            legend.setEnabled(false);
        }
        setPieChartData(pChart, values);
    }

    /**
     * Builds "仓位\n<value>": indices 0–1 hold the two-character heading, enlarged 1.3× and tinted;
     * index 2 is the newline; the value from index 3 is enlarged 1.8×. The second color span
     * starts at 2, so it covers the newline too.
     */
    private SpannableString generateCenterSpannableText(String value) {
        String content = "仓位\n%s";
        String title = String.format(content, value);

        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.portfolio_detail_chart_title_bg)), 0, 2, 0);
        s.setSpan(new RelativeSizeSpan(1.3f), 0, 2, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 3, title.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.8f), 3, title.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.portfolio_detail_chart_title_pos)), 2, title.length(), 0);
        return s;
    }

    /**
     * Each map entry, in iteration order, becomes an Entry with an x index counting from 0 and an
     * empty x label, so the chart has two slices and no visible text labels.
     */
    private void setPieChartData(PieChart pC,
                                 Map<String, Float> pieValues) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        Set<Map.Entry<String, Float>> set = pieValues.entrySet();
        Iterator<Map.Entry<String, Float>> it = set.iterator();
        int count = 0;
        ArrayList<String> list = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, Float> entry = it.next();
            entries.add(new Entry(entry.getValue(), count++));
            list.add("");
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        // Zero slice space and zero selection shift keep the ring continuous, with no slice pushed
        // outward when touched.
        pieDataSet.setSliceSpace(0);
        pieDataSet.setSelectionShift(0f);
        pieDataSet.setColors(PIE_COLORS);
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        pieDataSet.setValueLinePart1Length(0.3f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLineColor(Color.BLUE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData pieData = new PieData(list, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.DKGRAY);
        // Values stay undrawn, so the formatter, text size and color set above do not show.
        pieData.setDrawValues(false);
        pC.setData(pieData);
        // Clears any highlight from earlier data, and invalidate makes the new data render.
        pC.highlightValues(null);
        pC.invalidate();
    }
}
