/*
 * Renders selectable tags, where each row's checkbox mirrors the item's checked flag and writes
 * user toggles back into that item.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StTagList;

import android.content.Context;

import cn.refactor.library.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagsChooseAdapter extends BaseQuickAdapter<StTagList.Item, BaseViewHolder> {


    public TagsChooseAdapter(Context context, List<StTagList.Item> data) {
        super(R.layout.layout_tags_choose_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StTagList.Item item) {

        helper.setText(R.id.stocks_name_tv, item.getName());
        SmoothCheckBox checkBox = helper.getView(R.id.eq_check);
        // The old listener is removed before restoring state. Otherwise setChecked on a recycled
        // view could fire the previous row's listener and change a different item's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((checkBox1, isChecked) -> {
            item.setChecked(isChecked);
        });
        // A tap on the row area goes to the child-click listener; the checkbox is not toggled by
        // it here.
        helper.addOnClickListener(R.id.item_click);

    }
}
