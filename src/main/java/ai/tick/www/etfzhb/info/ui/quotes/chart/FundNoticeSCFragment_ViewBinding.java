/*
 * Binds the fragment's RecyclerView field to the view with id mRecyclerView in the given root,
 * failing if it is absent, and clears the field again in unbind before the base binding releases
 * its own fields.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class FundNoticeSCFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private FundNoticeSCFragment target;

  public FundNoticeSCFragment_ViewBinding(FundNoticeSCFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FundNoticeSCFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
