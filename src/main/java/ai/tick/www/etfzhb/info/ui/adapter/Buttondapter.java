/*
 * Binds each ButtonBean to a main-menu item, setting the name text and the icon from the bean's
 * drawable resource id; it differs from the big-button adapter only in the layout it uses.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ButtonBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Buttondapter extends BaseQuickAdapter<ButtonBean, BaseViewHolder> {

    private Context context;

    public Buttondapter(Context context, List<ButtonBean> data) {
        super(R.layout.layout_main_menu_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ButtonBean item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setImageResource(R.id.icon_iv, item.getIcon());
    }
}
