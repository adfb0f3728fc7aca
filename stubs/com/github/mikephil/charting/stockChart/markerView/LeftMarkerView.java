// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): markerView.LeftMarkerView — a marker renderer; plain view keeping its precision, the layout id is not inflated.
package com.github.mikephil.charting.stockChart.markerView;

import android.content.Context;
import android.widget.RelativeLayout;

public class LeftMarkerView extends RelativeLayout {
    private final int precision;
    public LeftMarkerView(Context context, int layoutResource, int precision) { super(context); this.precision = precision; }
}
