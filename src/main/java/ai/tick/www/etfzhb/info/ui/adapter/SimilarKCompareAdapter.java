/*
 * Binds one list row for each similarity result, pairing a line chart of that result's price
 * series with a nested summary table. convert drives both halves. The chart path runs from
 * setSimChart through calcRets and showChart into setLinesChart, which styles the reused
 * LineChart, and then setLinesChartData, which loads the entries. The date stored as date2 is
 * threaded down that path as the shift that places a dashed marker on the x axis. The table half
 * builds SimilarInfoBean rows for a nested RecyclerView driven by SimilarInfoAdapter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.Simdata;
import ai.tick.www.etfzhb.info.bean.SimilarInfoBean;
import ai.tick.www.etfzhb.info.widget.ChartInfoViewHandler;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SimilarKCompareAdapter extends BaseQuickAdapter<Simdata, BaseViewHolder> {
    private Context context;

    /**
     * The context argument is not stored; later code reads the adapter's inherited mContext
     * instead.
     */
    public SimilarKCompareAdapter(Context context, List<Simdata> data) {
        super(R.layout.layout_similar_similar_sub_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Simdata item) {
        setSimChart(helper, item);
        setSimTable(helper, item);
    }

    /**
     * Runs on every bind of a recycled holder, so the chart is restyled and cleared before new
     * data is loaded.
     */
    private void setSimChart(BaseViewHolder helper, Simdata item) {
        LineChart lineChart = helper.getView(R.id.lineChart);
        initCharts(lineChart);
        lineChart.clear();
        LinkedHashMap<String, Float> retSims = new LinkedHashMap<>();

        helper.setText(R.id.name, item.getName());
        // The rank shown is the adapter position plus one, so the first row reads "1".
        helper.setText(R.id.index_tv, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.similar_value, item.getSimilarity());
        helper.setText(R.id.subName, String.format("%s %s", CodeUtitls.getOldCode(item.getCode()), item.getType()));

        // The title click target is registered only when chart data is present.
        if (!ObjectUtils.isEmpty(item.getChart())) {
            // The map keeps the TreeMap's ascending key order, and that order becomes the
            // left-to-right order of x positions.
            retSims = calcRets(item.getChart());
            showChart(lineChart, retSims, item.getDate2());

            helper.addOnClickListener(R.id.title_btn);
        }
    }

    /**
     * Fills the nested list with two beans, a type 1 bean and a type 4 bean carrying the date
     * range, d5 and d20. When either date is empty, the list gets an empty adapter.
     */
    private void setSimTable(BaseViewHolder helper, Simdata item) {

        helper.setNestView(R.id.base_layout);

        RecyclerView rv = helper.getView(R.id.base_list);
        // A new layout manager and adapter are set on each bind, so nothing carries over from the
        // row this holder showed before.
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);

        List<SimilarInfoBean> data = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getDate1()) && !ObjectUtils.isEmpty(item.getDate2())) {
            List<String> values = new ArrayList<>();
            values.add(String.format("%s 至 %s", item.getDate1(), item.getDate2()));
            values.add(item.getD5());
            values.add(item.getD20());
            data.add(new SimilarInfoBean(1));
            data.add(new SimilarInfoBean(4, values));
        }
        rv.setAdapter(new SimilarInfoAdapter(mContext, data));
    }

    /**
     * Parses each string value to a float unchanged, with no arithmetic. A non-numeric value makes
     * Float.parseFloat throw NumberFormatException.
     */
    private LinkedHashMap<String, Float> calcRets(TreeMap<String, String> series) {
        LinkedHashMap<String, Float> retSims = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : series.entrySet()){
            retSims.put(entry.getKey(), Float.parseFloat(entry.getValue()));
        }
        return retSims;
    }

    /**
     * Sets the chart's info paint (gray, centered, 12dp text), which the chart uses for its
     * message when it has no data.
     */
    private void initCharts(LineChart lineChart) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0xbb, 0xbb, 0xbb));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12f));
        lineChart.setPaint(paint, Chart.PAINT_INFO);
    }

    /**
     * Splits the map into parallel lists, keys as x labels and values as the single line. The
     * one-element label list matches that single dataset, because setLinesChartData reads one
     * label per line.
     */
    private void showChart(LineChart lineChart, LinkedHashMap<String, Float> series, String s) {
        List<String> selected = new LinkedList<>();
        selected.add("");

        ArrayList<String> line_names = new ArrayList<>();
        ArrayList<Float> list = new ArrayList<Float>();
        for (Map.Entry<String, Float> entry : series.entrySet()) {
            line_names.add(entry.getKey());
            list.add(entry.getValue());
        }

        List<List<Float>> lines = new ArrayList<>();
        lines.add(list);

        setLinesChart(lineChart, line_names, lines, selected, false, null, s);
    }



    /**
     * Configures axes, offsets, formatters and listeners, then hands off to setLinesChartData. The
     * fill and color arguments are only passed through. Scaling and double-tap zoom are off, so
     * the view stays fixed at the full series.
     */
    private void setLinesChart(LineChart lineChart, List<String> xAxisValue, List<List<Float>> lineValue, List<String> lineHeaderText,
                               boolean fill, int[] color, String shift) {
        // set description
        lineChart.setDescription(null);

        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(ContextCompat.getColor(mContext, R.color.black_a1));
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setMinOffset(0);

        // Extra padding of 25 on the left and right, 5 on top and 10 at the bottom keeps the two
        // edge date labels and the marker label inside the view.
        lineChart.setExtraOffsets(25, 5, 25, 10);

        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);

        //步骤1.设置X轴的数据
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//设置竖向的网格
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.black_a4));
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.black_a4));

        // first x index not earlier than the comparison date; shown only with at least 5 points on each side
        int firstIndex = -1;
        if (shift != null) {
            // String compareTo is lexicographic, so shift must use the same sortable format as the
            // keys. For example, with 30 keys and shift matching key 20, firstIndex is 20. Then 30
            // - 20 = 10 and 20 >= 5, so the marker is kept.
            for (int i =0; i < xAxisValue.size(); i++) {
                if (xAxisValue.get(i).compareTo(shift) > -1) {
                    firstIndex = i;
                    break;
                }
            }

            if (xAxisValue.size() - firstIndex < 5) {
                firstIndex = -1;
            }
            // If no key reaches shift, firstIndex stays -1 and this check keeps it -1, so no
            // marker is drawn.
            if (firstIndex < 5) {
                firstIndex = -1;
            }
        }


        // The chart view is recycled across rows, so a limit line from the previous binding must
        // be cleared before a new one may be added.
        xAxis.removeAllLimitLines();
        if (firstIndex != -1) {
            LimitLine shiftLimit = new LimitLine(firstIndex, "对比日期");
            shiftLimit.setLineColor(Color.RED);
            shiftLimit.setLineWidth(0.8f);
            shiftLimit.setTextColor(ContextCompat.getColor(mContext, R.color.black_a4));
            shiftLimit.enableDashedLine(10f, 5f, 0f);
            // The label goes left when under 20% of the points lie right of the marker. With 30
            // points, firstIndex 25 gives 5/30 ≈ 0.17, which is LEFT_TOP. firstIndex 20 gives
            // 10/30 ≈ 0.33, which is RIGHT_TOP.
            if (((float) (xAxisValue.size() - firstIndex)) / xAxisValue.size() < 0.2) {
                shiftLimit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            } else {
                shiftLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            }
            xAxis.addLimitLine(shiftLimit);
        }

        // Forcing exactly two labels shows only the first and last dates.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Axis values are floats, so they are rounded to the nearest index. Anything
                // outside the key list renders as an empty label rather than throwing.
                int idx = Math.round(value);
                if (idx < xAxisValue.size() && idx > -1) {
                    return xAxisValue.get(idx);
                } else {
                    return "";
                }
            }
        });

        //步骤2.设置Y轴的数据
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextSize(8f);
        axisLeft.setTextColor(ContextCompat.getColor(mContext, R.color.black_a4));
        axisLeft.setAxisLineColor(ContextCompat.getColor(mContext, R.color.black_a4));
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        // Left-axis labels are not drawn; only the dashed horizontal grid lines remain visible.
        axisLeft.setDrawLabels(false);
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);

        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart, null));

        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The % pattern multiplies by 100, so 0.0523 formats as "5.23%" and 0.1 as "10%".
                DecimalFormat format = new DecimalFormat("#0.##%");
                return  format.format(value);
            }
        });
        lineChart.setOnTouchListener(new ChartInfoViewHandler(lineChart));

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
                // Clears any highlight when a tap lands on no value.
                lineChart.highlightValue(null);
            }
        });

        setLinesChartData(lineChart, xAxisValue, lineValue, lineHeaderText, fill, color, shift);
    }


    /**
     * Each line's i-th value becomes Entry(i, value), so x is an index into xAxisValue. That list
     * must be at least as long as every line, and lineHeaderText needs one entry per line.
     */
    private void setLinesChartData(LineChart lineChart, List<String> xAxisValue, List<List<Float>> lineValue, List<String> lineHeaderText,
                                   boolean fill, int[] color, String shift) {
        List<List<Entry>> valuelist = new ArrayList<>();
        List<List<String>> elementList = new ArrayList<>();

        for (int elementIndex = 0; elementIndex < lineValue.size(); elementIndex++) {
            ArrayList<Entry> e = new ArrayList<>();
            ArrayList<String> elementTmp = new ArrayList<>();
            int valueSize = lineValue.get(elementIndex).size();

            for (int i = 0; i < valueSize; i++) {
                float val = lineValue.get(elementIndex).get(i);
                e.add(new Entry(i, val));
                elementTmp.add(xAxisValue.get(i));
            }
            valuelist.add(e);
            elementList.add(elementTmp);
        }


        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int index = 0; index < valuelist.size(); index++) {
            LineDataSet lineDataSet = new LineDataSet(valuelist.get(index), lineHeaderText.get(index));
            // The first dataset is drawn in blue and any later ones in orange. All use the left
            // axis, which is the only one enabled.
            if (index == 0) {
                lineDataSet.setColor(mContext.getResources().getColor(R.color.blue_b1));
                lineDataSet.setLineWidth(1.2f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            } else {
                lineDataSet.setColor(mContext.getResources().getColor(R.color.org_c1));
                lineDataSet.setLineWidth(1.2f);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);

            lineDataSet.setHighLightColor(mContext.getResources().getColor(R.color.black_a1));
            // Highlighting is disabled whatever the index, so taps draw no crosshair on any line.
            if (index == 0) {
                lineDataSet.setHighlightEnabled(false);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }

            lineDataSets.add(lineDataSet);
            lineChart.notifyDataSetChanged();
            // Data is rebuilt from the datasets gathered so far on each pass, so the final pass
            // holds all of them. With an empty lineValue, setData is never called and the cleared
            // chart shows its no-data text.
            lineChart.setData(new LineData(lineDataSets));
            lineChart.invalidate();//刷新
        }
    }
}
