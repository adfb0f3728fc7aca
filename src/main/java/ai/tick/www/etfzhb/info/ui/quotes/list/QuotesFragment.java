/*
 * Top-level quotes screen: it asks its presenter for the list of groups and shows each visible
 * group as a tab backed by a child fragment chosen by the group's style. As tabs change it swaps
 * the corner button between manage and filter actions. QUOTES_SELECT holds the current tab index
 * and type holds the current group's type; page changes, group-change events and the global
 * Constants.GROUP_CHG flag update them, and they are read when the groups reload and when the
 * corner button is pressed. EventBus registration follows onResume and onPause, and usage
 * statistics start and end with fragment visibility.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.GroupChgMessageEvent;
import ai.tick.www.etfzhb.event.SelectedListEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.filter.FilterListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageGroupsActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageSekectedActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuotesFragment extends BaseFragment<QuotesPresenter> implements QuotesContract.View {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindDrawable(R.drawable.batch_add)
    Drawable betch_add;
    @BindDrawable(R.drawable.modify_add)
    Drawable modify_add;

    @BindDrawable(R.drawable.filter_img)
    Drawable filterImg;
    public static final String TYPE = "type";
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.modify_add_iv)
    ImageView modify_add_iv;
    @BindView(R.id.gradient_v)
    View gradientV;

    /**
     * Set once loadGroupList has built the pager; onResume only restores the saved tab after that.
     */
    private boolean isLoaded;
    private PagerAdapter mPagerAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Index of the selected tab, reapplied to the tab layout and pager on every reload of the
     * groups.
     */
    private int QUOTES_SELECT;
    /**
     * Type of the selected group; decides whether the corner button opens the manage screen or the
     * filter list.
     */
    private int type;
    /**
     * Guards against starting or ending the statistics page twice across repeated visibility
     * callbacks.
     */
    private boolean hasStarted;

    private List<RealtimeQuotesBean.Item> codeList;

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregister in onPause, so events only arrive while the
        // fragment is resumed.
        EventBus.getDefault().register(this);
        if (mTabLayout != null && isLoaded)
            mTabLayout.setCurrentTab(QUOTES_SELECT);
    }

    public SlidingTabLayout getmTabLayout() {
        return mTabLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private final String mPageName = "行情";

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }

        // When GROUP_CHG is set, the flag is cleared and the screen resets to the first tab in
        // selected mode before reloading the groups.
        if (Constants.GROUP_CHG) {
            Constants.GROUP_CHG = false;
            QUOTES_SELECT = 0;
            type = Constants.QUOTES_SELECT_SELECTED;
            modify_add_iv.setVisibility(View.VISIBLE);
            modify_add_iv.setImageDrawable(modify_add);
            mPresenter.getData();
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GroupChgMessageEvent event) {
        // Clears the flag, moves the saved index one tab forward and reloads; the reload then
        // selects that next tab, e.g. index 2 becomes 3.
        Constants.GROUP_CHG = false;
        QUOTES_SELECT++;
        mPresenter.getData();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    /**
     * Delivered on the main thread, unlike the POSTING group-change handler, which runs on the
     * poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedListEvent event) {
        codeList = event.data;
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        // The second with call replaces the first, so the bar is configured for this fragment.
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below only the status bar is styled and the content fits system windows;
        // newer versions also color the navigation bar. In each case dark status font and icons
        // are used only when night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            mImmersionBar
                    .navigationBarColor(R.color.black_a9)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(true, 0.3f)
                    .init();
        } else {
            mImmersionBar
                    .navigationBarColor(R.color.black_a9)
                    .navigationBarDarkIcon(false)
                    .statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(false, 0.3f)
                    .init();
        }
    }

    public static QuotesFragment newInstance() {
        return new QuotesFragment();
    }


    public ViewPager getmViewpager() {
        return mViewpager;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(android.view.View view, Bundle savedInstanceState) {

    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void initData() {
        mPresenter.getData();

        // Chart users get a different title text from other users.
        if (AuthUitls.isChartUser()) {
            TextView title = titleBar.getCenterCustomView().findViewById(R.id.title_tv);
            title.setText("数据");
        } else {
            TextView title = titleBar.getCenterCustomView().findViewById(R.id.title_tv);
            title.setText("行情");
        }
    }

    @OnClick(R.id.search_btn)
    void searchBtn() {
        // The click proceeds only when ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick()) return;

        SearchMainActivity.launch(getActivity());
    }

    @OnClick(R.id.modify_add_btn)
    void editSelected() {
        if (!ClickUtils.isFastClick()) return;
        // For the selected-list type the manage screen opens on the current tab index; any other
        // type opens the filter list.
        if (type == Constants.QUOTES_SELECT_SELECTED)
            ManageSekectedActivity.launch(getContext(), QUOTES_SELECT);
        else
            FilterListActivity.launch(getContext());
    }

    @Override
    public void loadGroupList(GroupList result) {
        // A null result shows the empty state and leaves the current pager untouched.
        if (result == null) {
            showNoData();
            return;
        }
        List<GroupList.Group> data = result.getData();

        // Drop groups that are hidden
        for (Iterator<GroupList.Group> iterator = data.iterator(); iterator.hasNext(); ) {
            GroupList.Group string = iterator.next();
            if (string.getShow() == 0) {
                iterator.remove();
            }
        }

        // A new adapter is built on each load, so the tabs follow the filtered list in its order.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), data);
        mViewpager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewpager);

        // View.setOnScrollChangeListener exists only from API 23, so older devices never toggle
        // the gradient.
        if (Build.VERSION.SDK_INT >= 23) {
            mTabLayout.setOnScrollChangeListener(new android.view.View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollHorizontally(1) is true while more tabs lie to the right, which is
                    // when the gradient view is shown.
                    if (mTabLayout.canScrollHorizontally(1)) {
                        gradientV.setVisibility(android.view.View.VISIBLE);
                    } else {
                        gradientV.setVisibility(android.view.View.GONE);
                    }
                }
            });
        }

        // Both the tab strip and the pager jump to the saved index.
        mTabLayout.onPageSelected(QUOTES_SELECT);

        mViewpager.setCurrentItem(QUOTES_SELECT);

        // Removing the previous listener keeps reloads from stacking listeners on the pager.
        if (mPageChangeListener != null) {
            mViewpager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps QUOTES_SELECT and type in step with the visible tab: selected-type groups
                // show the modify icon, style 4 groups hide the button, and all others show the
                // filter icon.
                QUOTES_SELECT = position;

                GroupList.Group group = mPagerAdapter.data.get(position);

                type = group.getType();

                if (group.getType() == Constants.QUOTES_SELECT_SELECTED) {
                    modify_add_iv.setVisibility(View.VISIBLE);
                    modify_add_iv.setImageDrawable(modify_add);
                } else {
                    if (group.getStyle() == 4) {
                        modify_add_iv.setVisibility(View.GONE);
                    } else {

                        modify_add_iv.setVisibility(View.VISIBLE);
                        modify_add_iv.setImageDrawable(filterImg);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewpager.addOnPageChangeListener(mPageChangeListener);

        isLoaded = true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_quotes;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Pages over the filtered groups, creating the child fragment for each position from the
     * group's style and para.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private List<GroupList.Group> data;

        public PagerAdapter(FragmentManager fm, List<GroupList.Group> data) {
            super(fm);
            this.data = data;
        }

        /**
         * Replaces the list without notifying the pager; notifyDataSetChanged is needed for the
         * change to show.
         */
        public void setData(List<GroupList.Group> data) {
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            GroupList.Group group = data.get(position);

            BaseFragment fragment;
            // Styles 1 to 4 map to QuoteSelectedFragment, MFundQuoteFragment, QuotesListFragment
            // and QuoteIndexFragment; only style 1 omits the group name, and any other style
            // yields null.
            switch (group.getStyle()) {
                case 1:
                    fragment = QuoteSelectedFragment.newInstance(group.getPara());
                    break;
                case 2:

                    fragment = MFundQuoteFragment.newInstance(group.getPara(), group.getName());
                    break;
                case 3:

                    fragment = QuotesListFragment.newInstance(group.getPara(), group.getName());
                    break;
                case 4:
                    fragment = QuoteIndexFragment.newInstance(group.getPara(), group.getName());
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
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
            // 强制刷新，否则，调用getItem()返回新的Fragment，但是Pager却不显示。
            return POSITION_NONE;
        }
    }

    @OnClick(R.id.edit_group_btn)
    public void onManage() {
        ManageGroupsActivity.launch(getContext());
    }
}
