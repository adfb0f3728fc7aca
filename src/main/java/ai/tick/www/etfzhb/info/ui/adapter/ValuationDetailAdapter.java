/*
 * Binds valuation detail rows that all show a name and a value in one shared layout, with the view
 * type choosing only how the value is formatted. Type 0 shows a price, type 1 a percent with k_d1,
 * k_d2 and black_a1 as its colors, and type 2 the same percent with black_a1 for all three colors.
 * A null value shows "-".
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ValuationDetail;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ValuationDetailAdapter extends BaseMultiItemQuickAdapter<ValuationDetail, BaseViewHolder> {

    public ValuationDetailAdapter(Context context, List<ValuationDetail> list) {
        super(list);
        // All three view types use the same layout; they exist only so convert can choose the
        // formatting.
        addItemType(0, R.layout.layout_valuation_detail_item);
        addItemType(1, R.layout.layout_valuation_detail_item);
        addItemType(2, R.layout.layout_valuation_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValuationDetail item) {
        helper.setText(R.id.name_tv, item.getName());

        TextView tv = helper.getView(R.id.value_tv);
        switch (helper.getItemViewType()) {
            case 0:
                if (item.getValue() != null) {
                    helper.setText(R.id.value_tv, MyUtils.getFormat2Price(item.getValue().floatValue()));
                } else {
                    tv.setText("-");
                }
                break;

            case 1:
                if (item.getValue() != null) {
                    // The value is passed as a fraction with a 0 baseline and the pattern
                    // "#0.00%;-#0.00%", so 0.05 reads 5.00%, with k_d1, k_d2 and black_a1 as the
                    // three colors.
                    TextViewsUtils.setColorValueFormat(tv,
                            item.getValue().floatValue(),
                            0f,
                            "#0.00%;-#0.00%",
                            mContext.getResources().getColor(R.color.k_d1),
                            mContext.getResources().getColor(R.color.k_d2),
                            mContext.getResources().getColor(R.color.black_a1));
                } else {
                    tv.setText("-");
                }
                break;

            case 2:
                if (item.getValue() != null) {
                    // Same format as type 1, but black_a1 is given for all three colors, so the
                    // sign does not change the color.
                    TextViewsUtils.setColorValueFormat(tv,
                            item.getValue().floatValue(),
                            0f,
                            "#0.00%;-#0.00%",
                            mContext.getResources().getColor(R.color.black_a1),
                            mContext.getResources().getColor(R.color.black_a1),
                            mContext.getResources().getColor(R.color.black_a1));
                } else {
                    tv.setText("-");
                }
        }
    }
}
