// Stand-in for MPAndroidChart (custom fork used by the app): highlight.Highlight (a selected x / data set).
package com.github.mikephil.charting.highlight;

/**
 * Unlike MPAndroidChart's Highlight, this stub keeps no pixel position, axis dependency or draw
 * position, and has no equalTo.
 */
public class Highlight {
    private float x, y = Float.NaN, touchY, touchYValue;
    private int dataSetIndex, stackIndex = -1, dataIndex = -1;
    public Highlight(float x, int dataSetIndex, int stackIndex) { this.x = x; this.dataSetIndex = dataSetIndex; this.stackIndex = stackIndex; }
    public Highlight(float x, float y, int dataSetIndex) { this.x = x; this.y = y; this.dataSetIndex = dataSetIndex; }
    public float getX() { return x; }
    public float getY() { return y; }
    public int getDataSetIndex() { return dataSetIndex; }
    public int getStackIndex() { return stackIndex; }
    public int getDataIndex() { return dataIndex; }
    public void setDataIndex(int i) { dataIndex = i; }
    public float getTouchY() { return touchY; }
    public void setTouchY(float v) { touchY = v; }
    public float getTouchYValue() { return touchYValue; }
    public void setTouchYValue(float v) { touchYValue = v; }
}
