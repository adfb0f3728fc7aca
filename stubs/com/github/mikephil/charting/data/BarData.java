// Stand-in for MPAndroidChart (custom fork used by the app): data.BarData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;
    public BarData() {}
    public BarData(IBarDataSet... sets) { super(sets); }
    public BarData(List<IBarDataSet> sets) { super(sets); }
    public BarData(List<String> xVals, List<IBarDataSet> sets) { super(xVals, sets); }
    public void setBarWidth(float w) { barWidth = w; }
    public float getBarWidth() { return barWidth; }
}
