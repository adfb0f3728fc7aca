/*
 * Binds the fragment's RecyclerView field to the view with id mRecyclerView after the base
 * bindings, and clears it on unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class OpzBatchInfoFragment_ViewBinding extends BaseFragment_ViewBinding {

  private OpzBatchInfoFragment target;

  public OpzBatchInfoFragment_ViewBinding(OpzBatchInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpzBatchInfoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }

}
