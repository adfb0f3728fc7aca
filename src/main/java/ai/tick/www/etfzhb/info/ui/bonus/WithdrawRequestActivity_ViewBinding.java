/*
 * Binds WithdrawRequestActivity's toolbar, balance text and tab layout, wires the back button to
 * onBack, and resolves the five color fields once at construction. unbind reverses the view and
 * listener bindings and then defers to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class WithdrawRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawRequestActivity target;

  private View backView;

  public WithdrawRequestActivity_ViewBinding(WithdrawRequestActivity target) {
    // Uses the window's decor view as the root, so every id below must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawRequestActivity_ViewBinding(final WithdrawRequestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another view type, so a layout
    // change fails here and not later in the activity.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_withdraw, "field 'mTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has finished, so onBack is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    // Colors are read from the view's context at bind time.
    Context context = source.getContext();
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.confirm_btn);
  }

  @Override
  public void unbind() {
    WithdrawRequestActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBalanceTv = null;
    target.mTabLayout = null;

    // The listener is removed so the back view no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
