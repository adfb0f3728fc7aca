/*
 * Shows a static explanation page from a layout, with nothing to inject, bind or load. It colors
 * the status and navigation bars through ImmersionBar according to the Android version and the
 * app's default night mode. It turns off swipe-back and sends the title bar's left button or text
 * to back navigation. It reports page start and end to a statistics helper in onResume and
 * onPause.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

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

import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

//评级说明
public class LevelDescActivity extends BaseActivity {
    /**
     * Passed as the page label to both the start and end statistics calls, so the two calls match.
     */
    private final String mPageName = "评级说明";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;


    @Override
    public int getContentLayout() {
        return R.layout.activity_level_desc;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

    }

    /**
     * Starts the page with no extras, since it reads no input.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LevelDescActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);

        // On API 22 and below, fitsSystemWindows is set and only the status bar is styled. On
        // newer versions the navigation bar is colored and its icon shade set too, without
        // fitsSystemWindows.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark status-bar font is used only when the default night mode is exactly
            // MODE_NIGHT_NO. Any other mode, including following the system, gets a light font.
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
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                    .navigationBarColor(R.color.black_a9)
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
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the left button and left text actions navigate back. Other title-bar actions are
        // ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, using the same class and page name.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }
}
