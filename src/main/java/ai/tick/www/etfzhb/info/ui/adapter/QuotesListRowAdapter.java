/*
 * Binds header cells for the quote list, each with a title and a sort arrow that can be shown or
 * hidden. One of four registered layouts is chosen by each RowTitle's item type.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RowTitle;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuotesListRowAdapter extends BaseMultiItemQuickAdapter<RowTitle, BaseViewHolder> {
    public QuotesListRowAdapter(Context context, List<RowTitle> data) {
        super(data);
        // Item types 0 and 3 map to the two sma layouts, 1 to the mid layout and 2 to the big one.
        // An item should report one of these four types.
        addItemType(0, R.layout.layout_quoteslist_row_title_sma);
        addItemType(3, R.layout.layout_quoteslist_row_title_sma_50);
        addItemType(1, R.layout.layout_quoteslist_row_title_mid);
        addItemType(2, R.layout.layout_quoteslist_row_title_big);
    }

    @Override
    protected void convert(BaseViewHolder helper, RowTitle item) {
        helper.setText(R.id.row_title_tv, item.getTitle());
        // Sort 0 removes the arrow from layout, 2 shows order_up and 1 shows order_down. Any other
        // value leaves the arrow as the recycled view last had it.
        switch (item.getSort()) {
            case 0:
                helper.setGone(R.id.sort_flag_iv, false);
                break;
            case 2:
                helper.setVisible(R.id.sort_flag_iv, true);
                helper.setImageDrawable(R.id.sort_flag_iv, mContext.getResources().getDrawable(R.drawable.order_up));
                break;
            case 1:
                helper.setVisible(R.id.sort_flag_iv, true);
                helper.setImageDrawable(R.id.sort_flag_iv, mContext.getResources().getDrawable(R.drawable.order_down));
                break;
        }
    }
}
