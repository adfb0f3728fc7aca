/*
 * Shows the user's groups of type 0 as swipeable tabs, each page a ManageEditGroupFragment, and
 * passes group operations to the presenter. launch carries a starting tab index; initData reads it
 * and asks the presenter for the group list, which comes back through loadGroupList. loadGroupList
 * filters the groups, rebuilds the pager and restores the tab. Rename and move requests arrive as
 * EventBus events while the screen is resumed and are passed to the presenter. Their result
 * callbacks fetch the list again, so the tabs follow the server. The shared Constants.GROUP_CHG
 * flag is set after a rename operation and makes onResume reload.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.GroupUpdateMessageEvent;
import ai.tick.www.etfzhb.event.MvSelectedMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageSekectedActivity extends BaseActivity<ManageSelectedPresenter> implements ManageSelectedContract.View {

    /**
     * Intent extra key for the tab to show first; if it is missing, tab 0 is used.
     */
    public static final String INDEX = "index";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.ext_group_layout)
    View edxGroupView;
    /**
     * Current tab. It is set from the intent, clamped in loadGroupList and updated as the user
     * swipes, so a reload keeps the tab the user was on.
     */
    private int tabindex;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private PagerAdapter mPagerAdapter;
    /**
     * Page name given to both statistics calls, in onResume and in onPause.
     */
    private final String mPageName = "设置分组";

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_manage_ext_group;
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        // The subscription lasts only from onResume to onPause, so events posted while the screen
        // is paused never reach the handlers below.
        EventBus.getDefault().register(this);
        // Reloads on return only when a group operation has set the shared flag.
        if (Constants.GROUP_CHG){
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // API 22 and below use fitsSystemWindows and leave the navigation bar unstyled; newer
        // versions also color the navigation bar. In each branch, dark status-bar text is used
        // only in day mode (MODE_NIGHT_NO).
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    public static void launch(Context context, int index) {
        // Without login the registration screen opens instead, and the index is dropped.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, ManageSekectedActivity.class);
            intent.putExtra(INDEX, index);
            context.startActivity(intent);
        }
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // Defaults to 0 when the extra is absent; an index past the last group is reset in
        // loadGroupList.
        tabindex = getIntent().getIntExtra(INDEX, 0);
        mPresenter.getData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            // Title-bar action 2 goes back; action 3 opens the group management screen.
            if (action == 2) {
                onBackPressed();
            } else if (action == 3) {
                ManageGroupsActivity.launch(this);
            }
        });
    }

    @Override
    public void loadUpdateResult(ResultBean bean) {

    }

    @Override
    public void loadUpdateOpResult(ResultBean bean) {
        // Sets the flag so that onResume also reloads, then fetches again now. This also runs when
        // bean is null after a failed call.
        Constants.GROUP_CHG = true;
        mPresenter.getData();
    }

    @Override
    public void loadGroupList(GroupList groupList) {

        // Only groups of type 0 become tabs. A null list from a failed fetch gives an empty list
        // and the no-data state.
        List<GroupList.Group> data = parserData(groupList);
        if (!ObjectUtils.isEmpty(data)) {
            // Posts the filtered list so that other subscribers see the same groups as the tabs.
            EventBus.getDefault().post(new GroupUpdateMessageEvent(data));
            // The ext-group view is hidden when exactly one group remains.
            if (data.size() == 1) {
                edxGroupView.setVisibility(View.GONE);
            } else {
                edxGroupView.setVisibility(View.VISIBLE);
            }
            // A new adapter replaces the old one on every load rather than updating it.
            mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), data);
            mViewpager.setAdapter(mPagerAdapter);
            mTabLayout.setViewPager(mViewpager);
            // Clamps an index that no longer fits: tabindex 4 with 3 groups becomes 0.
            if (tabindex > data.size() - 1) {
                tabindex = 0;
            }
            // Moves both the tab strip and the pager to the saved index.
            mTabLayout.onPageSelected(tabindex);
            mViewpager.setCurrentItem(tabindex);
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Remembers the swiped-to tab so that the next loadGroupList can restore it.
                    tabindex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            showSuccess();
        } else {
            showNoData();
        }
    }

    @Override
    public void opSelectedResult(ResultBean data) {
        // Fetches the list again whether or not the move succeeded; data is null on failure.
        mPresenter.getData();
    }

    /**
     * Keeps the server order of the type-0 groups.
     */
    private List<GroupList.Group> parserData(GroupList groupList) {
        List<GroupList.Group> data = new ArrayList<>();
        if (groupList != null) {
            List<GroupList.Group> groupListData = groupList.getData();
            for (GroupList.Group grp : groupListData) {
                if (grp.getType() == 0) {
                    data.add(grp);
                }
            }
        }
        return data;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        // Sends opType 1 with no old name and the event group's name as the new name; the result
        // comes back in loadUpdateOpResult.
        GroupList.Group group = event.group;
        mPresenter.updateExtOp(1,null,group.getName());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MvSelectedMessageEvent event) {
        // Forwards the selected items, the source extid and the target groups unchanged; the
        // result comes back in opSelectedResult.
        List<RealtimeQuotesBean.Item> selectedList = event.selectedList;
        String extid = event.extid;
        List<GroupList.Group> toGroups = event.toGroups;
        mPresenter.mvSelectedByCode(selectedList, extid, toGroups);
    }

    /**
     * Builds one fragment per group from the group's id and para, its position and the whole list.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private List<GroupList.Group> data;

        public PagerAdapter(FragmentManager fm, List<GroupList.Group> data) {
            super(fm);
            this.data = data;
        }

        /**
         * Replaces the backing list; getCount, getItem and getPageTitle read it on their next
         * call.
         */
        public void setData(List<GroupList.Group> data) {
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            GroupList.Group group = data.get(position);
            return ManageEditGroupFragment.newInstance(group.getId(), position, group.getPara(), data);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as gone on
            // notifyDataSetChanged, so it rebuilds the fragments from the current list.
            return POSITION_NONE;
        }
    }

}
