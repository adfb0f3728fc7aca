// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): BaseChart, the LinearLayout base of the stock charts (precision, gesture listeners, highlight callback).
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.github.mikephil.charting.stockChart.charts.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.dataManage.KLineDataManage;
import com.github.mikephil.charting.stockChart.dataManage.TimeDataManage;

public class BaseChart extends LinearLayout {
    public interface OnHighlightValueSelectedListener {
        void onDayHighlightValueListener(TimeDataManage data, int index, boolean isSelect);
        void onKHighlightValueListener(KLineDataManage data, int index, boolean isSelect);
    }
    public boolean landscape = false;
    protected int precision = 2;
    protected CoupleChartGestureListener gestureListenerCandle, gestureListenerBar;
    protected OnHighlightValueSelectedListener mHighlightValueSelectedListener;

    public BaseChart(Context context) { this(context, null); }
    public BaseChart(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }
    public void setPrecision(int precision) { this.precision = precision; }
    public int getPrecision() { return precision; }
    public void setHighlightValueSelectedListener(OnHighlightValueSelectedListener l) { mHighlightValueSelectedListener = l; }
}
