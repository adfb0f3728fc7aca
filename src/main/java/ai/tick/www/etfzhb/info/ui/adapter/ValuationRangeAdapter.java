/*
 * Shows each valuation range as one row holding its description, its value and its percentage
 * text, all copied as given from the item.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ValuationRange;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ValuationRangeAdapter extends BaseMultiItemQuickAdapter<ValuationRange, BaseViewHolder> {

    public ValuationRangeAdapter(Context context, List<ValuationRange> data) {
        super(data);
        // Only item type 0 is registered, so every item must report type 0 to get this layout.
        addItemType(0, R.layout.layout_valuation_range_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValuationRange item) {
        helper.setText(R.id.desc_tv, item.getDesc());
        helper.setText(R.id.value_tv, item.getValue());
        helper.setText(R.id.value_percent_tv, item.getValuePercent());
    }
}
