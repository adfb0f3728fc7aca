/*
 * Checks image type from the path's extension, ignoring case.
 */
package ai.tick.www.etfzhb.utils;

import java.util.Locale;

/** Image type by file extension. */
public class MediaFile {

    public static boolean isJPGFileType(String path) {
        // Locale.ROOT keeps lowercasing independent of the device locale. The path must not be
        // null.
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".jpg") || p.endsWith(".jpeg");
    }

    public static boolean isPNGFileType(String path) {
        return path.toLowerCase(Locale.ROOT).endsWith(".png");
    }
}
