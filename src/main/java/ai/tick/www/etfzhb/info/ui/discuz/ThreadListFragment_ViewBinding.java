/*
 * Binds ThreadListFragment's views with ButterKnife. The constructor lets the base binding run
 * first and then looks up the required RecyclerView in source. unbind clears that field before
 * calling the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ThreadListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ThreadListFragment target;

    public ThreadListFragment_ViewBinding(ThreadListFragment target, View source) {
        super(target, source);
        this.target = target;
        // The lookup fails at bind time if the layout has no view with this id, or if the view is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ThreadListFragment target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a second call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
