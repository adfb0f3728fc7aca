// Stand-in for MPAndroidChart (custom fork used by the app): formatter.VolFormatter (volume axis labels).
package com.github.mikephil.charting.formatter;

import android.content.Context;
import com.github.mikephil.charting.utils.NumberUtils;

public class VolFormatter extends ValueFormatter {
    private final Context context;
    public VolFormatter(Context context, String assetId) { this.context = context; }
    @Override public String getFormattedValue(float value) { return NumberUtils.formatVol(context, value); }
}
