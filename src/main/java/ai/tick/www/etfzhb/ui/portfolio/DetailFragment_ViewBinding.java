/*
 * Connects a DetailFragment to its layout. The constructor fills the fragment's seven @BindView
 * fields from the source view and sets debounced click listeners on four views, which call the
 * fragment's click handlers. It keeps those four views so that unbind can detach their listeners.
 * unbind may run only once: it nulls the fragment's fields, removes the listeners, and throws if
 * called a second time.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  private View turn_plo_layoutView;

  private View create_plo_layoutView;

  private View report_stats_layoutView;

  private View login_plo_viewView;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.plo_listview, "field 'listView'", ListView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_profit_tv, "field 'totalTv'", TextView.class);
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.today_profit_tv, "field 'todayTv'", TextView.class);
    // turn_plo_layout is the only view that is both a fragment field and a click target.
    view = Utils.findRequiredView(source, R.id.turn_plo_layout, "field 'turnPloLayout' and method 'trunPlo'");
    target.turnPloLayout = view;
    turn_plo_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trunPlo();
      }
    });
    // These three are bound as fields only; DetailFragment switches their visibility from its
    // event handlers.
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    target.emptyPloLayout = Utils.findRequiredView(source, R.id.empty_plo_layout, "field 'emptyPloLayout'");
    target.ploView = Utils.findRequiredView(source, R.id.plo_view, "field 'ploView'");
    // The next three views only get click handlers, with no fragment field, and are kept here only
    // so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.create_plo_layout, "method 'onCreatePlo'");
    create_plo_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePlo();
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
    view = Utils.findRequiredView(source, R.id.login_plo_view, "method 'onLogin'");
    login_plo_viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes a second unbind fail at the check above instead of
    // repeating the work.
    this.target = null;

    // After this the fragment's bound fields stay null until a new binding fills them again.
    target.listView = null;
    target.totalTv = null;
    target.todayTv = null;
    target.turnPloLayout = null;
    target.loginLayout = null;
    target.emptyPloLayout = null;
    target.ploView = null;

    turn_plo_layoutView.setOnClickListener(null);
    turn_plo_layoutView = null;
    create_plo_layoutView.setOnClickListener(null);
    create_plo_layoutView = null;
    report_stats_layoutView.setOnClickListener(null);
    report_stats_layoutView = null;
    login_plo_viewView.setOnClickListener(null);
    login_plo_viewView = null;
  }
}
