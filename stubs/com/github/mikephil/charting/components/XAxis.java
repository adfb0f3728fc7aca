// Stand-in for MPAndroidChart (custom fork used by the app): components.XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;
    private int labelsToSkip, spaceBetweenLabels;
    public void setPosition(XAxisPosition p) { position = p; }
    public XAxisPosition getPosition() { return position; }
    public void setAvoidFirstLastClipping(boolean b) { avoidFirstLastClipping = b; }
    /**
     * Both values are only stored; nothing in this stub reads them.
     */
    public void setLabelsToSkip(int n) { labelsToSkip = n; }
    public void setSpaceBetweenLabels(int n) { spaceBetweenLabels = n; }
}
