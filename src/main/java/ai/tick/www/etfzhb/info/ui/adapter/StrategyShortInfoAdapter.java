/*
 * Binds each ShortInfoBean's name and value to the two text views of a fixed row layout. There is
 * no per-row styling, so recycled rows need no color or visibility reset.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StrategyShortInfoAdapter extends BaseQuickAdapter<ShortInfoBean, BaseViewHolder> {

    public StrategyShortInfoAdapter(Context context, List<ShortInfoBean> data) {
        super(R.layout.layout_strategy_short_info_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShortInfoBean item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.value_tv, item.getValue());
    }
}
