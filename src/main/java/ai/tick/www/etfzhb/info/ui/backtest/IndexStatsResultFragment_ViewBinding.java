/*
 * Connects an IndexStatsResultFragment to its inflated layout: the constructor finds the chart,
 * two rate labels and the list by id, failing if any is missing or of another type, and reads the
 * five colors from the view's context. unbind nulls the views and may run only once.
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

public class IndexStatsResultFragment_ViewBinding extends BaseFragment_ViewBinding {
    private IndexStatsResultFragment target;

    public IndexStatsResultFragment_ViewBinding(IndexStatsResultFragment target, View source) {
        super(target, source);

        this.target = target;

        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.bmRTv = Utils.findRequiredViewAsType(source, R.id.index_bm_rate_tv, "field 'bmRTv'", TextView.class);
        target.valueRTv = Utils.findRequiredViewAsType(source, R.id.index_value_rate_tv, "field 'valueRTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.indexStatsView, "field 'mRecyclerView'", RecyclerView.class);


        Context context = source.getContext();
        // Colors are resolved once here, so the fragment's color fields stay fixed for this
        // binding's life.
        target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
        target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);

        target.increasing = ContextCompat.getColor(context, R.color.text_org);
        target.decreasing = ContextCompat.getColor(context, R.color.text_green);
        target.gray = ContextCompat.getColor(context, R.color.black_a3);
    }

    @Override
    public void unbind() {
        IndexStatsResultFragment target = this.target;
        // A second unbind throws, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChart = null;
        target.bmRTv = null;
        target.valueRTv = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
