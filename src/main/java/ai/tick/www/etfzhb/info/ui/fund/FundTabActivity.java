/*
 * Shows fund listings in two tabs: a title bar, a sliding tab strip and a ViewPager whose pages
 * are FundProductFragment instances, one per tab title. bindView builds the pager adapter from the
 * title list, links the tab strip to the pager and wires the title bar's back and search actions.
 * The system bars are coloured by API level and night mode. Each resume starts page statistics and
 * each pause ends them, both under the same page name.
 */
package ai.tick.www.etfzhb.info.ui.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.ClickUtils;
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

public class FundTabActivity extends BaseActivity {

    @BindView(R.id.toolbar) CommonTitleBar titleBar;
    @BindView(R.id.tl_4) SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewpager;
    /**
     * Created once in bindView, and the tab count comes from the title list passed to it there.
     */
    private PagerAdapter mPagerAdapter;

    /**
     * Both statistics calls pass this name, so each start in onResume is matched by an end in
     * onPause for the same page.
     */
    private final String mPageName = "最新上市";

    /**
     * Type codes passed to FundProductFragment.newInstance. Tab 0 gets TYPE_M and tab 1 gets
     * TYPE_A, the reverse of the order they are declared in.
     */
    private static final String TYPE_A = "0";
    private static final String TYPE_M = "1";

    /**
     * Starts the screen with a plain intent and no extras, because the pages take no arguments
     * from the caller.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FundTabActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 (LOLLIPOP_MR1) and below, only the status bar is styled, with
        // fitsSystemWindows so the content sits below it. Newer versions also colour the
        // navigation bar and set its icon shade.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
            // Dark icons are chosen only when the default night mode is exactly MODE_NIGHT_NO.
            // Every other mode, including follow-system, gets light icons.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
            }
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Title order must match getItem: index 0 "已经上市" pairs with case 0 and index 1 "即将上市" with
        // case 1. Adding or reordering titles needs matching cases there.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("已经上市");
        tabTitles.add("即将上市");

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(),tabTitles);
        mViewpager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        // Marks the first tab as selected so the strip's highlight matches the page the pager
        // starts on.
        mTabLayout.onPageSelected(0);
        // All three callbacks are empty, so a page change does nothing beyond what the tab strip
        // already tracks.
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

        // action 2 goes back, action 4 opens the search page
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case 2:
                    onBackPressed();
                    break;
                case 4:
                    // The search page opens only when isFastClick returns true; any other click is
                    // dropped here.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    SearchMainActivity.launch(this);
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(),mPageName);
    }

    /**
     * FragmentStatePagerAdapter asks getItem for a page only when it is needed. It may destroy
     * pages as the user swipes, keeping their saved state to restore them later.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;

        public PagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {
            switch (position){
                case 0: return FundProductFragment.newInstance(TYPE_M);
                case 1: return FundProductFragment.newInstance(TYPE_A);
                // Positions past 1 return null. With the two titles from bindView, getCount is 2,
                // so this case is not reached.
                default:return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as gone on
            // notifyDataSetChanged, so all pages are rebuilt through getItem instead of being
            // kept.
            return POSITION_NONE;
        }
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_fund_tab;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {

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
