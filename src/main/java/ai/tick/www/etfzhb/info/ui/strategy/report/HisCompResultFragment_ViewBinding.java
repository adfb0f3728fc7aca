/*
 * Assigns the fragment's RecyclerView from the layout when constructed and clears it in unbind.
 * The lookup throws if mRecyclerView is missing. There is no click binding here, because the
 * fragment has no @OnClick handler.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class HisCompResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HisCompResultFragment target;

  public HisCompResultFragment_ViewBinding(HisCompResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HisCompResultFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
