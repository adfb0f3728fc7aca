/*
 * Lists indicator parameters for selection. Each row's label is built from the indicator name, the
 * first part of its parameter info and its value. The label is written back onto the item during
 * binding, and the button shows whether the item is chosen.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ParaIndlist;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzParaChooseAdapter  extends BaseQuickAdapter<ParaIndlist.Item, BaseViewHolder> {

    public OpzParaChooseAdapter(Context context, List<ParaIndlist.Item> data) {
        super(R.layout.layout_opz_para_choose_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParaIndlist.Item item) {
        helper.addOnClickListener(R.id.btn_selected);
        // The label is built again on every bind and not cached, so it reflects the item's current
        // fields.
        String name = getIndSmy(item);
        helper.setText(R.id.name_tv,name);
        TextView btn = helper.getView(R.id.btn_selected);
        TextView nameTv = helper.getView(R.id.name_tv);
        // The limit here is 20 characters, unlike the 26 used for group names.
        if (name.length()< 20) {
            nameTv.setTextSize(15);
        } else {
            nameTv.setTextSize(13);
        }
        // The item keeps the label shown, so other code can read it after the row has been
        // displayed at least once.
        item.setParasmy(name);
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
     * Joins the three parts with a full-width colon and brackets. For name "IND", info "N|days"
     * and value 20, the result is "IND：N(20)".
     */
    public static String getIndSmy(ParaIndlist.Item item) {
        // The pipe is escaped because split takes a regex. Text without a pipe is used whole as
        // the first part.
        String[] paraInfos = item.getParainfo().split("\\|");
        String para = paraInfos[0];
        return String.format("%s：%s(%s)", item.getIndname(), para, item.getParavalue());
    }
}
