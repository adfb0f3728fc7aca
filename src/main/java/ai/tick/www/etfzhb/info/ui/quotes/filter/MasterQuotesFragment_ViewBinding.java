/*
 * Links the fragment's mRecyclerView to its view by id when constructed, and unbind clears that
 * link before the base class clears its own. A second unbind throws because target is already
 * null.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class MasterQuotesFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
    private MasterQuotesFragment target;

    public MasterQuotesFragment_ViewBinding(MasterQuotesFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is of
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MasterQuotesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyclerView = null;

        super.unbind();
    }
}
