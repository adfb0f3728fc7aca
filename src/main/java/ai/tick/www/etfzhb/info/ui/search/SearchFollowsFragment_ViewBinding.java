/*
 * Connects SearchFollowsFragment's list field and pull-to-refresh field to their layout views,
 * after the base binding has handled its own fields. The constructor fails fast if either view is
 * missing or has another type. unbind clears both fields and then the base bindings.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchFollowsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchFollowsFragment target;

  public SearchFollowsFragment_ViewBinding(SearchFollowsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchFollowsFragment target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
