/*
 * Lets the user build a timing-strategy backtest and submit it, with the form shown in one
 * RecyclerView as five sections: assets, buy rules, sell rules, stop and trade-time rows, and
 * benchmark and date rows. Buy and sell rules are held twice, as rows in the adapter and as the
 * buyrules and sellrules DTOs that are serialized on submit, so every edit must update both at the
 * same index. Starting from para, loadModelPara asks the presenter for allocations and the model
 * name; loadAlloc builds sections 0 to 3 and requests the benchmark, and loadSearchResult adds
 * section 4 and fills the adapter. Screens elsewhere post EventBus events that add or edit rules,
 * stocks and stop settings. A submit may first check the user's quota, then runs onBackTest, which
 * starts timers and hands the form to submitModel; loadModelData receives the result.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddRulesMessageEvent;
import ai.tick.www.etfzhb.event.DelRulesMessageEvent;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.event.StopMessageEvent;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.bean.RulesDto;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyModelParams;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BackTestM3ConfigAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyDemoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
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

import com.blankj.utilcode.util.GsonUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackTestM3ConfigActivity extends BaseActivity<BackTestM3ConfigPresenter> implements BackTestM3ConfigContract.View {
    /**
     * Static, so it is shared by every instance of this screen; initData sets it back to true each
     * time a screen loads.
     */
    public static boolean IS_FIRST = true;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.backtest_bottom_layout)
    LinearLayout bottomView;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindView(R.id.submit_backtest_btn)
    View submitBtn;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;

    /**
     * Maps asset code to fund type, filled from loaded allocations and from stock-selection
     * events; onBackTest reads it to refuse type 2 assets when a custom trade time is set.
     */
    private Map<String, Integer> stockTypeMap =new HashMap<>();

    /**
     * Declared with the raw base type, so match settings are reached by casting to
     * BackTestM3ConfigAdapter; its sections are read by position, where 0 is assets, 1 buy rules,
     * 2 sell rules, 3 stops and 4 benchmark and dates.
     */
    private BaseQuickAdapter mAdapter;
    private String para;
    /**
     * Parsed from the OP extra, and -1 when that extra is empty; 4 makes initData load para
     * directly and picks which result screen opens.
     */
    private int op;
    private String desc;
    private String title;
    /**
     * When it is "1", initData reads title and desc from the extras and loadModelData passes them
     * on to the result screen.
     */
    private String aiFlag;
    /**
     * The section list handed to the adapter; the event handlers edit the beans in it in place and
     * then redraw that position, so they depend on it holding all five sections.
     */
    private List<BackTestConfigBean> data;
    /**
     * Set only by loadModelPara, and read later by loadAlloc and loadSearchResult, so it must
     * exist before those callbacks run.
     */
    private StrategyModelParams modelParams;
    private String stid;
    /**
     * Rule DTOs that onBackTest serializes; cfgRule and the delete handler keep their rule lists
     * aligned index for index with the rows of adapter sections 1 and 2.
     */
    private RulesDto buyrules;
    private RulesDto sellrules;

    /**
     * Static and filled lazily in initData; both getBm overloads read it, so they need an initData
     * call first or they hit a null list.
     */
    public static List<MoreConfigBean> morebmConfigBeans;
    /**
     * Static cache of the trade-time choices, built once by getTradetimeRange in initData.
     */
    public static List<MoreConfigBean> tradetimeBeans;

    private static final String AI = "ai";
    private static final String PARA = "para";
    private static final String STID = "stid";
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String OP = "op";



    /**
     * Page name passed to the statistics start and end calls in onResume and onPause.
     */
    private static final String mPageName = "择时策略";

    /**
     * All four launch overloads send users who lack auth to registration and return without
     * opening this screen.
     */
    public static void launch(Activity activity) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM3ConfigActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for a saved strategy id; initData then asks the presenter for its data.
     */
    public static void launch(Activity activity, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM3ConfigActivity.class);
        intent.putExtra(STID, stid);
        activity.startActivity(intent);
    }

    /**
     * op goes in as a string and initData reads it with Integer.parseInt, so a value that is not
     * empty and not numeric throws there.
     */
    public static void launch(Activity activity, String stid, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM3ConfigActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen from a parameter string alone; with op "4" initData loads para at once.
     */
    public static void launch(Activity activity, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, BackTestM3ConfigActivity.class);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        activity.startActivity(intent);
    }


    /**
     * True from a submit until a result arrives, the user cancels in the slow dialog, or the
     * fallback fires; showSlowDlg and loadModelData both read it.
     */
    private boolean isLoading ;

    /**
     * Last dialog opened by showSlowDlg or showUnSupportDlg; loadModelData dismisses it when a
     * result arrives.
     */
    BaseCircleDialog circleDialog = null;


    /**
     * Created along with the activity, so it posts to that thread's looper; it carries the
     * slow-prompt and fallback runnables, and onDestroy clears everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Created once and then reused, so that removeCallbacks can find and cancel the pending slow
     * prompt.
     */
    Runnable my_runnable = null;
    private Runnable fallbackRunnable = null;

    /**
     * On API 22 and below only the status bar is styled, with fitsSystemWindows; newer versions
     * also color the navigation bar. Dark icons are used only when the default night mode is
     * exactly MODE_NIGHT_NO, so a follow-system or night setting gets light icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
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

        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.getRightTextView().setText("示例");
        // The left button goes back; the right button or its text opens the demo list with fixed
        // arguments 3 and 6.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    StrategyDemoActivity.launch(BackTestM3ConfigActivity.this, 3, 6);
                }
            }
        });

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Injects mPresenter through the Dagger component built on the app component.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m1;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // Created with no data; rows arrive later through replaceData in setDefautData or
        // loadSearchResult.
        mAdapter = new BackTestM3ConfigAdapter(this, null, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);

        // With no item animator, notifyItemChanged redraws a section without the default change
        // animation.
        mRecyclerView.setItemAnimator(null);

        ((BackTestM3ConfigAdapter) mAdapter).setOnItemChildClickListener((adapter, view12, position) -> {
            // Both child buttons pass the row's item type on, so one handler serves every section.
            BackTestConfigBean bm = (BackTestConfigBean) adapter.getItem(position);
            switch (view12.getId()) {
                case R.id.help:
                    showHelpDialog(bm.getItemType());
                    break;
                case R.id.userop_btn:
                    onUserop(bm.getItemType());
                    break;
            }

        });
    }

    /**
     * Builds 49 choices: index 0 is the next-day open (value 09:30), indexes 1 to 24 are 09:35 to
     * 11:30, indexes 25 to 47 are 13:05 to 14:55, and index 48 is the next-day close (value
     * 15:00). Each loop stops before its end time, so 11:35 and 15:00 are not produced as plain
     * slots.
     */
    public static List<MoreConfigBean> getTradetimeRange() {
        List<MoreConfigBean> res = new ArrayList<>();
        res.add(new MoreConfigBean(5, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日开盘价", "09:30", true, true, 0));
        LocalTime start = LocalTime.of(9, 35); // 起始时间
        LocalTime end = LocalTime.of(11, 35); // 终止时间
        int interval = 5; // 时间间隔（分钟）
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        int i = 1;
        while (start.isBefore(end)) {
            res.add(new MoreConfigBean(5, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", start.format(formatter), start.format(formatter), true, true, i));
            start = start.plusMinutes(interval);
            i++;
        }

        start = LocalTime.of(13, 05); // 起始时间
        end = LocalTime.of(15, 00); // 终止时间
        while (start.isBefore(end)) {
            res.add(new MoreConfigBean(5, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", start.format(formatter), start.format(formatter), true, true, i));
            start = start.plusMinutes(interval);
            i++;
        }

        res.add(new MoreConfigBean(5, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日收盘价", "15:00", true, true, i));
        return res;
    }

    /**
     * Builds a 49-entry lookup aligned with getTradetimeRange: 09:30 to 11:30 fill indexes 0 to 24
     * and 13:05 to 15:00 fill 25 to 48. Example: "10:00" is at index 6, and range entry 6 is 09:35
     * plus five steps of 5 minutes, which is 10:00. A fresh range is built on each call instead of
     * using tradetimeBeans.
     */
    public MoreConfigBean getTradetimeCfg(String value) {

        LocalTime start = LocalTime.of(9, 30); // 起始时间
        LocalTime end = LocalTime.of(11, 35); // 终止时间
        int interval = 5; // 时间间隔（分钟）
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        List<String> v = new ArrayList<>();
        while (start.isBefore(end)) {
            v.add(start.format(formatter));
            start = start.plusMinutes(interval);
        }

        start = LocalTime.of(13, 05); // 起始时间
        end = LocalTime.of(15, 05); // 终止时间
        while (start.isBefore(end)) {
            v.add(start.format(formatter));
            start = start.plusMinutes(interval);
        }
        // A value that is not in the list, such as "09:31", falls back to index 0, the next-day
        // open.
        int index = v.indexOf(value) == -1 ? 0 : v.indexOf(value);
        return getTradetimeRange().get(index);
    }

    /**
     * Row type 3, the buy section, maps to 2; every other type maps to 3.
     */
    private void onUserop(int itemType) {
        int type = 3;
        if (itemType == 3) {
            type=2;
        }
        UserOptActivity.launch(this, type);
    }

    /**
     * Each value is a String array of codes, which getBm(String) casts and searches, and the last
     * argument matches the entry's list index from 0 to 2.
     */
    private static List<MoreConfigBean> getBaseLineRange() {
        List<MoreConfigBean> res = new ArrayList<>();
        res.add(new MoreConfigBean(2, "对比基准", "沪深300", new String[]{"000300.SH"}, 0));
        res.add(new MoreConfigBean(2, "对比基准", "上证指数", new String[]{"000001.SH"}, 1));
        res.add(new MoreConfigBean(2, "对比基准", "全债指数", new String[]{"H11001.CSI"}, 2));
        return res;
    }


    private void showHelpDialog(int itemType) {
        // CircleColor.divider is static and shared by every dialog, so each dialog builder here
        // sets it again before building.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        CircleDialog.Builder cd = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    String msg;
                    // Type 5, the stop section, gets the stop-loss explanation; any other type
                    // gets the buy and sell rule explanation.
                    if (itemType == 5) {
                        msg = "        止损设置仅在买入规则触发后，卖出规则触发前有效，并且不会影响买卖规则逻辑。\n" +
                                "        例如设置了固定止损为亏损 -10% 时卖出100% 仓位，则当亏损达到-10%，下个交易日会以开盘价清仓，这时，系统仍然会继续等卖出规则触发以后，才会再次匹配买入规则。\n" +
                                "        一个小技巧：移动止损如果设置Y=0，则等同于固定止盈。        ";
                    } else {
                        msg = "        系统每日收盘后执行策略，如果当前状态为空仓并且满足买入规则，则在下个交易日以开盘价买入目标资产。在买入持有期间，系统只会判断卖出规则是否满足而不会再次判断买入规则。\n" +
                                "        买卖规则需要考虑交易逻辑的完备性，避免因为一段时期买入卖出规则同时满足，导致连续买入卖出操作。       ";
                    }
                    TextView showMsg = view.findViewById(R.id.dlg_tv);
                    showMsg.setText(msg);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    showMsg.setTextColor(getResources().getColor(R.color.black_a1));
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
                .setPositive("我知道了", view12 -> {
                });
        cd.show(getSupportFragmentManager());
    }

    /**
     * Searches each benchmark's code array and returns the first entry holding code, or entry 0
     * when nothing matches; a null code throws on equals.
     */
    public static MoreConfigBean getBm(String code) {
        for (MoreConfigBean m : morebmConfigBeans) {
            String[] v = (String[]) m.getValue();
            for (String o : v) {
                if (code.equals(o)) {
                    return m;
                }
            }

        }
        return morebmConfigBeans.get(0);
    }

    /**
     * Indexes the benchmark list directly, so only 0 to 2 are valid and any other value throws.
     */
    public static MoreConfigBean getBm(int type) {
        return morebmConfigBeans.get(type);
    }

    @Override
    public void initData() {

        // With no intent nothing loads, and the adapter stays empty.
        if (getIntent() == null) {
            return;
        }
        if (morebmConfigBeans == null) {
            morebmConfigBeans = getBaseLineRange();
        }
        if (tradetimeBeans == null) {
            tradetimeBeans=getTradetimeRange();
        }
        IS_FIRST = true;
        stid = getIntent().getStringExtra(STID);
        para = getIntent().getStringExtra(PARA);
        String t = getIntent().getStringExtra(OP);
        // A missing or empty OP extra gives -1, which matches none of the op branches below.
        if (StringUtils.isEmpty(t)) {
            op = -1;
        } else {
            op = Integer.parseInt(t);
        }

        aiFlag=getIntent().getStringExtra(AI);

        // Fresh DTOs give the rule events a non-null target even on the default path; loadAlloc
        // later replaces them with parsed ones.
        buyrules = new RulesDto();
        sellrules = new RulesDto();

        // The order of the checks matters: op 4 wins even when stid is present, then stid, then
        // para, and only with none of them does the default form load.
        if (op == 4) {
            loadModelPara(new StrategyPara(3, para));
        } else if (!StringUtils.isEmpty(stid)) {
            mPresenter.getData(stid);
        } else if (!StringUtils.isEmpty(para)) {
            StrategyPara strategyPara = new StrategyPara(3, para);
            if("1".equals(aiFlag)){
                title=getIntent().getStringExtra(TITLE);
                desc=getIntent().getStringExtra(DESC);
            }
            loadModelPara(strategyPara);
        } else {
            setDefautData();
        }
    }

    /**
     * Builds the five sections at positions 0 to 4 with styles 0, 3, 4, 5 and 2; onBackTest and
     * the event handlers read them by these positions. Staff users also get a third stop row for
     * trade time. Ends by asking for model 3's name for the title.
     */
    private void setDefautData() {
        data = new ArrayList<>();
        BackTestConfigBean md0 = new BackTestConfigBean();
        List<MoreConfigBean> data0 = new ArrayList<>();
        // "无" is the empty marker for an asset; onBackTest leaves it out of the target string.
        data0.add(new MoreConfigBean(0, "目标资产", "买入规则触发后，持有目标资产", "无", "无", 0));
        data0.add(new MoreConfigBean(0, "替代资产", "卖出规则触发后，清仓并持有替代资产", "无", "无", 0));


        md0.setConfig(data0);
        md0.setStyle(0);
        data.add(md0);

        BackTestConfigBean md1 = new BackTestConfigBean();
        List<MoreConfigBean> data1 = new ArrayList<>();
        md1.setConfig(data1);
        md1.setStyle(3);
        data.add(md1);

        BackTestConfigBean md2 = new BackTestConfigBean();
        List<MoreConfigBean> data2 = new ArrayList<>();
        md2.setConfig(data2);
        md2.setStyle(4);
        data.add(md2);

        BackTestConfigBean md3 = new BackTestConfigBean();
        List<MoreConfigBean> data3 = new ArrayList<>();
        data3.add(new MoreConfigBean(5, "固定止损", "亏损达到 X% 时卖出 Y% 仓位", "无", "无", 0));
        data3.add(new MoreConfigBean(5, "移动止损", "盈利超过 X% 时回落 Y% 卖出 Z% 仓位", "无", "无", 0));
        if (AuthUitls.isStaff()) {
            data3.add(new MoreConfigBean(5, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日开盘价", "09:30", true, true, 0));
        }
        md3.setConfig(data3);
        md3.setStyle(5);
        data.add(md3);

        BackTestConfigBean md4 = new BackTestConfigBean();
        List<MoreConfigBean> data4 = new ArrayList<>();
        data4.add(new MoreConfigBean(2, "对比基准", "沪深300ETF", "510300.SH", 0));
        // "不限" in the start or end key means no limit; onBackTest turns it into null.
        data4.add(new MoreConfigBean(2, "起始时间", "不限", null));
        data4.add(new MoreConfigBean(2, "结束时间", "不限", null));

        md4.setStyle(2);
        md4.setConfig(data4);
        data.add(md4);

        mAdapter.replaceData(data);
        showSuccess();
        mPresenter.getModel(3);
    }

    @OnClick(R.id.submit_backtest_btn)
    void onBtn() {

        // Non-staff users first fetch their quota and loadStrategyNum decides whether to run;
        // staff skip the check.
        if (!AuthUitls.isStaff()) {
            mPresenter.getStrategyNum();
        } else {
            onBackTest();
        }

    }

    final void showSlowDlg() {

        // A prompt that was queued before the result, cancel or fallback does nothing once loading
        // has ended.
        if (!isLoading) {
            return;
        }

        CircleColor.divider = getResources().getColor(R.color.black_a11);
        CircleDialog.Builder cd = new CircleDialog.Builder()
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
                    if (submitBtn != null) {
                        submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                        submitBtn.setEnabled(true);
                    }
                    isLoading = false;
                    if (my_runnable != null)
                        handler.removeCallbacks(my_runnable);

                }).setPositive("继续等待", v -> {
                    if (my_runnable == null)
                        my_runnable = new Runnable() {
                            @Override
                            public void run() {
                                showSlowDlg();
                            }
                        };

                    // Each "continue waiting" asks again 20 s later, so the first prompt comes at
                    // 10 s, and with repeated waits later ones at 30 s, 50 s and so on.
                    handler.postDelayed(my_runnable, 20000);


                });
        if (getSupportFragmentManager() != null)
            circleDialog = cd.show(getSupportFragmentManager());

    }

    /**
     * Shown when a custom trade time is chosen and an asset of fund type 2 is in the target; it
     * only informs, and the submit has already been stopped.
     */
    private void showUnSupportDlg() {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        CircleDialog.Builder cd = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText("不支持LOF指定调仓时间")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })

                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setPositive("我知道了", v -> {
                });

        if (getSupportFragmentManager() != null)
            circleDialog = cd.show(getSupportFragmentManager());

    }

    /**
     * Checks in a fixed order: buy rules present, buy match, sell rules present, sell match, then
     * a target asset. Each failure shows a message and returns before the button is disabled or
     * any timer starts. Then it reads stops, trade time, benchmark and dates by section position,
     * disables the button, arms the timers and submits.
     */
    void onBackTest() {
        List<BackTestConfigBean> list = mAdapter.getData();
        String buy_match_expr = null, sell_match_expr = null;

        if (ObjectUtils.isEmpty(buyrules.getRules())) {
            T("请添加买入规则");
            return;
        }
        if (((BackTestM3ConfigAdapter) mAdapter).getBuyMatchType() == 0) {
            // A count of 0 in the adapter means all rules must match: with 3 rules and buymatch 0
            // the match is 3, and with buymatch 2 it is 2.
            int match = ((BackTestM3ConfigAdapter) mAdapter).getBuymatch() == 0 ? buyrules.getRules().size() : ((BackTestM3ConfigAdapter) mAdapter).getBuymatch();
            buyrules.setMatch(match);

            // The expression is cleared so that only the count applies.
            buyrules.setMatch_expr(null);
        } else {
            // The custom-expression mode needs a non-empty expression; match keeps whatever value
            // it held before.
            if (StringUtils.isEmpty(((BackTestM3ConfigAdapter) mAdapter).getBuyMatchExpr())) {
                T("请添加买入自定义匹配表达式");
                return;
            }
            buy_match_expr = ((BackTestM3ConfigAdapter) mAdapter).getBuyMatchExpr();
            buyrules.setMatch_expr(buy_match_expr);

        }
        String buy_rules = GsonUtils.toJson(buyrules, RulesDto.class);

        if (ObjectUtils.isEmpty(sellrules.getRules())) {
            T("请添加卖出规则");
            return;
        }

        if (((BackTestM3ConfigAdapter) mAdapter).getSellMatchType() == 0) {
            int match = ((BackTestM3ConfigAdapter) mAdapter).getSellmatch() == 0 ? sellrules.getRules().size() : ((BackTestM3ConfigAdapter) mAdapter).getSellmatch();
            sellrules.setMatch(match);
            sellrules.setMatch_expr(null);
        } else {
            if (StringUtils.isEmpty(((BackTestM3ConfigAdapter) mAdapter).getSellMatchExpr())) {
                T("请添加卖出自定义匹配表达式");
                return;
            }
            sell_match_expr = ((BackTestM3ConfigAdapter) mAdapter).getSellMatchExpr();
            sellrules.setMatch_expr(sell_match_expr);
        }
        String sell_rules = GsonUtils.toJson(sellrules, RulesDto.class);


        // Joins every non-"无" asset value of section 0 with "|": target X with substitute Y gives
        // "X|Y", and target X with substitute "无" gives "X".
        String target = null;
        if (list.get(0) != null) {
            List<MoreConfigBean> config = list.get(0).getConfig();
            if (config != null) {
                StringBuilder sb = new StringBuilder();
                for (MoreConfigBean allocationBean : config) {
                    if ("无".equals(allocationBean.getValue())) continue;
                    sb.append(allocationBean.getValue());
                    sb.append("|");
                }
                // Only the first row, the target, is required; the substitute is optional.
                String codetag = (String) config.get(0).getValue();

                if (StringUtils.isEmpty(sb) || "无".equals(codetag) || StringUtils.isEmpty(codetag)) {
                    T("请添加目标资产");
                    return;
                }
                // Drops the trailing "|"; the check just above has already ensured sb is not
                // empty.
                target = sb.deleteCharAt(sb.length() - 1).toString();
            }
        }

        String fixedstop = null;
        String trailingstop = null;
        String starttime = null;
        String endtime = null;
        String benchmark = null;

        // 09:30 stands for the next-day open and is sent when no trade-time row applies.
        String tradetime = "09:30";
        if (list.size() > 3) {
            List<MoreConfigBean> stopdata = list.get(3).getConfig();


            // Commas in the stop settings are sent as "|"; a value already in "|" form, as
            // loadAlloc stores it, passes through unchanged.
            fixedstop = (String) stopdata.get(0).getValue();
            if (!StringUtils.isEmpty(fixedstop)) {
                fixedstop = fixedstop.replace(",", "|");
            }
            trailingstop = (String) stopdata.get(1).getValue();
            if (!StringUtils.isEmpty(trailingstop)) {
                trailingstop = trailingstop.replace(",", "|");
            }

            // The third stop row exists only when setDefautData or loadAlloc added it for staff,
            // and it is read only while the user is still staff.
            if (stopdata.size() > 2 && AuthUitls.isStaff()) {
                tradetime = (String) stopdata.get(2).getValue();
            }
        }

        // The benchmark is the value of row 0, while the start and end dates are the keys of rows
        // 1 and 2; "不限" becomes null, meaning no bound.
        if (list.size() > 4) {
            List<MoreConfigBean> settingdata = list.get(4).getConfig();
            benchmark = (String) settingdata.get(0).getValue();
            starttime = settingdata.get(1).getKey();
            endtime = settingdata.get(2).getKey();
            if ("不限".equals(starttime)) {
                starttime = null;
            }
            if ("不限".equals(endtime)) {
                endtime = null;
            }
        }

        // Funds of type 2 (LOF) cannot use a custom trade time
        if (!"09:30".equals(tradetime)) {
            // Only codes recorded in stockTypeMap are checked; a code with no recorded type is let
            // through.
            String[] codes = target.split("\\|");
            for (String code : codes) {
                if (stockTypeMap.containsKey(code)) {
                    int type = stockTypeMap.get(code);
                    if (type == 2) {
                        showUnSupportDlg();
                        return;
                    }
                }
            }
        }


        // The button stays disabled until loadModelData, the slow-dialog cancel or the fallback
        // re-enables it.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
        // Fallback after 1000*60*5 = 300000 ms (five minutes): re-enables the button and ends
        // loading even if no result arrived. It is kept in fallbackRunnable so a new submission
        // cancels the previous one.
        if (fallbackRunnable != null)
            handler.removeCallbacks(fallbackRunnable);
        fallbackRunnable = new Runnable() {
            public void run() {
                if (submitBtn != null) {

                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);

                    isLoading = false;
                    if (my_runnable != null)
                        handler.removeCallbacks(my_runnable);
                }

            }
        };
        handler.postDelayed(fallbackRunnable, 1000 * 60 * 5);


        // Set before the prompt is posted so that showSlowDlg's guard lets the first prompt show.
        isLoading = true;

        if (my_runnable == null)
            my_runnable = new Runnable() {
                @Override
                public void run() {
                    showSlowDlg();
                }
            };

        // The first slow prompt comes 10 s after the submit.
        handler.postDelayed(my_runnable, 10000);


        // The outcome comes back through loadModelData.
        mPresenter.submitModel(target, benchmark,
                buy_rules, sell_rules, fixedstop,
                trailingstop, tradetime, starttime,
                endtime);

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe handlers below receive events only while registered; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending prompt and fallback so none touches views after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 3 removes from the buy rules and any other type from the sell rules, by position; only
     * the DTO list changes here, not data or the adapter. A position outside the list throws.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DelRulesMessageEvent mb) {
        int type = mb.type;
        int pos = mb.pos;
        if (type == 3) {
            if (buyrules.getRules() != null) {
                buyrules.getRules().remove(pos);
            }
        } else {
            if (sellrules.getRules() != null) {
                sellrules.getRules().remove(pos);
            }
        }


    }





    /**
     * Turns a posted RulesBean into a DTO rule and adds or replaces it in the buy (type 3) or sell
     * (type 4) list. Item 1 of the bean holds the variables and item 2 holds settings keyed
     * "expr", "comp" and "value".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddRulesMessageEvent mb) {
        if (mAdapter != null) {
            RulesBean rb = mb.rule;
            int type = mb.type;
            int index = mb.index;
            boolean isAdd = mb.isCreate;
            RulesDto.Rule rule = new RulesDto.Rule();
            if (rb != null && !ObjectUtils.isEmpty(rb.getData())) {
                List<RulesBean.Item> data = rb.getData();
                List<RulesBean.Var> vars = null;
                if (data.size() > 1) {
                    vars = data.get(1).getVars();
                }

                String expr = null, comp = null, value = null;
                if (data.size() > 2) {

                    List<RulesBean.Settings> settings = data.get(2).getSettings();
                    for (RulesBean.Settings setting : settings) {
                        if ("expr".equals(setting.getKey())) {
                            expr = setting.getValue();
                        } else if ("comp".equals(setting.getKey())) {
                            comp = setting.getValue();
                        } else if ("value".equals(setting.getKey())) {
                            value = setting.getValue();
                        }
                    }
                    // The rule keeps the expression as posted; the replacement below changes only
                    // the local copy used for the display name.
                    rule.setExpr(expr);
                    rule.setComp(comp);
                    rule.setValue(value);
                }

                if (!ObjectUtils.isEmpty(vars)) {
                    List<RulesDto.Var> rvs = new ArrayList<>();
                    for (RulesBean.Var var : vars) {
                        RulesDto.Var rv = new RulesDto.Var();
                        String name = var.getVar();
                        String desc = var.getName();
                        String code = var.getCode();
                        String function = var.getFunction();
                        rv.setName(name);
                        rv.setDesc(desc);
                        rv.setCode(code);
                        rv.setFunction(function);
                        if (!StringUtils.isEmpty(expr)) {
                            // Each variable's name is replaced by its desc for display: expr
                            // "v1/v2" with v1's desc "P", comp ">" and value "1" gives the name
                            // "(P/v2)>1".
                            expr = expr.replace(name, desc);
                        }
                        rvs.add(rv);
                    }
                    rule.setVar(rvs);
                }

                String rulename = String.format("(%s)%s%s", expr, comp, value);
                rule.setRulename(rulename);

                String exprJson = GsonUtils.toJson(rb, RulesBean.class);

                // op is 2 for buy, 3 for sell and 0 for any other type; the presenter gets the
                // rule name and the whole bean as JSON.
                int op = 0;
                if (type == 3) {
                    // Arguments are adapter section 1 with row type 3 for buy; the sell call below
                    // uses section 2 with row type 4.
                    cfgRule(rule, rulename, buyrules, 1, 3, index, isAdd);
                    op = 2;
                } else if (type == 4) {
                    cfgRule(rule, rulename, sellrules, 2, 4, index, isAdd);
                    op = 3;
                }

                mPresenter.updateOpt(op, rulename, exprJson);

            }
        }
    }

    /**
     * Adds or replaces a rule in the DTO and in the section's rows at the same index, so the two
     * lists stay aligned. itemType is the adapter position and position is the new row's type. An
     * empty DTO list is swapped for a new one, so replacing at any index on it throws.
     */
    private void cfgRule(RulesDto.Rule crule, String display, RulesDto rulesDto, int itemType, int position, int rulesIndex, boolean isAdd) {
        List<RulesDto.Rule> rules = ObjectUtils.isEmpty(rulesDto.getRules()) ? new ArrayList<>() : rulesDto.getRules();

        BackTestConfigBean bm = (BackTestConfigBean) mAdapter.getItem(itemType);
        if (isAdd) {
            rules.add(crule);
            bm.getConfig().add(new MoreConfigBean(position, display, "", "", crule, 0));
        } else {
            rules.set(rulesIndex, crule);
            bm.getConfig().set(rulesIndex, new MoreConfigBean(position, display, "", "", crule, 0));
        }
        rulesDto.setRules(rules);
        // Redraws only the section that changed.
        mAdapter.notifyItemChanged(itemType);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent mb) {
        if (mAdapter != null) {
            List<String[]> list = mb.stocks;
            int position = mb.index;
            int index = mb.subIndex;
            String key = mb.noticeKey;
            if (!"default".equals(key)) return;

            List<MoreConfigBean> config = data.get(position).getConfig();
            String[] stock = list.get(0);
            // stock[0] becomes the row key and stock[1] the code stored as its value.
            config.get(index).setKey(stock[0]);
            config.get(index).setValue(stock[1]);
            if(stock[1]!=null&&!"无".equals(stock[1])){
                // The fund type is the third element from the end, so a 5-element array gives
                // index 2; it must parse as an integer or this throws.
                stockTypeMap.put(stock[1],Integer.parseInt(stock[stock.length-3]));
            }

            mAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StopMessageEvent mb) {
        if (mAdapter != null) {
            int index = mb.type;
            String tem = mb.stopRule;
            int position = 3;
            List<MoreConfigBean> config = data.get(position).getConfig();
            config.get(index).setKey(tem);
            config.get(index).setValue(tem);
            mAdapter.notifyItemChanged(position);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause so each visible period is counted under mPageName.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }








    @Override
    public void loadResultBean(ResultBean bean) {

    }

    /**
     * Discards a result that arrives after cancel or fallback and only re-enables the button.
     * Otherwise it stops the slow prompts, shows the error, or stores the result in
     * Constants.backTestModelResult and opens the result screen. fallbackRunnable stays queued;
     * when it fires it only re-enables the button and clears isLoading again.
     */
    @Override
    public void loadModelData(BackTestModelResult o, ExceptionBean exceptionBean) {
        if (circleDialog != null) {
            circleDialog.dialogDismiss();
        }

        if(!isLoading){
            submitBtn.setBackgroundColor(submit_able);
            submitBtn.setEnabled(true);
            isLoading=false;
            return;
        }

        isLoading=false;
        if (my_runnable != null)
            handler.removeCallbacks(my_runnable);


        if (exceptionBean != null) {
            showError(exceptionBean.getMsg());
        } else if (o != null) {
            Constants.backTestModelResult = o;
            // op 4 opens the result with stid and op; no stid or op 0 opens it as a new strategy,
            // with title and desc when aiFlag is "1"; any other case opens it for stid.
            if (op == 4) {
                BackTestM3ResultActivity.launch(this, stid,op);
            } else if (StringUtils.isEmpty(stid)) {
                if("1".equals(aiFlag)){
                    BackTestM3ResultActivity.launch(this,true,title,desc);
                }else{
                    BackTestM3ResultActivity.launch(this);
                }

            } else if (op == 0) {
                if("1".equals(aiFlag)){
                    BackTestM3ResultActivity.launch(this,true,title,desc);
                }else{
                    BackTestM3ResultActivity.launch(this);
                }
            } else {
                BackTestM3ResultActivity.launch(this, stid);
            }
        } else {
            // Both a null result and a missing exception lead here.
            ai.tick.www.etfzhb.utils.T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
        }

        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    /**
     * A null answer falls back to the default form. Otherwise para is parsed as URL-style
     * parameters into modelParams; blank start and end times stay null and later show as "不限".
     * Then two requests go out, one for allocations, which leads to loadAlloc, and one for the
     * model name.
     */
    @Override
    public void loadModelPara(StrategyPara res) {
        if (res == null) {
            T("网络或服务异常");
            setDefautData();
            return;
        }
        Map<String, String> values = UrlUtils.urlParams(res.getPara());
        String code = values.get("code");
        String buyRules = values.get("buyrules");
        String sellRules = values.get("sellrules");
        String fixedStop = values.get("fixedstop");
        String trailingStop = values.get("trailingstop");
        String benchmark = values.get("benchmark");
        String tradetime = values.get("tradetime");
        String starttime = values.get("starttime");
        String endtime = values.get("endtime");


        modelParams = new StrategyModelParams();
        modelParams.setCode(code);
        modelParams.setBuyRules(buyRules);
        modelParams.setSellRules(sellRules);
        modelParams.setFixedstop(fixedStop);
        modelParams.setTrailingstop(trailingStop);
        modelParams.setBenchmark(benchmark);
        modelParams.setTradetime(tradetime);
        if (!StringUtils.isEmpty(starttime)) {
            modelParams.setStarttime(starttime);
        }
        if (!StringUtils.isEmpty(endtime)) {
            modelParams.setEndtime(endtime);
        }

        mPresenter.getAllOcByCode(code);
        mPresenter.getModel(res.getModel());
    }

    @Override
    public void loadModelName(List<StrategyModel> data) {
        // With no model or an empty name the current title stays.
        if (ObjectUtils.isEmpty(data) || StringUtils.isEmpty(data.get(0).getName())) {
            return;
        }
        titleBar.getCenterTextView().setText(data.get(0).getName());
    }

    /**
     * Rebuilds sections 0 to 3 from modelParams and the allocations, where the first allocation is
     * the target and the second the substitute, and records each code's fund type. The list is not
     * shown yet: section 4 and the adapter update happen in loadSearchResult after the benchmark
     * search.
     */
    @Override
    public void loadAlloc(List<AllocationBean> data) {
        this.data = new ArrayList<>();
        BackTestConfigBean md0 = new BackTestConfigBean();
        List<MoreConfigBean> data0 = new ArrayList<>();
        if (data.size() > 0) {
            AllocationBean bean = data.get(0);
            data0.add(new MoreConfigBean(0, "目标资产", "买入规则触发后，持有目标资产", bean.getName(), bean.getCode(), 0));
            stockTypeMap.put(bean.getCode(),bean.getFundtype());
        }
        if (data.size() > 1) {
            AllocationBean bean = data.get(1);
            data0.add(new MoreConfigBean(0, "替代资产", "卖出规则触发后，清仓并持有替代资产", bean.getName(), bean.getCode(), 0));
            stockTypeMap.put(bean.getCode(),bean.getFundtype());
        } else {
            data0.add(new MoreConfigBean(0, "替代资产", "卖出规则触发后，清仓并持有替代资产", "无", "无", 0));
        }
        md0.setConfig(data0);
        md0.setStyle(0);
        this.data.add(md0);

        BackTestConfigBean md1 = new BackTestConfigBean();
        List<MoreConfigBean> data1 = new ArrayList<>();
        // Replaces the buyrules field with the DTO parsed from the saved JSON and adds one row of
        // type 3 per rule.
        if (!ObjectUtils.isEmpty(buyrules = GsonUtils.fromJson(modelParams.getBuyRules(), RulesDto.class))) {
            List<RulesDto.Rule> dataRules = buyrules.getRules();
            for (RulesDto.Rule r : dataRules) {
                data1.add(new MoreConfigBean(3, r.getRulename(), "", "", r, 0));
            }
            // Reverses onBackTest's mapping: a match equal to the rule count is stored in the
            // adapter as 0, meaning all, so 3 of 3 becomes 0 and 2 of 3 stays 2. A non-blank
            // expression switches to expression mode.
            if(StringUtils.isTrimEmpty(buyrules.getMatch_expr())){
                int buyMatchCount=buyrules.getMatch()==buyrules.getRules().size()?0:buyrules.getMatch();
                ((BackTestM3ConfigAdapter) mAdapter).setBuymatch(buyMatchCount);
                ((BackTestM3ConfigAdapter) mAdapter).setBuyMatchType(0);
            }else {
                ((BackTestM3ConfigAdapter) mAdapter).setBuyMatchExpr(buyrules.getMatch_expr());
                ((BackTestM3ConfigAdapter) mAdapter).setBuyMatchType(1);
            }
        }
        md1.setConfig(data1);
        md1.setStyle(3);
        this.data.add(md1);

        BackTestConfigBean md2 = new BackTestConfigBean();
        List<MoreConfigBean> data2 = new ArrayList<>();
        // Same steps as the buy rules, for sell rows of type 4.
        if (!ObjectUtils.isEmpty(sellrules = GsonUtils.fromJson(modelParams.getSellRules(), RulesDto.class))) {
            List<RulesDto.Rule> dataRules = sellrules.getRules();
            for (RulesDto.Rule r : dataRules) {
                data2.add(new MoreConfigBean(4, r.getRulename(), "", "", r, 0));
            }

            if(StringUtils.isTrimEmpty(sellrules.getMatch_expr())){
                int MatchCount=sellrules.getMatch()==sellrules.getRules().size()?0:sellrules.getMatch();

                ((BackTestM3ConfigAdapter) mAdapter).setSellmatch(MatchCount);
                ((BackTestM3ConfigAdapter) mAdapter).setSellMatchType(0);
            }else {
                ((BackTestM3ConfigAdapter) mAdapter).setSellMatchExpr(sellrules.getMatch_expr());
                ((BackTestM3ConfigAdapter) mAdapter).setSellMatchType(1);
            }
        }
        md2.setConfig(data2);
        md2.setStyle(4);
        this.data.add(md2);

        BackTestConfigBean md3 = new BackTestConfigBean();
        List<MoreConfigBean> data3 = new ArrayList<>();

        String fixedstop = modelParams.getFixedstop();
        String fixdata = null;
        if (!StringUtils.isEmpty(fixedstop)) {
            // The display key uses commas while the value keeps the stored "|" form.
            fixdata = fixedstop.replace("|", ",");
        }

        data3.add(new MoreConfigBean(5, "固定止损", "亏损达到 X% 时卖出 Y% 仓位", fixdata, fixedstop, 0));
        String trailingstop = modelParams.getTrailingstop();
        String movedata = null;
        if (!StringUtils.isEmpty(trailingstop)) {
            movedata = trailingstop.replace("|", ",");
        }

        data3.add(new MoreConfigBean(5, "移动止损", "盈利超过 X% 时回落 Y% 卖出 Z% 仓位", movedata, trailingstop, 0));
        if (AuthUitls.isStaff()) {
            // Staff get the trade-time row matching the saved time; a missing time gives the
            // next-day open.
            data3.add(getTradetimeCfg(modelParams.getTradetime() == null ? "09:30" : modelParams.getTradetime()));
        }
        md3.setConfig(data3);
        md3.setStyle(5);
        this.data.add(md3);


        String benchmark = modelParams.getBenchmark();
        // The benchmark search result arrives in loadSearchResult, which completes the form.
        mPresenter.getSearchStocks(benchmark);


    }

    /**
     * Adds one benchmark row per stock found, then the start and end rows, and shows all five
     * sections. onBackTest reads rows 0, 1 and 2 of this section by position, so it expects
     * exactly one benchmark row.
     */
    @Override
    public void loadSearchResult(List<StockBean> data) {
        BackTestConfigBean md4 = new BackTestConfigBean();
        List<MoreConfigBean> data4 = new ArrayList<>();
        for (StockBean sbean : data) {
            data4.add(new MoreConfigBean(2, "对比基准", sbean.getName(), sbean.getCode(), 0));
        }
        if (modelParams.getStarttime() != null) {
            data4.add(new MoreConfigBean(2, "起始时间", modelParams.getStarttime(), null));
        } else {
            data4.add(new MoreConfigBean(2, "起始时间", "不限", null));
        }
        if (modelParams.getEndtime() != null) {
            data4.add(new MoreConfigBean(2, "结束时间", modelParams.getEndtime(), null));
        } else {
            data4.add(new MoreConfigBean(2, "结束时间", "不限", null));
        }
        md4.setStyle(2);
        md4.setConfig(data4);
        this.data.add(md4);

        // Only here is the loaded form pushed to the adapter and the page marked as loaded.
        mAdapter.replaceData(this.data);
        showSuccess();
    }

    /**
     * VIP users submit at once. Others, with limit 10: n 11 opens the VIP page, n 10 explains the
     * limit and then opens the VIP page without running, n 0 shows a one-time notice and runs
     * after "OK", and n from 1 to 9 runs directly.
     */
    @Override
    public void loadStrategyNum(StrategyNum num) {

        int vip = num.getVip();
        int n = num.getNum();
        int limit = num.getLimit();


        if (vip == 1) {
            onBackTest();
            return;
        }

        if (n > limit) {

            VipUtitls.openVip(this, 6);

        } else if (n == limit) {

            String msg = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 " + limit + " 次。";

            CircleColor.divider = getResources().getColor(R.color.black_a11);
            CircleDialog.Builder cd = new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView showMsg = view.findViewById(R.id.dlg_tv);
                        showMsg.setText(msg);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        showMsg.setTextColor(getResources().getColor(R.color.black_a1));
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
                    .setPositive("我知道了", view12 -> {
                        VipUtitls.openVip(this, 6);
                    });
            cd.show(getSupportFragmentManager());
        } else {
            if (n == 0) {
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                CircleDialog.Builder cd = new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, view -> {
                            TextView showMsg = view.findViewById(R.id.dlg_tv);
                            showMsg.setText("        策略工具为付费会员服务，普通用户可以免费试用策略回测 10 次。");
                            view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            showMsg.setTextColor(getResources().getColor(R.color.black_a1));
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
                        .setPositive("我知道了", view -> {
                            onBackTest();
                        });
                cd.show(getSupportFragmentManager());

            } else {
                onBackTest();
            }

        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Turns on the immersion bar that initImmersionBar above styles.
        return true;
    }
}
