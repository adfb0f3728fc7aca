/*
 * Shows the user's stock groups as two sections, custom and system, and lets the user save which
 * of them are shown. initData asks the presenter for the list, and loadGroupList turns the reply
 * into exactly two items through parserData before handing them to the adapter. A title-bar action
 * or the back key sends both sections to the presenter's updateGroup. Operations posted as
 * ExtOpMessageEvent are forwarded to the presenter as well. The `type` field ties these paths
 * together: loadUpdateResult reads it to decide whether to close the page or reload the list, and
 * loadGroupList resets it.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.GroupsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageGroupsActivity extends BaseActivity<ManageGroupsPresenter> implements ManageGroupsContract.View {
    /**
     * Passed to both the Umeng start and end calls, so each visit is paired under the same name.
     */
    private final String mPageName = "设置分组";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private GroupsAdapter adapter;

    /**
     * Last operation type taken from an ExtOpMessageEvent, set back to -1 after each list load. It
     * starts at 0, so a save made before any event closes the page once the server answers,
     * because 0 is not 1.
     */
    private int type;
    public static final String DATAS = "stockbean";

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_manage_group;
    }

    /**
     * Without auth the user is sent to RegisterActivity and this page is not opened.
     */
    public static void launch(Context context) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, ManageGroupsActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below only the status bar is styled, with fitsSystemWindows; newer
        // versions also color the navigation bar. Dark font and icons are used only when night
        // mode is exactly MODE_NIGHT_NO; any other mode, including follow-system, gets light ones.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initInjector(final ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);

        // The adapter starts with no data and is filled by loadGroupList through setNewData.
        adapter = new GroupsAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }

        mPresenter.getData();
    }

    @Override
    protected void setListener() {
        super.setListener();


        titleBar.setListener((v, action, extra) -> {
            // Action 2 on the title bar saves the groups, and only when ClickUtils.isFastClick()
            // returns true.
            if (action == 2) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                onSubmit();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the activity's whole
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on the thread that posted the event. message.group must be non-null for
     * every type, since its name is always read.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent message) {
        GroupList.Group group = message.group;
        String grpId = null;
        type = message.type;
        switch (type) {
            // Type 1 first saves both sections, which needs the adapter to hold its two items, and
            // then reports the operation with a null group id. Any other type reports the group's
            // id as a string.
            case 1:
                mPresenter.updateGroup(adapter.getData().get(0).getGroups(), adapter.getData().get(1).getGroups());
                break;
            default:
                grpId = group.getId() + "";
                break;
        }

        mPresenter.updateExtOp(type, grpId, group.getName());
    }

    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {
        // The flag is set even on failure, because the presenter passes null here in that case.
        Constants.GROUP_CHG = true;

    }


    /**
     * Saves only when the adapter holds the two sections from parserData; index 0 is custom and
     * index 1 is system.
     */
    private void onSubmit() {
        if (adapter == null) {
            return;
        }

        if (adapter.getData() == null) {
            return;
        }

        if (adapter.getData().size() != 2) {
            return;
        }
        mPresenter.updateGroup(adapter.getData().get(0).getGroups(), adapter.getData().get(1).getGroups());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With both sections loaded, back saves instead of leaving, and super is skipped so the
        // default back handling is not started. The page then closes in loadUpdateResult when type
        // is not 1.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter != null && adapter.getData() != null
                && adapter.getData().size() == 2) {
            onSubmit();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadUpdateResult(ResultBean resultBean) {
        // Runs on success and on failure alike, since the presenter passes null on failure.
        // Example: an event of type 1 saves, then arrives here and reloads the list. loadGroupList
        // then sets type to -1, so the next save closes the page.
        Constants.GROUP_CHG = true;

        if (type != 1) {
            onBackPressedSupport();
        } else {
            mPresenter.getData();
        }
    }

    @Override
    public void loadGroupList(GroupList groupList) {

        List<GroupList.GroupItem> list = parserData(groupList);

        // parserData returns null only when groupList is null (a failed request); otherwise it
        // returns two items. So showNoData is shown only in the null case.
        if (!ObjectUtils.isEmpty(list)) {
            adapter.setNewData(list);
            adapter.loadMoreEnd(true);
            showSuccess();
        } else {
            showNoData();
        }

        type = -1;

    }

    /**
     * Groups of type 0 go to the custom list and type 1 to the system list; any other type is
     * dropped. For example, types [0, 1, 2, 0] give 2 custom groups and 1 system group.
     * groupList.getData() is iterated, so it must be non-null.
     */
    private List<GroupList.GroupItem> parserData(GroupList groupList) {
        List<GroupList.GroupItem> list = null;

        if (groupList != null) {
            list = new ArrayList<>();

            List<GroupList.Group> customList = new ArrayList<>();
            List<GroupList.Group> systemList = new ArrayList<>();

            List<GroupList.Group> groups = groupList.getData();

            for (GroupList.Group group : groups) {
                switch (group.getType()) {
                    case 0:
                        customList.add(group);
                        break;
                    case 1:
                        systemList.add(group);
                        break;
                }

            }

            list.add(new GroupList.GroupItem(0, customList, "自定义分组"));
            list.add(new GroupList.GroupItem(1, systemList, "系统分组"));
        }

        return list;
    }
}
