/*
 * Binds RotationListFragment's RecyclerView to the view with id stockStatsView;
 * findRequiredViewAsType throws when that view is absent or has another type. unbind clears the
 * field and then the base bindings. A second unbind throws because target is already null.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class RotationListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RotationListFragment target;

  public RotationListFragment_ViewBinding(RotationListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RotationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching a released
    // fragment.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
