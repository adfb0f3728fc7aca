/*
 * Shows a share-count calculator screen made of two fragments: one for strategy or portfolio info
 * and one for the calculation result. Callers go through launch. It sends users without auth to
 * registration; otherwise it packs the ids, stock code, position and amount into the Intent.
 * initData reads those extras back and passes them to both fragments. onResume and onPause bracket
 * the page for Umeng statistics under one page name.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StockCalcActivity extends BaseActivity {

    /**
     * Intent extra keys. launch writes them and initData reads them, so both sides must use the
     * same constant for each value.
     */
    private static final String STID = "stid";
    private static final String PFID = "pfid";
    private static final String CODE = "code";
    private static final String POS = "position";
    private static final String UID = "uid";
    private static final String MONEY = "money";

    private StockCalcResultFragment resultFragment;
    private StockCalcStaInfoFragment infoFragment;

    private String stid;
    private String pfid;
    private String uid;

    private String code;
    private String pos;
    /**
     * Amount passed on to the result fragment; it is 0 when the extra is absent.
     */
    private long money;

    /**
     * The same name goes to both the start and the end statistics calls, so the two calls pair up.
     */
    private final String mPageName = "持股数量计算器";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.scrollView)
    public ScrollView allocLayout;

    /**
     * Opens the calculator only when AuthUitls.hasAuth() is true. Otherwise it opens
     * RegisterActivity and drops the arguments, so the caller must launch again after login. The
     * id parameter is stored under the stid key.
     */
    public static void launch(Context context, String id, String pfid, String uid, String code, String pos, long money) {
        //先检查登录状态
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, StockCalcActivity.class);
        intent.putExtra(STID, id);
        intent.putExtra(PFID, pfid);
        intent.putExtra(UID, uid);
        intent.putExtra(CODE, code);
        intent.putExtra(POS, pos);
        intent.putExtra(MONEY, money);
        context.startActivity(intent);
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
        super.initImmersionBar();
        // API 23 and up colours both the status bar and the navigation bar. Below that, only the
        // status bar is set, and fitsSystemWindows keeps content out from under it.
        if (Build.VERSION.SDK_INT > 22) {
            // Dark icons and font apply only when the default night mode is exactly MODE_NIGHT_NO.
            // Any other mode, such as follow-system, takes the light-icon branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }

        }
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        /*输入法弹出时调整窗口大小**/
        Window window = this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        titleBar.setListener((v, action, extra) -> {
            // Title bar action code 2 closes the screen through onBackPressed; every other action
            // is ignored.
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {

    }

    @Override
    public void initData() {
        // Without an Intent no field is set and no fragment is attached, so both containers stay
        // empty.
        if (getIntent() == null) {
            return;
        }
        stid = getIntent().getStringExtra(STID);
        pfid = getIntent().getStringExtra(PFID);
        uid = getIntent().getStringExtra(UID);
        code = getIntent().getStringExtra(CODE);
        pos = getIntent().getStringExtra(POS);
        money = getIntent().getLongExtra(MONEY, 0);

        initAllocFragment();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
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
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_stocknum_result;
    }

    /**
     * Puts the info fragment into fragment_info_fl and the result fragment into
     * fragment_result_fl, each in its own transaction. replace swaps out any fragment already in
     * the container rather than stacking a second one. Both fragments get stid, pfid and uid; only
     * the result fragment also gets code, pos and money.
     */
    private void initAllocFragment() {
        infoFragment = StockCalcStaInfoFragment.newInstance(stid, pfid, uid);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_info_fl, infoFragment)
                .commit();

        resultFragment = StockCalcResultFragment.newInstance(stid, pfid, uid, code, pos, money);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_result_fl, resultFragment)
                .commit();
    }


}
