// Stand-in for MPAndroidChart (custom fork used by the app): components.AxisBase (axis settings; labels come from the value formatter).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true, mDrawLabels = true, mDrawAxisLine = true, mForceLabels, mLimitLinesBehindData;
    protected int mLabelCount = 6, mAxisLineColor, mGridColor = 0xFF808080;
    protected float mGranularity = 1f, mGridLineWidth = 1f, mAxisMaximum, mAxisMinimum;
    protected boolean mCustomAxisMax, mCustomAxisMin;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }
    public ValueFormatter getValueFormatter() { return mAxisValueFormatter; }
    public void setDrawGridLines(boolean b) { mDrawGridLines = b; }
    public void setDrawLabels(boolean b) { mDrawLabels = b; }
    public void setDrawAxisLine(boolean b) { mDrawAxisLine = b; }
    /**
     * Stores any count as given; the library clamps the label count to between 2 and 25.
     */
    public void setLabelCount(int count) { mLabelCount = count; }
    public void setLabelCount(int count, boolean force) { mLabelCount = count; mForceLabels = force; }
    public int getLabelCount() { return mLabelCount; }
    public void setGranularity(float g) { mGranularity = g; }
    public void setAxisLineColor(int c) { mAxisLineColor = c; }
    public void setGridColor(int c) { mGridColor = c; }
    public void setGridLineWidth(float w) { mGridLineWidth = w; }
    /**
     * Does nothing here; the library sets a dashed effect for grid lines.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {}
    public void setDrawLimitLinesBehindData(boolean b) { mLimitLinesBehindData = b; }
    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }
    public void removeLimitLine(LimitLine l) { mLimitLines.remove(l); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }
    public void resetAxisMinimum() { mCustomAxisMin = false; }
    public boolean isAxisMaxCustom() { return mCustomAxisMax; }
    public boolean isAxisMinCustom() { return mCustomAxisMin; }
    /**
     * Returns the stored field, 0 until setAxisMaximum runs, while the library reports a range
     * computed from the data.
     */
    public float getAxisMaximum() { return mAxisMaximum; }
    public float getAxisMinimum() { return mAxisMinimum; }
}
