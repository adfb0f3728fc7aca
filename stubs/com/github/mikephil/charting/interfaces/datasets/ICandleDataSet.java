// Stand-in for MPAndroidChart (custom fork used by the app): interfaces.datasets.ICandleDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {}
