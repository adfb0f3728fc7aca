/*
 * Wires IncomeDetailsActivity's annotated views and its withdraw-link click handler to views found
 * under a root view, and undoes that wiring in unbind. The required-view lookups throw when an id
 * is absent, with the field or method name in the message. unbind works once; it clears target
 * first, so a second call throws IllegalStateException.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  private View withdrawLinkView;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout_income = Utils.findRequiredViewAsType(source,
        R.id.tl_income, "field 'mTabLayout_income'", CommonTabLayout.class);
    target.balanceTB = Utils.findRequiredViewAsType(source, R.id.detail_list_balance_tv, "field 'balanceTB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_link_tv, "method 'withdrawLink'");
    withdrawLinkView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling withdrawLink.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

	target.mTabLayout_income = null;
	target.balanceTB = null;

	// Removing the listener drops the link from the view back to the activity.
	withdrawLinkView.setOnClickListener(null);
	withdrawLinkView = null;
  }
}
