// Stand-in for MPAndroidChart (custom fork used by the app): utils.CommonUtil.
package com.github.mikephil.charting.utils;

import android.content.Context;

public class CommonUtil {
    public static int dip2px(Context context, float dp) { return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f); }
}
