/*
 * Shows a two-tab screen for one fund code, with the most and least correlated funds. Each tab is
 * a CorrListFragment inside a ViewPager paired with a CommonTabLayout. launch packs code, name and
 * type into the intent; initData reads them back, and intiTab builds the fragments, tab entries
 * and pager adapter, then opens the tab given by type. The tab bar and pager listen to each other,
 * so a tap or a swipe keeps both on the same page. onResume and onPause start and end page
 * statistics under mPageName.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CorrQuotesListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CorrQuotesTabActivity extends BaseActivity {

    /**
     * Intent extra keys shared by launch and initData. TYPE also chooses the starting tab.
     */
    public final static String CODE = "code";
    public final static String NAME = "name";
    public final static String TYPE = "type";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.corr_tablayout)
    CommonTabLayout mTabLayout;

    @BindView(R.id.corr_viewpager)
    ViewPager corrViewPager;

    @BindView(R.id.corr_content)
    View corrContent;

    private String code, name;

    private int type;

    private QuotesMKFragment parentFragment;
    private String[] mTitles = {"最相关", "最不相关"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    public static List<RealtimeQuotesBean.Item> codeList;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private final String mPageName = "相关系数";

    public CorrQuotesTabActivity() {
    }


    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * For example, type 1 opens the screen on the second tab, "最不相关".
     */
    public static void launch(Context mContext, String code, String name, int type) {
        Intent mIntent = new Intent(mContext, CorrQuotesTabActivity.class);
        Bundle extras = new Bundle();
        extras.putString(CODE, code);
        extras.putString(NAME, name);
        extras.putInt(TYPE, type);
        mIntent.putExtras(extras);
        mContext.startActivity(mIntent);
    }


    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            // Any other title-bar action is ignored.
            switch (action) {
                // left button of the title bar
                case 2:
                    onBackPressed();
                    break;
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_corr_etf_tab_quotes;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onRetry() {

        // Retry rebuilds the tabs from the intent. intiTab clears its lists first, so repeated
        // retries do not add extra tabs.
        initData();
    }


    private void intiTab() {
        // Clearing keeps both lists the same length as mTitles when this runs more than once.
        mFragments.clear();
        mTabEntities.clear();
        int j = 0;
        for (String title : mTitles) {
            // j is the tab index given to the fragment: 0 for the first title, 1 for the second.
            // Each fragment gets its own adapter, created with a null list.
            CorrListFragment fragment = CorrListFragment.newInstance(j, code, name, new CorrQuotesListAdapter(CorrQuotesTabActivity.this, null));

            mFragments.add(fragment);
            mTabEntities.add(new TabEntity(title, 0, 0));
            j++;
        }
        mTabLayout.setTabData(mTabEntities);
        corrViewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));

        // Both widgets are set to type so they start on the same page. type must be a valid index
        // into mTitles, that is 0 or 1.
        mTabLayout.setCurrentTab(type);
        corrViewPager.setCurrentItem(type);
        // Tapping a tab moves the pager; reselecting a tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                corrViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

        });
        // Swiping the pager moves the tab indicator, which closes the loop with the tab listener
        // above.
        corrViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        // On API 22 and lower the bar fits system windows and colours only the status bar. Newer
        // versions also colour the navigation bar and set its icon shade. In both cases day mode
        // uses dark icons and night mode uses light ones.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
        } else {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
        }
    }

    @Override
    public void initData() {
        // With no intent, the extras cannot be read and no tabs are built.
        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        code = intent.getStringExtra(CODE);
        name = intent.getStringExtra(NAME);
        // A missing type falls back to 0, the first tab.
        type = intent.getIntExtra(TYPE, 0);


        intiTab();


    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, so each time the page is visible is recorded under
        // mPageName.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Reads the activity's lists directly. The page count comes from mFragments and the titles
     * from mTitles, so the two must stay the same length.
     */
    private class InfoPagerAdapter extends FragmentPagerAdapter {

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
