/*
 * Compares floats with tolerances, computes price change rates and parses numeric strings.
 * calcRate uses isEq to avoid dividing by a zero base, and checkRange combines isNumeric with gte
 * and lte. The parsers report failure as null or 0 instead of throwing.
 */
package ai.tick.www.etfzhb.utils;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;

public class NumberUtils {

    /**
     * 比较两个浮点数是否相等. 精度为0.000001
     *
     * @param a 浮点数1
     * @param b 浮点数2
     * @return 是否相等
     */
    public static boolean isEq(float a, float b) {
        // The tolerance is absolute, so it only treats values within 0.000001 of each other as
        // equal.
        return Math.abs(a - b) < 0.000001;
    }

    public static float calcRate(float lastPrice, float currPrice) {
        if (!NumberUtils.isEq(lastPrice, 0)) {
            // Relative change from the last price: 10 to 11 gives 0.1.
            return (currPrice - lastPrice) / lastPrice;
        } else {
            return 0f;
        }
    }

    public static Float calcRate(Float lastPrice, Float currPrice) {
        // The boxed version returns null, not 0, for a missing input or a zero base.
        if (lastPrice != null && currPrice != null && !NumberUtils.isEq(lastPrice, 0f)) {
            return (currPrice - lastPrice) / lastPrice;
        } else {
            return null;
        }
    }

    public static boolean gte(float a, float b) {
        // Distinct floats of ordinary size differ by far more than 1e-15, so these four methods
        // act like plain comparisons there.
        double precision = Math.abs(a - b);
        return precision < 1e-15 || a > b;
    }

    public static boolean lte(float a, float b) {
        double precision = Math.abs(a - b);
        return precision < 1e-15 || a < b;
    }

    public static boolean gt(float a, float b) {
        double precision = Math.abs(a - b);
        return precision < 1e-15 ? false : a > b;
    }

    /**
     * a counts as greater only when it exceeds b by at least precision1: gt(1.0, 0.99, 0.05) is
     * false.
     */
    public static boolean gt(float a, float b, double precision1) {
        double precision = Math.abs(a - b);
        return precision < precision1 ? false : a > b;
    }


    public static boolean lt(float a, float b, double precision1) {
        double precision = Math.abs(a - b);
        return precision < precision1 ? false : a < b;
    }

    public static boolean lt(float a, float b) {
        double precision = Math.abs(a - b);
        return precision < 1e-15 ? false : a < b;
    }

    public static boolean isNumeric(String text) {
        // matches needs the whole string to fit: "-3" and "12." pass, while ".5", "+1" and "1e5"
        // fail.
        return text.matches("-?[0-9]+\\.?[0-9]*");
    }

    /**
     * Both bounds are inclusive.
     */
    public static boolean checkRange(String text, float min, float max) {
        if (isNumeric(text)) {
            float num = Float.parseFloat(text);
            return gte(num, min) && lte(num, max);
        }
        return false;
    }

    /**
     * 转换百分比数字字符串到BigDecimal
     *
     * @param text 数字
     * @return BigDecimal
     */
    public static BigDecimal percentToBigDecimal(String text) {
        BigDecimal ret = null;
        if (!StringUtils.isEmpty(text)) {
            // The percent parser expects the % sign: "12%" gives 0.12. Because the value passes
            // through float, the BigDecimal holds the float's binary value rather than exactly
            // 0.12.
            NumberFormat format = NumberFormat.getPercentInstance();
            try {
                Number number = format.parse(text);
                ret = new BigDecimal(number.floatValue());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static BigDecimal strToBigDecimal(String numStr) {
        BigDecimal ret = null;
        if (!StringUtils.isEmpty(numStr)) {
            // Uses the default locale, and parsing stops at the first character it cannot read:
            // "12abc" gives 12.
            NumberFormat format = NumberFormat.getInstance();
            try {
                Number number = format.parse(numStr);
                ret = new BigDecimal(number.floatValue());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static float toFloat(String str) {
        float ret = 0f;
        try {
            // Unparsable text gives 0, so 0 also stands for failure.
            ret = Float.parseFloat(str);
        } catch (NumberFormatException ignored) {
        }
        return ret;
    }

    public static int toInt(String str) {
        int ret = 0;
        try {
            // parseInt reports null as NumberFormatException, so null also gives 0.
            ret = Integer.parseInt(str);
        } catch (NumberFormatException ignored) {
        }
        return ret;
    }
}
