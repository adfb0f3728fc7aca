/*
 * Binds the fragment's RecyclerView and PtrFrameLayout to their ids in the inflated view after the
 * base binding runs, and clears them on unbind.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchNewsListFragment_ViewBinding extends BaseFragment_ViewBinding {

    private SearchNewsListFragment target;


    @UiThread
    public SearchNewsListFragment_ViewBinding(SearchNewsListFragment target, View source) {
        super(target, source);

        this.target = target;
        // findRequiredViewAsType throws if either id is missing or of another type, so the layout
        // must contain both views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        SearchNewsListFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;

        // This fragment's fields are nulled before the base class clears its own.
        super.unbind();
    }
}
