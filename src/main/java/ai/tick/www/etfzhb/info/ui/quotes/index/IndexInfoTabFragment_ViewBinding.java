/*
 * Binds the fragment's RecyclerView with ButterKnife and releases it. The constructor looks up
 * R.id.mRecyclerView in the source view and fails if it is missing or is not a RecyclerView.
 * unbind clears the field and then the base-class bindings.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class IndexInfoTabFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
    private IndexInfoTabFragment target;

    public IndexInfoTabFragment_ViewBinding(IndexInfoTabFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IndexInfoTabFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
