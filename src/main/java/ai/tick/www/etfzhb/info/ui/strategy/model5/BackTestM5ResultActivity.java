/*
 * Shows the report for a backtest that has already run and lets the user save it as a strategy.
 * The result is not fetched here: initData reads the shared Constants.backTestModelResult, and
 * loading it fills six report sections with fragments. Save and cancel both pass Constants.para
 * and a portfolio string built from the result's correlation list to UpdateSTActivity. The
 * intent's op value decides whether that replaces the strategy named by stid or creates a new one.
 * The screen relies on both globals already holding the last backtest.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.CorrelationResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.DecompositionResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.HisCompResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.ProdTradeResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.RelatedResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockStatsResultTabFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class BackTestM5ResultActivity extends BaseActivity<BackTestM5ResultPresenter> implements BackTestM5ResultContract.View {

    /**
     * Intent extra keys shared by the launch overloads and initData.
     */
    private static final String STID = "stid";
    private static final String OP = "op";
    /**
     * Page name reported to the analytics start and end calls in onResume and onPause.
     */
    private final String mPageName = "多策略组合回测报告";
    /**
     * Mode from the intent: 3 and 4 make save replace strategy stid and make cancel save as new;
     * any other value, including the default 0, makes save create a new strategy and cancel exit.
     */
    private int op;
    private String stid;

    @BindView(R.id.scrollView)
    public ScrollView allocLayout;

    @BindView(R.id.save_tv)
    public TextView save_tv;

    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;

    private HisCompResultFragment hcf;
    private StockStatsResultTabFragment ssf;
    private ProdTradeResultFragment ptf;
    private DecompositionResultFragment drf;
    private RelatedResultFragment rrf;
    private CorrelationResultFragment ft;


    public static BackTestM5ResultActivity resultActivity;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.text_org_white)
    int submit_disable;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    /**
     * Without auth the registration screen opens instead; with no extras, initData later reads op
     * as 0 and stid as null.
     */
    public static void launch(Activity activity) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM5ResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * This overload fixes op at 3, so the result screen offers to replace strategy stid.
     */
    public static void launch(Activity activity, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM5ResultActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(OP, 3);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String stid, int op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM5ResultActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(OP, op);
        activity.startActivity(intent);
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below, only the status bar is styled and the layout fits system windows;
        // newer versions also color the navigation bar and set its icon shade.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A dark status-bar font, and on newer versions dark navigation icons, are chosen only
            // when the app forces day mode; every other night-mode setting gets light ones.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();

            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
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
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing it, so the report
        // layout is not squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        titleBar.setListener((view, action, title) -> {
            // 2: left button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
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
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registers this screen with ActivityUtils, whose finishAll is what onCancel calls when no
        // existing strategy is being edited.
        ActivityUtils.add(BackTestM5ResultActivity.this);
    }

    @Override
    public void initData() {
        if (getIntent() == null)
            return;
        stid = getIntent().getStringExtra(STID);
        op = getIntent().getIntExtra(OP, 0);
        // Labels follow the op rule: 3 and 4 offer to replace the strategy or save it as new, and
        // other values offer to save or leave without saving.
        if (op == 4 || op == 3) {
            save_tv.setText("替换原策略");
            cancel_tv.setText("另存为新策略");
        } else {
            save_tv.setText("保存策略");
            cancel_tv.setText("不保存，退出");
        }
        // The report comes from the shared global rather than the intent, so this screen shows
        // whatever backtest was stored there last.
        loadBackTestModelResult(Constants.backTestModelResult);
    }

    @OnClick(R.id.save_btn)
    void onSave() {
        // para is the query-style summary stored by the config presenter's submitModel5.
        String para = Constants.para;
        String result = getPortfolio();
        if (op == 4 || op == 3) {
            // Type 5 is passed in both branches; only the stid argument separates replacing a
            // strategy from creating one.
            UpdateSTActivity.launch(this, stid, 5, para, result);
        } else {
            UpdateSTActivity.launch(this, 5, para, result);
        }
    }

    /**
     * Joins each correlation entry as name(code) with "|" between them; entries A with code 510300
     * and B with code 159915 give "A(510300)|B(159915)". No result, or an empty list, gives "".
     */
    private String getPortfolio() {
        BackTestModelResult data = Constants.backTestModelResult;
        String result = "";
        if (data != null) {
            List<BackTestModelResult.Correlation> list = Constants.backTestModelResult.getCorrelation();
            StringBuilder stringBuilder = new StringBuilder();
            for (BackTestModelResult.Correlation correlation : list) {
                String code = correlation.getCode();
                String portfolio = String.format("%s(%s)", correlation.getName(), code);
                stringBuilder.append(portfolio);
                stringBuilder.append("|");
            }
            // Each entry appended a trailing "|", so removing the last character drops the final
            // separator; the empty check keeps deleteCharAt off an empty builder, which would
            // throw.
            if (!StringUtils.isEmpty(stringBuilder)) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                result = stringBuilder.toString();
            }
        }
        return result;
    }

    @OnClick(R.id.cancel_btn)
    void onCancel() {
        // In edit mode, cancel saves as a new strategy by leaving out stid; otherwise it leaves
        // without saving.
        if (op == 4 || op == 3) {
            UpdateSTActivity.launch(this, 5, Constants.para, getPortfolio());
        } else {
            ActivityUtils.finishAll();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m1_result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name, so each visible stretch
        // of the screen is counted once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }


    /**
     * Each section uses replace rather than add, so calling this again swaps in fresh fragments
     * instead of stacking copies in the same container; each transaction is committed separately.
     */
    private void initAllocFragment() {

        hcf = HisCompResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_batch_comp_fl, hcf
        ).commit();

        ssf = StockStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_stock_stats_fl, ssf
        ).commit();

        ptf = ProdTradeResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_prodtrade_fl, ptf
        ).commit();

        drf = DecompositionResultFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_decomposition_fl, drf
        ).commit();

        rrf = RelatedResultFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_related_fl, rrf
        ).commit();

        ft = CorrelationResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_alloc_fl, ft
        ).commit();
    }


    @Override
    public void loadBackTestModelResult(BackTestModelResult backTestModelResult) {
        // initData calls this with the stored result; it builds every report section first and
        // then calls showSuccess.
        initAllocFragment();
        showSuccess();
    }

    @Override
    public void onRetry() {

    }
}
