/*
 * Hosts the SVIP area screen: a title bar above seven fragment slots. initData calls initFragment,
 * which places each fragment into its container with its own replace transaction. The title bar's
 * left button goes back, and its right button opens search. initImmersionBar picks the status and
 * navigation bar style by API level and night mode. onResume and onPause mark the start and end of
 * page statistics under mPageName.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.vip.CourseFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipNewsFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipStrategyFragment;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SVIPZoneActivity extends BaseActivity{

    /**
     * The same page name is passed to both the start and the end statistics calls.
     */
    private static final String mPageName = "SVIP会员专区";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    private SVIPPrivilegerFragment privilegerFragment;
    private SVIPUserFragment vipUserFragment;

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    onBackPressed();
                    break;
                case CommonTitleBar.ACTION_RIGHT_TEXT:
                    // Tapping the right text does nothing.
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    SearchMainActivity.launch(this);
                    break;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 23 and newer also style the navigation bar. Older versions set only the status bar
        // color and font.
        if (Build.VERSION.SDK_INT > 22) {
            // Only the app-wide default mode is checked. Any value other than MODE_NIGHT_NO,
            // including follow-system, takes the else branch with light icons and font.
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
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public void initData() {
        // Fragments are only placed when there is an intent.
        if (getIntent() == null) {
            return;
        }
        initFragment();
    }

    private void initFragment() {
        vipUserFragment = SVIPUserFragment.newInstance();
        // Each transaction is committed separately, and commit is asynchronous, so none of these
        // fragments is attached yet when initFragment returns. Because replace is used, placing
        // again swaps out what is in a container instead of stacking on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_user_info_fl, vipUserFragment).commit();
        privilegerFragment = SVIPPrivilegerFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_privilege_fl, privilegerFragment).commit();
        SVIPStyFragment svipStyFragment = SVIPStyFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_strategy, svipStyFragment).commit();
        SVIPToolsrFragment toolsFragment = SVIPToolsrFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_tools, toolsFragment).commit();
        CourseFragment courseFragment = CourseFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_course_fl, courseFragment).commit();
        VipStrategyFragment vipStyFragment = VipStrategyFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_st_fl, vipStyFragment).commit();
        VipNewsFragment vipNewsFragment = VipNewsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_news_fl, vipNewsFragment).commit();
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This starts the statistics for the page; onPause ends them with the same class and name.
        UmengUtils.startStatistics(SVIPZoneActivity.this, this.getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(SVIPZoneActivity.this, this.getClass(),mPageName);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Returns true so that immersion bar styling applies to this screen.
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_svip_zone;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    protected boolean isAutoHideSoftInput() {
        // Returns true, which turns on the base activity's automatic soft-input hiding for this
        // screen.
        return true;
    }
}
