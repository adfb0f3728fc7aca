/*
 * Encodes text into a black-and-white QR bitmap with zxing, optionally drawing a logo scaled into
 * the centre.
 */
package ai.tick.www.etfzhb.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/** QR code bitmaps (zxing), with an optional logo in the middle. */
public class QRCodeUtil {

    /** The QR code of text at width x height with logo (may be null) centred; null on failure. */
    public static Bitmap createQRImage(String text, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Level H error correction lets the code still decode with its centre covered by the
            // logo. MARGIN 1 keeps the quiet zone narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // The matrix is scaled by zxing to exactly width x height.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major indexing: pixel (x, y) sits at y * width + x. Set modules are
                    // opaque black, the rest opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo is a square a fifth of the shorter side. For example, 500 x 400 gives
                // size 80 at left 210, top 160.
                int size = Math.min(width, height) / 5;
                int left = (width - size) / 2;
                int top = (height - size) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            return bitmap;
        } catch (Exception e) {
            // Any encoding or bitmap failure yields null instead of throwing.
            return null;
        }
    }
}
