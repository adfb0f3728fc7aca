/*
 * Hosts a three-tab pager of CodeFilterMainFragment lists for the code and name passed in the
 * launch Intent, and sets the title from the name. launch packs type, code and name as extras.
 * initData reads them back and calls initNewsTabs, which builds one fragment per row of
 * mNewsPager, gives each the row's second column as its type, and opens the tab whose index equals
 * type. onRetry runs the same path again, so initNewsTabs must remove the fragments of the
 * previous adapter before it installs new ones. InfoPagerAdapter records fragment tags so that
 * this removal can find them in the fragment manager.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class CodeFilterMainActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Extra keys shared by launch and initData. If only one side changes, initData falls back to
     * type 0 and null strings.
     */
    public static final String TYPE_KEY = "type";
    public static final String CODE_KEY = "code";
    public static final String NAME_KEY = "name";
    private String code;
    private String name;
    private int type;
    /**
     * The same page name goes to both the start and the end statistics calls, so the two calls
     * pair up.
     */
    private final String mPageName="相关策略和组合";
    /**
     * initNewsTabs rebuilds this list and mNewsTabEntities together in mNewsPager order. Index i
     * of each list and of mNewsPager therefore describes the same tab.
     */
    private ArrayList<Fragment> newsFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();
    /**
     * Each row is {tab title, fragment type}. The second column must parse as an int because
     * initNewsTabs passes it to Integer.parseInt. The row count sets getCount, so adding a row
     * adds a tab.
     */
    private String[][] mNewsPager = new String[][]{
            {"全部", "0"},
            {"策略", "1"},
            {"组合", "2"}
    };
    /**
     * Stays null until the first initNewsTabs, which uses that null to tell a first build from a
     * rebuild.
     */
    private InfoPagerAdapter mPagerAdapter;

    public SlidingTabLayout getmTabLayout(){
        return mTabLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page statistics on each resume. onPause ends them with the same page name, so
        // each visible stretch is counted once.
        UmengUtils.startStatistics(this,getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(), mPageName);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below, only the status bar is styled, and fitsSystemWindows keeps the
        // content below it. Newer versions also color the navigation bar. In both branches, dark
        // icons are used only when the default night mode is MODE_NIGHT_NO; any other mode,
        // including follow-system, gets light icons.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            }else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            }else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    /**
     * type is the index of the tab opened first, 0 to 2 for the current rows. code and name go to
     * every tab's fragment, and name also fills the title.
     */
    public static void launch(Context context, int type, String code, String name) {
        Intent intent = new Intent(context, CodeFilterMainActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(CODE_KEY, code);
        intent.putExtra(NAME_KEY, name);
        context.startActivity(intent);
    }

    public ViewPager getmViewpager() {
        return mViewpager;
    }

    /**
     * Builds or rebuilds the tabs. FragmentPagerAdapter reuses a fragment that the FragmentManager
     * already holds under that position's tag. On a rebuild the old fragments are therefore
     * removed first; otherwise the new instances in newsFragments would be ignored and the old
     * ones, still holding the previous arguments, would be reattached.
     */
    void initNewsTabs() {
        boolean firstBuild = mPagerAdapter == null;
        if (!firstBuild) {
            // Detaching the adapter first keeps the pager from touching fragments while they are
            // being removed.
            mViewpager.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mNewsPager.length; i++) {
                // Only positions the old adapter instantiated have a recorded tag; the others
                // return null and are skipped. With three tabs and the pager's default offscreen
                // limit of one, showing tab 0 instantiates positions 0 and 1, so position 2 can be
                // null here.
                Fragment old = mPagerAdapter.getFragment(i);
                if (old != null) {
                    transaction.remove(old);
                }
            }
            // commitNow removes them at once, before the new adapter below instantiates fragments
            // under the same tags.
            transaction.commitNow();
        }
        newsFragments.clear();
        mNewsTabEntities.clear();
        for (String[] strings : mNewsPager) {
            // For example, the second row yields a fragment of type 1 for the current code and
            // name.
            CodeFilterMainFragment fragment = CodeFilterMainFragment.newInstance(Integer.parseInt(strings[1]),code,name);
            newsFragments.add(fragment);
            mNewsTabEntities.add(new TabEntity(strings[0], 0, 0));
        }
        mPagerAdapter = new InfoPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mPagerAdapter);
        // setViewPager needs the adapter already set, because the tab strip takes its tab count
        // and titles from it.
        mTabLayout.setViewPager(mViewpager);
        // Both the strip and the pager move to type, so the highlighted tab matches the page
        // shown. A type outside the tab range is not checked here.
        mTabLayout.onPageSelected(type);
        mViewpager.setCurrentItem(type);
        // The listener is added once; a rebuild keeps it.
        if (!firstBuild) {
            return;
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
    }
    @Override
    public void onRetry() {
        // A retry rereads the Intent and rebuilds every tab.
        initData();
    }
    @Override
    public void initData() {
        // With no Intent, nothing is read and the tabs are not built.
        if (getIntent() == null) {
            return;
        }
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        code = getIntent().getStringExtra(CODE_KEY);
        name = getIntent().getStringExtra(NAME_KEY);
        // String.format prints a null name as the text null.
        titleBar.getCenterTextView().setText(String.format("持有%s",name));
        initNewsTabs();
    }

    /**
     * Pages come from newsFragments and titles from mNewsPager, while getCount uses
     * mNewsPager.length. Both must therefore have the same length once initNewsTabs has run.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps each position to the tag that the FragmentManager gave its fragment. An entry is
         * added only when that page is instantiated.
         */
        private SparseArray<String> mFragmentTags = new SparseArray<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return newsFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNewsPager.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super either reuses the fragment already registered for this position or adds
            // getItem(position). In both cases the recorded tag is the one the manager holds.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                //记录每个fragment的tag
                String tag = ((Fragment) obj).getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsPager[position][0];
        }

        /**
         * Returns null for a position that was never instantiated, or when the manager no longer
         * holds a fragment under that tag.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_codefilter;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }
    @Override
    protected void setListener() {
        super.setListener();
        // Action 2 goes back and action 4 opens search; other actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case 2:
                    onBackPressed();
                    break;
                case 4:
                    SearchMainActivity.launch(this);
                    break;
                default:
                    break;
            }
        });
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
