/*
 * Lists user formula coefficients. Each row shows its name and a selection button whose taps go to
 * the adapter's item-child click listener. The button's look follows the item's status: 0 means
 * selectable and any other value means already chosen.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UserOpBean;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 用户公式系数
 */
public class UserOpAdapter extends BaseQuickAdapter<UserOpBean.Item, BaseViewHolder> {
    private Context context;
    public UserOpAdapter(Context context, List<UserOpBean.Item> data) {
        super(R.layout.layout_userop_list_item,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, UserOpBean.Item item) {
        helper.setText(R.id.userop_name_tv,item.getName());
        helper.addOnClickListener(R.id.btn_selected);
        // Status 0 gives the "+ 选择" button in org_c1. Any other status, for example 1, shows "已选择"
        // in gray on the disabled shape. Both branches set text, color and background, so a
        // recycled row never keeps the look of the row it showed before.
        if(item.getStatus() == 0){
            TextView con_btn_tv = helper.getView(R.id.btn_selected);

            con_btn_tv.setText(" + 选择");
            con_btn_tv.setTextColor(con_btn_tv.getResources().getColor(R.color.org_c1));
            con_btn_tv.setBackground(con_btn_tv.getResources().getDrawable(R.drawable.selected_radius_btn_shape));

        }else {
            TextView con_btn_tv = helper.getView(R.id.btn_selected);
            con_btn_tv.setText("已选择");
            con_btn_tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            con_btn_tv.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
        }


    }
}
