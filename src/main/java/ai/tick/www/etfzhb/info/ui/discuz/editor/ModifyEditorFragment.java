/*
 * Sends the editor's image removals and content changes to its host, which must be a
 * ModifyThreadActivity; any other host fails with a ClassCastException.
 */
package ai.tick.www.etfzhb.info.ui.discuz.editor;

import ai.tick.www.etfzhb.info.ui.discuz.ModifyThreadActivity;

/**
 * Editor of ModifyThreadActivity: changes a published post.
 */
public class ModifyEditorFragment extends RichEditorFragment {

    @Override
    protected void onImageRemoved(int position) {
        ((ModifyThreadActivity) getActivity()).remveImage(position);
    }

    @Override
    protected void onContentChanged() {
        ((ModifyThreadActivity) getActivity()).checkSubmit();
    }
}
