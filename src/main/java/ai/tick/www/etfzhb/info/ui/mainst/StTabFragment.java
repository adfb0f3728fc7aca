/*
 * Hosts the strategy section as a five-tab pager (订阅, 推荐, 排名, 最新, 我的) under a title bar whose
 * right button switches between a search icon and a text button that opens ModelOptActivity. The
 * selected tab index lives in the static Constants.ST_SELECT. The page listener writes it, and
 * bindView and onSupportVisible read it back to restore the tab. A StrategyEmptyEvent from
 * EventBus, received only while the fragment is visible, records whether the last tab is empty,
 * and that decides the right button on that tab. Status and navigation bar styling follows the
 * night mode and the API level.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.StrategyEmptyEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StTabFragment extends BaseFragment {

    protected ImmersionBar mImmersionBar;
    /**
     * True between a start and an end statistics call, so each visible period is reported once and
     * no end is sent without a start.
     */
    private boolean hasStarted;
    private final String mPageName = "策略";
    /**
     * Set only by onMessageEvent and false until an event arrives, so tab 4 shows the create
     * button by default.
     */
    private boolean isMineEmpty;
    @BindView(R.id.tl_4)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private PagerAdapter mPagerAdapter;

    /**
     * Values passed to setTitleBarView: search shows the icon child of the right view, and create
     * shows the text child.
     */
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_CREATE = 1;

    public static StTabFragment newInstance() {
        return new StTabFragment();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below only the status bar is styled, with content padded by
        // fitsSystemWindows; newer levels also colour the navigation bar and set its icon shade.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark status bar text is used only when night mode is explicitly off; every other
            // default mode, including follow-system, gets light text.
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
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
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
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The left custom view of the title bar opens the dialogs screen.
        titleBar.getLeftCustomView().setOnClickListener(v -> {
            DialogsActivity.launch(getActivity());
        });
        // The number of titles sets getCount, and their order must match the cases in
        // PagerAdapter.getItem.
        List<String> titleLists = new ArrayList<>();
        titleLists.add("订阅");
        titleLists.add("推荐");
        titleLists.add("排名");
        titleLists.add("最新");
        titleLists.add("我的");
        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), titleLists);
        mViewpager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        // Both the tab strip and the pager are moved to the saved index so they agree on the
        // current tab.
        mTabLayout.onPageSelected(Constants.ST_SELECT);
        mViewpager.setCurrentItem(Constants.ST_SELECT);
        // With five pages, a limit of 5 keeps every other page alive, so switching tabs does not
        // recreate them.
        mViewpager.setOffscreenPageLimit(5);
        // The page listener is added after the initial selection, so it does not fire for it. The
        // bar is set here for the restored page.
        setTitleBarView(mViewpager.getCurrentItem() == 4 && !isMineEmpty ? TYPE_CREATE : TYPE_SEARCH);
        mViewpager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Tabs 0 to 3 always show search; tab 4 shows create unless the last event
                        // marked it empty.
                        if (position < 4) {
                            setTitleBarView(TYPE_SEARCH);
                        } else {
                            if (isMineEmpty) {
                                setTitleBarView(TYPE_SEARCH);
                            } else {
                                setTitleBarView(TYPE_CREATE);
                            }
                        }
                        // Stored globally so the next bindView or onSupportVisible reselects this
                        // tab.
                        Constants.ST_SELECT = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
        // Title bar action 3 also opens ModelOptActivity, behind the same click guard as the right
        // button.
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case 3:
                    // When isFastClick returns false the click ends here, so the launch runs only
                    // when it returns true.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // 新建策略
                    ModelOptActivity.launch(mContext);
                    break;
            }
        });
    }

    /**
     * Toggles which child of the right custom view is visible and replaces its click listener with
     * one bound to this type, so the most recent call decides what a click does.
     */
    private void setTitleBarView(int type) {
        TextView title = titleBar.getRightCustomView().findViewById(R.id.btn_tv);
        ImageView icon = titleBar.getRightCustomView().findViewById(R.id.btn_iv);
        if (type == TYPE_SEARCH) {
            title.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        }
        titleBar.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_SEARCH) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    SearchMainActivity.launch(mContext);
                } else {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // 新建策略
                    ModelOptActivity.launch(mContext);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Bar styling is reapplied each time the fragment is shown again after being hidden.
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Paired with onSupportInvisible through hasStarted, so repeated visible callbacks start
        // statistics only once.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
        // Registration spans only the visible period, so a non-sticky StrategyEmptyEvent posted
        // while hidden is not received and isMineEmpty keeps its last value.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The views may not be bound yet, hence the null checks; the pager and strip return to the
        // tab stored in ST_SELECT.
        if (mTabLayout != null && mViewpager != null) {
            mTabLayout.onPageSelected(Constants.ST_SELECT);
            mViewpager.setCurrentItem(Constants.ST_SELECT);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * POSTING runs the handler on the poster's thread, and the handler updates views, so the event
     * must be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyEmptyEvent event) {
        // Only status 200 counts as non-empty. The bar shows "create" only while "我的" is
        // showing.
        if (event.status == 200) {
            isMineEmpty = false;
        } else {
            isMineEmpty = true;
        }
        // Example: status 200 while on tab 2 keeps search, and status 200 on tab 4 shows create;
        // any other status shows search on every tab.
        if (isMineEmpty || mViewpager.getCurrentItem() < 4) {
            setTitleBarView(TYPE_SEARCH);
        } else {
            setTitleBarView(TYPE_CREATE);
        }
    }

    /**
     * Adapter for the strategy tabs ViewPager
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list object passed in by bindView; it is not copied.
         */
        private List<String> titles;

        public PagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Each call builds a new page. Positions past 4 return null, so the titles list must not
         * grow beyond five without a matching case here.
         */
        @Override
        public BaseFragment getItem(int position) {
            switch (position) {
                case 0:
                    return StFollowFragment.newInstance();
                case 1:
                    return StRecFragment.newInstance();
                case 2:
                    return StRankFragment.newInstance();
                case 3:
                    return StNewFragment.newInstance();
                case 4:
                    return StMineFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        /**
         * POSITION_NONE makes the pager treat every page as removed on any notifyDataSetChanged,
         * so all pages are rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
