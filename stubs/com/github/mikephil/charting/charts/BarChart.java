// Stand-in for MPAndroidChart (custom fork used by the app): charts.BarChart (plain view, see BarLineChartBase).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow, drawValueAboveBar = true;
    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setDrawBarShadow(boolean b) { drawBarShadow = b; }
    public void setDrawValueAboveBar(boolean b) { drawValueAboveBar = b; }
}
