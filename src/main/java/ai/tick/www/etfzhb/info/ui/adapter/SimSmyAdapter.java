/*
 * Binds one key/value cell of the account summary grid. The value is colored by sign when the item
 * is flagged, and the help icon is hidden in every cell.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StatsValueBean;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class SimSmyAdapter extends BaseQuickAdapter<StatsValueBean, BaseViewHolder> {

    private Context context;

    public SimSmyAdapter(Context context, List<StatsValueBean> data) {
        super(R.layout.layout_st_info_smy_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatsValueBean item) {
        if (item.isFlag()) {
            // Flagged values arrive as grouped text, so commas are stripped before parsing. For
            // example, "1,234.50" becomes 1234.50 and is reformatted as 1,234.50 with its sign
            // color. Text that is not a number throws NumberFormatException.
            TextViewsUtils.setColorValueFormat((TextView) helper.getView(R.id.stats_value_tv), new BigDecimal(item.getValue().replace(",", "")), new BigDecimal(0), "#,###.00;-#,###.00", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));

        } else {
            helper.setText(R.id.stats_value_tv, item.getValue());
        }
        helper.setGone(R.id.decp_help, false);
        helper.setText(R.id.stats_key_tv, item.getKey());
    }
}
