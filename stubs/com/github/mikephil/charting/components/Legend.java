// Stand-in for MPAndroidChart (custom fork used by the app): components.Legend.
package com.github.mikephil.charting.components;

/**
 * Keeps placement settings only; nothing measures or lays out legend entries, unlike the library.
 */
public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }
    private LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside;
    public void setHorizontalAlignment(LegendHorizontalAlignment a) { horizontal = a; }
    public void setVerticalAlignment(LegendVerticalAlignment a) { vertical = a; }
    public void setOrientation(LegendOrientation o) { orientation = o; }
    public void setDirection(LegendDirection d) { direction = d; }
    public void setDrawInside(boolean b) { drawInside = b; }
}
