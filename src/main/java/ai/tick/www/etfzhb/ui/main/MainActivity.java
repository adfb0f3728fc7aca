/*
 * Builds the app's main screen. bindView creates the tab fragments and the matching tab entries,
 * then hands both lists to CommonTabLayout; the 资讯 entry and its fragment are skipped together
 * when the "news" module is not permitted. The static fields pagePos and curPageName track the
 * selected tab for other code, and instance exposes the live activity until it is destroyed.
 * initData asks the presenter for the system configuration and posts an update check. Back presses
 * use a two-second window held in isExit and cleared by a delayed task on mHandler, which
 * onDestroy empties.
 */
package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.main.SubStMainFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.PfTabFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StTabFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesFragment;
import ai.tick.www.etfzhb.info.ui.user.MySectionFragment;
import ai.tick.www.etfzhb.utils.CheckUpdateUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * The main screen: a bottom tab bar over 首页, 行情, 资讯 (only while module "news" is permitted), 策略,
 * 组合 and 我的. The tab fragments rely on this order: 策略 is third from the end, 组合 second from
 * the end, 我的 last.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Set in bindView and cleared in onDestroy only if it still points to this activity, so an
     * older instance being destroyed does not wipe a newer one.
     */
    private static MainActivity instance;

    /** Index of the selected tab; kept when the activity is recreated. */
    public static int pagePos = 0;

    private static final String[] tLabels = {"首页", "行情", "资讯", "策略", "组合", "我的"};

    /**
     * Starts as the first label and is changed only by the tab listener, so it holds the title of
     * the last selected tab rather than an index.
     */
    public static String curPageName = tLabels[pagePos];

    /**
     * Indexed in step with tLabels, so skipping index 2 for news skips the same icon and keeps
     * labels and icons paired.
     */
    private final int[] mIconUnselectIds = {
            R.drawable.tab_home_unselect, R.drawable.tab_hq_unselect, R.drawable.tab_news_unselect, R.drawable.tab_ranking_unselect,
            R.drawable.tab_etf_unselect, R.drawable.tab_person_unselect};

    private final int[] mIconSelectIds = {
            R.drawable.tab_home_select, R.drawable.tab_hq_select, R.drawable.tab_news_select, R.drawable.tab_ranking_select,
            R.drawable.tab_etf_select, R.drawable.tab_person_select};

    private CommonTabLayout mTabLayout;

    private boolean isExit = false;

    private final Handler mHandler = new Handler();

    public static MainActivity getInstance() {
        return instance;
    }

    public CommonTabLayout getCommonTabLayout() {
        return mTabLayout;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        instance = this;
        // The fragments and the tab entries must match in count and order; the news fragment and
        // the label at index 2 are added or skipped under the same flag.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(SubStMainFragment.newInstance());
        fragments.add(QuotesFragment.newInstance());
        boolean news = PermsUtils.getPermsByModule("news");
        if (news) fragments.add(NewsFragment.newInstance());
        fragments.add(StTabFragment.newInstance());
        fragments.add(PfTabFragment.newInstance());
        fragments.add(MySectionFragment.newInstance());
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tLabels.length; i++) {
            // Index 2 is 资讯. Without it there are five tabs and every later position shifts down
            // by one, for example 策略 moves from 3 to 2.
            if (i == 2 && !news) continue;
            tabEntities.add(new TabEntity(tLabels[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout = findViewById(R.id.main_tl_3);
        mTabLayout.setTabData(tabEntities, this, R.id.fl_content, fragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pagePos = position;
                // Read from tabEntities rather than tLabels because positions shift when the news
                // tab is missing.
                curPageName = tabEntities.get(position).getTabTitle();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Reapplies the index kept in the static pagePos; it survives recreation only while the
        // process lives.
        mTabLayout.setCurrentTab(pagePos);
    }

    @Override
    public void initData() {
        // On success the presenter stores the module permissions that the news check in bindView
        // reads through PermsUtils.
        mPresenter.getSysConfig(AppUtils.getAppVersionName());
        // Posted so the check runs after onCreate has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty tip with showTip false means nothing is shown when the app is already
                // up to date.
                CheckUpdateUtils.diyUpdate(MainActivity.this, "", false);
            }
        });
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * The first back press asks for a second one within two seconds; the second leaves the app.
     */
    @Override
    public void onBackPressedSupport() {
        // The first press sets isExit and schedules its reset two seconds later; a press while it
        // is still true finishes the activity.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending update check and the exit reset so that neither runs against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
