/*
 * Collects the settings for a fixed-proportion portfolio backtest as three cards in a RecyclerView
 * (asset allocation, rebalance rules, and benchmark with date range) and submits them through the
 * presenter. initData picks the start path from the intent extras. A saved strategy id goes to the
 * presenter. A parameter string goes to loadModelPara, which chains getAllOcByCode to loadAlloc
 * and then getSearchStocks to loadSearchResult. With neither, the default cards are built. On
 * submit, non-staff users first pass a quota check in loadStrategyNum; onBackTest then flattens
 * the cards into pipe-joined strings and calls submitModel1, and the reply comes back in
 * loadModelData. The card list, the isLoading flag and two delayed runnables on a main-thread
 * Handler are the state these steps share.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model1;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStockMessageEvent;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyModelParams;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BackTestM1ConfigAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyDemoActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of BackTestM1ConfigContract: the presenter is injected by Dagger in
 * initInjector, and the load* callbacks below are its replies.
 */
public class BackTestM1ConfigActivity extends BaseActivity<BackTestM1ConfigPresenter> implements BackTestM1ConfigContract.View {

    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String TAG = "BackTestM4ConfigActivity";
    private static final String mPageName = "固定比例策略";
    /**
     * Option lists shared by every instance and filled in initData only while still null. The
     * static getters below index into them directly, so they must run after initData has filled
     * the lists or they throw NullPointerException.
     */
    public static List<MoreConfigBean> moreTimeConfigBeans;//再平衡周期枚举
    public static List<MoreConfigBean> moreWeekDaysConfigBeans;//星期一至星期五枚举
    public static List<MoreConfigBean> moreMonthDaysConfigBeans;//一月30天枚举
    public static List<MoreConfigBean> moreBandConfigBeans;//偏离范围枚举

    /**
     * Intent extra keys. STID, PARA and OP are written by the launch overloads; AI, TITLE and DESC
     * are only read in initData, and no overload here writes them.
     */
    private static final String STID = "stid";
    private static final String PARA = "para";
    private static final String OP = "op";
    private static final String AI = "ai";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;
    @BindView(R.id.backtest_bottom_layout)
    LinearLayout bottomView;
    @BindView(R.id.submit_backtest_btn)
    View submitBtn;

    /**
     * Cards in fixed positions: 0 is the allocation list (style 0), 1 the rebalance settings
     * (style 1) and 2 the benchmark and date range (style 2). setDefautData or loadAlloc rebuilds
     * it wholesale, and the event handlers index straight into it.
     */
    private List<BackTestConfigBean> data;
    private BaseQuickAdapter mAdapter;
    BaseCircleDialog circleDialog = null;

    private String stid;
    private String para;
    private String aiFlag;
    /**
     * Set to -1 when OP is absent, otherwise to Integer.parseInt of the extra, so a non-numeric
     * value throws in initData. 4 forces the parameter path in initData, and 4 or 0 change which
     * result screen loadModelData opens.
     */
    private int op;

    /**
     * Set only in loadModelPara. loadAlloc reads all its fields, and onBackTest falls back to its
     * benchmark when the benchmark card has no benchmark entry.
     */
    private StrategyModelParams modelParams;

    private String title;
    private String desc;

    /**
     * True from the moment onBackTest submits until a result arrives, the user cancels the slow
     * dialog, or the five-minute fallback fires. While false, showSlowDlg does nothing and
     * loadModelData does not navigate.
     */
    private boolean isLoading;

