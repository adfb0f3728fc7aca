/*
 * Connects a CompareProdSCFragment to its inflated view by finding the RecyclerView with id
 * mRecyclerView, which must exist or binding fails, and storing it in the fragment; unbind clears
 * that field and then lets the lazy-fragment base binding release the rest.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class CompareProdSCFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private CompareProdSCFragment target;

  public CompareProdSCFragment_ViewBinding(CompareProdSCFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompareProdSCFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
