/*
 * Binds VipPrivilegerFragment's RecyclerView from the source view in the constructor and clears it
 * in unbind. Unlike the other bindings here, it has no more button and no click listener to
 * manage.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class VipPrivilegerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipPrivilegerFragment target;

  @UiThread
  public VipPrivilegerFragment_ViewBinding(VipPrivilegerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPrivilegerFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
