// Stand-in for MPAndroidChart (custom fork used by the app): data.ChartData (holds the data sets; the 2.x x-labels form keeps its labels).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    protected List<String> mXVals;
    public ChartData() { mDataSets = new ArrayList<>(); }
    @SafeVarargs public ChartData(T... sets) { mDataSets = new ArrayList<>(Arrays.asList(sets)); }
    public ChartData(List<T> sets) { mDataSets = sets == null ? new ArrayList<T>() : sets; }
    public ChartData(List<String> xVals, List<T> sets) { this(sets); mXVals = xVals; }
    public List<T> getDataSets() { return mDataSets; }
    public List<String> getXVals() { return mXVals; }
    public int getDataSetCount() { return mDataSets.size(); }
    public T getDataSetByIndex(int i) { return i < 0 || i >= mDataSets.size() ? null : mDataSets.get(i); }
    /**
     * Only appends the set; the library also folds the set's bounds into the chart-wide min and
     * max.
     */
    public void addDataSet(T set) { if (set != null) mDataSets.add(set); }
    public void clearValues() { mDataSets.clear(); }
    public void notifyDataChanged() { for (T s : mDataSets) s.calcMinMax(); }
    public int getEntryCount() { int n = 0; for (T s : mDataSets) n += s.getEntryCount(); return n; }
    public float getXMin() { float v = Float.MAX_VALUE; for (T s : mDataSets) v = Math.min(v, s.getXMin()); return v; }
    public float getXMax() { float v = -Float.MAX_VALUE; for (T s : mDataSets) v = Math.max(v, s.getXMax()); return v; }
    public float getYMin() { float v = Float.MAX_VALUE; for (T s : mDataSets) v = Math.min(v, s.getYMin()); return v; }
    public float getYMax() { float v = -Float.MAX_VALUE; for (T s : mDataSets) v = Math.max(v, s.getYMax()); return v; }
    public void setValueTextSize(float size) { for (T s : mDataSets) s.setValueTextSize(size); }
    public void setValueTextColor(int color) { for (T s : mDataSets) s.setValueTextColor(color); }
    public void setValueFormatter(ValueFormatter f) { for (T s : mDataSets) s.setValueFormatter(f); }
    public void setDrawValues(boolean b) { for (T s : mDataSets) s.setDrawValues(b); }
    public void setHighlightEnabled(boolean b) { for (T s : mDataSets) s.setHighlightEnabled(b); }
}
