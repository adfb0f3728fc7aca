/*
 * Pairs an image Uri, fixed at construction, with a progress int that starts at 0 and can be
 * changed later.
 */
package ai.tick.www.etfzhb.info.bean;

import android.net.Uri;

public class ImageUpload {
    private int progress;
    private Uri uri;

    public ImageUpload(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns the int field boxed, so the result is never null.
     */
    public Integer getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Uri getUri() {
        return uri;
    }
}
