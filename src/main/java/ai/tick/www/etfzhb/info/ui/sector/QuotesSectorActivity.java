/*
 * Shows one sector's funds and indices in four swipeable tabs, keyed by a tag string carried in
 * the launching Intent. launch stores the tag under the TAG extra. bindView reads it back, builds
 * four query groups from it and hands them to the inner PagerAdapter, which makes the first three
 * QuotesSectorListFragment pages and the fourth a QuotesSectorIndexFragment page. initData reads
 * the same extra to set the title. The title bar listener handles back and search, and onResume
 * and onPause wrap the visible period in matching UmengUtils statistics calls.
 */
package ai.tick.www.etfzhb.info.ui.sector;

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

public class QuotesSectorActivity extends BaseActivity<QuotesPresenter> implements QuotesContract.View {

    /**
     * Intent extra key used by launch, bindView and initData; all three must agree, or the tag
     * reads back as null.
     */
    public static final  String TAG = "tag";
    /**
     * Page name passed to both the start and the end statistics call, so each start has an end
     * under the same name.
     */
    private final String mPageName = "板块";
    private               boolean          isLoaded;
    private               String           tag;
    private               boolean          hasStarted;
    /**
     * Start tab used by bindView for both the tab strip and the pager; nothing shown assigns it,
     * so it stays 0 and the first group opens.
     */
    private               int              index;
    @BindView(R.id.toolbar)    CommonTitleBar titleBar;
    @BindView(R.id.tablayout)  SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)  ViewPager        mViewpager;
    /**
     * Built once in bindView from getGroups; its list decides both how many tabs there are and
     * which fragment each one holds.
     */
    private               PagerAdapter     mPagerAdapter;

    public SlidingTabLayout getmTabLayout() {
        return mTabLayout;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, with the same class and page name, so every resume
        // is closed by a pause.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below the bar is laid out with fitsSystemWindows; newer versions instead
        // tint the navigation bar too and set its icon shade.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only MODE_NIGHT_NO gets dark status-bar text; every other default night mode,
            // follow-system included, takes the light-text branch.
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


    /**
     * The tag becomes both the screen title and the tag query parameter of every tab. No new-task
     * flag is added, so context is expected to be an Activity.
     */
    public static void launch(Context context,String tag) {
        Intent intent = new Intent(context, QuotesSectorActivity.class);
        intent.putExtra(TAG,tag);
        context.startActivity(intent);
    }

    public ViewPager  getmViewpager() {
        return mViewpager;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_sector_quotes;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // With no Intent there is no tag, so the pager is left without an adapter.
        if(getIntent()==null){
            return;
        }
        tag = getIntent().getStringExtra(TAG);
        // getGroups runs once here, so the four tabs are fixed for this activity's life unless
        // setData and a notify replace them.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), getGroups(tag));
        mViewpager.setAdapter(mPagerAdapter);
        // SlidingTabLayout reads tab titles from the pager's adapter, so this must follow
        // setAdapter.
        mTabLayout.setViewPager(mViewpager);
        // The tab strip and the pager are both set to the same index, so the highlighted tab
        // matches the page shown.
        mTabLayout.onPageSelected(index);
        mViewpager.setCurrentItem(index);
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
        // Only repeats initData, which resets the title; the pages built in bindView are not
        // rebuilt.
        initData();
    }

    @Override
    public void initData() {
        if(getIntent()==null){
            return;
        }
        tag = getIntent().getStringExtra(TAG);
        // A missing extra gives a null tag, which leaves the title unset rather than failing.
        titleBar.getCenterTextView().setText(tag);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Action 2 goes back and action 4 opens search; any other action value falls through the
        // switch and is ignored.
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

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Builds the four tab queries in a fixed order, with three fund lists then one index list; the
     * adapter relies on that order. With tag "X" the second entry's query is
     * market/etf/list?status=4&tag=X&fundtype=ETF&version=2.4.0. The tag is joined in as is, so a
     * null tag puts the text null into each query.
     */
    private List<GroupList.Group> getGroups(String tag) {
        List<GroupList.Group> list = new ArrayList<>();
        list.add(new GroupList.Group(0, "market/etf/list?status=4&tag=" + tag + "&fundtype=ETF,LOF&version=2.4.0", "全部"));
        list.add(new GroupList.Group(0, "market/etf/list?status=4&tag=" + tag + "&fundtype=ETF&version=2.4.0", "ETF"));
        list.add(new GroupList.Group(0, "market/etf/list?status=4&tag=" + tag + "&fundtype=LOF&version=2.4.0", "LOF"));
        list.add(new GroupList.Group(0, "market/index/list?tag=" + tag + "&order=3&ordertype=1", "指数"));
        return list;
    }

    /**
     * Feeds the ViewPager one fragment per group. Titles come from each group's name, and the
     * count is the list size.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<GroupList.Group> data;

        /**
         * Only swaps the list; the pager sees the new groups only after a later
         * notifyDataSetChanged.
         */
        public void setData(List<GroupList.Group> groups) {
            data = groups;
        }

        public PagerAdapter(FragmentManager fm, List<GroupList.Group> groups) {
            super(fm);
            data = groups;
        }

        @Override
        public BaseFragment getItem(int position) {

            GroupList.Group group = data.get(position);
            // Positions 0 to 2 are the fund groups and position 3 is the index group, matching
            // getGroups' order; reordering that list without changing this test sends a group to
            // the wrong fragment type.
            if (position < 3) {
                return QuotesSectorListFragment.newInstance(group.getStyle(), group.getPara(), group.getName());
            } else {
                return QuotesSectorIndexFragment.newInstance(group.getStyle(), group.getPara(), group.getName());
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page count as removed on notifyDataSetChanged,
            // so all fragments are rebuilt from the current list, not reused.
            return POSITION_NONE;

        }


        @Override
        public int getCount() {
            return data.size();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void loadGroupList(GroupList groupList) {

    }
}
