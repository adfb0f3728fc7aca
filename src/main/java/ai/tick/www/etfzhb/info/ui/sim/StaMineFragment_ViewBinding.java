/*
 * Binds the fragment's RecyclerView and PtrFrameLayout fields to views found by id in the layout,
 * after the base class binds its own fields. findRequiredViewAsType throws if a view is missing or
 * has the wrong type. unbind clears these fields before the base class clears its own, and a
 * second unbind throws IllegalStateException.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StaMineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StaMineFragment target;

  public StaMineFragment_ViewBinding(StaMineFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    StaMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
