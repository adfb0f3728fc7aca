/*
 * Binds portfolio search results to rows that show the title and a button whose look follows the
 * item's chosen flag. The adapter only renders that state. The click on btn_selected_v goes to the
 * owner's child-click listener, and the owner must flip isChoose and refresh the row for the
 * button to change.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SetPFSearchAdapter extends BaseQuickAdapter<PortfolioListBean.Info, BaseViewHolder> {

    private Context context;

    public SetPFSearchAdapter(Context context, List<PortfolioListBean.Info> data) {
        super(R.layout.layout_set_sta_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PortfolioListBean.Info item) {
        helper.addOnClickListener(R.id.btn_selected_v);
        helper.setText(R.id.sta_name_tv, item.getTitle());
        // Both branches set text, color and background, so a recycled row never keeps the other
        // state's styling.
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
