/*
 * Connects a QuotationFragment to its inflated view. It stores plo_logout_layout in the fragment's
 * field and gives seven views click listeners that call the fragment's annotated methods. Each
 * listener is a ButterKnife DebouncingOnClickListener, which drops clicks that repeat in quick
 * succession. unbind reverses all of this once.
 */
package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The view2131624… fields keep each view that has a listener, so unbind can detach it.
 */
public class QuotationFragment_ViewBinding implements Unbinder {
  private QuotationFragment target;

  private View view2131624300;

  private View view2131624299;

  private View view2131624092;

  private View view2131624462;

  private View view2131624463;

  private View view2131624295;

  private View view2131624297;

  @UiThread
  public QuotationFragment_ViewBinding(final QuotationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the member in that
    // error.
    target.plo_logout_layout = Utils.findRequiredView(source, R.id.plo_logout_layout, "field 'plo_logout_layout'");
    // The fragment also looks up plo_layout by id in initViews, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.plo_layout, "method 'myPloClick'");
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPloClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.plo_logout_btn, "method 'LoginClick'");
    view2131624299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_plo_layout, "method 'createPloClick'");
    view2131624092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPloClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_plo_layout, "method 'trunPlo'");
    view2131624462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trunPlo();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_stats_layout, "method 'onReportStats'");
    view2131624463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportStats();
      }
    });
    // Both help views call zhHelp, so each has its own field and listener.
    view = Utils.findRequiredView(source, R.id.zh_help, "method 'zhHelp'");
    view2131624295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.zh1_help, "method 'zhHelp'");
    view2131624297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plo_logout_layout = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // callbacks.
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
    view2131624092.setOnClickListener(null);
    view2131624092 = null;
    view2131624462.setOnClickListener(null);
    view2131624462 = null;
    view2131624463.setOnClickListener(null);
    view2131624463 = null;
    view2131624295.setOnClickListener(null);
    view2131624295 = null;
    view2131624297.setOnClickListener(null);
    view2131624297 = null;
  }
}
