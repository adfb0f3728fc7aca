/*
 * Binds StrategyList.Item rows that show only the title. The delete button and the name button are
 * registered as child-click targets, so the host's child-click listener receives taps on either.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StaQzAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {

    private Context context;

    public StaQzAdapter(Context context, List<StrategyList.Item> list) {
        super(R.layout.layout_qz_sta_subitem, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item item) {
        helper.setText(R.id.stocks_name_tv, item.getTitle());
        helper.addOnClickListener(R.id.del_stock_item_btn);
        helper.addOnClickListener(R.id.code_name_btn);
    }

}
