package ai.tick.www.etfzhb.utils;

/** Character helpers. */
public class CharUtils {

    /** Full-width characters to half-width (全角转半角). */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /** Display length: a CJK / full-width character counts 2, any other 1. */
    public static int calcLength(String text) {
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            len += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return len;
    }

    /** Six digits. */
    public static boolean isStockCode(String code) {
        return code != null && code.matches("\\d{6}");
    }
}
