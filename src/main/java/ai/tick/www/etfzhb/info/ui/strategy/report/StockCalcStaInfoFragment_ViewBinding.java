/*
 * Connects a StockCalcStaInfoFragment to its layout by looking up its list in the root view, and
 * clears that field again on unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class StockCalcStaInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StockCalcStaInfoFragment target;

  public StockCalcStaInfoFragment_ViewBinding(StockCalcStaInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StockCalcStaInfoFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
