/*
 * Binds StatsInfoFragment's RecyclerView from the inflated layout and nulls it on unbind, with the
 * base binding set up first and released last.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class StatsInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StatsInfoFragment target;

  public StatsInfoFragment_ViewBinding(StatsInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if mRecyclerView is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatsInfoFragment target = this.target;
    // Unbinding twice throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
