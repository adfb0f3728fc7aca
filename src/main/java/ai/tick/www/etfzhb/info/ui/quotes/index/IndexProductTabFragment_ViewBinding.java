/*
 * Attaches the fragment's RecyclerView from the inflated view when the binding is built, after the
 * base binding has run, and detaches it again in unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class IndexProductTabFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private IndexProductTabFragment target;

  public IndexProductTabFragment_ViewBinding(IndexProductTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexProductTabFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws. The subclass field is
    // nulled before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
