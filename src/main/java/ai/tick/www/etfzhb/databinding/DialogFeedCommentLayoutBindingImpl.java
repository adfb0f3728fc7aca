/*
 * Fills DialogFeedCommentLayoutBinding's fields from one scan of the inflated tree and tracks a
 * single dirty flag, since nothing in the layout is bound to data. mapBindings gets 13 slots: the
 * root in slot 0 and twelve id-mapped views in slots 1 to 12. The private constructor casts each
 * slot, so changing a slot number in sViewsWithIds means changing the index used there too.
 * invalidateAll at the end of construction requests a rebind, and executeBindings only resets the
 * flag.
 */
package ai.tick.www.etfzhb.databinding;

import ai.tick.www.etfzhb.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogFeedCommentLayoutBindingImpl extends DialogFeedCommentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child with a field has an id here, so only the root relies on a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.temp, 2);
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
        sViewsWithIds.put(R.id.images_v, 5);
        sViewsWithIds.put(R.id.img_iv, 6);
        sViewsWithIds.put(R.id.del_iv, 7);
        sViewsWithIds.put(R.id.em_choose_btn, 8);
        sViewsWithIds.put(R.id.emotion_btn, 9);
        sViewsWithIds.put(R.id.send, 10);
        sViewsWithIds.put(R.id.panel_container, 11);
        sViewsWithIds.put(R.id.panel_emotion, 12);
    }

    public DialogFeedCommentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogFeedCommentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the PanelSwitchLayout in slot 0, so panelSwitchLayout and getRoot()
        // are the same view.
        super(bindingComponent, root, 0
            , (com.effective.android.panel.view.content.LinearContentContainer) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dalong.imageview.ProgressImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[11]
            , (com.effective.android.panel.view.panel.PanelView) bindings[12]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[2]
            );
        // The root's binding tag was needed only to place it in slot 0 and is cleared now.
        this.panelSwitchLayout.setTag(null);
        // Marks the root with this binding so later lookups on that view can find it.
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and schedules the first pass, so
        // hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout, as there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that invalidateAll and executeBindings also use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        // The pass touches no views; resetting the flag to 0 is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
