/*
 * Connects a UserIndListFragment to its layout. The constructor finds the list and pull-to-refresh
 * views in the source view, stores them in the fragment, and resolves three colors from the source
 * context into its int fields. unbind clears only the two view fields, because the colors are
 * plain ints, and it may run once per binding.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserIndListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UserIndListFragment target;

    public UserIndListFragment_ViewBinding(UserIndListFragment target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if the id is missing or the view has another type, and the quoted text
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);

        Context context = source.getContext();
        target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    }

    @Override
    public void unbind() {
        UserIndListFragment target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;

        super.unbind();
    }
}
