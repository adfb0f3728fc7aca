package ai.tick.www.etfzhb.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/** File behind a Uri (file:// directly, content:// copied to the cache). */
public class ImageUtils {

    public static File getFileByUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        return StorageCompat.copyUriToCache(context, uri, "images");
    }
}
