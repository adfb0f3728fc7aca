// Stand-in for the WordPress Android editor (org.wordpress.android): util.helpers.MediaFile, a media item the editor hands to saveMediaFile (only passed through here).
package org.wordpress.android.util.helpers;

public class MediaFile {
    private String mediaId, filePath;
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}
