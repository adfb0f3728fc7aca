// Stand-in for MPAndroidChart (custom fork used by the app): utils.ResourceUtils (keeps the context for resource look-ups).
package com.github.mikephil.charting.utils;

import android.content.Context;

public class ResourceUtils {
    private static Context context;
    public static void initResource(Context c) { context = c.getApplicationContext() != null ? c.getApplicationContext() : c; }
}
