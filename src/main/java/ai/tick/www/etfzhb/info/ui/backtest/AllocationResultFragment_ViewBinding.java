/*
 * Butter Knife binding for AllocationResultFragment. The constructor looks up mRecyclerView by id
 * in the fragment's view and stores it. unbind clears it and then defers to the base binding.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class AllocationResultFragment_ViewBinding extends BaseFragment_ViewBinding {

    private AllocationResultFragment target;

    public AllocationResultFragment_ViewBinding(AllocationResultFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllocationResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
