// Stand-in for MPAndroidChart (custom fork used by the app): data.DataSet (holds the entries and the settings given to it).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String label;
    private boolean visible = true, drawValues = true, highlightEnabled = true;
    private float valueTextSize = 17f, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE, xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
    private int valueTextColor;
    private ValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    protected List<Integer> mColors = new ArrayList<>();

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        mColors.add(0xFF8CEAFF);
        calcMinMax();
    }
    public List<T> getValues() { return mValues; }
    public void setValues(List<T> values) { mValues = values; calcMinMax(); }
    public int getEntryCount() { return mValues.size(); }
    public T getEntryForIndex(int index) { return mValues.get(index); }
    public boolean addEntry(T e) { if (e == null) return false; mValues.add(e); calc(e); return true; }
    public void addEntryOrdered(T e) {
        if (e == null) return;
        int i = mValues.size();
        while (i > 0 && mValues.get(i - 1).getX() > e.getX()) i--;
        mValues.add(i, e); calc(e);
    }
    public boolean removeEntry(T e) { boolean r = mValues.remove(e); if (r) calcMinMax(); return r; }
    /**
     * Treats the argument as an x value and removes the last entry with that x, whereas the
     * library's removeEntry(int) removes by list position.
     */
    public boolean removeEntry(int x) {
        for (int i = mValues.size() - 1; i >= 0; i--) if (mValues.get(i).getX() == x) { mValues.remove(i); calcMinMax(); return true; }
        return false;
    }
    public void clear() { mValues.clear(); calcMinMax(); }
    public void calcMinMax() {
        yMin = xMin = Float.MAX_VALUE; yMax = xMax = -Float.MAX_VALUE;
        for (T e : mValues) calc(e);
    }
    private void calc(T e) {
        yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
        xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
    }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    /**
     * Stored as given; the library converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency d) { axisDependency = d; }
    public void setColor(int color) { mColors.clear(); mColors.add(color); }
    public void setColors(List<Integer> colors) { mColors = colors; }
    public void setColors(int... colors) { mColors = new ArrayList<>(); for (int c : colors) mColors.add(c); }
    public int getColor() { return mColors.isEmpty() ? 0 : mColors.get(0); }
    public List<Integer> getColors() { return mColors; }
}
