/*
 * Lists MoreConfigBean entries in a multi-type adapter that registers a layout for only one item
 * type, binding each entry's name and key to two text views.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineFilteKPIAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {
    public MineFilteKPIAdapter(Context context, List<MoreConfigBean> data) {
        super(data);

        // The multi-item adapter chooses each row's layout from the bean's item type, and no
        // layout is registered here for any type other than 6.
        this.addItemType(6, R.layout.layout_mine_filter_advanced_other_subitem);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoreConfigBean item) {
        holder.setText(R.id.name,item.getName());
        holder.setText(R.id.key,item.getKey());
    }
}
