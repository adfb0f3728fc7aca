package ai.tick.www.etfzhb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates of the date pickers, as "yyyy-MM-dd". */
public class TimeUtils {

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The date as a Calendar; today when the text does not parse. */
    public static Calendar toTime(String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text));
        } catch (ParseException e) {
            // keeps today
        }
        return calendar;
    }
}
