/*
 * Connects StrategyInfoSmyFragment's annotated fields to views in its inflated layout. The
 * constructor looks up the recycler view and the parameter button in the source view and assigns
 * them. unbind clears both fields and the target reference before the base class clears its own
 * bindings.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class StrategyInfoSmyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StrategyInfoSmyFragment target;

  public StrategyInfoSmyFragment_ViewBinding(StrategyInfoSmyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout has no view
    // with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mParaBtn = Utils.findRequiredView(source, R.id.para_btn, "field 'mParaBtn'");
  }

  @Override
  public void unbind() {
    StrategyInfoSmyFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mParaBtn = null;

    super.unbind();
  }
}
