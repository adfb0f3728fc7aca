/*
 * ButterKnife binding for the fragment. It looks up the three bound views in the inflated layout
 * when constructed, clears them on unbind, and leaves the base fragment's fields to the base
 * binding.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchSummaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchSummaryFragment target;

  public SearchSummaryFragment_ViewBinding(SearchSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.rootV = Utils.findRequiredView(source, R.id.root_layout, "field 'rootV'");
  }

  @Override
  public void unbind() {
    SearchSummaryFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.rootV = null;

    super.unbind();
  }
}
