/*
 * Hosts a three-page voucher screen: a ViewPager fed by the inner PagerAdapter, tied to a
 * SlidingTabLayout that shows the page titles, under a title bar whose left button goes back.
 * bindView builds the title list first, since its size fixes the page count, then wires the
 * adapter, the tab strip and the title bar listener. getItem maps positions 0, 1 and 2 to the
 * available, used and expired list fragments, handing each the type code TYPE_A, TYPE_U or TYPE_E.
 * onResume and onPause bracket page statistics under mPageName, and initImmersionBar picks system
 * bar styling from the API level and night mode.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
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

public class VoucherTabActivity extends BaseActivity {

    @BindView(R.id.tl_4)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Created in bindView and kept so the pager and tab strip share one adapter.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Opens this screen from any context with a plain intent carrying no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, VoucherTabActivity.class);
        context.startActivity(intent);
    }
    /**
     * Type codes passed to the page fragments through newInstance, one per page.
     */
    private static final String TYPE_A = "1";
    private static final String TYPE_U = "2";
    private static final String TYPE_E = "3";

    /**
     * Same name goes to both the start and end statistics calls, so each resume is paired with its
     * pause.
     */
    private final String mPageName = "优惠券";


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below, fitsSystemWindows pads content under a coloured status bar; on
        // newer versions the navigation bar is also coloured and its icon shade follows night
        // mode.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark status bar text only when night mode is forced off; every other default mode,
            // including follow-system, takes the light-text branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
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

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * Left empty: the activity itself injects nothing.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_voucher_tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The order here must match the switch in PagerAdapter.getItem (0 available, 1 used, 2
        // expired), and the list size becomes getCount.
        final List<String> titles = new ArrayList<>();
        titles.add("可用");
        titles.add("已用");
        titles.add("过期");

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), titles);
        mViewpager.setAdapter(mPagerAdapter);
        // The tab strip builds its tabs from the adapter's titles and count, so the adapter is set
        // on the pager first.
        mTabLayout.setViewPager(mViewpager);
        // Marks the first tab as selected at start.
        mTabLayout.onPageSelected(0);
        // Every callback is empty, so page changes cause no extra work here.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        titleBar.setListener((v, action, extra) -> {
            // 2: left button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,getClass(), mPageName);
    }
    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(), mPageName);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Swipe-back is off, so leaving goes through the title bar button or the system back action.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state,
     * rebuilding a page through getItem when it is needed again.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public PagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged discard and recreate every page
         * instead of keeping existing fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Positions come from 0 to getCount() - 1, which is 0 to 2 with the three titles; anything
         * else yields null.
         */
        @Override
        public BaseFragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = VoucherUnusedListFragment.newInstance(TYPE_A);
                    break;
                case 1:
                    fragment = VoucherUsedListFragment.newInstance(TYPE_U);
                    break;
                case 2:

                    fragment = VoucherExpiredListFragment.newInstance(TYPE_E);
                    break;
                default:
                    fragment = null;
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
    }


}
