// Stand-in for Umeng push (U-Push 6.4+ API), an outside service: anet.channel.util.StringUtils (bundled with the push SDK).
package anet.channel.util;

public class StringUtils {
    public static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }
}
