/*
 * Builds the home page: bindView styles the system bars, fills fixed containers with child
 * fragments (some only when permission flags allow), wires the title bar to chat and search, and
 * shows a no-network view if the device is still offline two seconds later. When
 * hasNewsPermissions is set, initTab pairs a tab strip with a pager of news lists. It also
 * registers this fragment with the sticky header scroll view, which then asks getScrollableView
 * for the RecyclerView of the current page. Visibility callbacks pair statistics start and end
 * calls, and hiding the fragment hides two child fragments with it. Click handlers open settings
 * or the sector list, or switch MainActivity's bottom tabs.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MainStrategyRecAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.PfRecAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.news.NewsListFixFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.sector.SectorListActivity;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.HeaderScrollHelper;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.StickyViewPager;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.lang.reflect.Field;
import java.util.ArrayList;

import timber.log.Timber;

public class SubMainFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {


    @BindView(R.id.no_network_v)
    View noNetwork;
    @BindView(R.id.hot_sector_v)
    View mainQuotesLayout;


    @BindView(R.id.StickyScrollView)
    HeaderScrollView stickyScrollView;

    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.tab_v)
    View tabV;

    @BindView(R.id.plo_v)
    View gyploV;

    @BindView(R.id.info_viewpager)
    StickyViewPager infoViewPager;


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;


    private Fragment menusFragment;
    private Fragment pfMineFragment;
    private Fragment aiFragment;
    private Fragment pfRecFragment;
    private Fragment styFragment;
    private Fragment sectorFragment;

    /**
     * Each row is a tab label followed by the key handed to that tab's NewsListFixFragment. The
     * row count, 5, is the pager's page count, and the row order is the tab order.
     */
    private String[][] mPager = {{"订阅", "get_follow"}, {"推荐", "get_rec"}, {"热门", "get_hot"}, {"学堂", "get_course"}, {"自选", "get_mycode"}};
    /**
     * Tab entities and news fragments built by initTab, kept index-aligned with the mPager rows.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    protected ImmersionBar mImmersionBar;

    /**
     * Page name reported with both the statistics start call and the end call.
     */
    private final String mPageName = "\u9996\u9875";

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SubMainFragment newInstance() {
        Bundle bundle = new Bundle();
        SubMainFragment fragment = new SubMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Exposes the sticky header scroll view to callers outside this fragment.
     */
    public HeaderScrollView getStickyScrollView() {
        return stickyScrollView;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initImmersionBar();

        initFragment();
        titleBar.getRightCustomView().setOnClickListener((v -> DialogsActivity.launch(getActivity())));
        titleBar.getCenterSearchEditText().setOnClickListener((v -> SearchMainActivity.launch(getActivity())));
        // Checks connectivity once, 2000 ms after binding. noNetwork is tested for null because
        // unbinding the views clears that field, and the post can run after the views are gone.
        new Handler().postDelayed(() -> {
            if (!NetworkUtils.isConnected()) {
                if (noNetwork != null) {
                    noNetwork.setVisibility(View.VISIBLE);
                }
            }
        }, 2000);
    }

    /**
     * Puts each child fragment into its own container, each with a separate replace transaction.
     * The AI, sector and news parts depend on hasAiIndexPermissions, on hasPermissions together
     * with AuthUitls.isChartUser, and on hasNewsPermissions. When a part is skipped, its field
     * stays null.
     */
    private void initFragment() {
        menusFragment = MainMenusFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_menus, menusFragment).commit();
        pfMineFragment = MainPFFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_pf_mine, pfMineFragment).commit();
        if (hasAiIndexPermissions) {
            aiFragment = StAiFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_ai, aiFragment).commit();
        }

        pfRecFragment = MainRecPfFragment.newInstance(new PfRecAdapter(getActivity(), null));
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_rec_pf, pfRecFragment).commit();
        // The hot sector block is shown only when hasPermissions is set and isChartUser is false.
        // Otherwise it is set to GONE, so it takes no space in the layout.
        if (hasPermissions && !AuthUitls.isChartUser()) {
            sectorFragment = MainSectorFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_sector, sectorFragment).commit();
            mainQuotesLayout.setVisibility(View.VISIBLE);
        } else {
            mainQuotesLayout.setVisibility(View.GONE);
        }
        styFragment = MainRecStyFragment.newInstance(new MainStrategyRecAdapter(getActivity(), null));
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_strategy, styFragment).commit();
        // Without news permission the tab area is hidden and initTab never runs, so the pager is
        // left without an adapter.
        if (hasNewsPermissions) {
            tabV.setVisibility(View.VISIBLE);
            initTab();
        } else {
            tabV.setVisibility(View.GONE);
        }

    }

    /**
     * True between a statistics start and its matching end, so repeated visible or invisible
     * callbacks send each call only once.
     */
    private boolean hasStarted;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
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
     * Picks one of four bar styles. On API 22 and below, only the status bar is styled and the
     * layout fits system windows; on newer versions the navigation bar color and icon tone are set
     * too. Dark icons are used only when the default night mode is exactly MODE_NIGHT_NO; any
     * other mode, including following the system, gives light icons.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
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

    /**
     * Builds one tab and one news fragment per mPager row, then attaches the adapter. The
     * fragments list must be full before the adapter calls getItem.
     */
    private void initTab() {

        for (String[] aPager : mPager) {
            mTabEntities.add(new TabEntity(aPager[0], 0, 0));
            fragments.add(NewsListFixFragment.newInstance(aPager[1], new ETFRecNewsAdapter(getActivity(), null)));
        }

        mTabLayout_3.setTabData(mTabEntities);
        infoViewPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
        // Keeps one page on each side of the current page alive.
        infoViewPager.setOffscreenPageLimit(1);
        // Starts on index 1, the second row of mPager. Tab strip and pager are set separately
        // because the listeners below are not registered yet.
        int current = 1;
        mTabLayout_3.setCurrentTab(current);
        infoViewPager.setCurrentItem(current);

        // The two listeners keep the tab strip and the pager in step, whichever one the user
        // moves.
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_3.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setFlingDistance();
        // From here on, the sticky scroll view asks getScrollableView for the list to scroll, so
        // the adapter must already be set.
        stickyScrollView.setCurrentScrollableContainer(this);
    }

    /**
     * Serves the prebuilt news fragments and records the tag FragmentPagerAdapter gives each one,
     * so the live instance can be found again later.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps page position to fragment tag. A position is present only after its page has been
         * instantiated.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts mPager rows rather than fragments, so both lists must stay the same length.
            return mPager.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass can return a fragment already held by the manager instead of the one
            // from getItem. Its tag therefore points to the instance actually shown.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                String tag = ((Fragment) object).getTag();
                mFragmentTags.put(position, tag);
            }
            return object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][0];
        }

        /**
         * Returns null for a position that was never instantiated; otherwise it looks the tag up
         * in the child fragment manager.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return getChildFragmentManager().findFragmentByTag(tag);
        }
    }

    /**
     * Sets ViewPager's private mFlingDistance field by reflection to 10 dp converted to pixels;
     * this is the distance a fling must cover to change page. If the field is missing or
     * inaccessible, the stack trace is printed and the default value stays.
     */
    private void setFlingDistance() {
        try {
            //获取属性
            Field field = ViewPager.class.getDeclaredField("mFlingDistance");
            field.setAccessible(true);
            field.set(infoViewPager, DisplayUtil.dip2px(getContext(), 10.0f));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the RecyclerView with id mRecyclerView inside the current page's fragment view. This
     * relies on that page having been instantiated and its view created.
     */
    @Override
    public View getScrollableView() {
        return (RecyclerView) ((InfoPagerAdapter) infoViewPager.getAdapter())
                .getFragment(infoViewPager.getCurrentItem())
                .getView().findViewById(R.id.mRecyclerView);
    }

    /**
     * Reapplies the bar styling each time the fragment is shown again. It also shows or hides the
     * two portfolio child fragments along with it, each in its own transaction.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
            getChildFragmentManager().beginTransaction().show(pfMineFragment).commit();
            getChildFragmentManager().beginTransaction().show(pfRecFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().hide(pfMineFragment).commit();
            getChildFragmentManager().beginTransaction().hide(pfRecFragment).commit();
        }
    }

    @Override
    public void initData() {
        Timber.d("initData");
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_sub_main_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Opens the sector list from the hot sector block's more button.
     */
    @OnClick(R.id.quotes_more_btn)
    void toQuotes() {
        SectorListActivity.launch(getContext());
    }


    /**
     * Opens the system settings screen when the no-network view is tapped.
     */
    @OnClick(R.id.no_network_v)
    void setNet() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Switches MainActivity's bottom tab bar to the second-to-last tab; with five tabs, 5 - 2
     * selects index 3. The index is also stored in MainActivity.pagePos, and 3 is written to
     * Constants.PF_SELECT.
     */
    @OnClick(R.id.read_pf_more_btn)
    void readPfRecMore() {
        CommonTabLayout mTabLayout = ((MainActivity) getActivity()).getCommonTabLayout();
        int tabCount = mTabLayout.getTabCount();
        int tabposition = tabCount - 2;
        mTabLayout.setCurrentTab(tabposition);
        MainActivity.pagePos = tabposition;
        Constants.PF_SELECT = 3;
    }

    /**
     * Works like readPfRecMore but targets the third-from-last tab, which is index 2 of five, and
     * writes 1 to Constants.ST_SELECT.
     */
    @OnClick(R.id.read_strategy_more_btn)
    void readStyMore() {
        CommonTabLayout mTabLayout = ((MainActivity) getActivity()).getCommonTabLayout();
        int tabCount = mTabLayout.getTabCount();
        int tabposition = tabCount - 3;
        mTabLayout.setCurrentTab(tabposition);
        MainActivity.pagePos = tabposition;
        Constants.ST_SELECT = 1;
    }


}
