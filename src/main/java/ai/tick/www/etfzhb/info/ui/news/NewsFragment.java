/*
 * Hosts five news tabs in a ViewPager under a sliding tab bar. Each page is a NewsListFragment
 * built with a code string and its own ETFRecNewsAdapter. The selected tab is kept in the static
 * Constants.NEWS_SELECT and restored whenever the fragment becomes visible. The selected title is
 * shown at size 17 and the others at 15. Page statistics start on visibility and end on
 * invisibility, and the search button in the title bar opens the search screen.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment{
    private ETFPagerAdapter mJanDanPagerAdapter;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private final String mPageName = "资讯";

    /**
     * Guards the statistics so each start is paired with exactly one end, even if visibility
     * callbacks repeat.
     */
    private boolean hasStarted;

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_etf_news;
    }

    /**
     * Nothing is injected, since this fragment uses no presenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar = ImmersionBar.with(this);

        // Same split as MyFollowActivity: above API 22 both bars are styled, and below that only
        // the status bar is styled, with fitsSystemWindows.
        if (Build.VERSION.SDK_INT > 22)
        {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
        } else  {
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

        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setListener((v, action, extra) -> {
            // Only title bar action 4 opens search; other actions are ignored.
            if (action == 4) {
                SearchMainActivity.launch(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bar is destroyed only if initImmersionBar created one.
        if (mImmersionBar != null)
            ImmersionBar.destroy(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
        // The tab layout can be null before the view is bound; once bound, it returns to the tab
        // stored in NEWS_SELECT.
        if (mTabLayout != null)
            mTabLayout.setCurrentTab(Constants.NEWS_SELECT);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void initData() {
        // The order of these titles must match the switch in ETFPagerAdapter.getItem, which has
        // cases for positions 0 to 4 only. Example: index 0 is the follow feed and index 4 is the
        // my-code feed.
        final List<String> strings = new ArrayList<>();
        strings.add("订阅");
        strings.add("推荐");
        strings.add("热点");
        strings.add("学堂");
        strings.add("自选");

        mJanDanPagerAdapter = new ETFPagerAdapter(getChildFragmentManager(), strings);
        mViewpager.setAdapter(mJanDanPagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        // The page listener is attached only further down, so the saved tab's selection and
        // enlarged title are applied here directly.
        mTabLayout.onPageSelected(Constants.NEWS_SELECT);
        mTabLayout.setCurrentTab(Constants.NEWS_SELECT);
        mTabLayout.getTitleView(Constants.NEWS_SELECT).setTextSize(17);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 2 sets title 2 to 17 and titles 0, 1, 3 and 4 to 15.
                for (int i = 0; i < strings.size(); i++) {
                    if (position == i) {
                        mTabLayout.getTitleView(i).setTextSize(17);
                    } else {
                        mTabLayout.getTitleView(i).setTextSize(15);
                    }
                }

                // Stored in a static field so the same tab is selected again when the fragment
                // becomes visible or is recreated.
                Constants.NEWS_SELECT = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to PermissionsManager so its pending requests receive the
        // outcome.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Supplies one NewsListFragment per title, with page titles and the page count both taken from
     * the title list.
     */
    public class ETFPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;

        public ETFPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {

            // Each call builds a new fragment and adapter. FragmentStatePagerAdapter may destroy
            // pages and call getItem again for them.
            switch (position) {
                case 0:
                    return NewsListFragment.newInstance("get_follow",
                            new ETFRecNewsAdapter(getActivity(), null));

                case 1:
                    return NewsListFragment.newInstance("get_rec",
                            new ETFRecNewsAdapter(getActivity(), null));

                case 2:
                    return NewsListFragment.newInstance("get_hot",
                            new ETFRecNewsAdapter(getActivity(), null));

                case 3:
                    return NewsListFragment.newInstance("get_course",
                            new ETFRecNewsAdapter(getActivity(), null));

                case 4:
                    return NewsListFragment.newInstance("get_mycode",
                            new ETFRecNewsAdapter(getActivity(), null));

                default:
                    // Positions outside 0 to 4 give null.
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

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so all pages are rebuilt.
            return POSITION_NONE;
        }
    }
}
