// Stand-in for MPAndroidChart (custom fork used by the app): utils.NumberUtils (number-to-text used in chart labels and the selected K-line details).
package com.github.mikephil.charting.utils;

import android.content.Context;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class NumberUtils {
    public static String keepPrecision(float value, int precision) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return "--";
        return new BigDecimal(Float.toString(value)).setScale(Math.max(precision, 0), RoundingMode.HALF_UP).toPlainString();
    }
    public static String keepPrecisionR(float value, int precision) { return keepPrecision(value, precision); }
    public static String formatPrice(float value, int precision) { return keepPrecision(value, precision); }
    public static String getRatePercent(float rate) { return keepPrecision(rate * 100f, 2) + "%"; }
    public static String formatVol(Context context, float vol) {
        float a = Math.abs(vol);
        if (a >= 1e8f) return String.format(Locale.US, "%.2f亿", vol / 1e8f);
        if (a >= 1e4f) return String.format(Locale.US, "%.2f万", vol / 1e4f);
        return String.format(Locale.US, "%.0f", vol);
    }
}
