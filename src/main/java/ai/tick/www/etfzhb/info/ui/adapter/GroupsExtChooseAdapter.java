/*
 * Lists groups with one checkbox each, mirroring and writing back each group's checked flag, and
 * leaves row taps to the adapter's child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.GroupList;

import android.content.Context;

import cn.refactor.library.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupsExtChooseAdapter extends BaseQuickAdapter<GroupList.Group, BaseViewHolder> {


    public GroupsExtChooseAdapter(Context context, List<GroupList.Group> data) {
        super(R.layout.layout_groups_ext_choose_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, GroupList.Group group) {

        holder.setText(R.id.stocks_name_tv, group.getName());
        SmoothCheckBox check = holder.getView(R.id.eq_check);
        // 注：先清除监听再设置选中状态，避免触发回调。
        check.setOnCheckedChangeListener(null);
        check.setChecked(group.isChecked());
        // The listener writes straight into the group, so the choice survives view recycling and
        // the bound list itself holds which groups are checked.
        check.setOnCheckedChangeListener((b, checked) -> group.setChecked(checked));

        holder.addOnClickListener(R.id.item_click);
    }
}
