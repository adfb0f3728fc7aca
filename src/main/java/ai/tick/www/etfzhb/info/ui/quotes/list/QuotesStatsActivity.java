/*
 * Shows ranking lists in a ViewPager with a sliding tab strip, opened through launch with two int
 * extras, TYPE and INDEX. bindView reads both extras, builds the tab list with getGroups and then
 * picks the opening tab. getGroups always returns seven fund ranking tabs and adds an eighth index
 * tab only when INDEX is 0, or when INDEX is 1 and TYPE is from 0 to 6. The inner PagerAdapter
 * makes a QuotesStatsListFragment for positions below 7 and a QuotesStatsIndexFragment for the
 * rest. The presenter's group-list callback is empty, so the tabs come only from the fixed list.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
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

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class QuotesStatsActivity extends BaseActivity<QuotesPresenter> implements QuotesContract.View {
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    private boolean isLoaded;
    /**
     * From the TYPE extra, default 0. It picks the opening tab when index is 0 and the index tab's
     * sort order when index is 1.
     */
    private int type;
    /**
     * From the INDEX extra, default 0. The values 0 and 1 change the eighth tab and the opening
     * position; any other value adds no eighth tab.
     */
    private int index;
    public static final String TYPE = "type";
    public static final String INDEX = "index";
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    public SlidingTabLayout getmTabLayout() {
        return mTabLayout;
    }

    private PagerAdapter mPagerAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below only the status bar is styled, with fitsSystemWindows; the other
        // branch also colors the navigation bar and sets its icon shade.
        if (Build.VERSION.SDK_INT <= 22) {
            // In day mode the status bar font is dark; under every other night-mode setting it is
            // light.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        } else {//代表android6.0以上
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();

            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_stats_quotes;
    }

    /**
     * No injection is done here, and nothing in this activity calls the presenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Ignored, because the tabs come from the fixed list in getGroups.
     */
    @Override
    public void loadGroupList(GroupList business) {

    }

    /**
     * title is stored under TYPE and position under INDEX. For example, launch(ctx, 2, 0) opens on
     * position 2, while launch(ctx, 2, 1) adds an index tab sorted like type 2 and opens on
     * position 7.
     */
    public static void launch(Context context, int title, int position) {
        Intent starter = new Intent(context, QuotesStatsActivity.class);

        starter.putExtra(INDEX, position);
        starter.putExtra(TYPE, title);
        context.startActivity(starter);
    }

    public ViewPager getmViewpager() {
        return mViewpager;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Without an intent the pager gets no adapter and no tabs are shown.
        if (getIntent() == null) {
            return;
        }

        type = getIntent().getIntExtra(TYPE, 0);
        index = getIntent().getIntExtra(INDEX, 0);
        // index and type must be read before getGroups, because both decide whether an index tab
        // is added and which one.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), getGroups());
        mViewpager.setAdapter(mPagerAdapter);
        // The tab strip is attached after the adapter is set, since it takes its tab titles from
        // the pager's adapter.
        mTabLayout.setViewPager(mViewpager);
        if (index == 0) {
            // type is used directly as a position, not matched against a group's style; e.g. type
            // 1 opens position 1, whose style is 6.
            mTabLayout.onPageSelected(type);
            mViewpager.setCurrentItem(type);
        } else {
            // Position 7 is the eighth entry, the index tab that follows the seven fund tabs.
            mTabLayout.onPageSelected(7);
            mViewpager.setCurrentItem(7);
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        isLoaded = true;
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void initData() {
        // Refreshes type only; the tab list built in bindView is not rebuilt.
        if (getIntent() == null) {
            return;
        }

        type = getIntent().getIntExtra(TYPE, 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Action 2 goes back and action 4 opens search; all other actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case 2:
                    onBackPressed();
                    break;
                case 4:
                    SearchMainActivity.launch(this);
                    break;
            }
        });
    }

    /**
     * The seven fund tabs share every query parameter except order, and their styles run 0, 6, 1,
     * 2, 3, 4, 5 in tab order.
     */
    private List<GroupList.Group> getGroups() {
        List<GroupList.Group> groups = new ArrayList<>();
        groups.add(new GroupList.Group(0, "market/etf/list?avgamount=500000-999999999999&tag=999&fundtype=ETF,LOF&version=2.4.0&order=3&ordertype=1", "日涨幅"));
        groups.add(new GroupList.Group(6, "market/etf/list?avgamount=500000-999999999999&tag=999&fundtype=ETF,LOF&version=2.4.0&order=14&ordertype=1", "最近一周"));
        groups.add(new GroupList.Group(1, "market/etf/list?avgamount=500000-999999999999&tag=999&fundtype=ETF,LOF&version=2.4.0&order=8&ordertype=1", "最近一月"));
        groups.add(new GroupList.Group(2, "market/etf/list?avgamount=500000-999999999999&tag=999&fundtype=ETF,LOF&version=2.4.0&order=9&ordertype=1", "年初至今"));
        groups.add(new GroupList.Group(3, "market/etf/list?avgamount=500000-999999999999&tag=999&fundtype=ETF,LOF&version=2.4.0&order=10&ordertype=1", "最近一年"));
        groups.add(new GroupList.Group(4, "market/etf/list?avgamount=500000-999999999999&tag=999&fundtype=ETF,LOF&version=2.4.0&order=11&ordertype=1", "最近三年"));
        groups.add(new GroupList.Group(5, "market/etf/list?avgamount=500000-999999999999&tag=999&fundtype=ETF,LOF&version=2.4.0&order=12&ordertype=1", "最近五年"));


        // With index 0 the index tab always uses order=3. With index 1 its style and order match
        // the fund tab of the same style; e.g. type 6 gives order=14, like the style 6 fund tab.
        if (index == 0) {
            groups.add(new GroupList.Group(0, "market/index/list?tag=指数&order=3&ordertype=1", "指数涨幅"));

        } else if (index == 1) {
            if (type == 0) {
                groups.add(new GroupList.Group(0, "market/index/list?tag=指数&order=3&ordertype=1", "指数涨幅"));
            }
            if (type == 1) {
                groups.add(new GroupList.Group(1, "market/index/list?tag=指数&order=8&ordertype=1", "指数涨幅"));
            }
            if (type == 2) {
                groups.add(new GroupList.Group(2, "market/index/list?tag=指数&order=9&ordertype=1", "指数涨幅"));
            }
            if (type == 3) {
                groups.add(new GroupList.Group(3, "market/index/list?tag=指数&order=10&ordertype=1", "指数涨幅"));
            }
            if (type == 4) {
                groups.add(new GroupList.Group(4, "market/index/list?tag=指数&order=11&ordertype=1", "指数涨幅"));
            }
            if (type == 5) {
                groups.add(new GroupList.Group(5, "market/index/list?tag=指数&order=12&ordertype=1", "指数涨幅"));
            }
            if (type == 6) {
                groups.add(new GroupList.Group(6, "market/index/list?tag=指数&order=14&ordertype=1", "指数涨幅"));
            }

        }
        return groups;
    }

    /**
     * Builds pages from the group list given at construction. As a FragmentStatePagerAdapter, it
     * can destroy the fragments of pages out of view while keeping their saved state.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<GroupList.Group> data;

        public void setData(List<GroupList.Group> data) {
            this.data = data;
        }

        public PagerAdapter(FragmentManager fm, List<GroupList.Group> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            GroupList.Group group = data.get(position);
            // Positions 0 to 6 hold fund ranking lists; any later position uses the index
            // fragment.
            if (position < 7) {
                return QuotesStatsListFragment.newInstance(group.getStyle(), group.getPara(), group.getName());

            }
            return QuotesStatsIndexFragment.newInstance(group.getStyle(), group.getPara(), group.getName());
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
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so each fragment is rebuilt from the current data.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Page name passed to the statistics calls in onResume and onPause.
     */
    private final String mPageName = "涨幅统计";
}
