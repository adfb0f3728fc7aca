/*
 * Saves a bitmap to shared storage, via MediaStore on API 29 and up or as a direct file below
 * that, and copies content Uris into the app's cache or files directory under unique names. The
 * copies are later removed by Uri or by whole subdirectory.
 */
package ai.tick.www.etfzhb.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage helpers that work with and without scoped storage: save a bitmap to the shared
 * pictures, copy picked content to app-private files.
 */
public class StorageCompat {

    /**
     * Defaults to success false with null path and uri, which is what callers get when the
     * MediaStore insert returns null.
     */
    public static class SaveResult {
        public boolean success;
        public String path;
        public Uri uri;
    }

    /** Saves the bitmap as displayName under relativePath (e.g. "Pictures/Screenshots") of the shared storage. */
    public static SaveResult saveImage(Context context, Bitmap bitmap, String displayName, String relativePath,
                                       Bitmap.CompressFormat format, int quality) {
        SaveResult result = new SaveResult();
        // Every format other than PNG is labelled image/jpeg.
        String mime = format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
        try {
            // On API 29 and up, MediaStore places the file by RELATIVE_PATH. Below that it is
            // written under the external storage root.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return result;
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // success holds compress's result. uri and path are filled in even when it
                    // returned false.
                    result.success = bitmap.compress(format, quality, out);
                }
                result.uri = uri;
                // Here path is relative, e.g. "Pictures/Screenshots/a.jpg"; in the file branch it
                // is absolute.
                result.path = relativePath + File.separator + displayName;
            } else {
                File dir = new File(Environment.getExternalStorageDirectory(), relativePath);
                // A failed mkdirs shows up as the FileOutputStream exception, which the catch
                // below handles.
                dir.mkdirs();
                File file = new File(dir, displayName);
                try (OutputStream out = new FileOutputStream(file)) {
                    result.success = bitmap.compress(format, quality, out);
                }
                result.uri = Uri.fromFile(file);
                result.path = file.getAbsolutePath();
            }
        } catch (Exception e) {
            // An exception leaves uri and path as they were set at that point.
            result.success = false;
        }
        return result;
    }

    /** Copies the content to cacheDir/subDir; null on failure. */
    public static File copyUriToCache(Context context, Uri uri, String subDir) {
        // The name is img_<millis>; copy appends ".jpg" and a suffix when the file already exists.
        return copy(context, uri, new File(context.getCacheDir(), subDir), "img_" + System.currentTimeMillis());
    }

    /** Copies the content to filesDir/subDir as prefix_time (a new file each time); null on failure. */
    public static File persistToPrivateDir(Context context, Uri uri, String subDir, String prefix) {
        return copy(context, uri, new File(context.getFilesDir(), subDir), prefix + "_" + System.currentTimeMillis());
    }

    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    /** Deletes a file this class put under filesDir (other Uris are left alone). */
    public static void deletePrivateFile(Context context, Uri uri) {
        // Only file Uris under filesDir are deleted, so content Uris and outside files are never
        // touched.
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null
                && uri.getPath().startsWith(context.getFilesDir().getAbsolutePath())) {
            new File(uri.getPath()).delete();
        }
    }

    public static void clearPrivateDir(Context context, String subDir) {
        // listFiles gives null when the directory is missing. Only direct entries are deleted.
        File[] files = new File(context.getFilesDir(), subDir).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static File copy(Context context, Uri uri, File dir, String name) {
        dir.mkdirs();
        // The extension is always .jpg, whatever the content's type.
        File out = new File(dir, name + ".jpg");
        // Several picks copied within one millisecond get the same time in their names.
        for (int k = 1; out.exists(); k++) {
            // For example, when img_123.jpg exists, img_123_1.jpg is tried, then img_123_2.jpg.
            out = new File(dir, name + "_" + k + ".jpg");
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // The output file has already been created when a null stream returns here.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            // A partial copy is removed so no truncated file is left behind.
            out.delete();
            return null;
        }
    }
}
