/*
 * Connects a ProfitStrategyActivity to the views of its layout through ButterKnife. The
 * constructor looks up each id under a root view and stores single views and four-item TextView
 * lists into the activity's fields. It also attaches click listeners to six layouts, and every one
 * of them forwards to the activity's OnBtn. unbind() reverses this by clearing the activity fields
 * and detaching those listeners, and it may run only once per binding. The private layout fields
 * exist so unbind() can reach every clickable view, including the three that the activity itself
 * does not keep.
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

public class ProfitStrategyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private ProfitStrategyActivity target;

  /**
   * Each of these six fields keeps a clickable layout so unbind() can remove its listener; only
   * the desc_1_1, desc_2_1 and desc_2_2 layouts are also copied into the activity.
   */
  private View desc11LayoutView;
  private View desc21LayoutView;
  private View desc22LayoutView;
  private View desc12LayoutView;
  private View desc13LayoutView;
  private View desc23LayoutView;

  @UiThread
  public ProfitStrategyActivity_ViewBinding(ProfitStrategyActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content; findRequiredView throws an exception naming the field when an id is
    // absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitStrategyActivity_ViewBinding(final ProfitStrategyActivity target, View source) {
    this.target = target;

    target.desc_1_1btn2 = Utils.findRequiredView(source, R.id.desc_1_1_btn2, "field 'desc_1_1btn2'");
    target.desc_2_1btn2 = Utils.findRequiredView(source, R.id.desc_2_1_btn2, "field 'desc_2_1btn2'");
    target.desc_2_2btn2 = Utils.findRequiredView(source, R.id.desc_2_2_btn2, "field 'desc_2_2btn2'");
    target.todayBonusTv = Utils.findRequiredViewAsType(source, R.id.today_bonus_tv, "field 'todayBonusTv'", TextView.class);
    View view;
    // The local variable view is reused for each clickable layout; the message string names both
    // the field and OnBtn, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.desc_1_1_layout, "field 'desc_1_1_v' and method 'OnBtn'");
    target.desc_1_1_v = view;
    desc11LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six layouts call the same OnBtn and pass the clicked view, which is the only thing
        // here that tells them apart.
        target.OnBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_2_1_layout, "field 'desc_2_1_v' and method 'OnBtn'");
    target.desc_2_1_v = view;
    desc21LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_2_2_layout, "field 'desc_2_2_v' and method 'OnBtn'");
    target.desc_2_2_v = view;
    desc22LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnBtn(clickedView);
      }
    });
    // The desc_1_2, desc_1_3 and desc_2_3 layouts are bound only for clicks; the activity gets no
    // field for them, so only these private fields reach them later.
    view = Utils.findRequiredView(source, R.id.desc_1_2_layout, "method 'OnBtn'");
    desc12LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_1_3_layout, "method 'OnBtn'");
    desc13LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_2_3_layout, "method 'OnBtn'");
    desc23LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnBtn(clickedView);
      }
    });
    // Each list holds four TextViews in a fixed order: title at index 0, abs at 1, btn at 2 and
    // detail at 3, and any code that indexes these lists depends on that order.
    target.items11Tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.desc_1_1_title, "field 'items11Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_1_abs, "field 'items11Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_1_btn, "field 'items11Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_1_detail, "field 'items11Tvs'", TextView.class));
    target.items12Tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.desc_1_2_title, "field 'items12Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_2_abs, "field 'items12Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_2_btn, "field 'items12Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_2_detail, "field 'items12Tvs'", TextView.class));
    target.items13Tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.desc_1_3_title, "field 'items13Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_3_abs, "field 'items13Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_3_btn, "field 'items13Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_3_detail, "field 'items13Tvs'", TextView.class));
    target.items21Tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.desc_2_1_title, "field 'items21Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_1_abs, "field 'items21Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_1_btn, "field 'items21Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_1_detail, "field 'items21Tvs'", TextView.class));
    target.items22Tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.desc_2_2_title, "field 'items22Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_2_abs, "field 'items22Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_2_btn, "field 'items22Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_2_detail, "field 'items22Tvs'", TextView.class));
    target.items23Tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.desc_2_3_title, "field 'items23Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_3_abs, "field 'items23Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_3_btn, "field 'items23Tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_3_detail, "field 'items23Tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitStrategyActivity target = this.target;
    // Stops a second unbind(), which would otherwise null already-cleared fields and call
    // setOnClickListener on null layout references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.desc_1_1btn2 = null;
    target.desc_2_1btn2 = null;
    target.desc_2_2btn2 = null;
    target.todayBonusTv = null;
    target.desc_1_1_v = null;
    target.desc_2_1_v = null;
    target.desc_2_2_v = null;
    target.items11Tvs = null;
    target.items12Tvs = null;
    target.items13Tvs = null;
    target.items21Tvs = null;
    target.items22Tvs = null;
    target.items23Tvs = null;

    // Detaching drops the anonymous listeners, which hold the activity, from views that may
    // outlive it.
    desc11LayoutView.setOnClickListener(null);
    desc11LayoutView = null;
    desc21LayoutView.setOnClickListener(null);
    desc21LayoutView = null;
    desc22LayoutView.setOnClickListener(null);
    desc22LayoutView = null;
    desc12LayoutView.setOnClickListener(null);
    desc12LayoutView = null;
    desc13LayoutView.setOnClickListener(null);
    desc13LayoutView = null;
    desc23LayoutView.setOnClickListener(null);
    desc23LayoutView = null;
  }
}
