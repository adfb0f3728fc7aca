/*
 * Binds the fragment's recycler view and content view from the inflated layout and clears them
 * again on unbind. Each binding object holds its target until unbind, and a second unbind throws.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class CodeFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CodeFilterFragment target;

  public CodeFilterFragment_ViewBinding(CodeFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's required lookups throw if the layout lacks these ids, so a missing view fails
    // here at bind time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.contentV = Utils.findRequiredView(source, R.id.content, "field 'contentV'");
  }

  @Override
  public void unbind() {
    CodeFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.contentV = null;

    super.unbind();
  }
}
