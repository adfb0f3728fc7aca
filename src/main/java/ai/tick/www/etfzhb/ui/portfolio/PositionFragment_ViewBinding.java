/*
 * Connects PositionFragment's five @BindView fields to views under the inflated layout and clears
 * them again. The constructor looks up each id under source and fails if one is missing or, for
 * pieChart, is not a PieChart.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class PositionFragment_ViewBinding implements Unbinder {
  private PositionFragment target;

  @UiThread
  public PositionFragment_ViewBinding(PositionFragment target, View source) {
    this.target = target;

    // Typed lookup also checks the found view's class, so the layout's pieChart id must be a
    // PieChart.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.posEmptyView = Utils.findRequiredView(source, R.id.pos_empty_view, "field 'posEmptyView'");
    target.posCreateEmptyView = Utils.findRequiredView(source, R.id.pos_create_empty_view, "field 'posCreateEmptyView'");
    target.posChartView = Utils.findRequiredView(source, R.id.pos_chart_view, "field 'posChartView'");
    target.posLogoutView = Utils.findRequiredView(source, R.id.pos_logout_view, "field 'posLogoutView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.posEmptyView = null;
    target.posCreateEmptyView = null;
    target.posChartView = null;
    target.posLogoutView = null;
  }
}
