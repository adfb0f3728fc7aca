/*
 * Connects a VipStrategyFragment to its views. After the base binding runs, the constructor finds
 * the RecyclerView and the more button in source, failing if either one is missing, and wires the
 * button to moreBtn through a debouncing listener. unbind clears the same references and is
 * allowed only once.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipStrategyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipStrategyFragment target;

  /**
   * Keeps the button so that unbind can detach its listener.
   */
  private View view7f0904ae;

  public VipStrategyFragment_ViewBinding(final VipStrategyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'moreBtn'");
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreBtn();
      }
    });
  }

  @Override
  public void unbind() {
    VipStrategyFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;

    super.unbind();
  }
}
