/*
 * Connects VipNewsFragment to its inflated layout. The constructor finds the RecyclerView and the
 * more button in the source view and stores the list in the fragment. It also sends debounced
 * clicks on the button to moreBtn. unbind runs once: it clears the fragment's list field and the
 * button listener, then lets the base class unbind.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipNewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipNewsFragment target;

  /**
   * Keeps the more button so that unbind can detach its click listener.
   */
  private View view7f0904ae;

  @UiThread
  public VipNewsFragment_ViewBinding(final VipNewsFragment target, View source) {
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
  @CallSuper
  public void unbind() {
    VipNewsFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;

    super.unbind();
  }
}
