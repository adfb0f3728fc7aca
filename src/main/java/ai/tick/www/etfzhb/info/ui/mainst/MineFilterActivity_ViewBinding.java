/*
 * Connects MineFilterActivity's title bar and list to their views by id and routes clicks on the
 * submit button to submit(). unbind clears those fields and the listener, and it may be called
 * only once.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MineFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineFilterActivity target;

  private View submitBtnView;

  public MineFilterActivity_ViewBinding(MineFilterActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MineFilterActivity_ViewBinding(final MineFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    submitBtnView = view;
    // The debouncing listener drops rapid repeat taps, so submit is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MineFilterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;

    // Removing the listener keeps the button from holding a reference to the activity after
    // unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
