/*
 * Shows a DescItem's name beside its code, converted through CodeUtitls.getOldCode, in the desc
 * sub-item layout, and limits how wide the name may grow based on the item's type.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RelatedBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelatedDescItemModelAdapter extends BaseQuickAdapter<RelatedBean.DescItem, BaseViewHolder> {

    public RelatedDescItemModelAdapter(Context context, List<RelatedBean.DescItem> data) {
        super(R.layout.layout_backtest1_related_desc_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedBean.DescItem item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.code, CodeUtitls.getOldCode(item.getCode()));
        TextView itemTV = helper.getView(R.id.name);
        // Types 0 and 4 allow 5 ems, 1 and 2 allow 12, 3 allows 8, and anything else falls back to
        // 5. The limit is applied on every bind because holders are reused across rows of
        // different types.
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
