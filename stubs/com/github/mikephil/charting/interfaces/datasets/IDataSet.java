// Stand-in for MPAndroidChart (custom fork used by the app): interfaces.datasets.IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    boolean addEntry(T e);
    void addEntryOrdered(T e);
    boolean removeEntry(T e);
    /** Removes the entry at that x position (how the K-line chart replaces its last bar). */
    boolean removeEntry(int x);
    void clear();
    String getLabel();
    void setLabel(String label);
    boolean isVisible();
    void setVisible(boolean visible);
    void setDrawValues(boolean enabled);
    void setHighlightEnabled(boolean enabled);
    boolean isHighlightEnabled();
    void setValueTextSize(float size);
    void setValueTextColor(int color);
    void setValueFormatter(ValueFormatter f);
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency d);
    int getColor();
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    void calcMinMax();
}
