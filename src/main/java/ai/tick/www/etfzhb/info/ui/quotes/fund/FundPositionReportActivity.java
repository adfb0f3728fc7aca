/*
 * Shows the announced holdings report of one fund. The static launcher sends users without login
 * to registration. Otherwise initData reads the fund code from the Intent and hands it to a
 * FundPositionReportFragment in the content container, which loads and displays the data. The
 * activity itself styles the system bars, wires the title bar's back action and reports page start
 * and end to Umeng statistics, so onResume and onPause stay paired.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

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

public class FundPositionReportActivity extends BaseActivity {

    /**
     * The same constant is passed in onResume and onPause, so the start and end statistics calls
     * name the same page.
     */
    private static final String mPageName = "基金公告持仓";


    private String code;

    /**
     * Entry point for this screen; the fund code is stored under the "code" extra that initData
     * reads back.
     */
    public static void launch(Context context, String code) {
        // Without auth the user is sent to registration instead, and this activity is not started
        // at all.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, FundPositionReportActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, with fitsSystemWindows so content is
        // laid out below it. Newer versions also color the navigation bar and set its icon shade.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only an explicit MODE_NIGHT_NO gets dark status bar text. Every other default night
            // mode, including follow-system, takes the light-text branch.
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
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            // 2: left button of the title bar
            if (action == 2) {
                onBackPressedSupport();
            }
        });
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
    public void initData() {
        // Without an Intent there is no fund code, so no fragment is attached and the content area
        // stays empty.
        if (getIntent() == null) {
            return;
        }
        // This is null if the activity was started without the extra; the null is still passed on
        // to the fragment.
        code = getIntent().getStringExtra("code");
        initFragment();

    }

    private void initFragment() {
        FundPositionReportFragment fragment = FundPositionReportFragment.newInstance(code);
        // replace rather than add, so calling initData again swaps in a fresh fragment instead of
        // stacking a second one. commit is asynchronous, so the fragment's views exist only after
        // the transaction runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, fragment)
                .commit();
    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {

    }


    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fund_position_report;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
