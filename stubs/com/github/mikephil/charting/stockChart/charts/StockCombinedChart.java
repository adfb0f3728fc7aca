// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): common part of CandleCombinedChart/MyCombinedChart — a CombinedChart with a custom description row; draws nothing.
package com.github.mikephil.charting.stockChart.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.LineData;

abstract class StockCombinedChart extends CombinedChart {
    protected int[] descriptionColors = new int[0];
    protected String[] descriptionTexts = new String[0];
    protected boolean scrollEnabled = true;
    StockCombinedChart(Context context) { super(context); }
    StockCombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }
    public void setDescriptionCustom(int[] colors, String[] texts) { descriptionColors = colors; descriptionTexts = texts; invalidate(); }
    public String[] getDescriptionTexts() { return descriptionTexts; }
    public void disableScroll() { scrollEnabled = false; }
    public void enableScroll() { scrollEnabled = true; }
}
