// Stand-in for MPAndroidChart (custom fork used by the app): data.CandleData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import java.util.List;

public class CandleData extends ChartData<ICandleDataSet> {
    public CandleData() {}
    public CandleData(ICandleDataSet... sets) { super(sets); }
    public CandleData(List<ICandleDataSet> sets) { super(sets); }
    public CandleData(List<String> xVals, List<ICandleDataSet> sets) { super(xVals, sets); }
}
