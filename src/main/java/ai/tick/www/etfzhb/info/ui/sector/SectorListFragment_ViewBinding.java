/*
 * Binds SectorListFragment's list, pull-to-refresh frame and description text by finding each
 * required view by id under the given root and casting it to the field's type, after the base
 * binding runs. unbind clears them once, before the base class clears its own fields.
 */
package ai.tick.www.etfzhb.info.ui.sector;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SectorListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SectorListFragment target;

    public SectorListFragment_ViewBinding(SectorListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_title_tv, "field 'descTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SectorListFragment target = this.target;
        // Calling unbind twice fails here, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.descTv = null;

        super.unbind();
    }
}
