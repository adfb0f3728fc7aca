/*
 * Looks up the fragment's RecyclerView in the inflated view and stores it in mRecyclerView after
 * the base binding has done its part, and clears it again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class SVIPToolsrFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SVIPToolsrFragment target;

  public SVIPToolsrFragment_ViewBinding(SVIPToolsrFragment target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout has no mRecyclerView of that type, so the fragment never runs with
    // this field missing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SVIPToolsrFragment target = this.target;
    // Unbinding works only once; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
