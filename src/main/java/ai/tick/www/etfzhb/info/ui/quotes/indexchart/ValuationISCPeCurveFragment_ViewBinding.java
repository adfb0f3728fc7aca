/*
 * Butter Knife binding that fills the fragment's five views and five colours from the inflated
 * root view when constructed, and clears the views again in unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class ValuationISCPeCurveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ValuationISCPeCurveFragment target;

  public ValuationISCPeCurveFragment_ViewBinding(ValuationISCPeCurveFragment target, View source) {
    // super runs first, so base-class bindings are in place before this class's own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.mCurve1DescTv = Utils.findRequiredViewAsType(source, R.id.curve1_desc, "field 'mCurve1DescTv'", TextView.class);
    target.mCurve2DescTv = Utils.findRequiredViewAsType(source, R.id.curve2_desc, "field 'mCurve2DescTv'", TextView.class);
    target.bmRTv = Utils.findRequiredViewAsType(source, R.id.index_bm_rate_tv, "field 'bmRTv'", TextView.class);
    target.valueRTv = Utils.findRequiredViewAsType(source, R.id.index_value_rate_tv, "field 'valueRTv'", TextView.class);

    // Colours are resolved once from the view's context and stored as plain ints.
    Context context = source.getContext();
    target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
    target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
    target.increasing = ContextCompat.getColor(context, R.color.text_org);
    target.decreasing = ContextCompat.getColor(context, R.color.text_green);
    target.gray = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    ValuationISCPeCurveFragment target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the colour ints are plain values and stay.
    target.lineChart = null;
    target.mCurve1DescTv = null;
    target.mCurve2DescTv = null;
    target.bmRTv = null;
    target.valueRTv = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
