// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): OneDayChart, the intraday chart view: keeps the data and cost line it is given, draws nothing; a press highlights the minute under the finger (as the chart's highlight does), lifting it clears the highlight.
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.stockChart.dataManage.TimeDataManage;

public class OneDayChart extends BaseChart {
    private TimeDataManage data;
    private float costValue;
    public OneDayChart(Context context) { this(context, null); }
    public OneDayChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void initChart(boolean landscape) { this.landscape = landscape; }
    public void setDataToChart(TimeDataManage data) { this.data = data; invalidate(); }
    public void addCostLimit(float costValue) { this.costValue = costValue; }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data == null || data.getDatas().isEmpty() || mHighlightValueSelectedListener == null) return false;
        boolean down = e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE;
        int n = data.getDatas().size(), index = Math.max(0, Math.min(n - 1, (int) (e.getX() / Math.max(1, getWidth()) * n)));
        mHighlightValueSelectedListener.onDayHighlightValueListener(data, down ? index : -1, down);
        return true;
    }
}
