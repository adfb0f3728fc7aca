/*
 * Saves a Bitmap as a JPEG at quality 90 under Pictures/etfzhb through StorageCompat. It returns
 * the saved item's Uri, or null when StorageCompat reports failure. The gallery and permission
 * entry points all route to saveImage.
 */
package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下载图片的工具类
 */

public class DownloadPhotoUtil {

    public static boolean hasPermissions(Context context, String... permissions) {
        return true;
    }

    /**
     * Passes straight to saveImage and drops the returned Uri, so the caller cannot tell whether
     * the save succeeded.
     */
    public static void requestPermission(Activity context, Bitmap bmp) {
        saveImage(context, bmp);
    }

    /**
     * 保存图片到 Directory_PICTURES 目录
     * @param context
     * @param bmp
     */
    public static Uri saveImage(Context context, Bitmap bmp) {
        // The base name is etfzhb_ plus a timestamp to the second in the default locale, so two
        // saves within the same second share a base name.
        String timeStr =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String subDirectory = Environment.DIRECTORY_PICTURES +File.separator+"etfzhb";
        StorageCompat.SaveResult image = StorageCompat.saveImage(context, bmp,"etfzhb_"+ timeStr,
                subDirectory, Bitmap.CompressFormat.JPEG, 90);

        if (image.success) {
            return image.uri;
        }else {
            return null;
        }

    }

    // 保存图片到系统相册
    public static Uri saveImageToGallery(Context context, Bitmap bmp) {
        return saveImage(context, bmp);
    }
    // 保存图片到系统相册
    public static Uri saveImageToGallery1(Context context, Bitmap bmp) {
        return saveImage(context, bmp);
    }

}
