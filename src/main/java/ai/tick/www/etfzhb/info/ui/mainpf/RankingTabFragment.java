/*
 * Shows four ranking lists in a ViewPager under a sliding tab strip, with a title bar whose left
 * custom view opens the dialogs screen and whose action 4 opens search. bindView builds the title
 * list, which fixes how many pages there are and in what order, and PagerAdapter turns each page
 * position into a RankListFragment for one period code. The status and navigation bar colours are
 * set through ImmersionBar at setup and again each time the fragment is un-hidden. Page statistics
 * are started and ended in matched pairs on visibility changes, guarded by hasStarted.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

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

public class RankingTabFragment extends BaseFragment {

    /**
     * The same label is sent on both start and end of statistics, so the two calls always pair up.
     */
    private final String mPageName = "排名";

    /**
     * Period codes handed to RankListFragment. The tabs run month, quarter, year, all, which is
     * not the numeric order, so page 3 maps to TYPE_A = 0.
     */
    public final static int TYPE_A = 0;
    public final static int TYPE_M = 1;
    public final static int TYPE_Q = 2;
    public final static int TYPE_Y = 3;
    private PagerAdapter mPagerAdapter;
    @BindView(R.id.tl_4)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * True between a start and its matching end of statistics, so repeated visible or invisible
     * callbacks never send an unbalanced start or end.
     */
    private boolean hasStarted;

    public static RankingTabFragment newInstance() {
        return new RankingTabFragment();
    }


    protected ImmersionBar mImmersionBar;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar = ImmersionBar.with(this);
        // LOLLIPOP_MR1 is API 22, so on API 22 and below only the status bar is styled, with
        // fitsSystemWindows so content starts below it. Above that the navigation bar is styled as
        // well.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // MODE_NIGHT_NO gets dark icons and font at 0.3 alpha, and every other night-mode
            // setting gets light ones.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();  //保证布局不会顶部显示
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ranking_tab;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The left custom view of the title bar opens the dialogs screen.
        titleBar.getLeftCustomView().setOnClickListener((v1) -> {
            DialogsActivity.launch(getActivity());
        });
        // The size of this list is what getCount returns and its order is the page order, so each
        // title needs a matching case in getItem or that page's fragment is null.
        List<String> wrTitles = new ArrayList<>();
        wrTitles.add("月榜");
        wrTitles.add("季榜");
        wrTitles.add("年榜");
        wrTitles.add("总榜");

        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), wrTitles);
        mViewpager.setAdapter(mPagerAdapter);

        // setViewPager reads page titles from the adapter, so the adapter must be set first.
        mTabLayout.setViewPager(mViewpager);
        // Marks tab 0 as selected so the strip matches the page the pager shows first.
        mTabLayout.onPageSelected(0);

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

        // Only action 4 is handled. Search opens only when ClickUtils.isFastClick() returns true,
        // and otherwise the click is dropped.
        titleBar.setListener((view, action, extra) -> {
            if (action == 4) {
                if (!ClickUtils.isFastClick()) return;
                SearchMainActivity.launch(getActivity());
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-applies the bar style each time the fragment is shown again after being hidden, so
        // the bars get this page's colours back.
        if (!hidden) {
            initImmersionBar();
        }

    }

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

    @Override
    public void initData() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }


    /**
     * getItemPosition returns POSITION_NONE, so after notifyDataSetChanged every page is treated
     * as changed and is rebuilt through getItem.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public PagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Example: position 1 gives RankListFragment.newInstance(TYPE_Q), that is period code 2.
         * Positions outside 0..3 return null.
         */
        @Override
        public BaseFragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = RankListFragment.newInstance(TYPE_M);
                    break;
                case 1:
                    fragment = RankListFragment.newInstance(TYPE_Q);
                    break;
                case 2:
                    fragment = RankListFragment.newInstance(TYPE_Y);
                    break;
                case 3:
                    fragment = RankListFragment.newInstance(TYPE_A);
                    break;
            }
            return fragment;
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
            return POSITION_NONE;
        }
    }
}
