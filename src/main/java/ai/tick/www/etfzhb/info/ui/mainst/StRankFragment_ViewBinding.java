/*
 * Binds an StRankFragment to its layout by looking up the pull-to-refresh frame and the list by id
 * and storing them in the fragment's fields. unbind nulls those fields, then lets the base binding
 * release its own.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StRankFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StRankFragment target;

  public StRankFragment_ViewBinding(StRankFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type raises an exception here that names the field.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StRankFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
