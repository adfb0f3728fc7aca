/*
 * Hosts the portfolio statistics screen. The launch overloads put the owner uid and pfid into the
 * intent, or send unauthenticated users to registration. initData reads them back and places one
 * fragment into R.id.fragment_pf_fl: PfStatsFragment for SNS users, PfStatsSimpleFragment for
 * everyone else. Activity results are forwarded only to the first of these.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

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
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.StringUtils;

/**
 * 组合统计
 */
public class PFStatsMainActivity extends BaseActivity {

    /**
     * Page name passed to both the start and end statistics calls, keeping them paired.
     */
    private final String mPageName = "组合统计报告";

    //用户
    private static final String UID_KEY = "uid";
    //pfid
    private static final String PFID_KEY = "pfid";
    //是否创建组合后进入组合相同创建
    private static final String IS_CREATE_KEY = "isCreate";

    private static final String SHOW_COMMENT = "showComment";

    private static final String TURN = "turn";

    /**
     * 评论返回
     */
    public static final int REQUEST_CODE_COMMENT = 11;
    public static final int REQUEST_CODE_TURN = 12;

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

    public PFStatsMainActivity() {
    }

    /**
     * Stores pfid as an int extra; initData also accepts the String form put by the third
     * overload.
     */
    public static void launch(Context context, String uid, int pfid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, PFStatsMainActivity.class);
            intent.putExtra(UID_KEY, uid);
            intent.putExtra(PFID_KEY, pfid);
            context.startActivity(intent);
        }

    }

    /**
     * Same as the int overload, and also sets isCreate and a TURN flag that is always true.
     */
    public static void launch(Context context, String uid, int pfid, boolean isCreate) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, PFStatsMainActivity.class);
            intent.putExtra(UID_KEY, uid);
            intent.putExtra(PFID_KEY, pfid);
            intent.putExtra(IS_CREATE_KEY, isCreate);
            intent.putExtra(TURN, true);
            context.startActivity(intent);
        }

    }

    /**
     * When the simple fragment is shown, pff is null and results are not forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pff != null) {
            pff.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The String pfid must parse as an int, because initData runs Integer.parseInt on any
     * non-empty value and a non-numeric string throws NumberFormatException.
     */
    public static void launch(Context context, String uid, String pfid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, PFStatsMainActivity.class);
            intent.putExtra(UID_KEY, uid);
            intent.putExtra(PFID_KEY, pfid);
            context.startActivity(intent);
        }
    }

    private String uid;
    private int pfid;
    //true为组合创建
    private boolean isCreate;

    private PfStatsFragment pff;
    private PfStatsSimpleFragment psf;

    private String title;
    private String desc;

    /**
     * 是否开启评论 若开启 跳至评论
     */
    private String showComment;

    /**
     * 是否打开组合
     */
    private boolean turnedPlo;

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pf_main;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // With no intent, uid stays null and pfid stays 0, and no fragment is added.
        if (getIntent() == null) return;
        uid = getIntent().getStringExtra(UID_KEY);
        isCreate = getIntent().getBooleanExtra(IS_CREATE_KEY, false);
        // The same key may hold a String or an int; getStringExtra returns null for an int extra,
        // so the empty check falls back to the int.
        String pfidStr = getIntent().getStringExtra(PFID_KEY);

        if (StringUtils.isEmpty(pfidStr)) {
            // Example: launch(ctx, uid, 42) stores int 42, which is read here; when neither form
            // is present pfid becomes 1.
            pfid = getIntent().getIntExtra(PFID_KEY, 1);
        } else {
            pfid = Integer.parseInt(pfidStr);
        }

        // The fragment is chosen by the SNS-user flag at this moment, and only one fragment is
        // created per initData call.
        if (AuthUitls.isSnsUser()) {
            initListFragment();
        } else {
            initSimpleFragment();
        }
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3f).
                        init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3f).
                        init();
            }
        }
    }


    @Override
    protected void setListener() {
        super.setListener();

        // Adjust-pan moves the content up when the keyboard opens instead of resizing the window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onRetry() {

    }

    private void initListFragment() {
        pff = PfStatsFragment.newInstance(uid, pfid);
        // replace removes any fragment already in the container, so another initData swaps the
        // fragment rather than stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_pf_fl, pff).commit();
    }

    private void initSimpleFragment() {
        psf = PfStatsSimpleFragment.newInstance(uid, pfid);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_pf_fl, psf).commit();
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
