/*
 * Binds IndexNewsTabFragment's RecyclerView by id in the constructor, throwing if it is missing or
 * not a RecyclerView. unbind clears that field before the base unbind, and a second unbind throws
 * because target is already null.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class IndexNewsTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexNewsTabFragment target;

  public IndexNewsTabFragment_ViewBinding(IndexNewsTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexNewsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
