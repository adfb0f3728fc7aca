// Stand-in for MPAndroidChart (custom fork used by the app): data.PieDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.List;

public class PieDataSet extends DataSet<Entry> implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }
    private float sliceSpace, selectionShift, part1Offset, part1Length, part2Length;
    private int valueLineColor;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    @SuppressWarnings("unchecked")
    public PieDataSet(List<? extends Entry> values, String label) { super((List<Entry>) values, label); }
    /**
     * Stored as given; the library clamps the space to 0–20 and converts it to pixels.
     */
    public void setSliceSpace(float v) { sliceSpace = v; }
    public void setSelectionShift(float v) { selectionShift = v; }
    public void setValueLinePart1OffsetPercentage(float v) { part1Offset = v; }
    public void setValueLinePart1Length(float v) { part1Length = v; }
    public void setValueLinePart2Length(float v) { part2Length = v; }
    public void setValueLineColor(int c) { valueLineColor = c; }
    public void setYValuePosition(ValuePosition p) { yValuePosition = p; }
}
