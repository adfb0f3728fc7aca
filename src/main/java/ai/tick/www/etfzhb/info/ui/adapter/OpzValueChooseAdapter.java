/*
 * Lists rule values for selection, using a label made from rule type, number and name. The label
 * is stored back on each item as it is bound, and the select button's look follows the item's
 * chosen flag.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ParaValuelist;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzValueChooseAdapter  extends BaseQuickAdapter<ParaValuelist.Item, BaseViewHolder> {

    public OpzValueChooseAdapter(Context context, List<ParaValuelist.Item> data) {
        super(R.layout.layout_opz_value_choose_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParaValuelist.Item item) {
        helper.addOnClickListener(R.id.btn_selected);
        // For rule type "X", number 3 and name "Y" the label is "X3：Y".
        String name = getValueSmy(item);
        helper.setText(R.id.name_tv,name);
        TextView btn = helper.getView(R.id.btn_selected);
        // Saving the label on the item lets code outside the adapter read it once the row has been
        // bound.
        item.setSmy(name);
        TextView nameTv = helper.getView(R.id.name_tv);
        // The size is fixed at 15sp whatever the label's length, and it is set on every bind.
        nameTv.setTextSize(15);
        // Both branches set text, colour and background so that a reused row does not keep the
        // other state's look.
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

    /**
     * The number is placed directly after the type with no separator, and the full-width colon
     * comes before the name.
     */
    private String getValueSmy(ParaValuelist.Item item) {
        return String.format("%s%s：%s", item.getRuletype(), item.getRulenumber(), item.getRulename());
    }
}
