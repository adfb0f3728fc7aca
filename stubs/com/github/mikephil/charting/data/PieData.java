// Stand-in for MPAndroidChart (custom fork used by the app): data.PieData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.List;

public class PieData extends ChartData<IPieDataSet> {
    public PieData() {}
    public PieData(IPieDataSet set) { super(set); }
    public PieData(List<String> xVals, IPieDataSet set) { super(set); mXVals = xVals; }
}
