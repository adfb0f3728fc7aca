// Stand-in for MPAndroidChart (custom fork used by the app): components.ComponentBase (settings holder, nothing drawn).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f, mXOffset, mYOffset;
    protected int mTextColor = 0xFF000000;
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setTextColor(int color) { mTextColor = color; }
    public int getTextColor() { return mTextColor; }
    /**
     * Unlike the library, applies no clamping to 6–24 and no dp-to-pixel conversion.
     */
    public void setTextSize(float size) { mTextSize = size; }
    public float getTextSize() { return mTextSize; }
    public void setXOffset(float v) { mXOffset = v; }
    public void setYOffset(float v) { mYOffset = v; }
}
