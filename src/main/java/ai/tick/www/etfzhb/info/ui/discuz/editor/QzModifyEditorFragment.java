/*
 * Adds a "visible to circle members only" check box to the shared rich editor. The box's state
 * lives in a plain field, so it can be set before or after the view exists. Image removals and
 * text changes go to the hosting QzModifyThreadActivity.
 */
package ai.tick.www.etfzhb.info.ui.discuz.editor;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.discuz.QzModifyThreadActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Editor of QzModifyThreadActivity: changes a post in a circle, with the "本圈成员可见" (visible to
 * circle members only) box.
 */
public class QzModifyEditorFragment extends RichEditorFragment {

    private CheckBox mCheckQz;
    /**
     * Holds the box's state apart from the view, so a value set before onCreateView is kept and
     * isCheckQz reports it.
     */
    private boolean checkQz;

    @Override
    protected int getLayout() {
        return R.layout.fragment_qz_rich_editor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates getLayout(), which here is the circle layout, so the check box lookup
        // below finds its view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mCheckQz = view.findViewById(R.id.qz_check_cb);
        // Applies any value given to setCheckQz before the view was created.
        mCheckQz.setChecked(checkQz);
        mCheckQz.setOnCheckedChangeListener((buttonView, isChecked) -> checkQz = isChecked);
        return view;
    }

    public void setCheckQz(boolean checkQz) {
        this.checkQz = checkQz;
        // mCheckQz is null until onCreateView, so only the field is kept and it is applied at
        // creation.
        if (mCheckQz != null) {
            mCheckQz.setChecked(checkQz);
        }
    }

    public boolean isCheckQz() {
        return checkQz;
    }

    /**
     * The host activity must be a QzModifyThreadActivity, or the cast throws ClassCastException.
     */
    @Override
    protected void onImageRemoved(int position) {
        ((QzModifyThreadActivity) getActivity()).remveImage(position);
    }

    @Override
    protected void onContentChanged() {
        ((QzModifyThreadActivity) getActivity()).checkSubmit();
    }
}
