/*
 * Shows a strategy backtest report and lets the user save its parameters (Constants.para) through
 * UpdateSTActivity. The report data is the shared Constants.backTestModelResult. Every launch
 * overload sends users without auth to RegisterActivity; otherwise it puts an op code, an optional
 * stid and, in AI mode, a title and description into the intent. initData reads these extras. op 3
 * or 4 means editing an existing strategy: the presenter fetches its info, and the save button
 * stays disabled until loadStrategyInfo runs. Any other op loads the report at once. onSave and
 * onCancel then branch on op, ownership, follower count and staff status.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.CorrelationResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.DecompositionResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.HisCompResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.IndexStatsResultTabFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.ProdTradeResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.RelatedResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockStatsResultTabFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class BackTestM1ResultActivity extends BaseActivity<BackTestM1ResultPresenter> implements BackTestM1ResultContract.View {


    public static BackTestM1ResultActivity resultActivity;


    /**
     * Page name reported to Umeng; the start and end calls in onResume and onPause must use the
     * same value.
     */
    private final String mPageName = "固定策略回测报告";
    /**
     * Intent extra keys written by the launch overloads and read back in initData.
     */
    private static final String STID = "stid";
    private static final String AI = "ai";
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String OP = "op";

    /**
     * Set only in loadStrategyInfo, and only when the fetched info is non-null; it stays null when
     * the fetch fails.
     */
    private StrategyInfo strategyInfo;
    private HisCompResultFragment hcf;

    /**
     * Colours filled in by the view binding. submit_disable greys the save button while strategy
     * info loads, and bg, bg_press and the text colours style the save-as dialog.
     */
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.text_org_white)
    int submit_disable;
    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;

    @BindColor(R.color.org_c4)
    int c4;

    private String stid;
    @BindView(R.id.scrollView)
    public ScrollView allocLayout;
    private StockStatsResultTabFragment ssf;
    private ProdTradeResultFragment ptf;
    private DecompositionResultFragment drf;
    private CorrelationResultFragment ft;
    private RelatedResultFragment rrf;
    private IndexStatsResultTabFragment isf;


    @BindView(R.id.save_tv)
    public TextView save_tv;
    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.save_btn)
    public View savebtn;
    /**
     * 0 when the extra is absent; 3 and 4 both select edit mode, and every other value behaves as
     * a new strategy.
     */
    private int op;
    private String title;
    private String desc;

    private boolean aiMode;
    /**
     * Becomes true only when the fetched strategy's uid equals the logged-in uid, and nothing
     * resets it to false.
     */
    private boolean isSelf;

    /**
     * 固定策略启动
     */
    public static void launch(Activity context) {
        // No extras are sent, so initData sees op 0 and a null stid and shows the report for a new
        // strategy.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            context.startActivity(new Intent(context, BackTestM1ResultActivity.class));
        }
    }

    /**
     * title and desc are read back in initData only when aiMode is true; otherwise they are
     * ignored.
     */
    public static void launch(Activity context, boolean aiMode, String title, String desc) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, BackTestM1ResultActivity.class);
            intent.putExtra(AI, aiMode);
            intent.putExtra(TITLE, title);
            intent.putExtra(DESC, desc);


            context.startActivity(intent);
        }
    }


    /**
     * 自定义和报告修改参数
     */
    public static void launch(Activity context, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, BackTestM1ResultActivity.class);
            intent.putExtra(STID, stid);
            // Fixed op 3 opens the screen in edit mode for the given strategy.
            intent.putExtra(OP, 3);


            context.startActivity(intent);
        }
    }

    /**
     * 自定义和报告修改参数
     */
    public static void launch(Activity context, String stid, int op) {
        // Only op 3 or 4 turns on edit mode; any other op is treated like a new strategy, with
        // stid kept but unused by onSave.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, BackTestM1ResultActivity.class);
            intent.putExtra(STID, stid);
            intent.putExtra(OP, op);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below: only the status bar is coloured, with fitsSystemWindows. Newer
        // versions also colour the navigation bar. Dark icons are used only when the default night
        // mode is exactly MODE_NIGHT_NO; any other mode, including follow-system, takes the
        // light-icon branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
    protected void setListener() {
        super.setListener();
        // Pan mode keeps the window size fixed and shifts the content when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only the left title-bar button is handled; all other title-bar actions are ignored.
        titleBar.setListener((v, action, titleText) -> {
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
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onRetry() {

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m1_result;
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
        // Registers this activity with ActivityUtils, whose finishAll is what onCancel calls
        // outside edit mode.
        ActivityUtils.add(this);
    }

    @Override
    public void initData() {
        // Without an intent, op stays 0 and no fragments are attached, so the report never
        // appears.
        if (getIntent() == null) {
            return;
        }
        stid = getIntent().getStringExtra(STID);
        op = getIntent().getIntExtra(OP, 0);
        aiMode = getIntent().getBooleanExtra(AI, false);
        if (aiMode) {
            title = getIntent().getStringExtra(TITLE);
            desc = getIntent().getStringExtra(DESC);
        }

        // Edit mode relabels the buttons as replace and save-as-new. Save stays disabled and
        // greyed until the presenter calls loadStrategyInfo, which it does on both success and
        // failure, so the button is re-enabled either way.
        if (op == 4 || op == 3) {
            save_tv.setText("替换原策略");
            cancel_tv.setText("另存为新策略");
            mPresenter.stragegyInfo(stid);
            savebtn.setEnabled(false);
            savebtn.setBackgroundColor(submit_disable);
            showLoadingDialog();
        } else {
            save_tv.setText("保存策略");
            cancel_tv.setText("不保存，退出");
            // New-strategy path: the report fragments are attached right away, with no server
            // call.
            loadBackTestModelResult(Constants.backTestModelResult);
        }

    }

    @OnClick(R.id.save_btn)
    void onSave() {

        String para = Constants.para;
        // Built from the shared result at tap time; it is empty when no result is stored.
        String portfolio = getPortfolio();
        if (op == 4 || op == 3) {
            // Own strategy, no followers, not staff: update it in place. Own strategy with
            // followers, not staff: offer only save-as. Anyone else who is not staff gets a toast.
            // Staff always go to UpdateSTActivity with the stid. strategyInfo is non-null whenever
            // isSelf is true, so these dereferences are reached only with fetched info.
            if (isSelf && strategyInfo.getFollownum() == 0 && !AuthUitls.isStaff()) {
                UpdateSTActivity.launch(this, stid, 1, para, portfolio);
            } else if (isSelf && strategyInfo.getFollownum() > 0 && !AuthUitls.isStaff()) {
                // CircleColor.divider is static, so this colour also stays set for later dialogs.
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .configDialog(params -> {
                            params.backgroundColor = bg;
                            params.backgroundColorPress = bg_press;
                        })
                        .setText("已有用户订阅当前策略，无法修改策略参数，只能另存为新策略")
                        .configText(params -> {
                            params.padding = new int[]{10, 20, 10, 15};
                            params.textSize = 16;
                            params.textColor = text_deep_black;
                        })
                        .configNegative(params -> {
                            params.textSize = 17;
                            params.textColor = text_gray_w;
                        })
                        .configPositive(params -> {
                            params.textSize = 17;
                            params.textColor = submit_able;
                        })
                        .setNegative("取消", null)
                        .setPositive("另存为", view -> toSave(para, 2)).show(getSupportFragmentManager());
            } else {
                if (!AuthUitls.isStaff()) {
                    // Toast text: not the author, so the strategy parameters cannot be saved.
                    T("非作者本人，无法保存策略参数");
                    return;
                }
                UpdateSTActivity.launch(this, stid, 1, para, portfolio);
            }
        } else {
            // New strategy; AI mode also forwards the title and description it was launched with.
            if (aiMode) {
                UpdateSTActivity.launch(this, 1, para, portfolio, aiMode, this.title, desc);
            } else {
                UpdateSTActivity.launch(this, 1, para, portfolio);
            }
        }
    }


    /**
     * The op parameter shadows the field. Model and title come from the fetched strategy, and the
     * portfolio string is not sent. finish() removes this screen, so going back from
     * UpdateSTActivity skips the report.
     */
    private void toSave(String para, int op) {
        int model = strategyInfo.getModel();
        String title = strategyInfo.getTitle();
        UpdateSTActivity.launch(this, stid, model, para, title, op);
        finish();
    }

    /**
     * Joins each correlation entry as "name(code)" separated by "|". Example: entries A/1 and B/2
     * build "A(1)|B(2)|", and the trailing "|" is removed to give "A(1)|B(2)". No stored result or
     * no entries gives "".
     */
    private String getPortfolio() {
        String portfolio = "";
        if (Constants.backTestModelResult != null) {
            List<BackTestModelResult.Correlation> correlation = Constants.backTestModelResult.getCorrelation();
            StringBuilder stringBuilder = new StringBuilder();
            for (BackTestModelResult.Correlation e : correlation) {
                String code = e.getCode();
                stringBuilder.append(String.format("%s(%s)", e.getName(), code));
                stringBuilder.append("|");
            }
            if (!StringUtils.isEmpty(stringBuilder)) {
                portfolio = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            }
        }
        return portfolio;
    }

    @OnClick(R.id.cancel_btn)
    void onCancel() {
        // In edit mode, cancel saves as a new strategy (no stid passed). Otherwise it closes every
        // activity registered with ActivityUtils.
        if (op == 4 || op == 3) {
            String para = Constants.para;
            UpdateSTActivity.launch(this, 1, para, getPortfolio());
        } else {
            ActivityUtils.finishAll();
        }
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


    /**
     * 初始化图表模块
     */
    private void initAllocFragment() {

        //历史绩效对比
        hcf = HisCompResultFragment.newInstance();
        // Each fragment goes into its own container in a separate transaction. Calling this again
        // swaps in new instances rather than adding duplicates. None of the fragments is handed
        // the result object.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_batch_comp_fl, hcf).commit();


        ssf = StockStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stock_stats_fl, ssf).commit();

        ptf = ProdTradeResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_prodtrade_fl, ptf).commit();

        //资产分解
        drf = DecompositionResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_decomposition_fl, drf).commit();

        //相关分析
        rrf = RelatedResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_related_fl, rrf).commit();

        ft = CorrelationResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_alloc_fl, ft).commit();


        isf = IndexStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_index_stats_fl, isf).commit();
    }

    /**
     * 初始化策略信息，获取是否为本人的
     */
    @Override
    public void loadStrategyInfo(StrategyInfo strategyInfo) {
        // A null info, from a failed fetch, leaves strategyInfo null and isSelf false, yet the
        // report still loads and save is enabled. onSave then lets only staff continue; other
        // users get the not-author toast.
        if (strategyInfo != null) {
            this.strategyInfo = strategyInfo;
            String loggedUID = UUIDUtils.getLoggedUID();
            if (this.strategyInfo.getUid().equals(loggedUID)) {
                isSelf = true;
            }
        }
        loadBackTestModelResult(Constants.backTestModelResult);
        this.hideLoadingDialog();
        savebtn.setEnabled(true);
        // Same org_c1 colour as submit_able, read from resources directly.
        savebtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
    }

    @Override
    public void loadBackTestModelResult(BackTestModelResult btr) {

        // The btr argument is not read; the fragments are attached and the page switches to its
        // success state whatever was passed, including null.
        initAllocFragment();


        showSuccess();
    }

}
