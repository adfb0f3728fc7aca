// Stand-in for MPAndroidChart (custom fork used by the app): components.YAxis (also takes the 2.x YAxisValueFormatter and setAxisMinValue).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }
    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private YAxisValueFormatter yFormatter;
    private boolean valueLineInside, drawTopBottomGridLine = true;
    public YAxis() { this(AxisDependency.LEFT); }
    public YAxis(AxisDependency d) { dependency = d; }
    public AxisDependency getAxisDependency() { return dependency; }
    public void setPosition(YAxisLabelPosition p) { position = p; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    /**
     * Kept in its own field, so getValueFormatter still returns the ValueFormatter set through the
     * base class.
     */
    public void setValueFormatter(YAxisValueFormatter f) { yFormatter = f; }
    public void setAxisMinValue(float min) { setAxisMinimum(min); }
    public void setValueLineInside(boolean b) { valueLineInside = b; }
    public void setDrawTopBottomGridLine(boolean b) { drawTopBottomGridLine = b; }
}
