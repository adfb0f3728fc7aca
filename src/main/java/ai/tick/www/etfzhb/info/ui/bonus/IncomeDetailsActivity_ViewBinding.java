/*
 * Connects IncomeDetailsActivity to its layout. The constructor finds four required views by id,
 * stores them in the activity's fields, and attaches debounced click listeners to the back and
 * right buttons that call onBack and onRight. unbind reverses this: it clears the fields and the
 * listeners, then lets the base binding clear its own.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class IncomeDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IncomeDetailsActivity target;

  private View viewIvBack;

  private View viewRightBtn;

  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout has to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mTodaybonusTv = Utils.findRequiredViewAsType(source, R.id.todaybonus_tv, "field 'mTodaybonusTv'", TextView.class);
    target.mTabLayout_income = Utils.findRequiredViewAsType(source, R.id.tl_income, "field 'mTabLayout_income'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    // Kept so that unbind can remove the listener again.
    viewIvBack = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onRight'");
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRight();
      }
    });
  }

  @Override
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBalanceTv = null;
    target.mTodaybonusTv = null;
    target.mTabLayout_income = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;

    super.unbind();
  }
}
