/*
 * Wires ProfitCurveFragment's fields to its inflated view. The constructor looks up the chart and
 * the two profit labels by id, each lookup failing if the id is absent or the view has another
 * type. It also resolves the six color fields from the view's context. unbind clears the three
 * view references and forgets the target, and a second call throws IllegalStateException.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class ProfitCurveFragment_ViewBinding implements Unbinder {
  private ProfitCurveFragment target;

  @UiThread
  public ProfitCurveFragment_ViewBinding(ProfitCurveFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profitTv'", TextView.class);
    target.profit300Tv = Utils.findRequiredViewAsType(source, R.id.profit300_tv, "field 'profit300Tv'", TextView.class);
    // Colors are resolved once, at bind time, from the bound view's context.
    Context context = source.getContext();
    target.axisColor = ContextCompat.getColor(context, R.color.text_bg_white);
    target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
    target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
    target.increasing = ContextCompat.getColor(context, R.color.increasing_color);
    target.decreasing = ContextCompat.getColor(context, R.color.decreasing_color);
    target.gray = ContextCompat.getColor(context, R.color.text_Light_grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitCurveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the int color fields keep their values.
    target.lineChart = null;
    target.profitTv = null;
    target.profit300Tv = null;
  }
}
