/*
 * Lists stocks for selection, with each row showing a name, a converted code and a select button.
 * The button text, colour and background follow the item's chosen flag, and button taps go to the
 * child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ParaStocklist;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzStockChooseAdapter  extends BaseQuickAdapter<ParaStocklist.Item, BaseViewHolder> {

    public OpzStockChooseAdapter(Context context, List<ParaStocklist.Item> data) {
        super(R.layout.layout_opz_stock_choose_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParaStocklist.Item item) {
        // Registering the button sends its taps to the child-click handler, which must flip
        // isChoose and refresh the row.
        helper.addOnClickListener(R.id.btn_selected);
        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));
        TextView btn = helper.getView(R.id.btn_selected);
        // mContext is the base adapter's field, because the context passed to the constructor is
        // not kept.
        if (item.isChoose()) {
            btn.setText("已选择");
            btn.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
        } else {
            btn.setText(" + 选择");
            btn.setTextColor(mContext.getResources().getColor(R.color.org_c1));
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.selected_radius_btn_shape));
        }
    }

}
