/*
 * Finds the header list, its enclosing layout and the row list by id in the inflated view and
 * assigns them to the related result fragment, whose bindView configures them. unbind nulls the
 * three fields and throws if it is called a second time.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class RelatedResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RelatedResultFragment target;

  public RelatedResultFragment_ViewBinding(RelatedResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mHeaderRecyclerView = Utils.findRequiredViewAsType(source, R.id.desc_list, "field 'mHeaderRecyclerView'", RecyclerView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'descLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRelatedRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelatedResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mHeaderRecyclerView = null;
    target.descLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
