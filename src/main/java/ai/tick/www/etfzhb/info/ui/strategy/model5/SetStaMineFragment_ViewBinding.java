/*
 * Binds the mine fragment's list and refresh views from its layout and clears them on unbind. The
 * base binding handles inherited fields first on bind and last on unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SetStaMineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SetStaMineFragment target;

  public SetStaMineFragment_ViewBinding(SetStaMineFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or has the wrong view type, so the layout must
    // provide both.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SetStaMineFragment target = this.target;
    // Guards against unbinding twice; the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references keeps the destroyed view hierarchy from being retained by the
    // fragment.
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    super.unbind();
  }
}
