/*
 * Screen where a signed-in user sets up and runs a backtest of a pool of sub-strategies (model 6):
 * which sub-strategies to combine, how often and when to rebalance, how many products to hold, the
 * per-product position cap, the priority rule, a replacement asset, the benchmark and a date
 * range. The settings live in data, a three-section list shown by the adapter: index 0 holds the
 * sub-strategy list, index 1 the rebalance settings at fixed positions, and index 2 the benchmark
 * and dates. Saved settings arrive as a query-string para and flow through loadModelPara, then
 * loadStaInfo, then a presenter stock search, then loadSearchResult, which hands the finished data
 * to the adapter; when there is nothing to load, setDefautData fills it instead. Submitting goes
 * through a usage check for non-staff users, then onBackTest reads the sections back by position
 * and posts slow-response and timeout runnables on handler. loadModelData opens the result screen
 * only while isLoading is still set.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model6;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStaMessageEvent;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyModelParams;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BackTestM6ConfigAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.app.Activity;
import android.content.Context;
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

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackTestM6ConfigActivity extends BaseActivity<BackTestM6ConfigPresenter> implements BackTestM6ConfigContract.View {
    /**
     * Page name reported to the statistics calls in onResume and onPause.
     */
    private static final String mPageName = "高级策略池";
    /**
     * Intent extra keys: the launch overloads write them and initData reads them back, with op
     * carried as a string and parsed to an int.
     */
    private static final String STID = "stid";
    private static final String PARA = "para";
    private static final String OP = "op";
    /**
     * Static option lists shared by every instance of this screen; initData builds each one only
     * while it is still null, so later instances reuse the same lists.
     */
    public static List<MoreConfigBean> moreTimeConfigBeans; //调仓周期选项
    public static List<MoreConfigBean> moreWeekDaysConfigBeans; //每周x  index 0-4（周一该条记录的index是0）
    public static List<MoreConfigBean> moreMonthDaysConfigBeans; //每月1-30号  index 0-29
    /**
     * 49 entries: index 0 is the next-day open, 1–24 cover 09:35–11:30, 25–47 cover 13:05–14:55,
     * and 48 is the next-day close; getTradetimeCfg relies on this order.
     */
    public static List<MoreConfigBean> tradetimeBeans; //调仓时间
    public static List<MoreConfigBean> optConfigBeans;//子策略优先级选项

    @BindView(R.id.backtest_bottom_layout)
    LinearLayout bottomView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_backtest_btn)
    View submitBtn;
    /**
     * Resolved colours for the submit button's enabled and disabled backgrounds and for the dialog
     * text.
     */
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    private BaseQuickAdapter mAdapter;
    /**
     * Section list built by setDefautData or loadStaInfo; the event handlers and loadSearchResult
     * index into it directly, so it must be built before they run.
     */
    private List<BackTestConfigBean> data;
    /**
     * Parsed saved settings, filled by loadModelPara and read by loadStaInfo and loadSearchResult
     * to rebuild the form.
     */
    private StrategyModelParams modelParams;
    private String stid, para;
    /**
     * -1 when no op extra was given; 4 makes initData decode para even when stid is also present,
     * and it steers which result screen loadModelData opens.
     */
    private int op;

    /**
     * Last slow-response dialog shown, kept so loadModelData can dismiss it when a result arrives.
     */
    BaseCircleDialog circleDialog = null;
    /**
     * True from a submit until a result arrives, the user cancels in the slow dialog, or the
     * 300-second fallback fires; loadModelData drops results that arrive while it is false.
     */
    private boolean isLoading;
    /**
     * Built together with the activity, so its posts run on the thread that created the activity;
     * onDestroy clears every pending post.
     */
    private Handler handler = new Handler();

    /**
     * Shows the slow-response dialog; it is posted 10 s after a submit and again 20 s after each
     * continue-waiting choice.
     */
    Runnable my_runnable = new Runnable() {
        @Override
        public void run() {
            showSlowDlg();
        }
    };

    /**
     * Each launch overload first sends users without auth to registration and returns without
     * opening this screen; otherwise the extras it sets become the inputs initData uses to decide
     * what to load.
     */
    public static void launch(Context context) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, BackTestM6ConfigActivity.class));
    }

    public static void launch(Activity context, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, BackTestM6ConfigActivity.class);
        intent.putExtra(STID, stid);
        context.startActivity(intent);
    }

    public static void launch(Activity context, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, BackTestM6ConfigActivity.class);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        context.startActivity(intent);
    }

    /**
     * Passes all three extras; initData checks op 4 first, then stid, then para.
     */
    public static void launch(Activity context, String stid, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, BackTestM6ConfigActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        context.startActivity(intent);
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    /**
     * On API 22 and lower, only the status bar is coloured and content fits the system windows;
     * newer versions also colour the navigation bar. Dark status-bar text and navigation icons are
     * used only when the default night mode is MODE_NIGHT_NO; every other mode gets light ones.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= 22) {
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
        // Pan the window instead of resizing it when the soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.getRightTextView().setText("教程");
        // The left button goes back; the right button or right text opens the tutorial page in a
        // web view.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                WebViewActivity.launch(this, "教程", "http://docs.example/content.php?id=63179");
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.divider_0dp_10dp, true, true));
        // The adapter starts with no items; the list is filled later by replaceData in
        // setDefautData or loadSearchResult.
        mAdapter = new BackTestM6ConfigAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mRecyclerView.setItemAnimator(null);
        // Only the help icon inside a row reacts here; it opens the explanation of rebalancing and
        // sub-strategy priority.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view1, int position) -> {
            BackTestConfigBean bean = (BackTestConfigBean) adapter.getItem(position);
            if (view1.getId() == R.id.help) {
                showRoHelpDialog();
            }
        });
    }

    /**
     * Static help dialog covering the rebalance period, the holdings cap and the sub-strategy
     * order; its positive button only closes it.
     */
    private void showRoHelpDialog() {
        // CircleColor.divider is a shared static, so it is set again before each dialog this class
        // builds.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        CircleDialog.Builder builder = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView textView = view.findViewById(R.id.dlg_tv);
                    textView.setText("        本策略会监控所有子策略的持仓和调仓计划，根据设置的调仓周期和仓位，决定本策略的持仓。\n" +
                            "        调仓周期如设置为每周一，表示每到周一会调整一次持仓，假日顺延。\n" +
                            "        当所有子策略的持仓超过最大持仓数量，会根据设置的子策略的排序规则，优先选择排序在前的子策略持仓。同一子策略下的产品，会按照添加产品的顺序优先选择。");

                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    textView.setTextColor(getResources().getColor(R.color.black_a1));
                }).setCancelable(true)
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
                .setPositive("我知道了", view -> {

                });
        builder.show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        // Without an intent nothing is loaded and the list stays empty.
        if (getIntent() == null)
            return;
        // Build the shared option lists once; the static getters below and loadStaInfo index into
        // them.
        if (moreTimeConfigBeans == null) {
            moreTimeConfigBeans = getRebTimeRange();
        }
        if (moreMonthDaysConfigBeans == null) {
            moreMonthDaysConfigBeans = getRebMonthDaysRange();
        }
        if (moreWeekDaysConfigBeans == null) {
            moreWeekDaysConfigBeans = getRebweekDaysRange();
        }
        if (optConfigBeans == null) {
            optConfigBeans = getOptRange();
        }
        if (tradetimeBeans == null) {
            tradetimeBeans = getTradetimeRange();
        }
        stid = getIntent().getStringExtra(STID);
        para = getIntent().getStringExtra(PARA);
        // op arrives as a string; an empty or missing value means -1, and a non-numeric value
        // makes Integer.parseInt throw.
        String opStr = getIntent().getStringExtra(OP);
        if (StringUtils.isEmpty(opStr)) {
            op = -1;
        } else {
            op = Integer.parseInt(opStr);
        }
        // Load order: op 4 decodes para locally, a stid asks the presenter for that saved
        // strategy, a para on its own is decoded locally, and otherwise the defaults are shown.
        if (op == 4) {
            loadModelPara(new StrategyPara(6, para));
        } else if (!StringUtils.isEmpty(stid)) {
            mPresenter.getData(stid);
        } else if (!StringUtils.isEmpty(para)) {
            loadModelPara(new StrategyPara(6, para));
        } else {
            setDefautData();//默认数据
        }
    }

    /*调仓周期选项*/
    private static List<MoreConfigBean> getRebTimeRange() {
        // Rebalance period options; the list index plus one is the interval code sent on submit,
        // e.g. 每星期 at index 3 is sent as "4".
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(7, "调仓周期", "调整持仓产品的频率设置", "每天", "", 0));
        list.add(new MoreConfigBean(7, "调仓周期", "调整持仓产品的频率设置", "每2天", "", 1));
        list.add(new MoreConfigBean(7, "调仓周期", "调整持仓产品的频率设置", "每3天", "", 2));
        list.add(new MoreConfigBean(7, "调仓周期", "调整持仓产品的频率设置", "每星期", "", 3));
        list.add(new MoreConfigBean(7, "调仓周期", "调整持仓产品的频率设置", "每个月", "", 4));
        return list;
    }

    /*优先级 opt*/
    private static List<MoreConfigBean> getOptRange() {
        // Priority options whose value strings "0"–"6" equal their index, so
        // getOpt(Integer.parseInt(opt)) finds the saved choice.
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "默认", "0", true, 0));
        list.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "最近1月收益", "1", true, 1));
        list.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "最近3月收益", "2", true, 2));
        list.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "最近6月收益", "3", true, 3));
        list.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "最近1年收益", "4", true, 4));
        list.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "最近2年收益", "5", true, 5));
        list.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "近1年收益+6*近1月收益", "6", true, 6));
        return list;
    }

    /*调仓时间*/
    public static List<MoreConfigBean> getTradetimeRange() {
        // Trade-time options in five-minute steps: the morning loop stops before 11:35 and the
        // afternoon loop before 15:00, then the next-day close is appended as 15:00 with the final
        // index.
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日开盘价", "09:30", true, true, 0));

        LocalTime startTime = LocalTime.of(9, 35);
        LocalTime endTime = LocalTime.of(11, 35);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");

        int index = 1;
        while (startTime.isBefore(endTime)) {
            String str = startTime.format(formatter);
            list.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", str, str, true, true, index++));
            startTime = startTime.plusMinutes(5);
        }

        // 添加下午的交易时间
        LocalTime afternoonStart = LocalTime.of(13, 5);
        LocalTime afternoonEnd = LocalTime.of(15, 0);
        while (afternoonStart.isBefore(afternoonEnd)) {
            String str = afternoonStart.format(formatter);
            list.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", str, str, true, true, index++));
            afternoonStart = afternoonStart.plusMinutes(5);
        }
        list.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日收盘价", "15:00", true, true, index));

        return list;
    }

    /*调仓时间*/
    public MoreConfigBean getTradetimeCfg(String time) {
        // Maps a saved HH:mm time to its entry in tradetimeBeans by rebuilding the same slots,
        // with 09:30 first and 15:00 last, so each position lines up with getTradetimeRange;
        // tradetimeBeans must already be built.
        LocalTime startTime = LocalTime.of(9, 30);
        LocalTime endTime = LocalTime.of(11, 35);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");

        // 生成一个交易时间的列表，用于确定time的位置
        List<String> tradeTimes = new ArrayList<>();
        while (startTime.isBefore(endTime)) {
            tradeTimes.add(startTime.format(formatter));
            startTime = startTime.plusMinutes(5);
        }

        // 添加下午的交易时间
        LocalTime afternoonStart = LocalTime.of(13, 05);
        LocalTime afternoonEnd = LocalTime.of(15, 05);
        while (afternoonStart.isBefore(afternoonEnd)) {
            tradeTimes.add(afternoonStart.format(formatter));
            afternoonStart = afternoonStart.plusMinutes(5);
        }

        // indexOf gives -1 for an unknown or null time, which falls back to slot 0, the next-day
        // open. For example "10:00" is found at 6 and returns the 10:00 option, and "15:00" is at
        // 48 and returns the next-day close.
        int index = tradeTimes.indexOf(time) == -1 ? 0 : tradeTimes.indexOf(time);

        return tradetimeBeans.get(index);
    }

    /**
     * These getters read the shared lists by position and assume initData has built them; an index
     * outside a list's range throws.
     */
    public static MoreConfigBean getRebelTime(int index) {
        return moreTimeConfigBeans.get(index);
    }

    public static MoreConfigBean getRebelWeekdays(int index) {
        return moreWeekDaysConfigBeans.get(index);
    }

    public static MoreConfigBean getRebelMonthdays(int index) {
        return moreMonthDaysConfigBeans.get(index);
    }

    /**
     * Day-of-month options 1–30: the value is the day number and the index is one less, so timeset
     * "15" maps to index 14.
     */
    private static List<MoreConfigBean> getRebMonthDaysRange() {
        List<MoreConfigBean> list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            list.add(new MoreConfigBean(7, "调仓日期", "调仓时间点，非交易日顺延", i + "号", i + "", true, i - 1));
        }
        return list;
    }

    /**
     * Weekday options Monday–Friday, with values "1"–"5" and indices 0–4.
     */
    private static List<MoreConfigBean> getRebweekDaysRange() {
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(7, "调仓日期", "调仓时间点，非交易日顺延", "星期一", "1", true, 0));
        list.add(new MoreConfigBean(7, "调仓日期", "调仓时间点，非交易日顺延", "星期二", "2", true, 1));
        list.add(new MoreConfigBean(7, "调仓日期", "调仓时间点，非交易日顺延", "星期三", "3", true, 2));
        list.add(new MoreConfigBean(7, "调仓日期", "调仓时间点，非交易日顺延", "星期四", "4", true, 3));
        list.add(new MoreConfigBean(7, "调仓日期", "调仓时间点，非交易日顺延", "星期五", "5", true, 4));
        return list;
    }

    public static MoreConfigBean getInterval(int index) {
        return moreTimeConfigBeans.get(index);
    }

    public static MoreConfigBean getOpt(int index) {
        return optConfigBeans.get(index);
    }

    /**
     * Picks the option for the second rebalance row from the period index tp. Below 3 (daily,
     * every 2 or 3 days) it returns an empty placeholder with index -1, 3 (weekly) reads the
     * weekday list, and above 3 (monthly) reads the day-of-month list; e.g. tp 4 with index 9
     * returns the 10th.
     */
    public static MoreConfigBean getTimeSet(int tp, int index) {
        if (tp < 3) {
            return new MoreConfigBean(-1, "", "", "", "", -1);
        } else if (tp == 3) {
            return moreWeekDaysConfigBeans.get(index);
        } else if (tp > 3) {
            return moreMonthDaysConfigBeans.get(index);
        }
        return null;
    }

    /**
     * Builds the blank form. The rebalance rows keep the fixed order onBackTest reads by position:
     * 0 period, 1 date placeholder, 2 max holdings, 3 position cap, 4 priority, 5 replacement
     * asset, and 6 trade time (staff only).
     */
    private void setDefautData() {
        data = new ArrayList<>();

        BackTestConfigBean bean1 = new BackTestConfigBean();
        List<StaInfoBean> stidConfigBeans = new ArrayList<>();
        bean1.setStaList(stidConfigBeans);
        bean1.setStyle(8);
        data.add(bean1);

        BackTestConfigBean beanX = new BackTestConfigBean();
        List<MoreConfigBean> configBeans = new ArrayList<>();
        configBeans.add(new MoreConfigBean(7, "调仓周期", "调整持仓产品的频率设置", "每天", "", true, 0));
        configBeans.add(new MoreConfigBean(-1, "", "", "", "", -1));
        configBeans.add(new MoreConfigBean(7, "最大持仓数量", "持有产品的最大数量", "1", null, 0));
        configBeans.add(new MoreConfigBean(7, "买入仓位上限", "允许单只产品买入时的最大仓位", "100%", "100", true, 0));
        configBeans.add(new MoreConfigBean(7, "子策略优先级", "优先选择哪个子策略的持仓的规则", "默认", "0", true, 0));
        configBeans.add(new MoreConfigBean(7, "替代资产", "达到持仓上限后剩余资金买入的资产", "无", "无", 0));
        // Only staff get the trade-time row, and onBackTest reads position 6 only for staff and
        // only when that row exists.
        if (AuthUitls.isStaff()) {
            configBeans.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日开盘价", "09:30", true, true, 0));
        }
        beanX.setStyle(7);
        beanX.setConfig(configBeans);
        data.add(beanX);

        BackTestConfigBean beanY = new BackTestConfigBean();
        List<MoreConfigBean> configBeans2 = new ArrayList<>();
        // The benchmark row starts on the fixed code shown; the start and end rows start as
        // unlimited.
        configBeans2.add(new MoreConfigBean(2, "对比基准", "沪深300ETF", "510300.SH", false, 0));
        configBeans2.add(new MoreConfigBean(2, "起始时间", "不限", null, true, 0));
        configBeans2.add(new MoreConfigBean(2, "结束时间", "不限", null, true, 0));
        beanY.setStyle(2);
        beanY.setConfig(configBeans2);
        data.add(beanY);

        mAdapter.replaceData(data);
        showSuccess();
        // Model 6 is requested so that its name can be shown through loadModelName.
        mPresenter.getModel(6);
    }

    /**
     * Staff skip the usage check; everyone else goes through getStrategyNum, whose answer reaches
     * loadStrategyNum and decides whether onBackTest runs.
     */
    @OnClick(R.id.submit_backtest_btn)
    void onBtn() {
        if (!AuthUitls.isStaff()) {
            mPresenter.getStrategyNum();
        } else {
            onBackTest();
        }
    }

    /**
     * Handles a stock picked on another screen. Only events with scene "default" apply, and the
     * first picked stock's two fields are written into the row at index/subIndex of data before
     * that section is redrawn; data must be built and stocks must be non-empty.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        if (mAdapter != null) {
            List<String[]> stocks = event.stocks;
            int index = event.index;
            int subindex = event.subIndex;
            String scene = event.noticeKey;
            if (!"default".equals(scene)) {
                return;
            }

            List<MoreConfigBean> configBeans = data.get(index).getConfig();
            configBeans.get(subindex).setKey(stocks.get(0)[0]);
            configBeans.get(subindex).setValue(stocks.get(0)[1]);
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Runs from my_runnable and does nothing once loading has ended, so a late post after a result
     * or a cancel shows no dialog.
     */
    final void showSlowDlg() {
        if (!isLoading)
            return;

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
                .setNegative("取消", view -> {
                    // Cancel gives up waiting: it re-enables submit, clears isLoading so a later
                    // result is ignored, and removes any pending re-prompt.
                    if (submitBtn != null) {
                        submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                        submitBtn.setEnabled(true);
                    }
                    isLoading = false;
                    if (my_runnable != null) {
                        handler.removeCallbacks(my_runnable);
                    }
                })
                .setPositive("继续等待", view -> {
                    if (my_runnable == null) {
                        my_runnable = new Runnable() {
                            @Override
                            public void run() {
                                showSlowDlg();
                            }
                        };
                    }
                    // Continue-waiting asks again 20 seconds later, unless loading has ended by
                    // then.
                    handler.postDelayed(my_runnable, 20000);
                });

        if (getSupportFragmentManager() != null) {
            circleDialog = builder.show(getSupportFragmentManager());
        }
    }

    /**
     * Collects the form by fixed positions and submits it. SVIP membership is checked first;
     * without it the pay page opens and nothing is sent.
     */
    void onBackTest() {
        if (VipUtitls.isSVip() < 0) {
            ShowPay.toSvipPay(this, 18, "动态多策略", "当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
            return;
        }

        // Clears any earlier result before a new submission.
        Constants.backTestModelResult = null;
        String substId = null;
        String substName = null;
        List<BackTestConfigBean> list = mAdapter.getData();
        if (list.size() > 0) {
            BackTestConfigBean bean = list.get(0);
            int style = bean.getAllocType();
            List<StaInfoBean> stidList = bean.getStaList();
            // All sub-strategies are merged into one entry whose id and title are the '|'-joined
            // lists; an empty list stops here with a prompt.
            StaInfoBean sta = getSubSta(stidList, style);
            if (ObjectUtils.isEmpty(sta)) {
                T("请添加配置子策略");
                return;
            }
            substId = sta.getStid();
            substName = sta.getTitle();
        }
        // Values sent when the rebalance section is absent.
        String interval = "1";
        String timeSet = "0";
        String limit = "1";
        String maxPos = "100";
        String opt = "0";
        String replaceCode = null;
        String tradetime = "09:30";
        if (list.size() > 1) {
            BackTestConfigBean bean = list.get(1);
            List<MoreConfigBean> configBeans = bean.getConfig();
            // The selected period's index plus one is the interval code: index 0 (every day) sends
            // "1", and index 4 (monthly) sends "5".
            int timeTypeIndex = configBeans.get(0).getIndex();
            timeTypeIndex++;
            if (timeTypeIndex > 0) {
                timeSet = (String) configBeans.get(1).getValue();
            }
            // The holdings count is stored as its row index, so index 0 sends "1"; loadStaInfo
            // builds this row with index limit-1 to match.
            int limitIndex = configBeans.get(2).getIndex() + 1;
            maxPos = (String) configBeans.get(3).getValue();
            opt = (String) configBeans.get(4).getValue();

            // A missing replacement asset, or one set to "无", is sent as an empty string.
            String currReCode = (String) configBeans.get(5).getValue();
            replaceCode = StringUtils.isEmpty(currReCode) ? "" : currReCode;
            replaceCode = "无".equals(replaceCode) ? "" : replaceCode;

            // Trade time is read only for staff and only if position 6 exists; otherwise 09:30 is
            // sent.
            if (AuthUitls.isStaff() && configBeans.size() > 6) {
                tradetime = (String) configBeans.get(6).getValue();
            }
            interval = timeTypeIndex + "";
            limit = limitIndex + "";
        }

        String benchmark = null;
        String start = null;
        String end = null;
        if (list.size() > 2) {
            BackTestConfigBean bean = list.get(2);
            List<MoreConfigBean> configBeans = bean.getConfig();
            benchmark = (String) configBeans.get(0).getValue();
            start = (String) configBeans.get(1).getValue();
            end = (String) configBeans.get(2).getValue();
        }

        // Disable submit so a second backtest cannot start while this one is pending.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
        // This runs on handler, and any earlier pending fallback is cancelled first. After
        // 300 s it re-enables the button and ends loading whatever has happened.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (submitBtn != null) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);
                    isLoading = false;
                }
                if (my_runnable != null) {
                    handler.removeCallbacks(my_runnable);
                }
            }
        }, 300 * 1000);//判断提交后，一段时间，按钮没有恢复，置可用
        // Mark loading before posting the slow-response check; showSlowDlg and loadModelData both
        // test this flag.
        isLoading = true;
        if (my_runnable == null) {
            my_runnable = new Runnable() {
                @Override
                public void run() {
                    showSlowDlg();
                }
            };
        }
        // The first slow-response prompt appears after 10 seconds.
        handler.postDelayed(my_runnable, 10000);

        // Sends the collected values; the presenter's answer comes back through loadModelData.
        mPresenter.submitModel6(substId, substName, interval, timeSet, limit, maxPos, opt, replaceCode, tradetime, benchmark, start, end);
    }

    private boolean checkData(List<StaInfoBean> list, int style) {
        boolean nodata = ObjectUtils.isEmpty(list);
        if (nodata) {
            T("请添加子策略");
            return true;
        }
        return false;
    }

    /**
     * Joins every sub-strategy's id and title with '|', e.g. ids a and b give "a|b", and trims the
     * final separator. Returns null for an empty list; loadModelPara splits on the same character.
     */
    private StaInfoBean getSubSta(List<StaInfoBean> list, int style) {
        if (ObjectUtils.isEmpty(list)) {
            return null;
        }
        StringBuilder stid = new StringBuilder();
        StringBuilder name = new StringBuilder();
        for (StaInfoBean bean : list) {
            stid.append(bean.getStid()).append("|");
            name.append(bean.getTitle()).append("|");
        }
        // The builders are non-empty here because the list had at least one item, so only the
        // trailing '|' is removed.
        stid = StringUtils.isEmpty(stid) ? stid : stid.deleteCharAt(stid.length() - 1);
        name = StringUtils.isEmpty(name) ? name : name.deleteCharAt(name.length() - 1);
        return new StaInfoBean(style, stid.toString(), name.toString(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two event handlers are tied to
        // this activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop pending slow-dialog and fallback posts so none of them run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Appends each selected strategy to the sub-strategy section, using that section's allocation
     * type, then redraws section 0; data must already be built.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStaMessageEvent event) {
        if (mAdapter != null) {
            List<StrategyList.Item> itemList = event.itemList;

            BackTestConfigBean bean = data.get(0);
            List<StaInfoBean> stidList = bean.getStaList();
            for (StrategyList.Item item : itemList) {
                StaInfoBean staInfoBean = new StaInfoBean(bean.getAllocType(), item.getStid(), item.getTitle(), "");
                stidList.add(staInfoBean);
            }

            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m6;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start the page-view timing for statistics; onPause ends it.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Receives the backtest result. Any slow dialog is dismissed first; if loading was already
     * ended by a cancel or by the 300-second fallback, the result is discarded and only the button
     * is restored.
     */
    @Override
    public void loadModelData(BackTestModelResult backTestModelResult) {
        if (circleDialog != null) {
            circleDialog.dialogDismiss();
        }

        if (!isLoading) {
            submitBtn.setBackgroundColor(submit_able);
            submitBtn.setEnabled(true);
            isLoading = false;
            return;
        }
        isLoading = false;
        if (my_runnable != null) {
            handler.removeCallbacks(my_runnable);
        }

        // On a null result only a toast is shown and the screen stays open.
        if (backTestModelResult == null) {
            ai.tick.www.etfzhb.utils.T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
        } else {
            // The result reaches the result screen through Constants. The launch overload depends
            // on op and stid: op 4 passes both stid and op, no stid or op 0 passes neither, and
            // otherwise only stid is passed.
            Constants.backTestModelResult = backTestModelResult;
            if (op == 4) {
                BackTestM6ResultActivity.launch(this, stid, op);
            } else {
                if (StringUtils.isEmpty(stid)) {
                    BackTestM6ResultActivity.launch(this);
                } else {
                    if (op == 0) {
                        BackTestM6ResultActivity.launch(this);
                    } else {
                        BackTestM6ResultActivity.launch(this, stid);
                    }
                }
            }
        }

        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    /**
     * Decodes saved settings from para's query-string form into modelParams, turns the
     * '|'-separated substid and name lists into sub-strategies, and hands them to loadStaInfo. A
     * null model shows a network error and falls back to the defaults.
     */
    @Override
    public void loadModelPara(StrategyPara model) {
        if (model == null) {
            T("网络或服务异常");
            setDefautData();
            return;
        }
        Map<String, String> map = UrlUtils.urlParams(model.getPara());
        String substid = map.get("substid");
        String substname = map.get("name");
        String interval = map.get("interval");
        String timeSet = map.get("timeset");
        String limit = map.get("limit");
        String maxPos = map.get("maxpos");
        String opt = map.get("opt");
        // Both spellings of the replacement key are accepted, and the camel-case one wins.
        String replaceCode = map.get("replaceCode") == null ? map.get("replacecode") : map.get("replaceCode");
        String tradetime = map.get("tradetime");
        String benchmark = map.get("benchmark");

        modelParams = new StrategyModelParams();
        modelParams.setSubstid(substid);
        modelParams.setInterval(interval);
        modelParams.setTimeset(timeSet);
        modelParams.setLimit(limit);
        modelParams.setLimit(limit);
        modelParams.setMaxpos(maxPos);
        modelParams.setOpt(opt);
        modelParams.setReplaceCode(replaceCode);
        modelParams.setBenchmark(benchmark);

        // Ids and names are paired by position, so name needs at least as many parts as substid;
        // substid "a|b" with name "X|Y" gives (a,X) and (b,Y).
        String[] substids = substid.split("\\|");
        String[] substnames = substname.split("\\|");
        List<StaInfoBean> list = new ArrayList<>();
        for (int i = 0; i < substids.length; i++) {
            String id = substids[i];
            String name = substnames[i];
            list.add(new StaInfoBean(id, name));
        }
        loadStaInfo(list);

        // Stored on modelParams so that loadSearchResult can read it for staff.
        modelParams.setTradetime(tradetime);

        // The model named in para is requested so that loadModelName can set the title.
        mPresenter.getModel(model.getModel());
    }

    @Override
    public void loadModelName(List<StrategyModel> list) {
        // The current title is kept when the list or the first name is empty.
        if (ObjectUtils.isEmpty(list) || StringUtils.isEmpty(list.get(0).getName())) {
            return;
        }
        titleBar.getCenterTextView().setText(list.get(0).getName());
    }

    /**
     * Rebuilds sections 0 and 1 from modelParams, then asks the presenter to look up the benchmark
     * and replacement codes; loadSearchResult later adds the replacement and trade-time rows and
     * section 2.
     */
    @Override
    public void loadStaInfo(List<StaInfoBean> list) {
        data = new ArrayList<>();

        BackTestConfigBean bean1 = new BackTestConfigBean();
        bean1.setStaList(list);
        bean1.setStyle(8);
        data.add(bean1);

        BackTestConfigBean beanX = new BackTestConfigBean();
        List<MoreConfigBean> configBeans = new ArrayList<>();
        // Interval codes start at 1 and option indices at 0, so interval "4" selects index 3
        // (weekly).
        int index1 = Integer.parseInt(modelParams.getInterval()) - 1;
        configBeans.add(getInterval(index1));
        // Timeset is 1-based as well: weekly "1" gives Monday at index 0, and monthly "15" gives
        // the 15th at index 14; for periods below weekly, getTimeSet ignores it.
        int index2 = Integer.parseInt(StringUtils.isEmpty(modelParams.getTimeset()) ? "-1" : modelParams.getTimeset()) - 1;
        configBeans.add(getTimeSet(index1, index2));
        // A limit of 0 is treated as 1, and the row index is limit-1, so onBackTest sends the same
        // number back.
        int limitInt = Integer.parseInt(modelParams.getLimit()) == 0 ? 1 : Integer.parseInt(modelParams.getLimit());
        configBeans.add(new MoreConfigBean(7, "最大持仓数量", "持有产品的最大数量", limitInt + "", "", limitInt - 1));
        String maxpos = modelParams.getMaxpos();
        // The position-cap index counts down from 100% in 5% steps: 100 gives 0, 50 gives 10, and
        // 20 gives 16.
        int index4 = 20 - (Integer.parseInt(maxpos) / 5);
        configBeans.add(new MoreConfigBean(7, "买入仓位上限", "允许单只产品买入时的最大仓位", maxpos + "%", maxpos, true, index4));
        // A missing opt selects the default priority at index 0.
        configBeans.add(getOpt(Integer.parseInt(modelParams.getOpt() == null ? "0" : modelParams.getOpt())));
        beanX.setStyle(7);
        beanX.setConfig(configBeans);
        data.add(beanX);

        String replaceCode = modelParams.getReplaceCode();
        String benchmark = modelParams.getBenchmark();
        // The codes to look up are the benchmark alone, or "benchmark|replacement" when a
        // replacement is set.
        String codes = StringUtils.isEmpty(replaceCode) ? benchmark : String.format("%s|%s", benchmark, replaceCode);
        mPresenter.getSearchStocks(codes);
    }

    /**
     * Completes the form from the looked-up stocks: the first becomes the benchmark, and the
     * second, if present, becomes the replacement asset at position 5 of section 1. A single
     * result means there was no replacement, so "无" is added in its place.
     */
    @Override
    public void loadSearchResult(List<StockBean> list) {
        BackTestConfigBean beanY = new BackTestConfigBean();
        List<MoreConfigBean> configBeans2 = new ArrayList<>();
        if (!ObjectUtils.isEmpty(list) && list.size() == 1) {
            //缺失替代数据
            StockBean stockBean1 = list.get(0);
            configBeans2.add(new MoreConfigBean(2, "对比基准", stockBean1.getName(), stockBean1.getCode(), 0));
            List<MoreConfigBean> configBeans3 = data.get(1).getConfig();
            configBeans3.add(new MoreConfigBean(7, "替代资产", "达到持仓上限后剩余资金买入的资产", "无", "无", 0));
        } else {
            for (int i = 0; i < list.size(); i++) {
                StockBean stockBean = list.get(i);
                if (i == 0) {
                    configBeans2.add(new MoreConfigBean(2, "对比基准", stockBean.getName(), stockBean.getCode(), 0));
                } else if (i == 1) {
                    List<MoreConfigBean> configBeans3 = data.get(1).getConfig();
                    configBeans3.add(new MoreConfigBean(7, "替代资产", "达到持仓上限后剩余资金买入的资产", stockBean.getName(), stockBean.getCode(), 0));
                }
            }
        }
        // Staff also get the trade-time row at position 6, matched by getTradetimeCfg from the
        // saved time, or from 09:30 when none is saved.
        if (AuthUitls.isStaff()) {
            String tradetime = modelParams.getTradetime() == null ? "09:30" : modelParams.getTradetime();
            MoreConfigBean tradetimeCfg = getTradetimeCfg(tradetime);
            data.get(1).getConfig().add(tradetimeCfg);
        }
        configBeans2.add(new MoreConfigBean(2, "起始时间", "不限", null, true, 0));
        configBeans2.add(new MoreConfigBean(2, "结束时间", "不限", null, true, 0));
        beanY.setStyle(2);
        beanY.setConfig(configBeans2);
        data.add(beanY);

        // Only here is the adapter given the finished data.
        mAdapter.replaceData(data);
        showSuccess();
    }

    /**
     * Decides whether a non-staff user may run a backtest. vip 1 proceeds; otherwise a count above
     * the limit opens the membership page, a count equal to the limit shows a notice and then
     * opens it, zero shows a first-use notice and then runs, and any other count runs directly.
     * With limit 10, num 3 runs at once, num 10 gets the notice, and num 11 goes to membership.
     */
    @Override
    public void loadStrategyNum(StrategyNum strategyNum) {
        int vip = strategyNum.getVip();
        int num = strategyNum.getNum();
        int limit = strategyNum.getLimit();
        if (vip == 1) {
            onBackTest();
        } else {
            if (num > limit) {
                VipUtitls.openVip(BackTestM6ConfigActivity.this, 6);
                return;
            }
            if (num == limit) {
                String str = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 " + limit + "" + " 次。";
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, view -> {
                            TextView textView = view.findViewById(R.id.dlg_tv);
                            textView.setText(str);

                            view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));
                        }).setCancelable(true)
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
                        .setPositive("我知道了", view -> {
                            VipUtitls.openVip(BackTestM6ConfigActivity.this, 6);
                        })
                        .show(getSupportFragmentManager());

                return;
            }
            // The equality check comes first, so this first-use branch is reached only when the
            // limit is not 0; the backtest starts once the user confirms.
            if (num == 0) {
                String firstStr = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 10 次。";
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, view -> {
                            TextView textView = view.findViewById(R.id.dlg_tv);
                            textView.setText(firstStr);

                            view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));
                        }).setCancelable(true)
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
                        .setPositive("我知道了", view -> {
                            onBackTest();
                        })
                        .show(getSupportFragmentManager());
            } else {
                onBackTest();
            }
        }
    }
}
