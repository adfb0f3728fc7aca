/*
 * Shows position info as name/value pairs. The value text turns orange for one named entry and
 * black for all others.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StrategyPosInfoAdapter extends BaseQuickAdapter<ShortInfoBean, BaseViewHolder> {

    public StrategyPosInfoAdapter(Context context, List<ShortInfoBean> data) {
        super(R.layout.layout_strategy_pos_info_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShortInfoBean item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.value_tv, item.getValue());
        // The match is on the exact name "计划调仓时间" (planned rebalancing time). The else branch
        // resets the color to black_a1, so a recycled view that was orange for that entry does not
        // stay orange for another one.
        if ("计划调仓时间".equals(item.getName())) {
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.org_c1));
        } else {
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        }
    }
}
