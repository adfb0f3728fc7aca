/*
 * Pairs a picked LocalMedia with an int progress that starts at 0 and changes only through
 * setProgress, which accepts any int. Java serialization of this object also writes localMedia,
 * which succeeds only if that object is itself serializable.
 */
package ai.tick.www.etfzhb.info.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class LocalMediaUpload implements Serializable {
    private LocalMedia localMedia;
    private int progress;

    public LocalMediaUpload(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
