// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): OneDayChart, the intraday chart view: keeps the data and cost line it is given, draws nothing.
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.stockChart.dataManage.TimeDataManage;

public class OneDayChart extends BaseChart {
    private TimeDataManage data;
    private float costValue;
    public OneDayChart(Context context) { this(context, null); }
    public OneDayChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void initChart(boolean landscape) { this.landscape = landscape; }
    public void setDataToChart(TimeDataManage data) { this.data = data; invalidate(); }
    public void addCostLimit(float costValue) { this.costValue = costValue; }
}
