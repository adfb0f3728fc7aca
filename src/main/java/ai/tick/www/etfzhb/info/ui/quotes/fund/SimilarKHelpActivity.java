/*
 * Shows a static help screen about similar trends, opened through launch only when
 * AuthUitls.hasAuth() is true and otherwise through the registration screen. The base activity
 * drives the screen through the overridden hooks: it supplies the layout id, sets up the status
 * and navigation bars, and wires the title bar's left button to back navigation. Page statistics
 * are started in onResume and ended in onPause under one page name, so each visible period is
 * paired.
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

import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 *  相似走势说明
 */
public class SimilarKHelpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * The same name goes to both the start and end statistics calls, so the two must stay
     * identical for a visit to be paired.
     */
    private final String mPageName = "相似走势说明";

    /**
     * When the auth check fails, the caller is sent to registration and this screen is never
     * started.
     */
    public static void launch(Context context) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, SimilarKHelpActivity.class));
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the left button action is handled; every other title bar action is ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRetry() {
        // Retrying only re-runs initData, which reads the launching intent and loads nothing else.
        initData();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        // API 22 and below get fitsSystemWindows without navigation bar styling; newer versions
        // also color the navigation bar and set its icon darkness. Within each branch, dark status
        // font is used only when the default night mode is exactly MODE_NIGHT_NO, so any other
        // mode gets light font.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f).init();
            }else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f).init();
            }

        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_similar_k_help;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        getIntent();

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the statistics period that onPause closes with the same class and page name.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }
}
