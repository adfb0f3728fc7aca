// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): charts.CandleCombinedChart (candle pane; plain view keeping data, markers and settings).
package com.github.mikephil.charting.stockChart.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.stockChart.dataManage.KLineDataManage;
import com.github.mikephil.charting.stockChart.markerView.KRightMarkerView;
import com.github.mikephil.charting.stockChart.markerView.LeftMarkerView;

public class CandleCombinedChart extends StockCombinedChart {
    private LeftMarkerView leftMarker;
    private KRightMarkerView rightMarker;
    private KLineDataManage kLineData;
    private int transEdge;
    public CandleCombinedChart(Context context) { super(context); }
    public CandleCombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setMarker(LeftMarkerView left, KRightMarkerView right, KLineDataManage kLineData) { leftMarker = left; rightMarker = right; this.kLineData = kLineData; }
    public void setTransEdge(int edge) { transEdge = edge; }
}
