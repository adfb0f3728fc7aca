/*
 * Wires the news fragment's recycler list and content container out of the inflated view after the
 * base binding has run, and clears both references again on unbind so the fragment keeps no stale
 * views.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class QuotesNewsSCFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private QuotesNewsSCFragment target;

  public QuotesNewsSCFragment_ViewBinding(QuotesNewsSCFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  public void unbind() {
    QuotesNewsSCFragment target = this.target;
    // A second unbind call fails fast, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.content = null;

    super.unbind();
  }
}
