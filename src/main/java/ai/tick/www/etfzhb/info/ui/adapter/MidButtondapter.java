/*
 * Shows each ButtonBean as one item, taking the label from the bean's name and the image from the
 * drawable resource id in its icon field.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ButtonBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MidButtondapter extends BaseQuickAdapter<ButtonBean, BaseViewHolder> {
    private Context context;
    public MidButtondapter(Context context, List<ButtonBean> data) {
        super(R.layout.layout_mid_buttom_item,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ButtonBean item) {

        helper.setText(R.id.name_tv,item.getName());

        // getIcon is passed straight to setImageResource, so it must hold a valid drawable
        // resource id.
        helper.setImageResource(R.id.icon_iv,item.getIcon());

    }

}
