/*
 * Binds the fragment's recycler view and pull-to-refresh frame from the inflated layout, and
 * clears them again. The constructor runs the base binding first, then looks up both required
 * views by id, failing if either is missing or has another type. unbind nulls the fields, throws
 * if called a second time, then unbinds the base.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchPFFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchPFFragment target;

  public SearchPFFragment_ViewBinding(SearchPFFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchPFFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
