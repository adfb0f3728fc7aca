/*
 * Lists groups for the user to pick, showing each group's name and a select button. The button
 * text and style come from the item's checked flag. Taps on the button go to the child-click
 * listener, which has to change that flag and refresh the row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.GroupList;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzGroupChooseAdapter  extends BaseQuickAdapter<GroupList.Group, BaseViewHolder> {

    public OpzGroupChooseAdapter(Context context, List<GroupList.Group> data) {
        super(R.layout.layout_opz_value_choose_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupList.Group item) {
        // Only the button is reported as a child click; the rest of the row uses the ordinary item
        // click.
        helper.addOnClickListener(R.id.btn_selected);
        String name = item.getName();
        helper.setText(R.id.name_tv,name);
        TextView btn = helper.getView(R.id.btn_selected);
        TextView nameTv = helper.getView(R.id.name_tv);
        // Names under 26 characters are drawn at 15sp and longer ones at 13sp, so a 30-character
        // name shrinks.
        if (name.length()< 26) {
            nameTv.setTextSize(15);
        } else {
            nameTv.setTextSize(13);
        }
        // mContext here is the field inherited from the base adapter, because the constructor does
        // not keep its context argument.
        if (item.isChecked()) {
            // A checked row shows "已选择" in grey on the disabled shape, and an unchecked one shows
            // " + 选择" on the selectable shape. Both branches set all three properties so that a
            // recycled row keeps no old state.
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
