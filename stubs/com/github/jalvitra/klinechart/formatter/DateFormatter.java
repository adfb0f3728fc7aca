// Stand-in for the jalvitra klinechart library (classes the repo lacks): formatter.DateFormatter (dates as yyyy/MM/dd).
package com.github.jalvitra.klinechart.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public String format(Date date) { return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(date); }
}
