/*
 * Looks up an OpzCompResultFragment's list and date label by id and stores them in its fields. The
 * lookup throws an exception naming the field if either view is missing or has the wrong type.
 * unbind clears its own target first, then nulls both fields, so a second unbind throws.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class OpzCompResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OpzCompResultFragment target;

  public OpzCompResultFragment_ViewBinding(OpzCompResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date_range_tv, "field 'dateRangeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OpzCompResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dateRangeTv = null;

    super.unbind();
  }
}
