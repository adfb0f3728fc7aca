/*
 * Interleaves the decimal digits of a timestamp with a string and optionally Base64-encodes the
 * result, with mixAndEncode building on mixAlternating.
 */
package ai.tick.www.etfzhb.utils;

import android.util.Base64;

/**
 * 时间戳与字符串相互隐藏工具
 */
public class PhoneTimestampMixerUtil {


    /**
     * 字符串与时间戳逐位交替拼接，较短一方耗尽后另一方剩余字符原样保留。
     *
     * @param str  原始字符串
     * @param timestampMs 时间戳
     * @return 混杂后的新字符串
     */
    public static String mixAlternating(String str, long timestampMs) {
        String timeStr = String.valueOf(timestampMs);
        StringBuilder sb = new StringBuilder();
        // The loop runs to the longer length, so the shorter side simply stops contributing. For
        // "ab" and 123 the result is "a1b23".
        int len = Math.max(str.length(), timeStr.length());
        for (int i = 0; i < len; i++) {
            if (i < str.length()) {
                sb.append(str.charAt(i));
            }
            if (i < timeStr.length()) {
                sb.append(timeStr.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 字符串和时间戳混合然后base64返回
     */
    public static String mixAndEncode(String str, long timestampMs) {
        String combined = mixAlternating(str, timestampMs);
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. getBytes uses the platform
        // default charset.
        return Base64.encodeToString(combined.getBytes(),2);
    }


}
