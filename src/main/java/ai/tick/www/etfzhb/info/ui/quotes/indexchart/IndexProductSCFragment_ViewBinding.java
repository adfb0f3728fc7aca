/*
 * Looks up the product fragment's RecyclerView in its layout when constructed and clears it on
 * unbind, then lets the base binding release the views it inherits.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class IndexProductSCFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private IndexProductSCFragment target;

  public IndexProductSCFragment_ViewBinding(IndexProductSCFragment target, View source) {
    super(target, source);
    this.target = target;

    // The view is required, so a layout missing this id fails at bind time instead of leaving a
    // null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexProductSCFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than reach the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
