// Stand-in for tifezh KChartView (com.github.tifezh.kchartlib): utils.DateUtil, shared date formats (yyyyMMddHHmmss for file names, HH:mm, HHmm, yyyy-MM-dd HH:mm:ss).
package com.github.tifezh.kchartlib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    public static SimpleDateFormat simpLongDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static SimpleDateFormat shortTimeFormat2 = new SimpleDateFormat("HHmm", Locale.CHINA);
    public static SimpleDateFormat longTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
}
