// Stand-in for the WordPress Android editor (org.wordpress.android): editor.ImageSettingsDialogFragment (image settings dialog of the editor; dismissFragment closes it).
package org.wordpress.android.editor;

import android.app.DialogFragment;

public class ImageSettingsDialogFragment extends DialogFragment {
    public void dismissFragment() { if (getFragmentManager() != null) dismissAllowingStateLoss(); }
}
