/*
 * Connects StrategyInfoHoldFragment's views through ButterKnife. The constructor finds the pie
 * chart and both recycler views by id and fails if one is missing or has the wrong type. It also
 * wires the trade-info button to queryTradeinfo through a listener that debounces clicks. unbind
 * clears the fields and the listener, then calls the base binding's unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class StrategyInfoHoldFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StrategyInfoHoldFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View view7f0907f3;

  public StrategyInfoHoldFragment_ViewBinding(final StrategyInfoHoldFragment target, View source) {
    super(target, source);
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'pieChart'", PieChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLegendRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLegendRecyclerView, "field 'mLegendRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tradeinfo_btn, "method 'queryTradeinfo'");
    view7f0907f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryTradeinfo();
      }
    });
  }

  @Override
  public void unbind() {
    StrategyInfoHoldFragment target = this.target;
    // Bindings can be cleared only once; the target is set to null here, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.mRecyclerView = null;
    target.mLegendRecyclerView = null;

    // Removes the listener so the button no longer holds a reference to the fragment after
    // unbinding.
    view7f0907f3.setOnClickListener(null);
    view7f0907f3 = null;

    super.unbind();
  }
}
