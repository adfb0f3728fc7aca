// Stand-in for MPAndroidChart (custom fork used by the app): data.CandleDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    public CandleDataSet(List<CandleEntry> values, String label) { super(values, label); }
}
