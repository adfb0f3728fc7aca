/*
 * Binds the fragment's list view and submit color from the inflated layout, after the base binding
 * runs; unbind clears the list reference and then lets the base class release its own bindings.
 */
package ai.tick.www.etfzhb.info.ui.pay;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class VIPPayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VIPPayFragment target;

  public VIPPayFragment_ViewBinding(VIPPayFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.submit_able = ContextCompat.getColor(source.getContext(), R.color.org_c1);
  }

  @Override
  public void unbind() {
    VIPPayFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
