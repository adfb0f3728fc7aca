/*
 * Adds or strips market suffixes such as .SH and .SZ on security codes, and maps a suffix to a
 * numeric market flag. Where a suffix is picked, only the first digit of the code decides it.
 */
package ai.tick.www.etfzhb.utils;

import com.blankj.utilcode.util.StringUtils;

/**
 * 代码工具类
 */

public class CodeUtitls {

    /**
     * Keeps the text before the first dot, so "510300.SH" becomes "510300"; a null or dotless code
     * comes back unchanged.
     */
    public static String getOldCode(String code) {
        return code != null && code.contains(".")
                ? code.split("\\.")[0] : code;
    }

    /**
     * 得到不带后缀的代码
     */
    public static String getCodeNotMk(String s1) {
        if (StringUtils.isTrimEmpty(s1)) return s1;
        return s1.replace(".SH", "").replace(".SZ", "").replace(".OF", "");
    }

    /**
     * 股票代码后缀处理
     */
    public static String stock2SysCode(String code) {
        // Codes starting with 0 or 3 get SZ and codes starting with 6 get SH, so "600000" gives
        // "600000.SH"; any other code is returned unchanged.
        if (CharUtils.isStockCode(code)) {
            if (code.startsWith("0")) {
                return String.format("%s.%s", code, "SZ");
            } else if (code.startsWith("6")) {
                return String.format("%s.%s", code, "SH");
            } else if (code.startsWith("3")) {
                return String.format("%s.%s", code, "SZ");
            }
        }
        return code;
    }

    /**
     * The code must not be null.
     */
    public static String fund2SysCode(String code) {
        if (code.contains(".OF")) {
            // The .OF suffix is swapped for a market chosen by the first digit: "159915.OF" gives
            // "159915.SZ" and "510300.OF" gives "510300.SH". Any other first digit leaves the
            // market empty, so the result ends in a bare dot.
            String market = code.startsWith("1") ? "SZ" : code.startsWith("5") ? "SH" : "";
            return String.format("%s.%s", code.replace(".OF", ""), market);
        }
        return code;
    }

    public static String getNewEtfCode(String s1) {
        if (StringUtils.isEmpty(s1))
            return null;
        return String.format("%s.%s", s1, s1.startsWith("1") ? "SZ" : "SH");
    }

    /**
     * 老的代码转换成市场代码
     * 1-》上海
     * 0-》深圳
     * -1-》未知
     */
    public static String getOldMarket(String newCode) {
        // Takes the text after the first dot, so "159915.SZ" gives "0". A null or dotless code
        // yields "-1", and any other suffix, such as OF, is returned as it is.
        String s = newCode != null && newCode.contains(".")
                ? newCode.split("\\.", -1)[1] : "-1";
        if("SH".equals(s))s="1";
        else if("SZ".equals(s))s="0";
        return s;

    }

}
