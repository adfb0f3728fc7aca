// Stand-in for the MPAndroidChart stockChart module (local module of the app, not published): markerView.VolMarkerView — a marker renderer; plain view, the layout id is not inflated (no resources).
package com.github.mikephil.charting.stockChart.markerView;

import android.content.Context;
import android.widget.RelativeLayout;

public class VolMarkerView extends RelativeLayout {
    public VolMarkerView(Context context, int layoutResource) { super(context); }
}
