/*
 * Shows a backtest report for a strategy. On start it reads stid and op from the intent, sets the
 * labels of the two bottom buttons, then fills four fragment containers and switches to the
 * success state. The report data comes from static fields on Constants, not from the intent, and
 * the same static result feeds the portfolio string used for saving. Save and cancel either hand
 * the parameters and portfolio to UpdateSTActivity or, for a fresh backtest, cancel closes every
 * activity registered through ActivityUtils.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * 回测结果
 */
public class BackTestM6ResultActivity extends BaseActivity<BackTestM6ResultPresenter> implements BackTestM6ResultContract.View {
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    public ScrollView allocLayout;
    @BindView(R.id.save_tv)
    public TextView save_tv;
    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    private final String mPageName = "高级策略池回测报告";
    private StockStatsResultTabFragment ssf;
    private ProdTradeResultFragment ptf;
    private DecompositionResultFragment drf;
    private RelatedResultFragment rrf;
    private HisCompResultFragment hcf;
    public static BackTestM6ResultActivity resultActivity;

    private static final String STID = "stid";

    private static final String OP = "op";
    private String stid;
    // 3、4: 已有策略的回测
    private int op;

    /**
     * Opens the report with no extras, so initData sees a null stid and op 0 and shows the save
     * and discard labels; a user without auth is sent to RegisterActivity instead.
     */
    public static void launch(Activity activity) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM6ResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 查看策略的回测
     */
    public static void launch(Activity activity, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM6ResultActivity.class);
        intent.putExtra(STID, stid);
        // Fixes op at 3, so the buttons read as replace original and save as new, and saving
        // passes the stid along.
        intent.putExtra(OP, 3);
        activity.startActivity(intent);
    }
    /**
     *  查看策略的回测，指定 op
     */
    public static void launch(Activity activity, String stid,int op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM6ResultActivity.class);
        intent.putExtra(STID, stid);
        // Any op other than 3 or 4 gets the new-strategy behaviour in initData, onSave and
        // onCancel.
        intent.putExtra(OP, op);
        activity.startActivity(intent);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, with fitsSystemWindows keeping
        // content below it; newer versions also colour the navigation bar and set its icon tint.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark bar text is used only when the default night mode is exactly MODE_NIGHT_NO; any
            // other mode, including follow-system, gets light text.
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
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, title) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m6_result;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registers this activity with ActivityUtils, the same helper whose finishAll the cancel
        // button calls for a new strategy.
        ActivityUtils.add(this);

    }

    @Override
    public void initData() {
        // With a null intent, stid stays null and op stays 0, and labelling and loading are
        // skipped.
        if(getIntent() == null) return;
        stid = getIntent().getStringExtra(STID);
        op = getIntent().getIntExtra(OP, 0);
        if(op == 4||op == 3){
            save_tv.setText("替换原策略");
            cancel_tv.setText("另存为新策略");
        } else {
            save_tv.setText("保存策略");
            cancel_tv.setText("不保存，退出");
        }
        // The report comes from the static Constants.backTestModelResult, so it must be set before
        // this screen starts.
        loadBackTestModelResult(Constants.backTestModelResult);
    }

    @OnClick(R.id.save_btn)
    void onSave(){
        // Constants.para is passed on unchanged; for op 3 or 4 the existing stid goes with it,
        // otherwise the overload without a stid is called.
        String para = Constants.para;
        String portfolio = getPortfolio();
        if(op == 4||op == 3){
            UpdateSTActivity.launch(this, stid, 6, para, portfolio);
        }else{
            UpdateSTActivity.launch(this, 6, para, portfolio);
        }
    }

    /**
     * Joins each correlation entry as name(code) with a pipe after it, then drops the last pipe;
     * for example, entries (A, 510300) and (B, 159915) give A(510300)|B(159915).
     */
    private String getPortfolio() {
        // Stays empty when there is no static result or the list has no entries, because the
        // builder is then empty and the trim is skipped.
        String portfolio = "";
        if (Constants.backTestModelResult != null) {
            List<BackTestModelResult.Correlation> list = Constants.backTestModelResult.getCorrelation();
            StringBuilder ps = new StringBuilder();
            for (BackTestModelResult.Correlation correlation : list) {
                String code = correlation.getCode();
                ps.append(String.format("%s(%s)", correlation.getName(), code));
                ps.append("|");
            }
            if (!StringUtils.isEmpty(ps)) {
                ps.deleteCharAt(ps.length() - 1);
                portfolio = ps.toString();
            }
        }
        return portfolio;
    }

    @OnClick(R.id.cancel_btn)
    void onCancel(){
        // For an existing strategy, cancel means save as new: the same parameters and portfolio go
        // to UpdateSTActivity, but no stid is passed.
        if (op == 4||op == 3) {
            String portfolio = getPortfolio();
            UpdateSTActivity.launch(this, 6, Constants.para, portfolio);
        } else {
            //关闭所有页面，退出
            ActivityUtils.finishAll();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Timing starts here and ends in onPause under the same page name, so the start and end
        // calls pair up for each visible period.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);// 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * Each container uses replace with its own commit, so calling this again swaps the fragment in
     * each container rather than adding another.
     */
    private void initAllocFragment() {
        //ETF列表
        ssf = StockStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stock_stats_fl, ssf)
                .commit();
        //调仓建议
        ptf = ProdTradeResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_prodtrade_fl, ptf)
                .commit();
        //投资组合
        drf = DecompositionResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_decomposition_fl, drf)
                .commit();
        //相关性
        rrf = RelatedResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_related_fl, rrf)
                .commit();

    }

    /**
     * 加载回测模型结果
     */
    @Override
    public void loadBackTestModelResult(BackTestModelResult backTestModelResult) {
        // Runs the same way whatever result is passed, including null: the fragments are attached,
        // then the success state is shown.
        initAllocFragment();
        showSuccess();
    }


}
