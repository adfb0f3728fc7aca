/*
 * Binds ProfitCurveFragment's chart, its two TextViews and six color ints from the inflated view,
 * and nulls the view references on unbind. The base binding is created first through super and
 * released last.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class ProfitCurveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfitCurveFragment target;

  public ProfitCurveFragment_ViewBinding(ProfitCurveFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profitTv'", TextView.class);
    target.profit300Tv = Utils.findRequiredViewAsType(source, R.id.profit300_tv, "field 'profit300Tv'", TextView.class);

    // Colors are resolved through ContextCompat with the view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    target.axisColor = ContextCompat.getColor(context, R.color.text_bg_white);
    target.profit_my = ContextCompat.getColor(context, R.color.k_d1);
    target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
    target.increasing = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasing = ContextCompat.getColor(context, R.color.k_d2);
    target.gray = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    ProfitCurveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the color ints remain on the fragment.
    target.lineChart = null;
    target.profitTv = null;
    target.profit300Tv = null;

    super.unbind();
  }
}
