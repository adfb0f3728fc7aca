/*
 * Fills each row of a comparison stats table from one comparison item. The name, rets, aut and exc
 * values go into the name, value, value2 and benchmark cells in that order.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SimChartStatsResultAdapter extends BaseQuickAdapter<RotationChartResult.CompItem, BaseViewHolder> {
    public SimChartStatsResultAdapter(Context context, List<RotationChartResult.CompItem> data) {
        super(R.layout.layout_sim_stats_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RotationChartResult.CompItem item) {
        helper.setText(R.id.name, item.getName());
        // The getters' strings are shown as given; no formatting is applied here.
        helper.setText(R.id.value, item.getRets());
        helper.setText(R.id.value2, item.getAut());
        helper.setText(R.id.benchmark, item.getExc());
    }
}
