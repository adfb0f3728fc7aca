// Stand-in for MPAndroidChart (custom fork used by the app): data.LineData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() {}
    public LineData(ILineDataSet... sets) { super(sets); }
    public LineData(List<ILineDataSet> sets) { super(sets); }
    public LineData(List<String> xVals, List<ILineDataSet> sets) { super(xVals, sets); }
}
