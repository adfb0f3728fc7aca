/*
 * Shrinks an image file into a small JPEG in the app cache directory. First only the bounds are
 * read, then the file is decoded with a power-of-two sample size in RGB_565, the longer side is
 * scaled to 1024 and the result is written at quality 30. If that file is still over 20 KB, it is
 * decoded again and re-encoded at qualities from 70 down to 30. compressImage drives the flow and
 * each private helper handles one stage, so the file returned may be the first output or the
 * re-encoded one.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具类
 */
public class ImageCompressor {
    /**
     * Bounds for the decoded bitmap; calculateInSampleSize and resizeBitmap both use them.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;
    private static final int QUALITY = 30; // JPEG质量 (1-100)
    private static final long MAX_FILE_SIZE = 20 * 1024; // 20KB

    /**
     * 压缩图片到指定大小以内
     * @param context 上下文
     * @param imagePath 原图片路径
     * @return 压缩后的图片文件
     * @throws IOException 压缩过程中的IO异常
     */
    public static File compressImage(Context context, String imagePath) throws IOException {
        // The name carries the current time in milliseconds, so each call writes its own file.
        File outputFile = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        
        // 获取图片信息但不加载到内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode the decode fills only outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        
        // 计算采样率
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        // Bounds mode must be switched off, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        
        // 使用优化的解码选项
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // RGB_565 stores two bytes per pixel and drops alpha.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        
        // decodeFile returns null when the file cannot be read as an image.
        if (bitmap == null) {
            throw new IOException("无法解码图片");
        }
        
        // 调整尺寸
        Bitmap resizedBitmap = resizeBitmap(bitmap, MAX_WIDTH, MAX_HEIGHT);
        
        // 压缩图片
        FileOutputStream fos = new FileOutputStream(outputFile);
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        fos.flush();
        fos.close();
        
        // 清理内存
        resizedBitmap.recycle();
        
        // 检查文件大小，如果还是太大，进一步压缩
        if (outputFile.length() > MAX_FILE_SIZE) {
            // The first output becomes the input of the next stage and is deleted there if a later
            // pass fits.
            return furtherCompressImage(outputFile, MAX_FILE_SIZE);
        }
        
        return outputFile;
    }

    /**
     * 计算采样率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles the sample size while both halved dimensions still reach the bounds, so the
        // decoded image never falls below 1024 on both sides. Example: 4000x3000 gives halves
        // 2000x1500; at 1 both reach 1024, so it doubles to 2; 1000 is below 1024, so it returns 2
        // and the decode yields 2000x1500.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within the bounds on both sides keep sample size 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 调整图片尺寸
     */
    private static Bitmap resizeBitmap(Bitmap originalBitmap, int maxWidth, int maxHeight) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        
        // Returns the same object, so the later recycle in compressImage frees the decoded bitmap
        // itself.
        if (width <= maxWidth && height <= maxHeight) {
            return originalBitmap;
        }
        
        // The longer side is set to the bound and the other side keeps the aspect ratio. Example:
        // 2000x1500 has ratio 1.33 and becomes 1024x768, while 1500x2000 becomes 768x1024. A
        // square takes the else branch and becomes 1024x1024.
        float ratio = (float) width / height;
        int newWidth, newHeight;
        
        if (ratio > 1) {
            newWidth = maxWidth;
            newHeight = (int) (maxWidth / ratio);
        } else {
            newHeight = maxHeight;
            newWidth = (int) (maxHeight * ratio);
        }
        
        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
    }

    /**
     * 进一步压缩图片
     */
    private static File furtherCompressImage(File inputFile, long maxSize) throws IOException {
        // The result sits next to the input, under the same name prefixed with "further_".
        File outputFile = new File(inputFile.getParent(), "further_" + inputFile.getName());
        // There are at most five passes (70, 60, 50, 40, 30). Each pass decodes the same input
        // file, so losses do not stack.
        int quality = 70;
        
        while (quality >= 30) {
            Bitmap bitmap = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
            if (bitmap == null) break;
            
            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();
            
            // On the first pass that fits, the input is deleted and only the new file remains.
            if (outputFile.length() <= maxSize) {
                inputFile.delete(); // 删除原文件
                return outputFile;
            }
            
            quality -= 10;
        }
        
        // 如果还是太大，返回当前最小的文件
        return outputFile.length() < inputFile.length() ? outputFile : inputFile;
    }
}
