/*
 * Binds each rotation comparison item into a stats row, copying its name, rets, aut and exc values
 * into the name, value, value2 and benchmark text views.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoChartStatsResultAdapter extends BaseQuickAdapter<RotationChartResult.CompItem, BaseViewHolder> {


    public RoChartStatsResultAdapter(Context context, List<RotationChartResult.CompItem> items) {
        super(R.layout.layout_rotation_stats_result, items);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final RotationChartResult.CompItem item) {

        // Values go in as returned, with no formatting or null handling here.
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.value,item.getRets());
        helper.setText(R.id.value2,item.getAut());
        helper.setText(R.id.benchmark,item.getExc());


    }
}
