/*
 * Binds only a DescItem's name, with no code, into the name sub-item layout, and sizes that name
 * by item type.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RelatedBean;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelatedDescItemNamelAdapter extends BaseQuickAdapter<RelatedBean.DescItem, BaseViewHolder> {

    public RelatedDescItemNamelAdapter(Context context, List<RelatedBean.DescItem> data) {
        super(R.layout.layout_backtest1_related_name_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedBean.DescItem item) {
        helper.setText(R.id.name, item.getName());
        TextView itemTV = helper.getView(R.id.name);
        // Width limit in ems by type: 5 for 0, 4 and unknown types, 12 for 1 and 2, and 8 for 3.
        // It is set on every bind so a reused view always carries the limit of the item it now
        // shows.
        switch (item.getItemType()) {
            case 0: {
                itemTV.setMaxEms(5);
                break;
            }
            case 1: {
                itemTV.setMaxEms(12);
                break;
            }
            case 2: {
                itemTV.setMaxEms(12);
                break;
            }
            case 3: {
                itemTV.setMaxEms(8);
                break;
            }
            case 4: {
                itemTV.setMaxEms(5);
                break;
            }
            default: {
                itemTV.setMaxEms(5);
            }

        }
    }
}
