/*
 * Connects a StockStatsResultFragment to its inflated layout. The constructor looks up the chart,
 * the list and the two rate labels by id, and reads the five colours from resources. unbind clears
 * only the view references, because the colours are plain ints, then lets the base binding release
 * its own.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class StockStatsResultFragment_ViewBinding extends BaseFragment_ViewBinding {
    private StockStatsResultFragment target;

    public StockStatsResultFragment_ViewBinding(StockStatsResultFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart'", LineChart.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
        target.bmRTv = Utils.findRequiredViewAsType(source, R.id.stock_bm_rate_tv, "field 'bmRTv'", TextView.class);
        target.valueRTv = Utils.findRequiredViewAsType(source, R.id.stock_value_rate_tv, "field 'valueRTv'", TextView.class);


        // Colours are resolved once, here, against the inflated view's context.
        Context context = source.getContext();
        target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
        target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
        target.increasing = ContextCompat.getColor(context, R.color.text_org);
        target.decreasing = ContextCompat.getColor(context, R.color.text_green);
        target.gray = ContextCompat.getColor(context, R.color.black_a3);
    }

    @Override
    public void unbind() {
        StockStatsResultFragment target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChart = null;
        target.mRecyclerView = null;
        target.bmRTv = null;
        target.valueRTv = null;

        super.unbind();
    }
}
