/*
 * Wires RotationStatsFragment's fields to its views and colours: each of the five views is found
 * by id with a type check, and each of the five colours is resolved from the view's context. The
 * constructor fills the fields, and unbind clears the five view fields before delegating to the
 * base binding. The colour ints are not cleared.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class RotationStatsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RotationStatsFragment target;

  public RotationStatsFragment_ViewBinding(RotationStatsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
    target.bmRTv = Utils.findRequiredViewAsType(source, R.id.stock_bm_rate_tv, "field 'bmRTv'", TextView.class);
    target.valueRTv = Utils.findRequiredViewAsType(source, R.id.stock_value_rate_tv, "field 'valueRTv'", TextView.class);
    target.value2RTv = Utils.findRequiredViewAsType(source, R.id.stock_value2_rate_tv, "field 'value2RTv'", TextView.class);
    // Colours are resolved through the inflated view's context, so they follow its theme and
    // configuration.
    Context context = source.getContext();
    target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
    target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
    target.increasing = ContextCompat.getColor(context, R.color.text_org);
    target.decreasing = ContextCompat.getColor(context, R.color.text_green);
    target.gray = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    RotationStatsFragment target = this.target;
    // A second unbind is refused because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.mRecyclerView = null;
    target.bmRTv = null;
    target.valueRTv = null;
    target.value2RTv = null;

    super.unbind();
  }
}
