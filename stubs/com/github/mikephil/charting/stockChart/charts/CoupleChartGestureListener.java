// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): charts.CoupleChartGestureListener — gesture listener of one chart that hands scale/translate on to the app's callbacks (and the coupled charts).
package com.github.mikephil.charting.stockChart.charts;

import android.view.MotionEvent;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class CoupleChartGestureListener implements OnChartGestureListener {
    public interface ChartScale { void onChartScale(MotionEvent me, float scaleX, float scaleY); }
    public interface ChartTranslate { void onChartTranslate(MotionEvent me, float dX, float dY); }
    private final BarLineChartBase<?> srcChart;
    private final Chart<?>[] dstCharts;
    private ChartScale chartScale;
    private ChartTranslate chartTranslate;

    public CoupleChartGestureListener(BarLineChartBase<?> srcChart, Chart<?>[] dstCharts) { this.srcChart = srcChart; this.dstCharts = dstCharts; }
    public void setChartScale(ChartScale s) { chartScale = s; }
    public void setChartTranslate(ChartTranslate t) { chartTranslate = t; }
    @Override public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture g) {}
    @Override public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture g) {}
    @Override public void onChartLongPressed(MotionEvent me) {}
    @Override public void onChartDoubleTapped(MotionEvent me) {}
    @Override public void onChartSingleTapped(MotionEvent me) {}
    @Override public void onChartFling(MotionEvent me1, MotionEvent me2, float vX, float vY) {}
    @Override public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        if (dstCharts != null) for (Chart<?> c : dstCharts) if (c instanceof BarLineChartBase) ((BarLineChartBase<?>) c).zoom(scaleX, 1f, 0f, 0f);
        if (chartScale != null) chartScale.onChartScale(me, scaleX, scaleY);
    }
    @Override public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if (dstCharts != null) for (Chart<?> c : dstCharts) if (c instanceof BarLineChartBase) ((BarLineChartBase<?>) c).moveViewToX(srcChart.getLowestVisibleX());
        if (chartTranslate != null) chartTranslate.onChartTranslate(me, dX, dY);
    }
}
