/*
 * Compares dotted numeric version strings and reads the installed version name without its
 * build-type suffix.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;

import com.vector.update_app.utils.AppUpdateUtils;

public class VersionUtils {
    /**
     * Compares segment by segment as integers, padding the shorter string with zeros: "1.2" vs
     * "1.2.0" gives 0, and "1.10" vs "1.9" gives 1. A non-numeric segment throws
     * NumberFormatException.
     */
    public static int compareVersion(String a, String b) {
        String[] a_splited = a.split("\\.");
        String[] b_splited = b.split("\\.");
        int length = Math.max(a_splited.length, b_splited.length);
        for (int i = 0; i < length; i++) {
            int a_value = (i < a_splited.length) ? Integer.parseInt(a_splited[i]) : 0;
            int b_value = (i < b_splited.length) ? Integer.parseInt(b_splited[i]) : 0;
            int result = Integer.valueOf(a_value).compareTo(b_value);
            if (result != 0) return result;
        }
        return 0;
    }

    public static String getCurVersion(Context context) {
        String version = AppUpdateUtils.getVersionName(context);
        // Cuts at the last '-', so "2.3.1-debug" becomes "2.3.1"; names with any other ending pass
        // unchanged.
        if (version.endsWith("-debug")) {
            version = version.substring(0, version.lastIndexOf('-'));
        } else if (version.endsWith("-release")) {
            version = version.substring(0, version.lastIndexOf('-'));
        }
        return version;
    }
}
