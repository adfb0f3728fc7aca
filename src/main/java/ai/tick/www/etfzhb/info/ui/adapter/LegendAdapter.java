/*
 * Draws one chart legend row per LegendBean: a coloured dot, the name and the value as a
 * percentage.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.LegendBean;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LegendAdapter extends BaseQuickAdapter<LegendBean, BaseViewHolder> {
    public LegendAdapter(Context context, List<LegendBean> data) {
        super(R.layout.layout_chart_legend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LegendBean item) {
        int index = item.getIndex();
        float value = item.getValue();
        String label = item.getName();
        helper.setText(R.id.color_iv,"●");
        // The item's index picks the dot colour from Constants.PIE_COLORS, so it must lie within
        // that array's bounds.
        helper.setTextColor(R.id.color_iv, Constants.PIE_COLORS[index]);
        helper.setText(R.id.name_tv,label);
        // The value is divided by 100 before formatting, e.g. 25 is passed to the formatter as
        // 0.25.
        helper.setText(R.id.value_tv,MyUtils.getSimpleFormatPercent(value / 100));
    }
}