    /**
     * Every overload first checks auth and sends users without it to registration instead of
     * opening this screen.
     */
    public static void launch(Activity activity) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM1ConfigActivity.class);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String name) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM1ConfigActivity.class);
        intent.putExtra(STID, name);
        activity.startActivity(intent);
    }

    /**
     * op travels as a String and is parsed back to an int in initData.
     */
    public static void launch(Activity activity, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM1ConfigActivity.class);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String name, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM1ConfigActivity.class);
        intent.putExtra(STID, name);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the layout fits system windows and only the status bar is colored;
        // newer releases also color the navigation bar. In both cases dark status-bar text and
        // icons are chosen only in day mode, with 0.3f passed as the status bar alpha.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)//修改状态栏颜色，支持Color、color资源
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else mImmersionBar
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.black_a9)//修改状态栏颜色，支持Color、color资源
                    .statusBarDarkFont(false, 0.3f)
                    .init();
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)//底部导航栏颜色
                        .navigationBarDarkIcon(true)//底部图标和文字显示为黑色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else mImmersionBar
                    .navigationBarColor(R.color.black_a9)//底部导航栏颜色
                    .navigationBarDarkIcon(false)
                    .statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(false, 0.3f)
                    .init();
        }
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.getRightTextView().setText("示例");
        // The left button goes back. The right button or its text, labeled as an example, opens
        // the demo screen.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                StrategyDemoActivity.launch(this, 1, 6);
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m1;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // Created with no items; the real cards arrive later through replaceData in setDefautData
        // or loadSearchResult.
        mAdapter = new BackTestM1ConfigAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, notifyItemChanged from the event handlers redraws a card without
        // the default change animation.
        mRecyclerView.setItemAnimator(null);
    }

    //返回再平衡周期的枚举
    private static List<MoreConfigBean> getRebTimeRange() {
        // Six entries whose last argument equals their list position, 0 (none) to 5.
        // getRebelTime(i) therefore returns the entry with index i, and onBackTest sends that
        // index as rebelTime.
        List<MoreConfigBean> result = new ArrayList<>();
        result.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "无", "无", 0));
        result.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每星期", "每星期", 1));
        result.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每个月", "每个月", 2));
        result.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每3个月", "每3个月", 3));
        result.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每半年", "每半年", 4));
        result.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "每1年", "每1年", 5));
        return result;
    }

    //返回再平衡调仓日期枚举（month）
    private static List<MoreConfigBean> getRebMonthDaysRange() {
        // Thirty entries for days 1 to 30. Day i has value "i" and index i-1, so day 15 sits at
        // position 14 and sends "15" as timeSetConfig.
        List<MoreConfigBean> result = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            result.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", i + "号", i + "", i - 1));
        }
        return result;
    }

    //返回再平衡调仓日期枚举（week）
    private static List<MoreConfigBean> getRebweekDaysRange() {
        // Monday to Friday with values "1" to "5" and index 0 to 4, one below the day number,
        // matching the timeset-1 lookup in loadAlloc.
        List<MoreConfigBean> result = new ArrayList<>();
        result.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期一", "1", 0));
        result.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期二", "2", 1));
        result.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期三", "3", 2));
        result.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期四", "4", 3));
        result.add(new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期五", "5", 4));
        return result;
    }

    //返回偏离范围枚举
    private static List<MoreConfigBean> getRebRageRange() {
        // Position 0 is none. Positions 1 to 25 show "i %" with index i and a constant value "0",
        // so onBackTest sends the index: picking 5 % sends rebelDays 5.
        List<MoreConfigBean> result = new ArrayList<>();
        result.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", "无", "无", 0));
        for (int i = 1; i < 26; i++) {
            result.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", i + " %", "0", i));
        }
        return result;
    }

    public static MoreConfigBean getRebelTime(int index) {
        return moreTimeConfigBeans.get(index);
    }

    /**
     * type is the rebalance-period index. 0 (no period) yields a placeholder with index -1 and
     * ignores index, 1 (weekly) picks a weekday, and 2 to 5 pick a day of the month; for type 3
     * and index 9 the result is the entry for day 10.
     */
    public static MoreConfigBean getTimeSet(int type, int index) {
        if (type == 0) {
            return new MoreConfigBean(-1, "", "", "", "", -1);
        } else if (type == 1) {
            return moreWeekDaysConfigBeans.get(index);
        } else
            return moreMonthDaysConfigBeans.get(index);
    }

    public static MoreConfigBean getRebelBand(int index) {//偏离
        return moreBandConfigBeans.get(index);
    }

    public static MoreConfigBean getRebelWeekdays(int index) {
        return moreWeekDaysConfigBeans.get(index);
    }

    public static MoreConfigBean getRebelMonthdays(int index) {
        return moreMonthDaysConfigBeans.get(index);
    }

    @Override
    public void initData() {
        if (getIntent() == null) return;
        // Fills the shared option lists only while they are null, so later instances reuse the
        // first ones built.
        if (moreTimeConfigBeans == null) {
            moreTimeConfigBeans = getRebTimeRange();
        }
        if (moreBandConfigBeans == null) {
            moreBandConfigBeans = getRebRageRange();
        }
        if (moreMonthDaysConfigBeans == null) {
            moreMonthDaysConfigBeans = getRebMonthDaysRange();
        }
        if (moreWeekDaysConfigBeans == null) {
            moreWeekDaysConfigBeans = getRebweekDaysRange();
        }
        stid = getIntent().getStringExtra(STID);
        para = getIntent().getStringExtra(PARA);
        aiFlag = getIntent().getStringExtra(AI);

        String tempOp = getIntent().getStringExtra(OP);
        if (StringUtils.isEmpty(tempOp)) {
            op = -1;
        } else {
            op = Integer.parseInt(tempOp);
        }
        // Order matters here. op 4 wins even when a strategy id is present, then a strategy id is
        // used, then a parameter string, and only with none of these are the default cards built.
        if (op == 4) {
            loadModelPara(new StrategyPara(1, para));
        } else if (!StringUtils.isEmpty(stid)) {
            mPresenter.getData(stid);
        } else if (!StringUtils.isEmpty(para)) {
            // title and desc are kept only for aiFlag "1"; loadModelData passes them on to the
            // result screen.
            if ("1".equals(aiFlag)) {//来自ai组合
                title = getIntent().getStringExtra(TITLE);
                desc = getIntent().getStringExtra(DESC);
            }
            loadModelPara(new StrategyPara(1, para));
        } else {
            setDefautData();
        }
    }

    private void setDefautData() {
        // The default cards are an empty allocation list, a rebalance card with period none, a
        // placeholder day entry and band none, and a benchmark card with three entries, so
        // onBackTest reads the benchmark from its first entry.
        data = new ArrayList<>();
        BackTestConfigBean bean = new BackTestConfigBean();
        bean.setAllocation(new ArrayList<>());
        bean.setStyle(0);
        data.add(bean);

        BackTestConfigBean rebBean = new BackTestConfigBean();
        List<MoreConfigBean> config = new ArrayList<>();
        config.add(new MoreConfigBean(1, "再平衡周期", "当达到该周期后触发再平衡", "无", "无", 0));
        config.add(new MoreConfigBean(-1, "", "", "", "", -1));
        config.add(new MoreConfigBean(1, "偏离目标范围", "当比例偏离超过范围后再平衡", "无", "无", 0));
        rebBean.setStyle(1);
        rebBean.setConfig(config);
        data.add(rebBean);

        BackTestConfigBean benchmarkBean = new BackTestConfigBean();
        List<MoreConfigBean> config2 = new ArrayList<>();
        // The value is an array of codes; onBackTest casts it back to String[] and joins it with
        // "|".
        config2.add(new MoreConfigBean(2, "对比基准", "沪深300ETF", new String[]{"510300.SH"}, false, 0));
        config2.add(new MoreConfigBean(2, "起始时间", "不限", null, true, 0));
        config2.add(new MoreConfigBean(2, "结束时间", "不限", null, true, 0));
        benchmarkBean.setStyle(2);
        benchmarkBean.setConfig(config2);
        data.add(benchmarkBean);

        mAdapter.replaceData(data);
        showSuccess();

        //获取策略名称
        mPresenter.getModel(1);
    }

    @OnClick(R.id.submit_backtest_btn)
    void onBtn() {
        // Staff submit directly. Everyone else goes through getStrategyNum, whose reply in
        // loadStrategyNum decides whether onBackTest runs.
        if (!AuthUitls.isStaff()) {
            mPresenter.getStrategyNum();
        } else {
            onBackTest();
        }
    }

    /**
     * Created on the main thread along with the activity, so its runnables run on the UI thread;
     * onDestroy clears all of them.
     */
    private Handler handler = new Handler();
    private Runnable fallbackRunnable;
    /**
     * First posted ten seconds after a submit. The continue-waiting button reposts it after twenty
     * seconds, so the prompt repeats every twenty seconds while the request stays pending.
     */
    Runnable my_runnable = new Runnable() {
        @Override
        public void run() {
            showSlowDlg();
        }
    };

    private void showSlowDlg() {
        // Skips the prompt if the result has already arrived or the request was cancelled.
        if (isLoading) {
            // divider is a static library setting, so this color also applies to later dialogs.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            CircleDialog.Builder builder = new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .setText("当前策略回测较慢，是否继续等待？")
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
                    .setNegative("取消", v -> {
                        // Cancel only abandons the wait locally: the button comes back and
                        // isLoading is cleared. A result that arrives later is then dropped by
                        // loadModelData without opening the result screen.
                        if (submitBtn != null) {
                            submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                            submitBtn.setEnabled(true);
                        }
                        isLoading = false;
                        handler.removeCallbacks(my_runnable);
                    })
                    .setPositive("继续等待", v -> handler.postDelayed(my_runnable, 1000 * 20));
            // The dialog is kept in circleDialog so loadModelData can dismiss it when the result
            // lands.
            if (getSupportFragmentManager() != null)
                circleDialog = builder.show(getSupportFragmentManager());
        }
    }

    void onBackTest() {
        // Reads cards by position from the adapter's list. Each block is skipped when the list is
        // shorter, leaving nulls, zeros and empty strings for submitModel1.
        List<BackTestConfigBean> data = mAdapter.getData();
        String code = null;
        String code_name = null;
        String code_position = null;
        if (data.size() > 0) {
            BackTestConfigBean allocBean = data.get(0);
            List<AllocationBean> allocation = allocBean.getAllocation();
            // checkData shows its own message and returns true to stop the submission.
            if (checkData(allocation, allocBean.getAllocType()))
                return;
            // getAlloc returns null for an empty asset list, which is why the add-assets prompt
            // follows.
            AllocationBean alloc = getAlloc(allocation, allocBean.getAllocType());
            if (ObjectUtils.isEmpty(alloc)) {
                T("请添加配置资产");
                return;
            }
            code = alloc.getCode();
            code_name = alloc.getName();
            code_position = alloc.getPosition();
        }
        int rebelTime = 0;
        String timeSetConfig = "";
        int rebelDays = 0;
        if (data.size() > 1) {
            BackTestConfigBean rebBean = data.get(1);
            List<MoreConfigBean> config = rebBean.getConfig();
            // Period index 0 means no periodic rebalance, so the day entry is read only for a
            // positive period. Its value is then a weekday "1" to "5" or a month day "1" to "30".
            rebelTime = config.get(0).getIndex();
            if (rebelTime > 0) {
                timeSetConfig = (String) config.get(1).getValue();//1~30
            }
            rebelDays = config.get(2).getIndex();
        }
        String strategy_name;
        String code_start;
        String code_end;
        if (data.size() > 2) {
            BackTestConfigBean benBean = data.get(2);
            List<MoreConfigBean> config = benBean.getConfig();
            // The last two entries are always the start and end time. A benchmark entry exists
            // only when there are more than two entries; otherwise the raw benchmark from
            // modelParams is sent, which is set on the parameter paths that can produce a
            // two-entry card.
            int last = config.size() - 1;
            strategy_name = config.size() > 2 ? getBenchmark((String[]) config.get(0).getValue()) : modelParams.getBenchmark();
            code_start = (String) config.get(last - 1).getValue();
            code_end = (String) config.get(last).getValue();
        } else {
            strategy_name = null;
            code_start = null;
            code_end = null;
        }
        // The button stays disabled until loadModelData, the slow-dialog cancel or the fallback
        // re-enables it, which blocks double submits.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
        // Fallback for a request that never answers: after 5 minutes (300000 ms) the button is
        // re-enabled and the pending request is treated as abandoned. This runnable is not removed
        // when a result arrives, only when a newer request replaces it.
        handler.removeCallbacks(fallbackRunnable);
        fallbackRunnable = new Runnable() {
            @Override
            public void run() {
                if (submitBtn != null) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);
                    isLoading = false;
                    handler.removeCallbacks(my_runnable);
                }
            }
        };
        handler.postDelayed(fallbackRunnable, 1000 * 60 * 5);
        // Set before either runnable can fire, so showSlowDlg and loadModelData see the pending
        // request.
        isLoading = true;
        if (my_runnable == null) {
            my_runnable = new Runnable() {
                @Override
                public void run() {
                    showSlowDlg();
                }
            };
        }
        // The slow-request prompt first appears ten seconds after submitting.
        handler.postDelayed(my_runnable, 1000 * 10);
        mPresenter.submitModel1(code, code_name, code_position, rebelTime, timeSetConfig, rebelDays, strategy_name, code_start, code_end);
    }

    /**
     * Joins the codes with "|" and drops the trailing separator: {"510300.SH"} gives "510300.SH",
     * {"A","B"} gives "A|B", and a null or empty array gives "".
     */
    private String getBenchmark(String[] benchmark) {
        StringBuilder sb = new StringBuilder();
        if (benchmark != null) {
            for (String s : benchmark) {
                sb.append(s).append("|");
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(sb)) stringBuilder = sb.deleteCharAt(sb.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * Returns true, after a message, when the submission must stop. Only custom proportions
     * (allocType 1) are checked: blank positions are skipped, any single value over 100 is
     * rejected, and the sum may exceed 100 by at most 0.00001. So 60 and 50 fail at 110, while
     * 33.3, 33.3 and 33.4 pass despite float rounding.
     */
    private boolean checkData(List<AllocationBean> data, int allocType) {
        if (allocType == 1) {//自定义比例时总比例不超过100% (>100%重填)
            float sum = 0;
            for (AllocationBean bean : data) {
                if (!StringUtils.isEmpty(bean.getPosition())) {
                    float f = Float.parseFloat(bean.getPosition());
                    if (f > 100)//自定义比例时，必须设置区间在0~100的数值
                    {
                        T("设置比例在0~100的数值");
                        return true;
                    }
                    sum += f;
                }
            }
            if (NumberUtils.gt(sum, 100, 0.00001)) {
                T("总比例超过100，请重新输入");
                return true;
            }
        }
        return false;
    }

    /**
     * Collapses the asset list into one AllocationBean whose code, name and position are each
     * "|"-joined in list order. For custom proportions a blank position becomes "0" and others go
     * through Float.parseFloat, so "30" is sent as "30.0". For an equal split each asset gets
     * 100/size floored to six decimals (about 33.333332 for three assets) before format6f. Any
     * other allocType leaves the positions empty.
     */
    private AllocationBean getAlloc(List<AllocationBean> data, int allocType) {
        if (ObjectUtils.isEmpty(data))
            return null;
        StringBuilder sbCode = new StringBuilder();
        StringBuilder sbName = new StringBuilder();
        StringBuilder sbPos = new StringBuilder();
        for (AllocationBean bean : data) {
            sbCode.append(bean.getCode()).append("|");
            sbName.append(bean.getName()).append("|");
            if (allocType == 1) {
                if (StringUtils.isEmpty(bean.getPosition()))
                    sbPos.append("0").append("|");
                else
                    sbPos.append(Float.parseFloat(bean.getPosition())).append("|");
            } else if (allocType == 0) {//均分
                float v = 100.0F / data.size();
                BigDecimal bigDecimal = new BigDecimal(v).setScale(6, BigDecimal.ROUND_FLOOR);
                sbPos.append(MyUtils.format6f(bigDecimal.floatValue())).append("|");
            }
        }
        // The list is non-empty here, so each builder ends with a separator, which deleteCharAt
        // removes.
        StringBuilder global_code = StringUtils.isEmpty(sbCode) ? new StringBuilder() : sbCode.deleteCharAt(sbCode.length() - 1);
        StringBuilder global_name = StringUtils.isEmpty(sbName) ? new StringBuilder() : sbName.deleteCharAt(sbName.length() - 1);
        StringBuilder global_position = StringUtils.isEmpty(sbPos) ? new StringBuilder() : sbPos.deleteCharAt(sbPos.length() - 1);
        return new AllocationBean(allocType, global_code.toString(), global_name.toString(), global_position.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime, matching the unregister in onDestroy, so
        // stock-pick events reach this screen even while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the pending slow-prompt and fallback runnables so they never touch a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStockMessageEvent event) {
        // Appends each picked stock to the allocation card with a blank position. The code comes
        // from array index 10, the name from index 0 and the last field from index 9. It reads the
        // data field, which setDefautData or loadAlloc must already have built.
        if (mAdapter != null) {
            List<String[]> stocks = event.stocks;
            BackTestConfigBean bean = data.get(0);
            List<AllocationBean> allocation = bean.getAllocation();
            for (String[] stock : stocks) {
                allocation.add(new AllocationBean(bean.getAllocType(), stock[10], stock[0], "", stock[9]));
            }
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-level statistics start here and end in onPause under the same page name.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void loadModelData(BackTestModelResult result) {
        // Dismisses the slow prompt if one was ever shown.
        if (circleDialog != null)
            circleDialog.dialogDismiss();

        // A result for a request that the user cancelled, or that the fallback gave up on, only
        // restores the button.
        if (!isLoading) {
            submitBtn.setBackgroundColor(submit_able);
            submitBtn.setEnabled(true);
            isLoading = false;
            return;
        }
        isLoading = false;
        // Stops the repeating slow prompt now that the answer has come.
        handler.removeCallbacks(my_runnable);
        if (result == null) {
            ai.tick.www.etfzhb.utils.T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
        } else {
            // The result is stored in a static field before any launch; none of the launch calls
            // below pass it.
            Constants.backTestModelResult = result;
            // op 4 opens the result screen with the strategy id and op. No strategy id, or a
            // strategy id with op 0, opens it without an id, adding title and desc when aiFlag is
            // "1". Any other op with a strategy id opens it with the id.
            if (op == 4) {
                BackTestM1ResultActivity.launch(this, stid, op);
            } else if (StringUtils.isEmpty(stid)) {
                if ("1".equals(aiFlag)) {
                    BackTestM1ResultActivity.launch(this, true, title, desc);
                } else {
                    BackTestM1ResultActivity.launch(this);
                }
            } else {
                if (op == 0) {
                    if ("1".equals(aiFlag)) {
                        BackTestM1ResultActivity.launch(this, true, title, desc);
                    } else {
                        BackTestM1ResultActivity.launch(this);
                    }
                } else
                    BackTestM1ResultActivity.launch(this, stid);
            }
        }
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    @Override
    public void loadModelPara(StrategyPara data) {
        // A failed parameter load falls back to the default cards after a network-error message.
        if (data == null) {
            T("网络或服务异常");
            setDefautData();
            return;
        }
        String para = data.getPara();

        // para is read as URL query parameters; timeset defaults to "-1" so loadAlloc can still
        // parse it when the period is none.
        Map<String, String> map = UrlUtils.urlParams(para);

        String code = map.get("code");
        String position = map.get("position");

        String rebalancetime = map.get("rebalancetime");
        String timeset = map.get("timeset");
        if (timeset == null) timeset = "-1";
        String rebalanceband = map.get("rebalanceband");
        String benchmark = map.get("benchmark");

        modelParams = new StrategyModelParams();
        modelParams.setCode(code);
        modelParams.setPosition(position);
        modelParams.setRebalancetime(rebalancetime);
        modelParams.setTimeset(timeset);
        modelParams.setRebalanceband(rebalanceband);
        modelParams.setBenchmark(benchmark);


        // These are two independent requests. getAllOcByCode answers in loadAlloc, which needs the
        // modelParams set above, and getModel answers in loadModelName.
        mPresenter.getAllOcByCode(code, position);
        mPresenter.getModel(data.getModel());
    }

    @Override
    public void loadModelName(List<StrategyModel> result) {
        // An empty list or a blank name leaves the title bar text unchanged.
        if (ObjectUtils.isEmpty(result)) return;
        String name = result.get(0).getName();
        if (StringUtils.isEmpty(name)) return;
        titleBar.getCenterTextView().setText(name);
    }

    @Override
    public void loadAlloc(List<AllocationBean> allocs) {
        // Builds cards 0 and 1 only; loadSearchResult appends card 2 after the benchmark lookup.
        // allocType is forced to 1, so the positions returned with the assets are checked and sent
        // as custom proportions.
        data = new ArrayList<>();
        BackTestConfigBean bean = new BackTestConfigBean();
        bean.setAllocation(allocs);
        bean.setAllocType(1);
        bean.setStyle(0);
        data.add(bean);

        BackTestConfigBean rebBean = new BackTestConfigBean();
        // Integer.parseInt throws if rebalancetime or rebalanceband is missing or not a number.
        // For example, rebalancetime 2, timeset 15 and rebalanceband 5 pick the monthly period,
        // the month-day entry at position 14 whose value is "15", and band entry 5 (5 %).
        int timePosition = Integer.parseInt(modelParams.getRebalancetime());
        int rebelTime = timePosition;
        int timeSetPosition = Integer.parseInt(StringUtils.isEmpty(modelParams.getTimeset()) ? "-1" : modelParams.getTimeset());
        // With no timeset the value is -1 and the index -2, which getTimeSet ignores only when the
        // period is 0.
        int timeSetConfig = timeSetPosition - 1;
        int band = Integer.parseInt(modelParams.getRebalanceband());
        int rebelDays = band;
        List<MoreConfigBean> config = new ArrayList<>();
        config.add(getRebelTime(rebelTime));
        config.add(getTimeSet(timePosition, timeSetConfig));
        config.add(getRebelBand(rebelDays));
        rebBean.setStyle(1);
        rebBean.setConfig(config);
        data.add(rebBean);

        // Looks up the benchmark code so loadSearchResult can show its name.
        mPresenter.getSearchStocks(modelParams.getBenchmark());
    }

    @Override
    public void loadSearchResult(List<StockBean> stocks) {
        // Appends the benchmark card to the list built by loadAlloc, then shows all the cards.
        BackTestConfigBean benchmarkBean = new BackTestConfigBean();
        List<MoreConfigBean> config2 = new ArrayList<>();
        if (!ObjectUtils.isEmpty(stocks) && stocks.size() == 1) {//只有当搜索结果有且只有一个才赋上对比基准名称
            StockBean stockBean = stocks.get(0);
            config2.add(new MoreConfigBean(
                    2, "对比基准", stockBean.getName(), new String[]{stockBean.getCode()}, false, 0));
        }
        // Without a single match the card holds only the two date entries, and onBackTest then
        // sends the benchmark string from modelParams unchanged.
        config2.add(new MoreConfigBean(2, "起始时间", "不限", null, true, 0));
        config2.add(new MoreConfigBean(2, "结束时间", "不限", null, true, 0));
        benchmarkBean.setStyle(2);
        benchmarkBean.setConfig(config2);
        data.add(benchmarkBean);
        mAdapter.replaceData(data);
        showSuccess();
    }

    @Override
    public void loadStrategyNum(StrategyNum bean) {
        // The branches are tested in order. Members run at once, and above the limit the
        // membership page opens. At the limit a notice appears whose button also opens the
        // membership page, with no backtest. At zero a notice appears whose button starts the
        // backtest, and otherwise the backtest runs. When limit and num are both 0, the limit
        // branch wins.
        int vip = bean.getVip();
        int num = bean.getNum();
        int limit = bean.getLimit();
        if (vip == 1) {
            onBackTest();
        } else if (num > limit) {
            VipUtitls.openVip(BackTestM1ConfigActivity.this, 6);
        } else if (num == limit) {
            String msg = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 " + limit + " 次。";
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            CircleDialog.Builder builder = new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView tvDlg = view.findViewById(R.id.dlg_tv);
                        tvDlg.setText(msg);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        tvDlg.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    })
                    .setPositive("我知道了", v -> VipUtitls.openVip(BackTestM1ConfigActivity.this, 6));
            builder.show(getSupportFragmentManager());
        } else if (num == 0) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            CircleDialog.Builder builder = new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView tvDlg = view.findViewById(R.id.dlg_tv);
                        tvDlg.setText("        策略工具为付费会员服务，普通用户可以免费试用策略回测 10 次。");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        tvDlg.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 14;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    })
                    .setPositive("我知道了", v -> onBackTest());
            builder.show(getSupportFragmentManager());
        } else {
            onBackTest();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        // Only events with noticeKey "default" apply. The first picked stock replaces entry
        // subIndex of card index: its element 0 becomes the shown key, and element 1 is wrapped in
        // a one-code array as the value, the shape onBackTest casts to String[] for the benchmark.
        if (mAdapter != null) {
            List<String[]> stocks = event.stocks;
            int position = event.index;
            int subPosition = event.subIndex;
            String noticeKey = event.noticeKey;
            if (!"default".equals(noticeKey)) return;
            BackTestConfigBean bean = data.get(position);
            List<MoreConfigBean> config = bean.getConfig();
            config.get(subPosition).setKey((stocks.get(0))[0]);
            config.get(subPosition).setValue(new String[]{(stocks.get(0))[1]});
            mAdapter.notifyItemChanged(position);
        }
    }
}
