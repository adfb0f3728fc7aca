/*
 * Connects a CodeFilterMainFragment to its inflated view by finding the RecyclerView with id
 * mRecyclerView and storing it in the fragment's field, then clears that field on unbind; the base
 * binding handles the parent class's views and is unbound last.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class CodeFilterMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CodeFilterMainFragment target;

  public CodeFilterMainFragment_ViewBinding(CodeFilterMainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CodeFilterMainFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
