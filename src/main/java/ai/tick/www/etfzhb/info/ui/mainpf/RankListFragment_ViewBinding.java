/*
 * ButterKnife binding for RankListFragment: the constructor finds the RecyclerView in the inflated
 * layout and assigns it to the fragment, and unbind clears that reference and the link to the
 * fragment.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class RankListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RankListFragment target;

    public RankListFragment_ViewBinding(RankListFragment target, View source) {
        super(target, source);

        this.target = target;

        // This throws if the layout has no view with that id, or if that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RankListFragment target = this.target;
        // A second unbind fails here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
