/*
 * Binds each ShareBean to a menu row of layout_menuinfo_item, showing its icon text and drawable.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ShareBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MenuBottomAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public MenuBottomAdapter(Context context, List<ShareBean> data) {
        super(R.layout.layout_menuinfo_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {

        helper.setText(R.id.text_list_item,item.getIconText());
        // The icon is a Drawable object set directly, not a resource id.
        helper.setImageDrawable(R.id.img_list_item,item.getIcon());

    }
}
