/*
 * Attaches the recycler view and pull-to-refresh frame of the strategy search fragment. The base
 * binding runs first, then each view is looked up by id and must exist with the right type. unbind
 * refuses a second call with an exception, nulls both fields, and ends by unbinding the base.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchStaFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchStaFragment target;

  public SearchStaFragment_ViewBinding(SearchStaFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchStaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
