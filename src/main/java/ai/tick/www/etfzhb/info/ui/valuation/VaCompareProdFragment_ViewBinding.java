/*
 * Butter Knife binding for VaCompareProdFragment: the constructor runs the base binding first,
 * then looks up the RecyclerView in the inflated view. unbind clears that field before letting the
 * base binding clear its own.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class VaCompareProdFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VaCompareProdFragment target;

  public VaCompareProdFragment_ViewBinding(VaCompareProdFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VaCompareProdFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
