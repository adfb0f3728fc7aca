// Stand-in for MPAndroidChart (custom fork used by the app): charts.PieChart (plain view keeping its settings).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;

/**
 * Keeps pie settings in fields without drawing; the library renders the slices, hole and center
 * text from them.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues, drawCenterText = true, rotationEnabled = true;
    private CharSequence centerText = "";
    private float centerTextSize, rotationAngle = 270f, holeRadius = 50f;
    private int centerTextColor, holeColor;
    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setUsePercentValues(boolean b) { usePercentValues = b; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setDrawCenterText(boolean b) { drawCenterText = b; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float r) { holeRadius = r; }
    public void setRotationEnabled(boolean b) { rotationEnabled = b; }
}
