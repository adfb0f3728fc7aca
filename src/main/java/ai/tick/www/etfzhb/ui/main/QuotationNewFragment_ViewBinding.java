/*
 * Connects a QuotationNewFragment to its inflated layout. The constructor looks up the required
 * views by id, stores some of them in the fragment's fields and attaches debounced click listeners
 * that call the fragment's handlers. It also reads one string resource into the fragment. unbind
 * undoes this by nulling the fragment's view fields and removing every listener, so the fragment
 * stops holding views from a layout that is going away. The constructor must run before any
 * handler can fire, and unbind may run only once, because the target field also serves as the
 * "still bound" flag.
 */
package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuotationNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared and a second
   * unbind throws.
   */
  private QuotationNewFragment target;

  /**
   * Each of the fourteen View fields below holds a clickable view only so that unbind can remove
   * its listener later; the fragment never reads them.
   */
  private View noneStarBonusLayoutView;

  private View starBonusLayoutView;

  private View plo_layoutView;

  private View plo_logout_btnView;

  private View create_plo_layoutView;

  private View turn_plo_layoutView;

  private View report_stats_layoutView;

  private View guide_rule_btn_layoutView;

  private View guide_rule_login_btn_layoutView;

  private View guide_bonus_btn_layoutView;

  private View guide_bonus_login_btn_layoutView;

  private View main_guide_layoutView;

  private View main_money_layoutView;

  private View main_bonus_layoutView;

  @UiThread
  public QuotationNewFragment_ViewBinding(final QuotationNewFragment target, View source) {
    this.target = target;

    View view;
    target.starTiplTv = Utils.findRequiredViewAsType(source, R.id.star_bonus_tip_tv, "field 'starTiplTv'", TextView.class);
    // This view becomes the fragment's nsbLayout field and is also made clickable; a second
    // reference is kept in noneStarBonusLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.none_star_bonus_layout, "field 'nsbLayout' and method 'onBtn'");
    target.nsbLayout = view;
    noneStarBonusLayoutView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // settled, so a quick double tap calls onBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_bonus_layout, "field 'sbLayout' and method 'onBtn'");
    target.sbLayout = view;
    starBonusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    // Bound as a field only, with no listener, so unbind clears it but has nothing to detach.
    target.plo_logout_layout = Utils.findRequiredView(source, R.id.plo_logout_layout, "field 'plo_logout_layout'");
    // This view only gets a click handler and has no fragment field; myPloClick receives no view
    // argument, unlike onBtn.
    view = Utils.findRequiredView(source, R.id.plo_layout, "method 'myPloClick'");
    plo_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPloClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.plo_logout_btn, "method 'LoginClick'");
    plo_logout_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_plo_layout, "method 'createPloClick'");
    create_plo_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPloClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_plo_layout, "method 'trunPlo'");
    turn_plo_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trunPlo();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_stats_layout, "method 'onReportStats'");
    report_stats_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportStats();
      }
    });
    // Seven more layouts share onBtn(View) with the two star layouts. The handler must tell them
    // apart by the view passed in, so every one of them passes p0 along.
    view = Utils.findRequiredView(source, R.id.guide_rule_btn_layout, "method 'onBtn'");
    guide_rule_btn_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_rule_login_btn_layout, "method 'onBtn'");
    guide_rule_login_btn_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_bonus_btn_layout, "method 'onBtn'");
    guide_bonus_btn_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_bonus_login_btn_layout, "method 'onBtn'");
    guide_bonus_login_btn_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_guide_layout, "method 'onBtn'");
    main_guide_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_money_layout, "method 'onBtn'");
    main_money_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bonus_layout, "method 'onBtn'");
    main_bonus_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn(p0);
      }
    });

    // The string comes from the resources of the source view's context, so it follows that view's
    // configuration, such as its locale.
    Context context = source.getContext();
    target.starBonusStr = context.getResources().getString(R.string.main_star_bonus_tv);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field first, so a repeat call fails at once. It
    // then nulls the fragment's four view fields and detaches all fourteen listeners.
    QuotationNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starTiplTv = null;
    target.nsbLayout = null;
    target.sbLayout = null;
    target.plo_logout_layout = null;

    // The listener is removed before the reference is dropped because the view may outlive this
    // binding, and a listener left in place would still call into the fragment.
    noneStarBonusLayoutView.setOnClickListener(null);
    noneStarBonusLayoutView = null;
    starBonusLayoutView.setOnClickListener(null);
    starBonusLayoutView = null;
    plo_layoutView.setOnClickListener(null);
    plo_layoutView = null;
    plo_logout_btnView.setOnClickListener(null);
    plo_logout_btnView = null;
    create_plo_layoutView.setOnClickListener(null);
    create_plo_layoutView = null;
    turn_plo_layoutView.setOnClickListener(null);
    turn_plo_layoutView = null;
    report_stats_layoutView.setOnClickListener(null);
    report_stats_layoutView = null;
    guide_rule_btn_layoutView.setOnClickListener(null);
    guide_rule_btn_layoutView = null;
    guide_rule_login_btn_layoutView.setOnClickListener(null);
    guide_rule_login_btn_layoutView = null;
    guide_bonus_btn_layoutView.setOnClickListener(null);
    guide_bonus_btn_layoutView = null;
    guide_bonus_login_btn_layoutView.setOnClickListener(null);
    guide_bonus_login_btn_layoutView = null;
    main_guide_layoutView.setOnClickListener(null);
    main_guide_layoutView = null;
    main_money_layoutView.setOnClickListener(null);
    main_money_layoutView = null;
    main_bonus_layoutView.setOnClickListener(null);
    main_bonus_layoutView = null;
  }
}
