/*
 * Shows a bottom sheet that lets the user tick which groups a security code belongs to, and
 * reports the choice through an event. checkShow hands this object to a background task with the
 * user id, code, groups, pos and isLand. showBottomDialog pre-checks groups from the shared
 * Constants.SELECT_GROUPS indices and wires the buttons. On submit, the ticked indices are written
 * back to Constants.SELECT_GROUPS and posted on EventBus. A static adapter lets reloadGroups
 * refresh whichever sheet is open.
 */
package ai.tick.www.etfzhb.info.widget;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.AddGroupTask;
import ai.tick.www.etfzhb.info.asyncTask.ShowSelectedTask;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.adapter.GroupsExtChooseAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManageSelectedDialog {
    private Context mContext;              //上下文
    private String code;
    private List<GroupList.Group> groups;
    private boolean isLand;
    private AppCompatDialog mBottomSheetDialog;

    private static GroupsExtChooseAdapter chooseAdapter;
    /**
     * Stays -1 when a constructor without pos is used, and that -1 goes into both the task and the
     * posted event.
     */
    private int pos = -1;

    public ManageSelectedDialog(Context mContext, String code, List<GroupList.Group> groups) {
        this.mContext = mContext;
        this.code = code;
        this.groups = groups;
    }

    public ManageSelectedDialog(Context mContext, String code, List<GroupList.Group> groups, int pos) {
        this.mContext = mContext;
        this.code = code;
        this.groups = groups;
        this.pos = pos;
    }

    public ManageSelectedDialog(Context mContext, String code, List<GroupList.Group> groups, int pos, boolean isLand) {
        this.mContext = mContext;
        this.code = code;
        this.groups = groups;
        this.pos = pos;
        this.isLand = isLand;
    }

    public ManageSelectedDialog(Context mContext, String code, List<GroupList.Group> groups, boolean isLand) {
        this.mContext = mContext;
        this.code = code;
        this.groups = groups;
        this.isLand = isLand;
    }

    public void checkShow() {
        String uid = UUIDUtils.getLoggedUID();
        // The context must be a BaseActivity or this cast throws ClassCastException.
        new ShowSelectedTask((BaseActivity) mContext).execute(this, uid, "3",
                code, groups, pos, isLand);
    }

    public void showBottomDialog() {
        Collection<Integer> selected = Constants.SELECT_GROUPS;

        List<GroupList.Group> gpList = new ArrayList<>();
        // A group is checked only if its index appears in SELECT_GROUPS; null entries are skipped.
        // With SELECT_GROUPS [0, 2] and four groups, items 0 and 2 start checked. setChecked
        // changes the Group objects in the caller's list directly.
        for (int i = 0; i < groups.size(); i++) {
            boolean flag = false;
            GroupList.Group group = groups.get(i);
            for (Integer index : selected) {
                if (index != null && index == i) {
                    flag = true;
                    break;
                }
            }
            group.setChecked(flag);
            gpList.add(group);
        }
        if (isLand)
            mBottomSheetDialog = new MyBottomSheetDialog(mContext);
        else
            mBottomSheetDialog = new BottomSheetDialog(mContext);
        // The layout must be set before initGroupData and the findViewById calls below, because
        // they look up views inside it.
        mBottomSheetDialog.setContentView(R.layout.dialog_group_choose_sheet);
        initGroupData(mBottomSheetDialog, gpList);
        View cancelBtn = mBottomSheetDialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(view -> mBottomSheetDialog.cancel());
        View submitBtn = mBottomSheetDialog.findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(view -> submitAdd());
        View addGroup = mBottomSheetDialog.findViewById(R.id.add_group_btn);
        addGroup.setOnClickListener(view -> addGroup());
        // Captures the adapter that initGroupData just created. On dismiss, the static field is
        // cleared only if no newer sheet has replaced it, so closing an older sheet cannot cut off
        // a newer sheet's reloads.
        GroupsExtChooseAdapter shownAdapter = chooseAdapter;
        mBottomSheetDialog.setOnDismissListener(dialogInterface -> {
            if (chooseAdapter == shownAdapter)
                chooseAdapter = null;
        });
        mBottomSheetDialog.show();
        // Both the cancel button and submitAdd close the sheet through cancel(), so this runs on
        // every close path those two take.
        mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mContext instanceof HzQuoteTabActivity) {
                    ((HzQuoteTabActivity) mContext).initImmersionBar();
                }
            }
        });
    }

    private void initGroupData(Dialog dialog, List<GroupList.Group> gpList) {
        // Static, so reloadGroups on any instance updates the list of the dialog that is showing.
        chooseAdapter = new GroupsExtChooseAdapter(mContext, gpList);
        chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupList.Group data = (GroupList.Group) adapter.getItem(position);
                // Toggles the flag on the adapter's own item, which submitAdd later reads back.
                data.setChecked(!data.isChecked());
                adapter.notifyItemChanged(position);
            }
        });
        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Landscape caps the list at 200dp, portrait at 300dp.
        if (isLand)
            recyclerView.setMaxHeight(DisplayUtil.dip2px(mContext, 200));
        else
            recyclerView.setMaxHeight(DisplayUtil.dip2px(mContext, 300));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp, true, false));
        recyclerView.setAdapter(chooseAdapter);
    }

    private void submitAdd() {
        List<GroupList.Group> data = chooseAdapter.getData();
        List<GroupList.Group> selectedGroups = new ArrayList<>();
        // SELECT_GROUPS is rebuilt from scratch with positions in the adapter's current list. The
        // next showBottomDialog reads these positions to pre-check groups.
        Constants.SELECT_GROUPS = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GroupList.Group group = data.get(i);
            if (group.isChecked()) {
                selectedGroups.add(group);
                Constants.SELECT_GROUPS.add(i);
            }
        }
        // If nothing is ticked, SELECT_GROUPS is left empty and the sheet closes without posting
        // an event.
        if (ObjectUtils.isEmpty(selectedGroups)) {
            mBottomSheetDialog.cancel();
            return;
        }
        String extId = GroupsUtils.getGroupExtId(selectedGroups);
        SelectedOpMessageEvent event = new SelectedOpMessageEvent(code, 1, extId, pos);
        EventBus.getDefault().post(event);
        mBottomSheetDialog.cancel();
    }

    public void reloadGroups(List<GroupList.Group> groups) {
        // The flag is set even when the list is empty or no sheet is showing.
        Constants.GROUP_CHG = true;
        if (ObjectUtils.isEmpty(groups))
            return;
        // Null once the showing sheet has been dismissed, so the reload is skipped.
        if (chooseAdapter == null)
            return;
        chooseAdapter.setNewData(groups);
        chooseAdapter.notifyDataSetChanged();
    }

    private void addGroup() {
        String uid = UUIDUtils.getLoggedUID();
        new AddGroupTask((BaseActivity) mContext).execute(uid, "4");
    }
}
