// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): charts.MyCombinedChart (indicator pane; plain view keeping data, markers and settings).
package com.github.mikephil.charting.stockChart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.stockChart.dataManage.KLineDataManage;
import com.github.mikephil.charting.stockChart.enums.TimeType;
import com.github.mikephil.charting.stockChart.markerView.BarBottomMarkerView;
import com.github.mikephil.charting.stockChart.markerView.MyHMarkerView;

public class MyCombinedChart extends StockCombinedChart {
    private View leftMarker, rightMarker;
    private MyHMarkerView bottomMarker;
    private BarBottomMarkerView barMarker;
    private KLineDataManage kLineData;
    private TimeType timeType;
    public MyCombinedChart(Context context) { super(context); }
    public MyCombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setMarker(View left, View right, MyHMarkerView bottom, BarBottomMarkerView bar, KLineDataManage kLineData, TimeType timeType) {
        leftMarker = left; rightMarker = right; bottomMarker = bottom; barMarker = bar; this.kLineData = kLineData; this.timeType = timeType;
    }
}
