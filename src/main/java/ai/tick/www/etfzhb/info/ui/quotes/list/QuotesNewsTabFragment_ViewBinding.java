/*
 * Finds the fragment's recycler view and content view inside the given root view and assigns them
 * to its fields, after the BaseLazyFragment binding has run. On unbind it clears those fields
 * before handing over to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class QuotesNewsTabFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private QuotesNewsTabFragment target;

  public QuotesNewsTabFragment_ViewBinding(QuotesNewsTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  public void unbind() {
    QuotesNewsTabFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.content = null;

    super.unbind();
  }
}
