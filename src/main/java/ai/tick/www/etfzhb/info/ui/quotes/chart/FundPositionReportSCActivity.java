/*
 * Hosts the fund holdings report screen: launch checks authorization and passes the fund code as
 * an Intent extra, and initData reads it back and places a FundPositionReportSCFragment built from
 * that code into the content container. The activity itself only styles the system bars, handles
 * the title bar's back button, and reports page views while it is in the foreground.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FundPositionReportSCActivity extends BaseActivity {

    private static final String mPageName = "基金公告持仓";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    private String code;

    /**
     * Users without authorization are sent to the register screen instead, and this activity is
     * not started.
     */
    public static void launch(Context context, String code){
        if(!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, FundPositionReportSCActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API level 22 and below get only status bar styling with fitsSystemWindows, while newer
        // levels also color the navigation bar. Dark status text and icons are chosen only when
        // the night mode is exactly MODE_NIGHT_NO, so follow-system or unspecified modes get light
        // ones.
        int systemVersion = Build.VERSION.SDK_INT;
        if (systemVersion <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO ) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        // Paired with the end call in onPause, so each foreground period counts as one page visit.
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fund_position_report;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // The key must match the one written by launch. A missing extra leaves code null, and the
        // fragment is still created with it.
        code = getIntent().getStringExtra("code");
        initFragment();
    }

    private void initFragment() {
        FundPositionReportSCFragment fragment = FundPositionReportSCFragment.newInstance(code);
        // replace swaps out any fragment already in the container rather than stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commit();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onRetry() {

    }
}
