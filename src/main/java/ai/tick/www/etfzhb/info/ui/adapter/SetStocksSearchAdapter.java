/*
 * Binds stock search results with the stock name, its converted code and a select or deselect
 * button whose label and style follow the item's status. Here the click is registered on
 * btn_selected itself, not on a wrapper view.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SetStocksSearchAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {

    private Context context;

    public SetStocksSearchAdapter(Context context, List<StockBean> data) {
        super(R.layout.layout_set_stocks_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean item) {
        helper.addOnClickListener(R.id.btn_selected);
        helper.setText(R.id.stocks_name_tv, item.getName());
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.getCode()));

        // A null status counts as 0 (not selected), which avoids the NullPointerException that
        // unboxing a null Integer would throw. Any nonzero value, such as 1 or 2, shows the
        // cancel-selection state.
        int status = item.getStatus() == null ? 0 : item.getStatus();
        if (status == 0) {
            // Status 0 shows the orange select label and anything else the grey cancel label. Both
            // branches reset text, color and background for recycled rows.
            TextView textView = helper.getView(R.id.btn_selected);
            textView.setText(" + 选择");
            textView.setTextColor(textView.getResources().getColor(R.color.org_c1));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.selected_radius_btn_shape));

        } else {
            TextView textView2 = helper.getView(R.id.btn_selected);
            textView2.setText("取消选择");
            textView2.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            textView2.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
        }
    }
}
