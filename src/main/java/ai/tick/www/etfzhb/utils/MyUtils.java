/*
 * Formats numbers into display strings for quotes. Volumes and amounts are scaled into 万 (10^4) or
 * 亿 (10^8) units, chosen by floor(log10) of the value, which is its digit count minus one. Other
 * methods format percentages, prices and money with DecimalFormat patterns. Most methods build a
 * new DecimalFormat per call, which uses the default locale's symbols and HALF_EVEN rounding.
 */
package ai.tick.www.etfzhb.utils;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyUtils {

    private MyUtils() {
    }


    public static String getVolUnit(float vol) {
        // 12345 gives 4 and so 万手. For zero, log10 is -Infinity and the int cast gives
        // Integer.MIN_VALUE; for a negative value it is NaN and the cast gives 0. Both fall to 手.
        int vlen = (int) Math.floor(Math.log10(vol));
        if (vlen >= 8) {
            return "亿手";
        } else if (vlen >= 4) {
            return "万手";
        } else {
            return "手";
        }
    }

    /**
     * 56789 gives vlen 4, so 5.6789 formats as "5.68万"; 123456789 gives "1.23亿". Below 10^4 no
     * decimals are shown.
     */
    public static String formatVolUnit(float vol) {
        int vlen = (int) Math.floor(Math.log10(vol));
        String voldesc = "";
        DecimalFormat df = new DecimalFormat("0.00");
        if (vlen >= 8) {
            vol = vol / 1_0000_0000f;
            voldesc = "亿";
        } else if (vlen >= 4) {
            vol = vol / 1_0000f;
            voldesc = "万";
        } else {
            df = new DecimalFormat("0");
        }
        return df.format(vol) + voldesc;
    }

    /**
     * Unlike formatVolUnit, two decimals stay even without a unit: 123.4 gives "123.40".
     */
    public static String formatAmountUnit(float amount) {
        int vlen = (int) Math.floor(Math.log10(amount));
        String voldesc = "";
        DecimalFormat df = new DecimalFormat("0.00");
        if (vlen >= 8) {
            amount = amount / 1_0000_0000f;
            voldesc = "亿";
        } else if (vlen >= 4) {
            amount = amount / 1_0000f;
            voldesc = "万";
        }

        return df.format(amount) + voldesc;
    }


    /**
     * Decimals appear only in the 亿 case: 56789 gives "6万" and 150000000 gives "1.5亿".
     */
    public static String format2AmountUnit(float amount) {
        int vlen = (int) Math.floor(Math.log10(amount));
        String voldesc = "";
        DecimalFormat df = new DecimalFormat("0");
        if (vlen >= 8) {
            df = new DecimalFormat("0.##");
            amount = amount / 1_0000_0000f;
            voldesc = "亿";
        } else if (vlen >= 4) {
            amount = amount / 1_0000f;
            voldesc = "万";
        }

        return df.format(amount) + voldesc;
    }

    /**
     * The unit is chosen from the absolute value so negatives scale like positives, and the sign
     * is put back at the end: -56789 gives "-6万".
     */
    public static String formatinflow(float value) {
        float abs = Math.abs(value);
        int vlen = (int) Math.floor(Math.log10(abs));
        String voldesc = "";
        DecimalFormat df = new DecimalFormat("0");

        if (vlen >= 8) {
            df = new DecimalFormat("0.##");
            abs = abs / 1_0000_0000f;
            voldesc = "亿";
        } else if (vlen >= 4) {
            abs = abs / 1_0000f;
            voldesc = "万";
        }
        return df.format(value < 0 ? -1 * abs : abs) + voldesc;
    }


    /**
     * Divides by 10000 and rounds to a whole number without unit text: 25000 gives 2.5, which
     * rounds half-even to "2".
     */
    public static String format2Unit(long money) {
        return "" + new DecimalFormat("0").format(money / 10000.0);
    }


    /**
     * Same computation as format2Unit.
     */
    public static String format2ChgUnit(long money) {
        return "" + new DecimalFormat("0").format(money / 10000.0);
    }

    /**
     * When the first four characters match, both strings lose their first five characters and are
     * joined with 至; otherwise the full strings are joined. Inputs with matching prefixes need at
     * least five characters.
     */
    public static String format2Date(String start, String end) {
        if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end)) return "";
        if (start.substring(0, 4).equals(end.substring(0, 4))) {
            return start.substring(5) + "至" + end.substring(5);
        } else {
            return start + "至" + end;
        }
    }

    /**
     * Same thresholds as the float overload.
     */
    public static String getVolUnit(double vol) {
        int vlen = (int) Math.floor(Math.log10(vol));
        if (vlen >= 8) {
            return "亿手";
        } else if (vlen >= 4) {
            return "万手";
        } else {
            return "手";
        }
    }

    /**
     * Returns 8, 4 or 1 by the same thresholds as getVolUnit.
     */
    public static int getVolUnitNum(float vol) {
        int vlen = (int) Math.floor(Math.log10(vol));
        if (vlen >= 8) {
            return 8;
        } else if (vlen >= 4) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * num is divided by unitNum as given. For a unitNum other than 1, the pattern forces four
     * integer digits with grouping by three, so 5 prints as "0,005". Zero returns "0" directly.
     */
    public static String getVolUnitText(int unitNum, float num) {
        DecimalFormat df;

        if (unitNum == 1) {
            df = new DecimalFormat("#0");
        } else {
            df = new DecimalFormat("#0,000");
        }
        num = num / unitNum;
        if (num == 0f) {
            return "0";
        } else {
            return df.format(num);
        }
    }

    /**
     * Keeps only the leading digit times 10^vlen. Examples: 56789 gives 50000/10000, "5万";
     * 123456789 gives "1亿"; 500 gives 0.05 as a float, "0.05万".
     */
    public static String formatCapa(long capa) {
        int vlen = (int) Math.floor(Math.log10(capa));
        String text = String.valueOf(capa);
        String nu;

        if (vlen >= 4 && vlen < 8) {
            nu = String.format("%d万", (Long.parseLong(text.substring(0, 1)) * (long) Math.pow(10, vlen)) / 10000);
        } else if (vlen < 4) {
            nu = String.format("%s万", (Float.parseFloat(text.substring(0, 1)) * (float) Math.pow(10, vlen)) / 10000f);
        } else {
            nu = String.format("%d亿", (Long.parseLong(text.substring(0, 1)) * (long) Math.pow(10, vlen)) / 100000000);
        }

        return nu;
    }

    /**
     * Rounds down to the leading digit like formatCapa, but prints plain digits: 56789 gives
     * "50000" and 500 gives "500".
     */
    public static String formatCapaNum(long capa) {
        int vlen = (int) Math.floor(Math.log10(capa));
        String text = String.valueOf(capa);
        String nu;

        if (vlen >= 4 && vlen < 8) {
            nu = String.format("%d0000", (Long.parseLong(text.substring(0, 1)) * (long) Math.pow(10, vlen)) / 10000);
        } else if (vlen < 4) {
            nu = String.format("%s", (int) (Float.parseFloat(text.substring(0, 1)) * (float) Math.pow(10, vlen)));
        } else {
            nu = String.format("%d00000000", (Long.parseLong(text.substring(0, 1)) * (long) Math.pow(10, vlen)) / 100000000);
        }

        return nu;
    }

    public static String getDecimalFormatVol(float num) {
        DecimalFormat df = new DecimalFormat("#0.000");
        return df.format(num);
    }

    public static String getFormatPercent(float num) {
        // The % pattern multiplies by 100: 0.1234 gives "12.34%".
        DecimalFormat df = new DecimalFormat("#0.00%;-#0.00%");
        return df.format(num);
    }

    public static String getRate3Percent(float num) {
        DecimalFormat df = new DecimalFormat("#0.000%;-#0.000%");
        return df.format(num);
    }

    public static String getRatePercent(float num) {
        // Zero and positives get a plus sign: 0 gives "+0.00%".
        DecimalFormat df = new DecimalFormat("+#0.00%;-#0.00%");
        return df.format(num);
    }

    public static String getPercent(float num) {
        DecimalFormat df = new DecimalFormat("+#0.00%;-#0.00%");
        // Magnitudes under 0.00005 become 0, so -0.00004 prints "+0.00%" instead of "-0.00%".
        return df.format(Math.abs(num) < 5e-05 ? 0f : num);
    }

    public static String getFormatVol(float num) {
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(num);
    }

    public static String getFormatVol(double num) {
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(num);
    }

    public static String getSimpleFormatPercent(double num) {
        DecimalFormat df = new DecimalFormat("#0.00%");
        return df.format(num);
    }

    public static String getWithShortBouns(float num) {
        // The negative subpattern has no minus, so the sign is dropped, and then the last digit is
        // cut: -1.5 gives "1.500", then "1.50".
        DecimalFormat df = new DecimalFormat("#0.000;#0.000");
        String format = df.format(num);
        return format.substring(0, format.length() - 1);
    }

    public static String getBalance(float num) {
        DecimalFormat df = new DecimalFormat("#0.####");
        return df.format(num);
    }

    public static String getFormatBouns(float num) {
        // An explicit sign appears on both sides, with up to four decimals: 0.5 gives "+0.5".
        DecimalFormat df = new DecimalFormat("+#0.####;-#0.####");
        return df.format(num);
    }

    public static String getShortFormatPercent(double num) {
        DecimalFormat df = new DecimalFormat("#0.##%");
        return df.format(num);
    }

    public static String getFormatPrice(double num) {
        DecimalFormat df = new DecimalFormat("#0.000");
        return df.format(num);
    }

    public static String getFormat2Price(double num) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    public static String format6f(float num) {
        return new DecimalFormat("#0.######").format(num);
    }

    public static String format4f(float num) {
        return new DecimalFormat("#0.####").format(num);
    }

    public static String format4(float num) {
        return new DecimalFormat("#0.0000").format(num);
    }

    public static String format3f(float num) {
        return new DecimalFormat("#0.###").format(num);
    }

    public static String getFormat2Price(float num) {
        return new DecimalFormat("#0.00").format(num);
    }

    public static String getIntFormatPercent(int num) {
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(num);
    }

    public static String formatDouble(double num) {
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(num);
    }

    public static String formatFloat(float num) {
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(num);
    }

    public static String formatPrice(float num) {
        DecimalFormat df = new DecimalFormat("¥ #0.##");
        return df.format(num);
    }

    public static String formatSubPrice(float num) {
        // The minus is part of the prefix text: 12.5 gives "¥ -12.5".
        DecimalFormat df = new DecimalFormat("¥ -#0.##");
        return df.format(num);
    }

    public static String formatPrice(int num) {
        DecimalFormat df = new DecimalFormat("¥ #0");
        return df.format(num);
    }

    public static String formatMPrice(int num) {
        // "/月" is a literal suffix: 30 gives "¥ 30/月".
        DecimalFormat df = new DecimalFormat("¥ #0/月");
        return df.format(num);
    }

    public static String formatYPrice(int num) {
        DecimalFormat df = new DecimalFormat("¥ #0/年");
        return df.format(num);
    }

    public static String format(float num, String format) {
        DecimalFormat df = new DecimalFormat(format);
        df.setParseBigDecimal(true);
        return df.format(num);

    }

    public static String format(BigDecimal num, String format) {
        DecimalFormat df = new DecimalFormat(format);
        df.setParseBigDecimal(true);
        return df.format(num);

    }

    public static String formatMoney(BigDecimal num) {
        // Groups thousands with two fixed decimals: 1234567.891 gives "1,234,567.89".
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        formatter.setParseBigDecimal(true);
        return formatter.format(num);
    }

    public static String formatMoney(BigDecimal num, String format) {
        DecimalFormat df = new DecimalFormat(format);
        df.setParseBigDecimal(true);
        return df.format(num);

    }
}
