/*
 * Shows two kinds of group sections: type 0 has an add button and type 1 does not, and each holds
 * its own nested vertical list of groups. Every bind builds a fresh GroupsExtAdapter or
 * GroupsSysAdapter over item.getGroups(), plus an ItemTouchHelper around it. That helper is
 * attached through attachTouchHelper, and the nested adapter's drag handle is wired to it. Taps on
 * the add button come back to onItemChildClick, which starts an AddGroupTask.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.AddGroupTask;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.MySimpleItemTouchHelperCallback;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GroupsAdapter extends BaseMultiItemQuickAdapter<GroupList.GroupItem, BaseViewHolder> implements
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Keyed by nested RecyclerView so a rebind can find and detach the helper from the previous
     * bind. The weak keys let entries disappear once a RecyclerView is garbage collected.
     */
    private final Map<RecyclerView, ItemTouchHelper> mTouchHelpers = new WeakHashMap<>();

    public GroupsAdapter(Context context, List<GroupList.GroupItem> data) {
        super(data);
        // Type 0 uses the section layout with the add button and type 1 uses the other; convert
        // switches on these same numbers and binds nothing for any other type.
        addItemType(0, R.layout.layout_manage_groups_ext_item);
        addItemType(1, R.layout.layout_manage_groups_sys_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, GroupList.GroupItem item) {

        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.title_tv, item.getTitle());
                holder.addOnClickListener(R.id.ext_add_btn);
                // This adapter is registered as its own child-click listener on every type-0 bind,
                // which routes the add button tap to onItemChildClick.
                setOnItemChildClickListener(this);
                subExtItemLayout(holder, item);
                break;
            case 1:
                holder.setText(R.id.title_tv, item.getTitle());
                subSysItemLayout(holder, item);
                break;

        }
    }

    private void subExtItemLayout(BaseViewHolder holder, GroupList.GroupItem item) {
        RecyclerView recyclerView = holder.getView(R.id.ext_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
        GroupsExtAdapter adapter = new GroupsExtAdapter(mContext, item.getGroups(), R.layout.layout_groups_ext_subitem);
        recyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new MySimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        attachTouchHelper(recyclerView, itemTouchHelper);
        // The lambda captures this bind's helper, the same one just attached, so a drag started on
        // a row's handle runs in the list that holds that row.
        adapter.setOnStartDragListener(holder1 -> itemTouchHelper.startDrag(holder1));
    }

    private void subSysItemLayout(BaseViewHolder holder, GroupList.GroupItem item) {
        RecyclerView recyclerView = holder.getView(R.id.sys_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
        GroupsSysAdapter adapter = new GroupsSysAdapter(mContext, item.getGroups(), R.layout.layout_groups_sys_subitem);
        recyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new MySimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        attachTouchHelper(recyclerView, itemTouchHelper);
        adapter.setOnStartDragListener(holder1 -> itemTouchHelper.startDrag(holder1));
    }

    private void attachTouchHelper(RecyclerView recyclerView, ItemTouchHelper helper) {
        // For example, the first bind maps the list to helper A. A rebind maps it to helper B,
        // gets A back and detaches A, so only B reacts to drags on that list.
        ItemTouchHelper old = mTouchHelpers.put(recyclerView, helper);
        if (old != null && old != helper) {
            old.attachToRecyclerView(null);
        }
        helper.attachToRecyclerView(recyclerView);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked view and position are not read, so every click starts the same task with the
        // logged-in UID and the fixed argument "4". mContext must be a BaseActivity for the cast
        // to succeed.
        String uid = UUIDUtils.getLoggedUID();
        new AddGroupTask((BaseActivity) mContext).execute(uid, "4");
    }


}
