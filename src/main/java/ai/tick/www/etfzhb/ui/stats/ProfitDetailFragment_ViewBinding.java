/*
 * Wires ProfitDetailFragment's eight TextView fields to views found by id in the inflated layout,
 * each lookup failing when the id is absent or the view is not a TextView. unbind nulls every
 * field and drops the target, so the fragment's fields read null afterwards. Calling unbind a
 * second time throws IllegalStateException.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfitDetailFragment_ViewBinding implements Unbinder {
  private ProfitDetailFragment target;

  @UiThread
  public ProfitDetailFragment_ViewBinding(ProfitDetailFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the lookup's failure message.
    target.bgDate = Utils.findRequiredViewAsType(source, R.id.bg_date_tv, "field 'bgDate'", TextView.class);
    target.annualRate = Utils.findRequiredViewAsType(source, R.id.annual_rate_tv, "field 'annualRate'", TextView.class);
    target.calmar = Utils.findRequiredViewAsType(source, R.id.calmar_tv, "field 'calmar'", TextView.class);
    target.sharpeRatio = Utils.findRequiredViewAsType(source, R.id.sharpe_ratio_tv, "field 'sharpeRatio'", TextView.class);
    target.tradeTimes = Utils.findRequiredViewAsType(source, R.id.trade_times_tv, "field 'tradeTimes'", TextView.class);
    target.maxDD = Utils.findRequiredViewAsType(source, R.id.max_dd_tv, "field 'maxDD'", TextView.class);
    target.daliyWin = Utils.findRequiredViewAsType(source, R.id.daily_win_tv, "field 'daliyWin'", TextView.class);
    target.excess = Utils.findRequiredViewAsType(source, R.id.excess_Profit_tv, "field 'excess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.bgDate = null;
    target.annualRate = null;
    target.calmar = null;
    target.sharpeRatio = null;
    target.tradeTimes = null;
    target.maxDD = null;
    target.daliyWin = null;
    target.excess = null;
  }
}
