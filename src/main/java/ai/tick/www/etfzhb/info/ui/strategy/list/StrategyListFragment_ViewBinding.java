/*
 * Binds StrategyListFragment's recycler view and pull-to-refresh layout from an inflated view. It
 * also resolves the three dialog text colors once, from that view's context.
 * findRequiredViewAsType throws if either view is missing or has another type. unbind nulls the
 * two view fields and drops the target, so a second unbind throws. The color ints stay set on the
 * fragment.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StrategyListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private StrategyListFragment target;

    public StrategyListFragment_ViewBinding(StrategyListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);


        Context context = source.getContext();
        target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);


    }

    @Override
    public void unbind() {
        StrategyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;

        super.unbind();
    }
}
