/*
 * Renders statistic key/value pairs, one StatsValueBean per row, putting the key and the value
 * into the two text views of the chart-detail item layout. The adapter keeps no state beyond the
 * context it is given.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StatsValueBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PfStatsAdapter extends BaseQuickAdapter<StatsValueBean, BaseViewHolder> {


    private Context context;

    public PfStatsAdapter( Context context,List<StatsValueBean> statsValueBeans) {
        super(R.layout.layout_pf_charts_detail, statsValueBeans);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, StatsValueBean statsValueBean) {
        baseViewHolder.setText(R.id.stats_value_tv,statsValueBean.getValue());
        baseViewHolder.setText(R.id.stats_key_tv,statsValueBean.getKey());
    }
}
