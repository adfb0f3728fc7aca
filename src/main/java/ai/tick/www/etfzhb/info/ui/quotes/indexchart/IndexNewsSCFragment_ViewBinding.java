/*
 * Looks up the news fragment's RecyclerView in its layout when constructed and releases it on
 * unbind, after which the base binding clears the inherited views.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class IndexNewsSCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexNewsSCFragment target;

  public IndexNewsSCFragment_ViewBinding(IndexNewsSCFragment target, View source) {
    super(target, source);
    this.target = target;

    // The view is required, so a layout without this id fails at bind time instead of leaving the
    // field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexNewsSCFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching the fragment a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
