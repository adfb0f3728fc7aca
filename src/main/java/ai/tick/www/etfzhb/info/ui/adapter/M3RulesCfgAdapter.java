/*
 * Lists backtest rules as numbered rows with a name and a delete button, plus an empty placeholder
 * row for item type -1.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class M3RulesCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {
    public M3RulesCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        addItemType(3, R.layout.layout_backtest_m3_rule_subitem);
        // Item types 3 and 4 share one layout and are bound the same way.
        addItemType(4, R.layout.layout_backtest_m3_rule_subitem);
        addItemType(-1, R.layout.layout_backtest_rebal_subitem_empty);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        switch (helper.getItemViewType()) {
            case 3:
            case 4:
                // Rows are numbered from one by adapter position, so the row at position 0 shows
                // "1". The number is taken from the position at the time of binding.
                int p = helper.getAdapterPosition() + 1;
                helper.setText(R.id.rule_pos_tv, p + "");
                helper.setText(R.id.rule_name_tv, item.getName());
                // Clicks on the delete button go to the adapter's child click listener.
                helper.addOnClickListener(R.id.rule_del_btn);
                break;
            case -1:
                break;
            default:
                break;
        }
    }
}
