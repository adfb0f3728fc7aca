/*
 * Binds and releases the fragment's RecyclerView: the constructor runs the base binding, then
 * looks up mRecyclerView by id, failing if it is absent or the wrong type; unbind clears it before
 * the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class FundInfoSCFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private FundInfoSCFragment target;

  public FundInfoSCFragment_ViewBinding(FundInfoSCFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FundInfoSCFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
