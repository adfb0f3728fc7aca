/*
 * Shows a list of product groups for the user to pick one, then reports the choice to other
 * screens through EventBus and closes. launch puts a group id and a position into the Intent.
 * initData reads them back and asks the presenter for data. The presenter answers through
 * loadGroupList, which filters the groups, marks the one matching the id as checked and fills the
 * adapter. The position plays no part in filtering; it is only passed back inside the posted
 * GroupSetMessageEvent.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.GroupSetMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.OpzGroupChooseAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class OpzGroupChooseActivity extends BaseActivity<OpzGroupChoosePresenter> implements OpzGroupChooseContract.View {
    /**
     * Created in bindView and used by loadGroupList, so bindView must have run before any group
     * list arrives.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * The same value goes to both the start and the end statistics calls in onResume and onPause.
     */
    private final String mPageName = "选择产品分组";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Extra keys shared by launch, which writes them, and initData, which reads them.
     */
    public static final String ID = "id";
    public static final String POS = "pos";

    /**
     * Group id to show as checked, compared as an integer with each group id; null leaves every
     * group unchecked.
     */
    private String id;
    /**
     * Not used for display or filtering, only echoed back in the selection event.
     */
    private int pos;

    public static void launch(Context context, String id, int pos) {
        // Without auth the registration screen opens instead, and the chooser is not started.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, OpzGroupChooseActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(POS, pos);
        context.startActivity(intent);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the shared application component and injects this
        // activity, which supplies mPresenter.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));

        mAdapter = new OpzGroupChooseAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());


        // Reaching the end of the list calls getData again, but loadGroupList calls
        // loadMoreEnd(true) after each non-empty load, which stops further load-more for that
        // data.
        mAdapter.setOnLoadMoreListener(
                () -> mPresenter.getData(), mRecyclerView);

        // Only clicks on child views the adapter registers trigger this; the group at that row is
        // posted with pos, and the screen then closes.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            GroupList.Group mGroup = (GroupList.Group) adapter.getItem(position);

            EventBus.getDefault().post(new GroupSetMessageEvent(mGroup, pos));
            onBackPressedSupport();
        });

    }

    @Override
    public void initData() {
        // With no Intent, id and pos keep their defaults and no data is requested.
        if (getIntent() == null) {
            return;
        }

        id = getIntent().getStringExtra(ID);
        // Falls back to 3 only when the extra is missing; launch always sets it.
        pos = getIntent().getIntExtra(POS, 3);

        // Asynchronous; the result arrives later through loadGroupList.
        mPresenter.getData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to API 22 the bar also fits system windows, up to API 25 only the status bar is
        // styled, and newer versions also colour the navigation bar. In each branch dark font and
        // icons are used only when night mode is forced off; any other mode, including
        // follow-system, gets light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }

    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.getCenterTextView().setText("选择产品分组");
        titleBar.setListener((view, action, extra) -> {
            // Only the left button or left text react; they close the screen the same way as a
            // pick does.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                onBackPressedSupport();
            }
        });

    }


    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off, so the screen closes only through back, the title bar or a
        // pick.
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }


    @Override
    public void onRetry() {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_opz_para_choose;
    }

    @Override
    public void loadGroupList(GroupList groupList) {
        // A null list comes from a failed request, so a failure and an empty result both show the
        // no-data state.
        if (groupList == null || ObjectUtils.isEmpty(groupList.getData())) {
            showNoData();
        } else {
            Set<Integer> range = getRange();

            List<GroupList.Group> group = groupList.getData();

            // Removal goes through the iterator so the list can shrink while being walked. For
            // example, a type 1 group with id 5 stays, a type 1 group with id 9 is removed, and
            // any type 0 group stays.
            Iterator<GroupList.Group> iterator = group.iterator();
            while (iterator.hasNext()) {
                GroupList.Group groups = iterator.next();
                if(!isRange(groups.getId(), groups.getType(), range)) {
                    iterator.remove();
                }
                // When no id was passed, nothing is checked; otherwise the id string is parsed and
                // compared with each group id.
                if (id == null) {

                } else if (Integer.parseInt(id) == groups.getId()) {
                    groups.setChecked(true);
                }
            }

            // The filtered list replaces the adapter's data, and load-more is ended because the
            // whole list comes in one response.
            mAdapter.setNewData(group);
            mAdapter.loadMoreEnd(true);
            showSuccess();
        }
    }

    // Groups of type 0 are always kept; groups of type 1 only when their id is in the range
    private boolean isRange(int id, int type, Set<Integer> range) {
        // && binds tighter than ||, so this reads (contains and type 1) or type 0; any other type
        // returns false even if its id is in the range.
        return range.contains(id) && type == 1 || type == 0;
    }

    /**
     * Builds a new set of fixed ids on each call, that is once per loaded list.
     */
    private Set<Integer> getRange() {
        Integer[] data = new Integer[]{2,3,4,5,6,7,8,11,12};
        Set<Integer> result = new HashSet<>();

        result.addAll(Arrays.asList(data));
        return result;
    }
}
