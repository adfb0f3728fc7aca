/*
 * Turns a content Uri into a file path. It first asks the content resolver for the DATA column;
 * only when that query throws does it copy the stream into a cache file and return that file's
 * path. A failed query or copy yields an empty string.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片选择工具类
 */
public class ImagePickerUtil {
    
    /**
     * 从URI获取真实文件路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String result = "";
        try {
            // 尝试从MediaStore获取路径
            String[] projection = {MediaStore.Images.Media.DATA};
            // The projection asks only for the DATA column, which holds the file path.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            
            try {
                // With no cursor or no row the result is "" and no copy is made; the fallback runs
                // only on an exception.
                if (cursor != null && cursor.moveToFirst()) {
                    // When the column is missing this throws, which lands in the catch and
                    // triggers the copy.
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    result = cursor.getString(columnIndex);
                } else {
                    result = "";
                }
            } finally {
                // Runs before the outer catch, so the cursor is closed even when reading it
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 最后尝试从InputStream获取
            result = getFilePathFromURI(context, uri);
        }
        return result;
    }
    
    /**
     * 从URI获取文件路径（通过复制到缓存目录）
     */
    private static String getFilePathFromURI(Context context, Uri uri) {
        String result = "";
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // The suffix is always ".jpg", whatever the content type of the stream.
            File tempFile = new File(context.getCacheDir(), "temp_image_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(tempFile);
                
                byte[] buffer = new byte[4096];
                int length;
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                // The nested finally closes the input stream even if closing the output throws.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }
            // Reached only after the whole copy succeeded; a failed copy leaves the result as "".
            result = tempFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
