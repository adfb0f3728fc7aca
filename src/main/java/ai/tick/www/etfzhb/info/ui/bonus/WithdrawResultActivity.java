/*
 * Shows the result page after a withdrawal request. It has no presenter, injection or data
 * loading. The page closes through the cancel layout, which finishes the activity, or through the
 * title bar's listener, which triggers a back press. The status and navigation bars are styled by
 * API level and by the default night mode, and page statistics are started in onResume and ended
 * in onPause under the same page name.
 */
package ai.tick.www.etfzhb.info.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WithdrawResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Starts the page with no extras, since the activity reads nothing from its intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, WithdrawResultActivity.class));
    }

    private final String mPageName = "提现状态-结果查询";

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Finishes the activity directly instead of going through the back handling.
     */
    @OnClick(R.id.withdraw_cancel_layout)
    void closeClick() {
        this.finish();
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Only action code 2 is handled; any other title bar action is ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                this.onBackPressedSupport();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // This method does not assign mImmersionBar; it configures the instance left by the base
        // call.
        super.initImmersionBar();
        // On API 22 and below, only the status bar is styled and the content fits the system
        // windows. Newer levels also color the navigation bar and set its icon tone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only MODE_NIGHT_NO gets dark fonts and icons. Every other default night mode,
            // including following the system, gets light ones.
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

    @Override
    public void onRetry() {

    }

    /**
     * Left empty because this screen has no presenter to inject.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {

    }

    /**
     * Swipe-back is turned off, so the page closes only through the handlers above or the system
     * back action.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw_result;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }
}
