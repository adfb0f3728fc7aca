// Stand-in for ViewCapture (com.hd.viewcapture): CaptureManager, the builder: draws the view into a bitmap, lets the processor change it, writes it as a
// JPEG/PNG file under the public directory given, and reports (success, path, uri) to the listener.
package com.hd.viewcapture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CaptureManager {
    public interface OnSaveResultListener { void onSaveResult(boolean success, String path, Uri uri); }
    public interface BitmapProcessor { Bitmap process(Bitmap bitmap); }

    private final View view;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
    private int quality = 100;
    private String fileName = String.valueOf(System.currentTimeMillis()), directoryName = Environment.DIRECTORY_PICTURES;
    private OnSaveResultListener listener;
    private BitmapProcessor processor;

    CaptureManager(View view) { this.view = view; }
    public CaptureManager asJPG(int quality) { format = Bitmap.CompressFormat.JPEG; this.quality = quality; return this; }
    public CaptureManager setFileName(String fileName) { this.fileName = fileName; return this; }
    public CaptureManager setDirectoryName(String directoryName) { this.directoryName = directoryName; return this; }
    public CaptureManager setOnSaveResultListener(OnSaveResultListener l) { listener = l; return this; }
    public CaptureManager setBitmapProcessor(BitmapProcessor p) { processor = p; return this; }

    public void save() {
        File file = null;
        try {
            if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) throw new IllegalStateException("view not laid out");
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            if (processor != null) bitmap = processor.process(bitmap);
            File dir = new File(Environment.getExternalStorageDirectory(), directoryName);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
            file = new File(dir, fileName + (format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png"));
            try (OutputStream out = new FileOutputStream(file)) { bitmap.compress(format, quality, out); }
        } catch (Exception e) {
            if (listener != null) listener.onSaveResult(false, e.getMessage(), null);
            return;
        }
        if (listener != null) listener.onSaveResult(true, file.getAbsolutePath(), Uri.fromFile(file));
    }
}
