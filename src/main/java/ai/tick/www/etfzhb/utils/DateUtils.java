package ai.tick.www.etfzhb.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting, parsing and spans between dates. */
public class DateUtils {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses with the pattern; null when the text does not match. */
    public static Date parseDate(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getFormatDate() {
        return formatDate("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Whole calendar days from start to end. */
    public static int daysBetween(Date start, Date end) {
        Date s = parseDate("yyyy-MM-dd", formatDate("yyyy-MM-dd", start));
        Date e = parseDate("yyyy-MM-dd", formatDate("yyyy-MM-dd", end));
        return (int) Math.round((e.getTime() - s.getTime()) / (double) DAY_MS);
    }

    /** Whole days between two "yyyy-MM-dd..." strings (only the date part counts). */
    public static int daysBetween(String start, String end) {
        return daysBetween(parseDay(start), parseDay(end));
    }

    public static long secondBetween(Date start, Date end) {
        return (end.getTime() - start.getTime()) / 1000;
    }

    /** The span as "N 天", "N 月" or "N 年 M 月" (months of 30 days). */
    public static String formatBetweenDate(String start, String end) {
        int days = daysBetween(start, end);
        if (days < 31) {
            return String.format("%s 天", days);
        }
        int months = days / 30;
        if (months < 12) {
            return String.format("%s 月", months);
        }
        return months % 12 == 0 ? String.format("%s 年", months / 12)
                : String.format("%s 年 %s 月", months / 12, months % 12);
    }

    /** The span in years with one decimal, e.g. "1.5". */
    public static String formatBetweenYear(String start, String end) {
        return new DecimalFormat("0.0").format(daysBetween(start, end) / 365.0);
    }

    private static Date parseDay(String text) {
        return parseDate("yyyy-MM-dd", text.length() > 10 ? text.substring(0, 10) : text);
    }
}
