/*
 * Shows a two-tab pager with a user's follow list and fans list, for the uid that arrives in the
 * launch intent. initData reads that uid and an optional "show" tab index, and sets the title by
 * comparing the uid with the logged-in uid. It then calls initTab, which builds the inner
 * PagerAdapter and links it to the sliding tab strip. The adapter gives each tab a
 * MineFollowListFragment made from a type code and that uid, so the uid field must be set before
 * the pager asks for pages. onResume and onPause start and end page statistics under a fixed page
 * name.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.UUIDUtils;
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

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MineFriendActivity extends BaseActivity {
    private final String mPageName = "我的朋友";

    /**
     * Only the uid extra is put, so the "show" extra is absent and initData falls back to the
     * first tab.
     */
    public static void launch(Context context, String uid) {
        Intent intent = new Intent(context, MineFriendActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);

    }

    @BindView(R.id.tl_4)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private PagerAdapter mPagerAdapter;
    /**
     * These are type codes handed to MineFollowListFragment: TYPE_A goes to tab 0 and TYPE_U goes
     * to tab 1.
     */
    private static final String TYPE_U = "0";
    private static final String TYPE_A = "1";
    /**
     * This holds the tab index selected on open, either 0 or the parsed "show" extra.
     */
    private int show;
    private String uid;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below, only the status bar is colored, and fitsSystemWindows keeps the
        // content below it; newer versions also color the navigation bar. In every branch, dark
        // icons are used only when night mode is forced off (MODE_NIGHT_NO), and light icons are
        // used otherwise.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_friends_tab;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

        // The title bar reports action code 2 as back navigation; every other action is ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                onBackPressed();
            }
        });

    }

    private void initTab() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add("关注");
        mTitles.add("粉丝");
        // The tab count comes from this two-title list, so a new tab needs both a title here and a
        // case in getItem.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mTitles);
        mViewpager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewpager);

        // The starting tab is set on both the strip and the pager so they agree before any swipe;
        // for example, show = 1 opens the fans tab.
        mTabLayout.onPageSelected(show);
        mViewpager.setCurrentItem(show);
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

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initData() {
        if (this.getIntent() == null)
            return;
        uid = this.getIntent().getStringExtra("uid");
        // When present, "show" must be numeric: "1" selects the second tab, but non-numeric text
        // makes Integer.parseInt throw NumberFormatException.
        String shows = this.getIntent().getStringExtra("show");
        if (StringUtils.isEmpty(shows))
            show = 0;
        else show = Integer.parseInt(shows);

        // The title says it is the user's own friends only when the passed uid equals the
        // logged-in uid; any other uid gets the other-user title.
        if (UUIDUtils.getLoggedUID().equals(uid)) {
            titleBar.getCenterTextView().setText("我的好友");
        } else {
            titleBar.getCenterTextView().setText("Ta的好友");
        }
        // initTab runs only after uid is read, because getItem passes uid into each fragment it
        // creates.
        initTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is paired with endStatistics in onPause under the same page name, so each visible
        // period is counted once.
        UmengUtils.startStatistics(MineFriendActivity.this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(MineFriendActivity.this, getClass(), mPageName);
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;


        public PagerAdapter(FragmentManager fm, List<String> mTitles) {
            super(fm);
            this.titles = mTitles;
        }

        /**
         * Position 0 returns the follow list with TYPE_A, and position 1 returns the fans list
         * with TYPE_U. Any other position returns null, but getCount of 2 keeps the pager from
         * asking for one.
         */
        @Override
        public BaseFragment getItem(int position) {
            //获取子Fragment
            switch (position) {
                case 0:
                    //关注
                    return MineFollowListFragment.newInstance(TYPE_A, uid);
                case 1:
                    //粉丝
                    return MineFollowListFragment.newInstance(TYPE_U, uid);
                default:
                    return null;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            //设置tablayout title
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }


        /**
         * POSITION_NONE makes the pager treat every existing page as removed on
         * notifyDataSetChanged, so all pages are rebuilt through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
