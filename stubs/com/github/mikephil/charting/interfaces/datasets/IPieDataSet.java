// Stand-in for MPAndroidChart (custom fork used by the app): interfaces.datasets.IPieDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IPieDataSet extends IDataSet<Entry> {}
