// Stand-in for ChatKit (stfalcon): utils.DateFormatter (date helpers and the date-header formatter callback).
package com.stfalcon.chatkit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public enum Template {
        /**
         * This stub uses numeric patterns; ChatKit's patterns for this constant and the next are
         * "d MMMM yyyy" and "d MMMM", with the month's name.
         */
        STRING_DAY_MONTH_YEAR("yyyy-MM-dd"),
        STRING_DAY_MONTH("MM-dd"),
        TIME("HH:mm"),
        STRING_MONTH_DAY_TIME_YEAR("MM-dd HH:mm"),
        STRING_YEAR_MONTH_DAY_TIME_YEAR("yyyy-MM-dd HH:mm");

        private final String template;

        Template(String template) {
            this.template = template;
        }

        public String get() {
            return template;
        }
    }

    public interface Formatter {
        String format(Date date);
    }

    private DateFormatter() {
    }

    public static String format(Date date, Template template) {
        return format(date, template.get());
    }

    public static String format(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // A null date gives false in this stub; ChatKit throws IllegalArgumentException for a null
        // date.
        if (date1 == null || date2 == null) return false;
        Calendar c1 = Calendar.getInstance(), c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isYesterday(Date date) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(date, c.getTime());
    }

    public static boolean isCurrentYear(Date date) {
        if (date == null) return false;
        Calendar c = Calendar.getInstance(), now = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }
}
