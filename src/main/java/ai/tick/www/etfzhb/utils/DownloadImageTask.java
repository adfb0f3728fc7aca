/*
 * An AsyncTask that opens only the first URL passed to execute on a background thread and decodes
 * it. onPostExecute then hands the bitmap to the ImageView on the UI thread.
 */
package ai.tick.www.etfzhb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Downloads the image at the URL and shows it in the ImageView (the fallback bitmap on failure). */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    private final ImageView imageView;
    private final Bitmap fallback;

    public DownloadImageTask(ImageView imageView, Bitmap fallback) {
        this.imageView = imageView;
        this.fallback = fallback;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A stream that does not decode to an image also yields the fallback, as does any
            // exception, including a malformed URL.
            return bitmap != null ? bitmap : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // With a null fallback, a failed load sets nothing and the view keeps its current image.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
