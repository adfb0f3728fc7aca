/*
 * The VIP zone screen: it hosts five fragments in their own containers, for user info, privileges,
 * courses, strategies and news. When the activity has an intent, initData calls initFragment,
 * which commits one replace transaction per container. Title bar actions 4 and 2 open search and
 * go back. The status and navigation bar colours depend on the API level and the night mode
 * setting. onResume and onPause bracket the Umeng page statistics under the same page name.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VipZoneActivity extends BaseActivity {
    private static final String mPageName = "VIP会员专区";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Holds the user fragment once initFragment has run; the other fragments are kept only as
     * locals.
     */
    private VipUserFragment vipUserFragment;
    private VipPrivilegerFragment privilegerFragment;

    public VipZoneActivity() {
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // 解除上下调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        titleBar.setListener((view, s, s1) -> {
            // Any title bar action other than 4 or 2 does nothing.
            switch (s) {
                case 4:
                    SearchMainActivity.launch(VipZoneActivity.this);
                    break;
                case 2:
                    onBackPressed();
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // With no intent, no fragments are added and the containers stay empty.
        if (getIntent() == null) {
            return;
        }

        initFragment();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Above LOLLIPOP_MR1, meaning API 23 and up, the navigation bar is tinted as well; older
        // devices set only the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark status bar text is used only under MODE_NIGHT_NO; any other mode, following the
            // system included, gets light text.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            // 5.1 手机（注意手机上面的状态文字）
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    private void initFragment() {

        vipUserFragment = VipUserFragment.newInstance();
        // Each container has its own transaction, and commit() schedules it instead of running it
        // at once, so the fragments are not yet attached when initFragment returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_user_info_fl, vipUserFragment).commit();


        VipPrivilegerFragment vipPrivilegerFragment = VipPrivilegerFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_privilege_fl, vipPrivilegerFragment).commit();

        CourseFragment courseFragment = CourseFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_course_fl, courseFragment).commit();

        VipStrategyFragment vipStrategyFragment = VipStrategyFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_st_fl, vipStrategyFragment).commit();

        VipNewsFragment vipNewsFragment = VipNewsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_news_fl, vipNewsFragment).commit();

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page timing that onPause ends, with the same class and page name so the two
        // calls match.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_vip_zone;
    }
}
