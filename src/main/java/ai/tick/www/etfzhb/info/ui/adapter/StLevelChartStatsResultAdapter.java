/*
 * Fills each row of layout_rotation_stats_result with a comparison item's name and three result
 * strings.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StLevelChartStatsResultAdapter extends BaseQuickAdapter<RotationChartResult.CompItem, BaseViewHolder> {

    public StLevelChartStatsResultAdapter(Context context, List<RotationChartResult.CompItem> data) {
        super(R.layout.layout_rotation_stats_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RotationChartResult.CompItem data) {
        // Each field is written straight into its own view without formatting, so the text arrives
        // already formatted in the bean.
        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.value, data.getRets());
        helper.setText(R.id.value2, data.getAut());
        helper.setText(R.id.benchmark,data.getExc());
    }

}
