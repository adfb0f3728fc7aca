/*
 * Shows the sector ranking screen as a tabbed pager, one SectorListFragment page per group from
 * getGroups, with a sliding tab strip bound to the pager and a title bar whose left button goes
 * back and right button opens search. bindView builds the adapter, attaches it to the pager, binds
 * the tab strip to that pager and then picks the starting page. initData puts the page name in the
 * title bar. onResume and onPause bracket usage statistics under that same page name.
 * initImmersionBar styles the system bars by API level and night mode.
 */
package ai.tick.www.etfzhb.info.ui.sector;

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

public class SectorListActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * Created once in bindView from the fixed group list; it owns the page titles and creates one
     * fragment per page.
     */
    private PagerAdapter mPagerAdapter;


    /**
     * Neither type nor index is assigned in this class, so both keep their default of 0 and
     * bindView opens on the first tab.
     */
    private int type;
    private int index;
    private boolean isLoaded;

    /**
     * Used as the statistics page name in onResume and onPause and as the title text, so the start
     * and end statistics calls always carry the same name.
     */
    private final String mPageName = "风口板块";

    public SlidingTabLayout getmTabLayout() {
        return mTabLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same class and page name, so each visible
        // period is counted once.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);

    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below only the status bar is styled and the content fits system windows;
        // newer versions also color the navigation bar and set its icon shade.
        if (Build.VERSION.SDK_INT <= 22) {
            // Day mode gets dark status-bar text on the bar color, and any other night setting
            // gets light text.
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
                mImmersionBar.navigationBarColor(R.color.black_a9)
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

    /**
     * Starts the screen with no extras, so nothing in the intent selects a tab.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SectorListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_sector_quotes;
    }

    public ViewPager getmViewpager() {
        return mViewpager;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Without an intent the pager is left without an adapter and no tab is selected.
        if (getIntent() == null) {
            return;
        }
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), getGroups());
        mViewpager.setAdapter(mPagerAdapter);
        // The tab strip takes its titles from the pager's adapter, so it has to be bound after
        // setAdapter.
        mTabLayout.setViewPager(mViewpager);
        // With index 0, the tab strip and the pager are both moved to position type, so the
        // highlighted tab matches the page shown.
        if (index == 0) {
            mTabLayout.onPageSelected(type);
            mViewpager.setCurrentItem(type);
        } else {
            mTabLayout.onPageSelected(7);
            mViewpager.setCurrentItem(7);
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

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
        if (getIntent() == null) {
            return;
        }
        titleBar.getCenterTextView().setText(mPageName);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The left title button behaves like the system back key, and the right one opens search
        // on top of this screen.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                SearchMainActivity.launch(this);
            }
        });
    }

    /**
     * Builds three groups in tab order. Only each group's name is read, as the tab title. The
     * page's fragment type is its position, not the group's first value: the week tab sits at
     * position 1 and gets newInstance(1) even though its group is built with 6.
     */
    private List<GroupList.Group> getGroups() {
        List<GroupList.Group> data = new ArrayList<>();
        data.add(new GroupList.Group(0, "daily", "今日热门"));
        data.add(new GroupList.Group(6, "week", "最近一周"));
        data.add(new GroupList.Group(1, "month", "最近一月"));
        return data;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Serves one SectorListFragment per group, with the group names as tab titles.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<GroupList.Group> data;

        public PagerAdapter(FragmentManager fm, List<GroupList.Group> data) {
            super(fm);
            this.data = data;
        }

        /**
         * Swaps the list without notifying, so the caller must call notifyDataSetChanged before
         * the pager sees the new count or titles.
         */
        public void setData(List<GroupList.Group> data) {
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            // Passes the page position as the fragment's type, which the fragment maps to its
            // description and list request.
            return SectorListFragment.newInstance(position);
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
            // Marks every existing page as gone on each notifyDataSetChanged, so the pager
            // rebuilds all pages rather than keeping stale ones.
            return POSITION_NONE;
        }
    }
}
