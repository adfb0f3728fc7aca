/*
 * Maps each level statistics bean onto a row of layout_stlevel_stats_result.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StLevelItemBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StLvChartStatsResultAdapter extends BaseQuickAdapter<StLevelItemBean, BaseViewHolder> {

    public StLvChartStatsResultAdapter(Context context, List<StLevelItemBean> data) {
        super(R.layout.layout_stlevel_stats_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StLevelItemBean data) {
        // The name, value, percentage and remark go into four text views as given, with no null
        // handling or formatting here.
        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.value, data.getValue());
        helper.setText(R.id.value2, data.getPct());
        helper.setText(R.id.benchmark,data.getRemark());
    }


}
