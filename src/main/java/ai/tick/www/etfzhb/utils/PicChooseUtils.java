/*
 * Starts a single-image pick through MediaPicker and copies a chosen Uri into cache storage as a
 * File for upload.
 */
package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import java.io.File;

public class PicChooseUtils {

    /**
     * This request code is passed to MediaPicker.pick.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public static void onChoosePic(View view, Activity context) {
        // A null activity is ignored silently, so no picker starts.
        if (context == null) {
            return;
        }
        MediaPicker.pick(context, 1, REQUEST_CODE_CHOOSE);
    }

    public static File toUploadFile(Activity context, Uri uri) {
        // The copy uses "pick" as its name argument to StorageCompat.copyUriToCache.
        return StorageCompat.copyUriToCache(context, uri, "pick");
    }

}
