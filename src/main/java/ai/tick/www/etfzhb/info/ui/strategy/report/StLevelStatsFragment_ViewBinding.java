/*
 * Binds the views and colours that StLevelStatsFragment declares with @BindView and @BindColor,
 * after super binds the BaseFragment fields. The constructor finds each required view by id in
 * source and resolves colours from that view's context. unbind nulls only the view fields, keeps
 * the colour ints, then unbinds the base.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class StLevelStatsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StLevelStatsFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or has another view type, so the layout must
   * contain all five views.
   */
  public StLevelStatsFragment_ViewBinding(StLevelStatsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
    target.bmRTv = Utils.findRequiredViewAsType(source, R.id.stock_bm_rate_tv, "field 'bmRTv'", TextView.class);
    target.valueRTv = Utils.findRequiredViewAsType(source, R.id.stock_value_rate_tv, "field 'valueRTv'", TextView.class);
    target.value2RTv = Utils.findRequiredViewAsType(source, R.id.stock_value2_rate_tv, "field 'value2RTv'", TextView.class);
    Context context = source.getContext();
    target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
    target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
    target.increasing = ContextCompat.getColor(context, R.color.text_org);
    target.decreasing = ContextCompat.getColor(context, R.color.text_green);
    target.gray = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    StLevelStatsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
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
