/*
 * Shows the logged-in user's reward summary above two list tabs. Injection supplies the presenter,
 * and initData then asks it for the user's info. The presenter answers through loadUserinfoResult
 * with the bean, or with null on failure. That callback fills the summary text views and stores
 * the numeric limit and level. Only after that does it create the tab fragments, passing those two
 * values into each one. The title bar and the help icon both lead to toHelp, which opens a help
 * page in a web view.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class MineRewardActivity extends BaseActivity<MineRewardPresenter> implements MineRewardContract.View {
    /**
     * Page name reported to the Umeng statistics in onResume and onPause, so both calls use the
     * same value.
     */
    private final String mPageName = "我的打赏";

    @BindView(R.id.total_reward_tv)
    TextView totalRwTV;
    @BindView(R.id.tl_withdraw)
    CommonTabLayout mTabLayout;

    @BindView(R.id.today_reward_tv)
    TextView todayRwTV;

    @BindView(R.id.pricelimit_tv)
    TextView pLimitTV;
    @BindView(R.id.numlimit_tv)
    TextView nLimitTV;
    @BindView(R.id.level_tv)
    TextView levelTV;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;


    /**
     * Each row holds a tab title and a type code. Code "1" builds a RewardListFragment and any
     * other code builds a RewardAllListFragment; the code is parsed to an int and passed as the
     * fragment's type.
     */
    private String[][] mPager = {{"我的打赏策略", "1"}, {"我的全部策略", "2"}};

    /**
     * Kept in step with mTabEntities: the entity at an index is the title of the fragment at the
     * same index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * These defaults reach the fragments when the user info request fails and the callback gets
     * null; otherwise they are overwritten from the bean before the fragments are built.
     */
    private int limit = 0;
    private int level = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineRewardActivity.class));
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the component on top of the application component and injects this activity,
        // which sets mPresenter; initData relies on this having run first.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // Fires the user info request for the logged-in id; the tabs stay empty until its result
        // arrives.
        mPresenter.userInfoData(UUIDUtils.getLoggedUID());
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Title bar action 2 goes back and action 3 opens the same help page as the help icon;
        // other actions are ignored.
        titleBar.setListener((view, action, extra) -> {
            switch (action) {
                case 2: {
                    onBackPressed();
                    break;
                }
                case 3: {
                    toHelp();
                    break;
                }
            }
        });
    }

    @OnClick(R.id.help_iv)
    void toHelp() {
        // The help page chosen depends on AuthUitls.isQz(); both variants open with the same
        // title.
        if (AuthUitls.isQz()) {
            WebViewActivity.launch(this, "作者分成计划", String.format("http://help.example//content.php?id=63216"));
        } else {
            WebViewActivity.launch(this, "作者分成计划", String.format("http://help.example//content.php?id=63208"));
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_reward_mine_tab;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API level 22 and below the bar is set to fit system windows and the navigation bar is
        // left alone; above that level the navigation bar is coloured as well. In both branches
        // MODE_NIGHT_NO uses dark status bar font, and any other night setting uses light font.
        if (Build.VERSION.SDK_INT <= 22) {
            //设置共同沉浸式样式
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
            //设置共同沉浸式样式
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

    @Override
    public void loadUserinfoResult(UserBean bean) {
        // A null bean leaves the text views as they are and keeps the defaults limit 0 and level
        // 1, but the tabs below are still built.
        if (bean != null) {
            todayRwTV.setText(MyUtils.formatPrice(bean.getTodayreward()));
            totalRwTV.setText(MyUtils.formatPrice(bean.getTotalreward()));

            pLimitTV.setText(MyUtils.formatPrice(bean.getPricelimit()));
            nLimitTV.setText(bean.getFollowst() + "");
            // For example, a level of 3 shows as "LV3".
            levelTV.setText(String.format("LV%s", bean.getLevel()));
            limit = bean.getNumlimit();
            level = bean.getLevel();
        }
        RewardListFragment rewardListFragment;
        RewardAllListFragment rewardAllListFragment;
        // Builds one fragment and one tab entity per row of mPager, in row order, and gives each
        // fragment the type, limit and level.
        for (String[] pager : mPager) {
            if (pager[1].equals("1")) {
                rewardListFragment = RewardListFragment.newInstance(Integer.parseInt(pager[1]), limit, level);
                fragments.add(rewardListFragment);
                mTabEntities.add(new TabEntity(pager[0], 0, 0));
            } else {
                rewardAllListFragment = RewardAllListFragment.newInstance(Integer.parseInt(pager[1]), limit, level);
                fragments.add(rewardAllListFragment);
                mTabEntities.add(new TabEntity(pager[0], 0, 0));
            }

        }
        //绑定
        mTabLayout.setTabData(mTabEntities, this, R.id.request_change, 0, fragments);
        // Shows the first tab; both select and reselect callbacks do nothing, so switching is
        // handled by the tab layout itself.
        mTabLayout.setCurrentTab(0);
        //切换监听
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onRetry() {

    }
}
