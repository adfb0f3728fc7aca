// Stand-in for MPAndroidChart (custom fork used by the app): formatter.YAxisValueFormatter (2.x y-axis formatter kept by the fork).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
