// Stand-in for MPAndroidChart (custom fork used by the app): data.LineDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }
    private Mode mode = Mode.LINEAR;
    /**
     * Defaults to 1 with no dp conversion; the library defaults to 2.5 dp.
     */
    private float lineWidth = 1f;
    private int highLightColor;
    private boolean drawCircles = true;
    public LineDataSet(List<Entry> values, String label) { super(values, label); }
    public void setLineWidth(float w) { lineWidth = w; }
    public float getLineWidth() { return lineWidth; }
    public void setDrawCircles(boolean b) { drawCircles = b; }
    public void setHighLightColor(int c) { highLightColor = c; }
    public void setMode(Mode m) { mode = m; }
    public Mode getMode() { return mode; }
}
