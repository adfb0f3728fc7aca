/*
 * Binds the unit list activity's recycler view, refresh frame and title bar from its layout onto
 * the activity's fields, and clears them on unbind(). It adds no click listeners, so unbinding
 * only nulls fields before handing off to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UnitDayListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UnitDayListActivity target;

    public UnitDayListActivity_ViewBinding(UnitDayListActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public UnitDayListActivity_ViewBinding(UnitDayListActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id throws at once, with a message naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        UnitDayListActivity target = this.target;
        // A second unbind() fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.titleBar = null;
        super.unbind();
    }
}
