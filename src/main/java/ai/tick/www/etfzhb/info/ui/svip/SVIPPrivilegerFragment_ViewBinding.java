/*
 * Binds the fragment's RecyclerView from the inflated layout and clears it on unbind.
 * findRequiredViewAsType fails if the id is absent or the view has a different type.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class SVIPPrivilegerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SVIPPrivilegerFragment target;

  public SVIPPrivilegerFragment_ViewBinding(SVIPPrivilegerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SVIPPrivilegerFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
