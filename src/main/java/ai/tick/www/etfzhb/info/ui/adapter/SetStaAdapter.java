/*
 * Binds strategy items to the same row layout the portfolio picker uses. A private marker is added
 * to the title, and the add button is styled from the item's chosen flag. The btn_selected_v click
 * is handed to the owner's child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SetStaAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {

    private Context context;

    public SetStaAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_set_sta_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item item) {
        helper.addOnClickListener(R.id.btn_selected_v);
        // A permission of -1 appends the bracketed private suffix, so the title "A" shows as
        // "A（私密）". Any other value shows the bare title.
        if (item.getPermission() == -1) {
            helper.setText(R.id.sta_name_tv, item.getTitle() + "（私密）");
        } else {
            helper.setText(R.id.sta_name_tv, item.getTitle());
        }

        // An unchosen item gets the orange add button and a chosen one the grey added state. Each
        // bind resets every property because rows are recycled.
        if (!item.isChoose()) {
            TextView textView = helper.getView(R.id.btn_selected);
            textView.setText(" + 添加");
            textView.setTextColor(textView.getResources().getColor(R.color.org_c1));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.selected_radius_btn_shape));

        } else {
            TextView textView2 = helper.getView(R.id.btn_selected);
            textView2.setText("已添加");
            textView2.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            textView2.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
        }
    }
}
