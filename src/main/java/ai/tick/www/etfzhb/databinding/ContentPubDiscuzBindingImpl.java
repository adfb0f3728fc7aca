/*
 * Fills the fields declared by ContentPubDiscuzBinding from one scan of the inflated tree and
 * keeps a dirty flag, because the layout has no variables or observed fields. The public
 * constructor asks mapBindings for 13 slots, and the private constructor casts each slot to a
 * field type. The slot numbers in sViewsWithIds and the indices read there must therefore agree.
 * Construction ends with invalidateAll, which marks the binding dirty and requests a rebind;
 * executeBindings only clears that flag.
 */
package ai.tick.www.etfzhb.databinding;

import ai.tick.www.etfzhb.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentPubDiscuzBindingImpl extends ContentPubDiscuzBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the image
        // row found by its binding tag, so id entries start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.panel_switch_layout, 3);
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.temp, 5);
        sViewsWithIds.put(R.id.input_layout, 6);
        sViewsWithIds.put(R.id.input_proposal_et, 7);
        sViewsWithIds.put(R.id.mRecyclerView, 8);
        sViewsWithIds.put(R.id.img_choose_btn, 9);
        sViewsWithIds.put(R.id.em_choose_btn, 10);
        sViewsWithIds.put(R.id.panel_container, 11);
        sViewsWithIds.put(R.id.panel_emotion, 12);
    }
    /**
     * The root LinearLayout, read from slot 0 and kept here because no public field exposes it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentPubDiscuzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, the tagged image row and the eleven id-mapped views (slots 2 to 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ContentPubDiscuzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.effective.android.panel.view.content.LinearContentContainer) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (ai.tick.www.etfzhb.info.widget.XMaterialEditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[11]
            , (com.effective.android.panel.view.panel.PanelView) bindings[12]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (com.wuhenzhizao.titlebar.widget.CommonTitleBar) bindings[2]
            );
        // Slots 1 and 0 carry binding tags only so mapBindings can find them; the tags are cleared
        // once the lookup is done.
        this.imagesV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so later lookups on the root view can return it.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags. This call narrows it to
        // 0x1 and schedules the first pass, so hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: with nothing bound, the state is either dirty or clean.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock the writers take, so a clear from executeBindings
            // is not missed.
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
        // No view is written to; clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
