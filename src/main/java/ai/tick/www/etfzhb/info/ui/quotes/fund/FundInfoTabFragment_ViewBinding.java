/*
 * Binds FundInfoTabFragment's views with Butter Knife. The constructor looks up mRecyclerView by
 * id inside the source view, and unbind clears that field and the stored target.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class FundInfoTabFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private FundInfoTabFragment target;

  public FundInfoTabFragment_ViewBinding(FundInfoTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required binding: Butter Knife fails here if the layout has no view with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FundInfoTabFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
