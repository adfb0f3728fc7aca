/*
 * Looks up the fragment's RecyclerView by resource id when the binding is constructed, and clears
 * it again on unbind. The views declared by the base class are handled by the parent binding in
 * both directions.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ReplyReplyListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ReplyReplyListFragment target;

  public ReplyReplyListFragment_ViewBinding(ReplyReplyListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplyReplyListFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
