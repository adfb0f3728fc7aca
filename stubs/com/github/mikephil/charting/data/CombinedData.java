// Stand-in for MPAndroidChart (custom fork used by the app): data.CombinedData (line, bar and candle data of one combined chart).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;
    private CandleData candleData;
    public CombinedData() {}
    public void setData(LineData d) { lineData = d; notifyDataChanged(); }
    public void setData(BarData d) { barData = d; notifyDataChanged(); }
    public void setData(CandleData d) { candleData = d; notifyDataChanged(); }
    public LineData getLineData() { return lineData; }
    public BarData getBarData() { return barData; }
    public CandleData getCandleData() { return candleData; }
    /**
     * Rebuilds the list from line, bar and candle data only; the library also includes scatter and
     * bubble data.
     */
    @Override public void notifyDataChanged() {
        mDataSets.clear();
        for (ChartData<?> d : new ChartData<?>[]{lineData, barData, candleData})
            if (d != null) { d.notifyDataChanged(); mDataSets.addAll(d.getDataSets()); }
    }
}
