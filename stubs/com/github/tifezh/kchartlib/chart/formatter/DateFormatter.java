// Stand-in for tifezh KChartView (com.github.tifezh.kchartlib): chart.formatter.DateFormatter (dates as yyyy/MM/dd).
package com.github.tifezh.kchartlib.chart.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public String format(Date date) { return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(date); }
}
