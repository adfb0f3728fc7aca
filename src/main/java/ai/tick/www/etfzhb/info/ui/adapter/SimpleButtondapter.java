/*
 * Binds a name label for each SimpleButtonBean and switches background and text color on the
 * bean's focus flag, so one button can be shown selected.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimpleButtonBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SimpleButtondapter extends BaseQuickAdapter<SimpleButtonBean, BaseViewHolder> {
    private Context context;

    public SimpleButtondapter(Context context, List<SimpleButtonBean> data) {
        super(R.layout.layout_simple_btn_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleButtonBean item) {
        helper.setText(R.id.name_tv, item.getName());
        // Focused items get the focus background with orange text; the rest get the plain
        // background with gray text.
        if (item.isFocus()) {
            helper.setBackgroundRes(R.id.item_layout, R.drawable.radius_pay_vipinfo_btn_focus_shape);
            helper.setTextColor(R.id.name_tv,context.getResources().getColor(R.color.org_c1));
        } else {
            helper.setBackgroundRes(R.id.item_layout, R.drawable.radius_pay_ths_btn_shape);
            helper.setTextColor(R.id.name_tv,context.getResources().getColor(R.color.black_a2));
        }
    }
}
