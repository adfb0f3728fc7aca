// Stand-in for MPAndroidChart (custom fork used by the app): utils.ViewPortHandler (holds the x scale limits).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    float scaleX = 1f, minScaleX = 1f, maxScaleX = Float.MAX_VALUE;
    boolean kLine;
    public float getScaleX() { return scaleX; }
    public float getMinScaleX() { return minScaleX; }
    public void setMinimumScaleX(float v) { minScaleX = Math.max(v, 1f); scaleX = Math.max(scaleX, minScaleX); }
    public void setMaximumScaleX(float v) { maxScaleX = v == 0f ? Float.MAX_VALUE : v; scaleX = Math.min(scaleX, maxScaleX); }
    public void setKLine(boolean kLine) { this.kLine = kLine; }
    public void zoom(float x) { scaleX = Math.min(maxScaleX, Math.max(minScaleX, scaleX * x)); }
}
