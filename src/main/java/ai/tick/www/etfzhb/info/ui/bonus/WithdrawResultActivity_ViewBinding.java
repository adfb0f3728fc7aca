/*
 * Binds WithdrawResultActivity's title bar and wires the cancel layout's clicks to closeClick.
 * unbind clears the field and the listener and then defers to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WithdrawResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawResultActivity target;

  private View cancelView;

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when the toolbar id is missing or is not a CommonTitleBar, so a layout mismatch fails
    // at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.withdraw_cancel_layout, "method 'closeClick'");
    cancelView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so finish is not called twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawResultActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removes the listener so the cancel view stops referencing the activity after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
