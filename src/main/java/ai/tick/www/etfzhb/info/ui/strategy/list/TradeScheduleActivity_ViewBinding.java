/*
 * Binds the toolbar, schedule list, date label and pull-to-refresh layout into
 * TradeScheduleActivity's fields, and nulls them on unbind after the base class fields. The
 * one-argument constructor binds against the window's decor view.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TradeScheduleActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TradeScheduleActivity target;

    public TradeScheduleActivity_ViewBinding(TradeScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TradeScheduleActivity_ViewBinding(TradeScheduleActivity target, View source) {
        super(target, source);

        this.target = target;
        // Every lookup is required: if an id is missing from source or the view has another type,
        // findRequiredViewAsType throws, naming the field in the message.
        target.titleBar=Utils.findRequiredViewAsType(source,R.id.toolbar,
                "field 'titleBar'",CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNextTradetimeTv = Utils.findRequiredViewAsType(source, R.id.nexttradetime_tv, "field 'mNextTradetimeTv'", TextView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        TradeScheduleActivity target = this.target;
        // unbind can succeed only once; target is cleared below, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All four fields are nulled so the activity no longer points at the views once bindings
        // are released.
        target.titleBar = null;
        target.mRecyclerView = null;
        target.mNextTradetimeTv = null;
        target.mPtrFrameLayout = null;

        super.unbind();
    }

}
