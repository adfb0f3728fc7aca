/*
 * Shows a backtest report for the timing model by filling seven layout containers with report
 * fragments, and offers save and cancel actions whose meaning depends on op. Each launch helper
 * first checks AuthUitls.hasAuth and sends users without it to RegisterActivity. initData reads
 * the extras. In edit mode (op 3 or 4) it disables the save button and asks the presenter for the
 * strategy; loadStrategyInfo then records whether the logged-in user owns it, builds the fragments
 * and enables the button. In other modes the fragments are built at once, and both buttons hand
 * Constants.para and a portfolio string to UpdateSTActivity.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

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

/**
 * Backtest report screen for the timing model. An op of 3 or 4 means the existing strategy stid
 * is being edited. Any other op, including the default 0, shows an unsaved result and offers to
 * save it.
 */
public class BackTestM3ResultActivity extends BaseActivity<BackTestM3ResultPresenter> implements BackTestM3ResultContract.View {
    /**
     * Intent extra keys written by the launch overloads and read back in initData.
     */
    private static final String STID = "stid";
    private static final String AI = "ai";
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String OP = "op";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.scrollView)
    public ScrollView allocLayout;

    @BindView(R.id.save_tv)
    public TextView save_tv;

    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;

    @BindView(R.id.save_btn)
    public View savebtn;

    private HisCompResultFragment hcf;

    private CorrelationResultFragment ft;

    private RelatedResultFragment rrf;

    private DecompositionResultFragment drf;

    private StockStatsResultTabFragment ssf;

    private IndexStatsResultTabFragment isf;


    private ProdTradeResultFragment ptf;

    @BindColor(R.color.text_org_white)
    int submit_disable;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.black_a9)
    int bg;

    @BindColor(R.color.black_a6)
    int bg_press;

    @BindColor(R.color.org_c4)
    int c4;

    /**
     * Filled from the intent in initData; title and desc stay null unless the AI extra is true.
     */
    private String stid;
    private int op;
    /**
     * Set to true only by loadStrategyInfo, when the loaded strategy's uid equals the logged-in
     * UID; it stays false when the lookup returns null.
     */
    private boolean isSelf;
    private String title, desc;
    private boolean aiFlag;
    /**
     * Null until loadStrategyInfo receives a non-null strategy; the edit-mode branches of onSave
     * and toSave read it.
     */
    private StrategyInfo strategyInfo;
    /**
     * Page name passed to the Umeng start and end calls in onResume and onPause.
     */
    private final String mPageName = "择时策略回测报告";

    /**
     * Sends no extras, so initData sees op 0 and aiFlag false, which is the unsaved-result mode.
     */
    public static void launch(Activity activity) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(activity);
            return;
        }
        activity.startActivity(new Intent(activity, BackTestM3ResultActivity.class));
    }
    /**
     * Also op 0; when ai is true, initData keeps title and desc and onSave forwards them to
     * UpdateSTActivity.
     */
    public static void launch(Activity activity,boolean ai,String title,String desc) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM3ResultActivity.class);
        intent.putExtra(AI, ai);
        intent.putExtra(TITLE, title);
        intent.putExtra(DESC, desc);
        activity.startActivity(intent);
    }
    /**
     * Always opens in edit mode, with op fixed at 3, for the strategy stid.
     */
    public static void launch(Activity activity, String stid) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM3ResultActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(OP, 3);
        activity.startActivity(intent);
    }

    /**
     * Passes op through unchanged; only 3 and 4 select edit mode, and every other value behaves
     * like 0.
     */
    public static void launch(Activity activity, String stid, int op) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM3ResultActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(OP, op);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the bar fits system windows and only the status bar is styled; newer
        // versions also colour the navigation bar. Icons and fonts are dark only when the default
        // night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public void onRetry() {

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
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((View v, int action, String extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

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
        // Registers this activity with ActivityUtils so that ActivityUtils.finishAll in onCancel
        // closes it together with the other registered screens.
        ActivityUtils.add(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initData() {
        if (getIntent() == null) return;

        stid = getIntent().getStringExtra(STID);
        // A missing op extra gives 0, which is the unsaved-result mode.
        op = getIntent().getIntExtra(OP, 0);
        aiFlag = getIntent().getBooleanExtra(AI, false);
        if (aiFlag) {
            title = getIntent().getStringExtra(TITLE);
            desc = getIntent().getStringExtra(DESC);
        }
        // Edit mode. The save button stays disabled, in the disabled colour, until
        // loadStrategyInfo enables it, so onSave cannot run before strategyInfo and isSelf have
        // been set from the server reply.
        if(op==4||op==3){
            save_tv.setText("替换原策略");
            savebtn.setEnabled(false);
            savebtn.setBackgroundColor(submit_disable);
            cancel_tv.setText("另存为新策略");
            mPresenter.stragegyInfo(stid);
            showLoadingDialog();
        }else{
            save_tv.setText("保存策略");
            cancel_tv.setText("不保存，退出");
            // Unsaved mode needs no server call and builds the report from the shared result at
            // once.
            loadBackTestModelResult(Constants.backTestModelResult);
        }

    }
    @OnClick(R.id.save_btn)
    void onSave() {
        // para comes from the shared Constants; portfolio is rebuilt from the current backtest
        // result.
        String para = Constants.para;
        String portfolio = getPortfolio();
        if(op==4||op==3){
            // Owner with no followers and not staff: UpdateSTActivity opens to replace the
            // strategy. Owner with followers and not staff: a dialog offers only save-as. Anyone
            // else: staff may replace, others get a toast. For example, an owner whose strategy
            // has 5 followers sees the dialog.
            if(isSelf&&strategyInfo.getFollownum()==0&&!AuthUitls.isStaff()){
                UpdateSTActivity.launch(this, stid, 3, para, portfolio);
            }else if(isSelf&&strategyInfo.getFollownum()>0&&!AuthUitls.isStaff()) {
                // CircleColor.divider is a static value, so it is set before the dialog is built.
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
                            // Padding values for the message text.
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
                        .setPositive("另存为", v -> {
                            // Save type 2 goes through toSave, which also closes this screen.
                            toSave(para,2);
                        })
                        .show(getSupportFragmentManager());
            }else{
                if(AuthUitls.isStaff()) {
                    UpdateSTActivity.launch(this, stid, 3, para, portfolio);
                }else{
                    T("非作者本人，无法保存策略参数");
                }
            }
        }else{
            // Unsaved mode launches UpdateSTActivity without a stid. The AI variant also passes
            // the title and description it was launched with.
            if (aiFlag) {
                UpdateSTActivity.launch(this, 3, para, portfolio,aiFlag,title,desc);
            } else {
                UpdateSTActivity.launch(this, 3, para, portfolio);
            }

        }
    }
    /**
     * Takes the model number and title from the loaded strategy, passes them with stid and
     * saveType to UpdateSTActivity, then finishes. It is reached only from the dialog, which needs
     * isSelf, so strategyInfo is non-null there.
     */
    private void toSave(String para,int saveType){
        int model = strategyInfo.getModel();
        String title = strategyInfo.getTitle();
        UpdateSTActivity.launch(this, stid,model, para,title,saveType);
        finish();
    }

    /**
     * Joins each correlation entry as "name(code)" separated by "|" and drops the final separator.
     * For example, entries A/510300 and B/159915 give "A(510300)|B(159915)". The result is the
     * empty string when there is no result or the list is empty.
     */
    private String getPortfolio() {
        String portfolio="";
        if (Constants.backTestModelResult != null) {
            List<BackTestModelResult.Correlation> correlations = Constants.backTestModelResult.getCorrelation();
            StringBuilder allocBuffer = new StringBuilder();
            for (BackTestModelResult.Correlation correlationItem : correlations) {
                String code = correlationItem.getCode();
                allocBuffer.append(String.format("%s(%s)", correlationItem.getName(), code));
                allocBuffer.append("|");
            }
            // With no entries the buffer is empty and deleteCharAt(-1) would throw, so the
            // trailing "|" is trimmed only when something was appended.
            if (!StringUtils.isEmpty(allocBuffer)) {
                portfolio = allocBuffer.deleteCharAt(allocBuffer.length() - 1).toString();
            }
        }
        return portfolio;
    }

    @OnClick(R.id.cancel_btn)
    void onCancel() {
        // In edit mode this button is labelled as saving a new strategy, so it opens
        // UpdateSTActivity without stid. Otherwise it closes every activity registered with
        // ActivityUtils.
        if(op==4||op==3){
            UpdateSTActivity.launch(this, 3, Constants.para, getPortfolio());
        }else {
            ActivityUtils.finishAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, so each visit is timed under mPageName.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Each fragment goes into its own container in a separate transaction. Because replace is
     * used, a second call swaps in fresh fragments instead of stacking them. Both stats tab
     * fragments are created with argument 1.
     */
    private void initAllocFragment() {
        hcf = HisCompResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_batch_comp_fl, hcf).commit();
        ssf = StockStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stock_stats_fl, ssf).commit();
        ptf = ProdTradeResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_prodtrade_fl, ptf).commit();
        drf = DecompositionResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_decomposition_fl, drf).commit();
        rrf = RelatedResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_related_fl, rrf).commit();
        ft = CorrelationResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_alloc_fl, ft).commit();
        isf = IndexStatsResultTabFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_index_stats_fl, isf).commit();
    }

    /**
     * The presenter calls this with null when the lookup fails. The report is still built and save
     * is still enabled; isSelf then stays false, so onSave takes the staff-or-toast branch.
     */
    @Override
    public void loadStrategyInfo(StrategyInfo strategyInfo) {
        if (strategyInfo != null) {
            this.strategyInfo = strategyInfo;
            String loggedUID = UUIDUtils.getLoggedUID();
            if (this.strategyInfo.getUid().equals(loggedUID)) {
                isSelf = true;
            }
        }
        loadBackTestModelResult(Constants.backTestModelResult);
        hideLoadingDialog();
        // Enables save and gives it org_c1, the same colour as submit_able.
        savebtn.setEnabled(true);
        savebtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
    }

    @Override
    public void loadBackTestModelResult(BackTestModelResult backTestModelResult) {
        initAllocFragment();
        showSuccess();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m1_result;
    }
}
