/*
 * Hosts a tab bar and view pager of index valuation lists, one tab per entry in a fixed group
 * list. Each page is a ValuationListFragment built from that group's style, request path and
 * title. launch passes the starting tab index in the TYPE intent extra, and bindView reads it,
 * builds the adapter, links the tabs to the pager and selects that tab. The title bar opens search
 * or goes back. Page statistics start in onResume and end in onPause.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesContract;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ValuationMainActivity extends BaseActivity<QuotesPresenter> implements QuotesContract.View{

    private PagerAdapter mPagerAdapter;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Intent extra key holding the zero-based tab index to open on; when it is absent the index is
     * 0.
     */
    public static final String TYPE = "type";

    private boolean hasStarted;
    /**
     * Set to true once bindView has finished setting up the pager and tabs.
     */
    private boolean isLoaded;

    private int type;

    /**
     * Page name sent to the statistics helper on both resume and pause, so the two calls match.
     */
    private final String mPageName = "指数估值";
    public static final String INDEX = "index";

    public SlidingTabLayout getmTabLayout() {
        return mTabLayout;
    }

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
        mImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        // On API 22 and lower the bar fits system windows and only the status bar is styled; newer
        // versions style the navigation bar too. In both branches, dark status-bar icons are used
        // only when the default night mode is MODE_NIGHT_NO, and any other mode gets light icons.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(
                        true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(
                        false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true,
                                0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false,
                                0.3f).init();
            }
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * For example, passing 2 opens the third group in the list built by getGroups.
     */
    public static void launch(Context context, int type){
        Intent intent = new Intent(context, ValuationMainActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    public ViewPager getmViewpager() {
        return mViewpager;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_quotes;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Without an intent nothing is bound, and the pager is left without an adapter.
        if (getIntent() == null) {
            return;
        }
        // initData reads the same extra again; both fall back to 0.
        type = getIntent().getIntExtra(TYPE, 0);
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), getGroups());
        mViewpager.setAdapter(mPagerAdapter);
        // The tab layout builds its tabs from the adapter's page titles, so the adapter must be
        // set first.
        mTabLayout.setViewPager(mViewpager);

        // Moves both the tab highlight and the visible page to the requested index.
        mTabLayout.onPageSelected(type);
        mViewpager.setCurrentItem(type);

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
        // A retry only rereads the tab index from the intent.
        initData();
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        type = getIntent().getIntExtra(TYPE, 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            // 4: right button opens search, 2: left button goes back
            switch (action) {
                case 4:
                    SearchMainActivity.launch(this);
                    break;
                case 2:
                    onBackPressed();
                    break;
            }
        });
    }

    @Override
    public void loadGroupList(GroupList groupList) {

    }

    /**
     * All four groups use style 7 and a request path with filter parameters. Their order fixes the
     * tab positions, so a TYPE of 0 opens the first one.
     */
    private List<GroupList.Group> getGroups() {
        List<GroupList.Group> groups = new ArrayList<>();
        groups.add(new GroupList.Group(7, "market/index/list?hot=100000-999999999999&valuation=-1,0,1", "热门指数"));
        groups.add(new GroupList.Group(7, "market/index/list?tag=宽基&valuation=-1,0,1", "宽基指数"));
        groups.add(new GroupList.Group(7, "market/index/list?tag=行业&valuation=-1,0,1", "行业指数"));
        groups.add(new GroupList.Group(7, "market/index/list?tag=主题&valuation=-1,0,1", "主题指数"));
        return groups;
    }

    /**
     * Pages are built on demand from the group at their position. FragmentStatePagerAdapter may
     * destroy off-screen fragments and recreate them later from saved state.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<GroupList.Group> data;

        /**
         * Replaces the list without notifying the pager.
         */
        public void setData(List<GroupList.Group> data) {
            this.data = data;
        }

        public PagerAdapter(FragmentManager fm, List<GroupList.Group> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            // Called only when the pager needs a new fragment for that position.
            GroupList.Group group = data.get(position);
            return ValuationListFragment.newInstance(group.getStyle(), group.getPara(), group.getName());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * POSITION_NONE makes every existing page count as removed whenever the pager is told the
         * data changed, so all pages are rebuilt from the current list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
