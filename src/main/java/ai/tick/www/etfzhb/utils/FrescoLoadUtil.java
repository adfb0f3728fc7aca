/*
 * A singleton that asks the Fresco pipeline for a decoded image at a URL and reports the result to
 * a FrescoBitmapCallback. The subscriber methods run on the UI thread through
 * UiThreadImmediateExecutorService.
 */
package ai.tick.www.etfzhb.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/** Loads a network image as a Bitmap through the Fresco pipeline. */
public class FrescoLoadUtil {

    private static final FrescoLoadUtil INSTANCE = new FrescoLoadUtil();

    public static FrescoLoadUtil getInstance() {
        return INSTANCE;
    }

    public void loadImageBitmap(String url, final FrescoBitmapCallback<Bitmap> callback) {
        final Uri uri = Uri.parse(url);
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    // A null bitmap, which the subscriber passes when the result is not a plain
                    // bitmap, is reported as a failure with a NullPointerException.
                    callback.onFailure(uri, new NullPointerException("bitmap"));
                } else {
                    // The bitmap given here belongs to the pipeline's reference, which can be
                    // released once this method returns, so the callback gets an immutable copy it
                    // can keep.
                    callback.onSuccess(uri, bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onFailure(uri, dataSource.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Cancellation goes to onCancel, not onFailure, so callers can tell the two apart.
                callback.onCancel(uri);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
