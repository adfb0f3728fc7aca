/*
 * Binds the fragment's four annotated views and resolves its five colours from the view's context
 * on construction, and clears the view references in unbind. Construction must happen before
 * initData, which uses the chart, the text views and the colours.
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

public class IndexStatsResultFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Kept only until unbind; null means the bindings were already cleared.
     */
    private IndexStatsResultFragment target;

    public IndexStatsResultFragment_ViewBinding(IndexStatsResultFragment target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has another type, naming the
        // field in its message.
        target.lineChart = Utils.findRequiredViewAsType(view, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.bmRTv = Utils.findRequiredViewAsType(view, R.id.index_bm_rate_tv, "field 'bmRTv'", TextView.class);
        target.valueRTv = Utils.findRequiredViewAsType(view, R.id.index_value_rate_tv, "field 'valueRTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.indexStatsView, "field 'mRecyclerView'", RecyclerView.class);

        Context context = view.getContext();
        target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
        target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);
        target.increasing = ContextCompat.getColor(context, R.color.text_org);
        target.decreasing = ContextCompat.getColor(context, R.color.text_green);
        target.gray = ContextCompat.getColor(context, R.color.black_a3);
    }

    @Override
    public void unbind() {
        // A second unbind throws because the first set target to null; the colour ints are left as
        // they are.
        IndexStatsResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lineChart = null;
        target.bmRTv = null;
        target.valueRTv = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
