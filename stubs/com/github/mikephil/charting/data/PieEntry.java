// Stand-in for MPAndroidChart (custom fork used by the app): data.PieEntry (value plus label or payload).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;
    public PieEntry(float value) { super(0f, value); }
    public PieEntry(float value, String label) { super(0f, value); this.label = label; }
    public PieEntry(float value, Object data) { super(0f, value, data); }
    public float getValue() { return getY(); }
    public String getLabel() { return label; }
}
