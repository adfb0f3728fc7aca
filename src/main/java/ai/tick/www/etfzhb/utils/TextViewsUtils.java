package ai.tick.www.etfzhb.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Colours (and formats) a number shown in a TextView by comparing it with a base value:
 * above the base gets gtColor, below gets ltColor, equal gets eqColor.
 */
public class TextViewsUtils {

    private static int pick(float value, float base, int gtColor, int ltColor, int eqColor) {
        return value > base ? gtColor : (value < base ? ltColor : eqColor);
    }

    /** Text colour only; the caller sets the text. */
    public static void setColor(TextView tv, float value, float base, int gtColor, int ltColor, int eqColor) {
        tv.setTextColor(pick(value, base, gtColor, ltColor, eqColor));
    }

    /** Text colour and background colour. */
    public static void setColorBG(TextView tv, float value, float base, int gtColor, int ltColor, int eqColor,
                                  int gtBg, int ltBg, int eqBg) {
        tv.setTextColor(pick(value, base, gtColor, ltColor, eqColor));
        tv.setBackgroundColor(pick(value, base, gtBg, ltBg, eqBg));
    }

    /** Sets the value formatted with the DecimalFormat pattern and colours it. */
    public static void setColorValueFormat(TextView tv, float value, float base, String format,
                                           int gtColor, int ltColor, int eqColor) {
        tv.setText(new DecimalFormat(format).format(value));
        tv.setTextColor(pick(value, base, gtColor, ltColor, eqColor));
    }

    public static void setColorValueFormat(TextView tv, BigDecimal value, BigDecimal base, String format,
                                           int gtColor, int ltColor, int eqColor) {
        tv.setText(new DecimalFormat(format).format(value));
        int cmp = value.compareTo(base);
        tv.setTextColor(cmp > 0 ? gtColor : (cmp < 0 ? ltColor : eqColor));
    }

    /** Sets the formatted value in valueTv and colours it and its companion (unit/sign) TextView alike. */
    public static void setValueAndPre(TextView valueTv, TextView preTv, float value, float base, String format,
                                      int gtColor, int ltColor, int eqColor) {
        setColorValueFormat(valueTv, value, base, format, gtColor, ltColor, eqColor);
        preTv.setTextColor(pick(value, base, gtColor, ltColor, eqColor));
    }
}
