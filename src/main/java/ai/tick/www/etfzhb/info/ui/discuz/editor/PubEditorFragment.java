/*
 * Forwards the editor's image removals and content changes to its host activity. The host must be
 * a PubThreadActivity or a subclass such as QzPubThreadActivity, or the cast fails.
 */
package ai.tick.www.etfzhb.info.ui.discuz.editor;

import ai.tick.www.etfzhb.info.ui.discuz.PubThreadActivity;

/**
 * Editor of PubThreadActivity (and QzPubThreadActivity): new threads and comments.
 */
public class PubEditorFragment extends RichEditorFragment {

    @Override
    protected void onImageRemoved(int position) {
        ((PubThreadActivity) getActivity()).remveImage(position);
    }

    @Override
    protected void onContentChanged() {
        ((PubThreadActivity) getActivity()).checkSubmit();
    }
}
