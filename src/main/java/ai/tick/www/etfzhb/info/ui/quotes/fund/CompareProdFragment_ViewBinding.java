/*
 * ButterKnife binding for CompareProdFragment. The constructor runs the base binding, then looks
 * up mRecyclerView in the source view and fails if that view is absent. unbind clears the target
 * before nulling the field, so a second unbind throws.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_ViewBinding;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class CompareProdFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private CompareProdFragment target;

  @UiThread
  public CompareProdFragment_ViewBinding(CompareProdFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompareProdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
