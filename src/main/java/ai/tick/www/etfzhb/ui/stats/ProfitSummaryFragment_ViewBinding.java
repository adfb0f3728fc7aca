/*
 * Wires ProfitSummaryFragment's three profit TextViews (total, cash and stock) to views found by
 * id in the given view, each lookup failing if the id is absent or the view is not a TextView.
 * unbind nulls these fields and drops the target, and a second call throws IllegalStateException.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfitSummaryFragment_ViewBinding implements Unbinder {
  private ProfitSummaryFragment target;

  @UiThread
  public ProfitSummaryFragment_ViewBinding(ProfitSummaryFragment target, View source) {
    this.target = target;

    target.totalProfitTv = Utils.findRequiredViewAsType(source, R.id.stats_total_profit_tv, "field 'totalProfitTv'", TextView.class);
    target.cashProfitTv = Utils.findRequiredViewAsType(source, R.id.stats_cash_profit_tv, "field 'cashProfitTv'", TextView.class);
    target.stockProfitTv = Utils.findRequiredViewAsType(source, R.id.stats_stock_profit_tv, "field 'stockProfitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.totalProfitTv = null;
    target.cashProfitTv = null;
    target.stockProfitTv = null;
  }
}
