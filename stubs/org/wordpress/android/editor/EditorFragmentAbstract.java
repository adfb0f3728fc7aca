// Stand-in for the WordPress Android editor (org.wordpress.android): editor.EditorFragmentAbstract, base of the app's editor fragments (framework Fragment). Keeps title, content,
// placeholders and settings; the attaching activity is taken as its EditorFragmentListener / EditorDragAndDropListener.
package org.wordpress.android.editor;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.view.DragEvent;
import java.util.ArrayList;
import org.wordpress.android.util.helpers.MediaFile;

public abstract class EditorFragmentAbstract extends Fragment {
    public enum TrackableEvent { HTML_BUTTON_TAPPED, MEDIA_BUTTON_TAPPED, IMAGE_EDITED }

    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();
        void onSettingsClicked();
        void onAddMediaClicked();
        void onMediaRetryClicked(String mediaId);
        void onMediaUploadCancelClicked(String mediaId, boolean delete);
        void onFeaturedImageChanged(long mediaId);
        void onVideoPressInfoRequested(String videoId);
        String onAuthHeaderRequested(String url);
        void saveMediaFile(MediaFile mediaFile);
        void onTrackableEvent(TrackableEvent event);
    }
    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUri);
        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }

    protected EditorFragmentListener mEditorFragmentListener;
    protected EditorDragAndDropListener mEditorDragAndDropListener;
    protected CharSequence mTitle = "", mContent = "", mTitlePlaceholder = "", mContentPlaceholder = "";
    protected boolean mFeaturedImageSupported, mDebugModeEnabled;
    protected String mBlogSettingMaxImageWidth;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that is not an EditorFragmentListener leaves the listener null here. The
        // library's onAttach throws a ClassCastException for such an activity.
        if (activity instanceof EditorFragmentListener) mEditorFragmentListener = (EditorFragmentListener) activity;
        if (activity instanceof EditorDragAndDropListener) mEditorDragAndDropListener = (EditorDragAndDropListener) activity;
    }
    public void setTitle(CharSequence title) { mTitle = title == null ? "" : title; }
    public CharSequence getTitle() { return mTitle; }
    public void setContent(CharSequence content) { mContent = content == null ? "" : content; }
    public CharSequence getContent() { return mContent; }
    public void setTitlePlaceholder(CharSequence text) { mTitlePlaceholder = text; }
    public void setContentPlaceholder(CharSequence text) { mContentPlaceholder = text; }
    public void setFeaturedImageSupported(boolean supported) { mFeaturedImageSupported = supported; }
    public void setBlogSettingMaxImageWidth(String width) { mBlogSettingMaxImageWidth = width; }
    public void setDebugModeEnabled(boolean enabled) { mDebugModeEnabled = enabled; }
}
