// Stand-in for MPAndroidChart (custom fork used by the app): data.BarDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float barSpacePercent;
    public BarDataSet(List<BarEntry> values, String label) { super(values, label); }
    public void setBarSpacePercent(float p) { barSpacePercent = p; }
}
