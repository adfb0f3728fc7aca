/*
 * Connects the fragment's annotated fields to its layout. The constructor finds each required view
 * by id and resolves each bound colour from the view's context, and unbind releases the view
 * references. The constructor needs the inflated layout as source, and unbind can run only once.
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

public class RotationStatsScoreSubFragment_ViewBinding extends BaseFragment_ViewBinding {

    private RotationStatsScoreSubFragment target;

    public RotationStatsScoreSubFragment_ViewBinding(RotationStatsScoreSubFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the view is missing
        // or of the wrong type.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart'", LineChart.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);
        target.bmRTv = Utils.findRequiredViewAsType(source, R.id.stock_bm_rate_tv, "field 'bmRTv'", TextView.class);
        target.valueRTv = Utils.findRequiredViewAsType(source, R.id.stock_value_rate_tv, "field 'valueRTv'", TextView.class);
        target.value2RTv = Utils.findRequiredViewAsType(source, R.id.stock_value2_rate_tv, "field 'value2RTv'", TextView.class);

        // ContextCompat.getColor resolves each colour resource against the layout's context.
        Context context = source.getContext();
        target.profit_my = ContextCompat.getColor(context, R.color.stats_profit_curve1);
        target.profit_300 = ContextCompat.getColor(context, R.color.stats_profit_curve2);

        target.increasing = ContextCompat.getColor(context, R.color.text_org);
        target.decreasing = ContextCompat.getColor(context, R.color.text_green);
        target.gray = ContextCompat.getColor(context, R.color.black_a3);
    }

    @Override
    public void unbind() {
        RotationStatsScoreSubFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are nulled; the colour ints stay in the fragment.
        target.lineChart = null;
        target.mRecyclerView = null;
        target.bmRTv = null;
        target.valueRTv = null;
        target.value2RTv = null;

        super.unbind();
    }
}
