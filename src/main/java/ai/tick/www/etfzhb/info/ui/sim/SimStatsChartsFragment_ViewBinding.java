/*
 * Butter Knife binding for SimStatsChartsFragment: the constructor looks up the chart, the list
 * and three text views by id and resolves the five colors from resources, after the base class
 * binds its own fields.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class SimStatsChartsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SimStatsChartsFragment target;

    public SimStatsChartsFragment_ViewBinding(SimStatsChartsFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup fails when the view is missing or of another type; the quoted field
        // name is used in that failure message.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart'", LineChart.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
        target.bmRTv = Utils.findRequiredViewAsType(source, R.id.stock_bm_rate_tv, "field 'bmRTv'", TextView.class);
        target.valueRTv = Utils.findRequiredViewAsType(source, R.id.stock_value_rate_tv, "field 'valueRTv'", TextView.class);
        target.value2RTv = Utils.findRequiredViewAsType(source, R.id.stock_value2_rate_tv, "field 'value2RTv'", TextView.class);

        Context context = source.getContext();

        // Colors are resolved once at bind time through the source view's context, so they match
        // its theme.
        target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
        target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
        target.increasing = ContextCompat.getColor(context, R.color.text_org);
        target.decreasing = ContextCompat.getColor(context, R.color.text_green);
        target.gray = ContextCompat.getColor(context, R.color.black_a3);
    }

    @Override
    public void unbind() {
        SimStatsChartsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lineChart = null;
        target.mRecyclerView = null;
        target.bmRTv = null;
        target.valueRTv = null;
        target.value2RTv = null;

        super.unbind();
    }
}
