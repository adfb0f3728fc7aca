/*
 * Drives the setup screen for a rotation backtest. It builds six config cards for
 * BackTestM4ConfigAdapter: candidate assets, ranking factors, buy rules, sell rules, rotation
 * settings, and benchmark with dates. The cards come either from defaults or from a parameter
 * string passed to loadModelPara, which fills modelParams; loadAlloc then builds cards 0–4 and
 * requests the benchmark and replacement stocks, and loadSearchResult adds the rest. Edits made on
 * other screens arrive as EventBus events, which update both the cards and the buyrules, sellrules
 * and rankrules objects. On submit, onBackTest serialises those objects to JSON and calls
 * submitModel. The isLoading flag and two timers decide whether loadModelData opens a result
 * screen.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddRulesMessageEvent;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
import ai.tick.www.etfzhb.event.BatchAddStockMessageEvent;
import ai.tick.www.etfzhb.event.DelRulesMessageEvent;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.ExceptionBean;
import ai.tick.www.etfzhb.info.bean.Factor;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.RankRulesDto;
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
import ai.tick.www.etfzhb.info.ui.adapter.BackTestM4ConfigAdapter;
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

/**
 * Section positions in data are fixed by setDefautData and loadAlloc: 0 assets, 1 factors, 2 buy
 * rules, 3 sell rules, 4 rotation settings, 5 benchmark and dates. onBackTest, cfgRule and the
 * event handlers all index data by these positions, so a reorder must be made in all of them at
 * once.
 */
public class BackTestM4ConfigActivity extends BaseActivity<BackTestM4ConfigPresenter> implements
        BackTestM4ConfigContract.View {
    /**
     * Public static flag that each initData sets back to true; nothing in this class reads it
     * afterwards.
     */
    public static boolean IS_FIRST = true;
    private static final String STID = "stid";
    private static final String PARA = "para";
    private static final String OP = "op";
    private static final String AI = "ai";
    /**
     * Label passed to UmengUtils in both onResume and onPause, so the start and end of a visit are
     * recorded under the same page name.
     */
    private static final String mPageName = "轮动策略";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.backtest_bottom_layout)
    LinearLayout bottomView;
    @BindView(R.id.submit_backtest_btn)
    View submitBtn;
    /**
     * Last dialog shown by showSlowDlg or showUnSupportDlg. loadModelData dismisses it when a
     * result arrives, so a stale keep-waiting prompt does not stay on screen.
     */
    BaseCircleDialog circleDialog = null;
    /**
     * Posts the delayed slow-result prompt and the five-minute timeout; onDestroy clears every
     * pending callback on it.
     */
    private Handler handler = new Handler();
    /**
     * Created once and reused. It is posted 10 s after submit and again 20 s after each
     * keep-waiting tap, and removed on cancel, on timeout or when a result arrives.
     */
    Runnable my_runnable = null;
    /**
     * Replaced on every submit so only the latest five-minute timer can reset the button.
     */
    private Runnable timeout_runnable = null;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.org_c2)
    int submit_disable;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    private String stid;
    /**
     * Raw parameter string from the launching intent, held in a static field. initData overwrites
     * it each time, with null when the extra is absent.
     */
    public static String para;
    /**
     * Mode parsed from the OP extra, or -1 when the extra is missing or empty. A value of 4 makes
     * initData load para directly, and loadModelData picks its result-screen launch from 4 and 0.
     */
    private int op;
    private BaseQuickAdapter mAdapter;
    /**
     * Section list handed to the adapter, rebuilt by setDefautData or by loadAlloc followed by
     * loadSearchResult. It stays null until one of them runs, so the event handlers that call
     * data.get depend on that build having finished.
     */
    private List<BackTestConfigBean> data;

    /**
     * Option lists shared by all instances and built by the first initData that finds them null.
     * getTradetimeCfg indexes tradetimeBeans.
     */
    public static List<MoreConfigBean> tradetimeBeans;
    public static List<MoreConfigBean> morebmConfigBeans;
    public static List<MoreConfigBean> autoConfigBeans;
    /**
     * Finds the tradetimeBeans entry for an HH:mm time by rebuilding the grid getTradetimeRange
     * uses: 09:30 to 11:30, then 13:05 to 15:00, in 5-minute steps, 49 slots in all. Slot i here
     * and entry i there name the same time. "13:05" gives index 25, which is the 13:05 option, and
     * "15:00" gives 48, the closing-price option. tradetimeBeans must already be filled, which
     * initData does.
     */
    public MoreConfigBean getTradetimeCfg(String tradetime) {
        LocalTime fastTime = LocalTime.of(9, 30);
        LocalTime endTime = LocalTime.of(11, 35);
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
        List<String> times= new ArrayList<>();
        while (fastTime.isBefore(endTime)) {
            times.add(fastTime.format(dateTimeFormatter));
            fastTime = fastTime.plusMinutes(5);
        }
        fastTime = LocalTime.of(13, 5);
        endTime = LocalTime.of(15, 5);
        while (fastTime.isBefore(endTime)) {
            times.add(fastTime.format(dateTimeFormatter));
            fastTime = fastTime.plusMinutes(5);
        }

        // An unknown or null time falls back to slot 0, the 09:30 next-day-open option; both
        // indexOf calls return the same value.
        int index = times.indexOf(tradetime)==-1?0:times.indexOf(tradetime);
        return tradetimeBeans.get(index);
    }

    /**
     * Builds the 49 trade-time options, each carrying its list position as the last constructor
     * argument. Entry 0 is the next-day open (value 09:30), entries 1–24 cover 09:35–11:30,
     * entries 25–47 cover 13:05–14:55, and entry 48 is the next-day close (value 15:00).
     * getTradetimeCfg relies on this exact order.
     */
    public static List<MoreConfigBean> getTradetimeRange() {
        List<MoreConfigBean> dataBean = new ArrayList<>();
        dataBean.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日开盘价","09:30", true, true, 0));

        LocalTime fastTime = LocalTime.of(9, 35);
        LocalTime endTime = LocalTime.of(11, 35);
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
        int index = 1;
        while (fastTime.isBefore(endTime)) {
            dataBean.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘",  fastTime.format(dateTimeFormatter),
                    fastTime.format(dateTimeFormatter), true, true, index));
            fastTime = fastTime.plusMinutes(5);
            index ++;
        }
        fastTime = LocalTime.of(13, 5);
        // The afternoon loop stops before 15:00, so that time is added once by the closing-price
        // entry below rather than as a plain 15:00 slot.
        endTime = LocalTime.of(15, 0);
        while (fastTime.isBefore(endTime)) {
            dataBean.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘",  fastTime.format(dateTimeFormatter),
                    fastTime.format(dateTimeFormatter), true, true, index));
            fastTime = fastTime.plusMinutes(5);
            index ++;
        }
        dataBean.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日收盘价","15:00", true, true, index));
        return dataBean;
    }
    /**
     * Three benchmark choices with positions 0–2, each carrying its index code in an array;
     * initData stores them in morebmConfigBeans.
     */
    private static List<MoreConfigBean> getBaseLineRange() {
        List<MoreConfigBean> dataBean = new ArrayList<>();
        dataBean.add(new MoreConfigBean(2, "对比基准", "沪深300",new String[]{"000300.SH"},0));
        dataBean.add(new MoreConfigBean(2, "对比基准", "上证指数",new String[]{"000001.SH"},1));
        dataBean.add(new MoreConfigBean(2, "对比基准", "全债指数",new String[]{"H11001.CSI"},2));
        return dataBean;
    }

    /**
     * Two holding-ratio choices whose values "0" and "1" are what onBackTest parses into
     * rankrules.setAuto; loadAlloc turns the number back into the matching label.
     */
    public static List<MoreConfigBean> getAuto() {
        List<MoreConfigBean> dataBean = new ArrayList<>();
        dataBean.add(new MoreConfigBean(7, "持仓比例", "买入时各资产的持仓比例", "固定","0", true, 0));
        dataBean.add(new MoreConfigBean(7, "持仓比例", "买入时各资产的持仓比例", "自适应","1", true, 1));
        return dataBean;
    }

    /**
     * Start-count options: entry 0 is the all-products choice with value "0", followed by one
     * entry per k from 1 to total-1. For total 4 the list is all, 1, 2, 3; for total 0 or 1 only
     * the all entry remains.
     */
    public static List<MoreConfigBean> getStartnum(int total) {
        List<MoreConfigBean> dataBean = new ArrayList<>();
        dataBean.add(new MoreConfigBean(7, "回测初始产品数量", "有数据的产品数量多少时开始回测", "全部","0", true, 0));
        for(int k=1;k<total;k++){
            dataBean.add(new MoreConfigBean(7, "回测初始产品数量", "有数据的产品数量多少时开始回测", k+"",k+"", true, k));
        }
        return dataBean;
    }
    private String title;
    private String desc;
    private String aiFlag;
    private StrategyModelParams modelParams;

    /**
     * Every launch overload sends users without auth to RegisterActivity instead of opening this
     * screen. None of them sets the AI, title or desc extras that initData also reads.
     */
    public static void launch(Activity from) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, BackTestM4ConfigActivity.class);
        from.startActivity(intent);
    }

    public static void launch(Activity from, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, BackTestM4ConfigActivity.class);
        intent.putExtra(STID, stid);
        from.startActivity(intent);
    }

    /**
     * op travels as a string and initData runs Integer.parseInt on it, so it must be empty, null
     * or a decimal integer.
     */
    public static void launch(Activity from, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, BackTestM4ConfigActivity.class);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        from.startActivity(intent);
    }

    public static void launch(Activity from, String stid, String para, String op) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, BackTestM4ConfigActivity.class);
        intent.putExtra(STID, stid);
        intent.putExtra(PARA, para);
        intent.putExtra(OP, op);
        from.startActivity(intent);
    }

    /**
     * Sets status and navigation bar colours. The light-mode check chooses between dark and light
     * icons and font.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and lower get fitsSystemWindows and no navigation bar styling; newer versions
        // also colour the navigation bar and set its icon shade.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {//23一下沉浸模式
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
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
        // ADJUST_PAN pans the window rather than resizing it when the soft keyboard opens, so the
        // card list keeps its height.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.getRightTextView().setText("示例");
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                // The right button and the right text do the same thing: both open
                // StrategyDemoActivity with the fixed arguments 4 and 6.
                StrategyDemoActivity.launch(this, 4, 6);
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

    /**
     * Map from code to product type. It is filled from batch-added assets, single stock picks,
     * loaded allocations and the loaded replacement asset. onBackTest uses it to reject type-2
     * products when the trade time is not 09:30; codes never recorded here pass that check.
     */
    private Map<String, Integer> stockTypeMap = new HashMap<>();
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStockMessageEvent event) {
        if (mAdapter != null) {
            List<String[]> stocks = event.stocks;

            BackTestConfigBean alloclist = data.get(0);
            List<AllocationBean> allocations = alloclist.getAllocation();


            for (String[] stockInfo : stocks) {
                // The new allocation takes card 0's alloc type, so assets added after a load keep
                // type 1 like the loaded ones.
                AllocationBean item = new AllocationBean(alloclist.getAllocType(),stockInfo[10], stockInfo[0], "", stockInfo[9]);
                allocations.add(item);
                // Each product's type is read from the third-to-last array element and keyed by
                // element 1; Integer.parseInt needs a numeric value there.
                stockTypeMap.put(stockInfo[1], Integer.parseInt(stockInfo[stockInfo.length - 3]));
            }
            // Only row 0 is redrawn, since only the asset list changed.
            mAdapter.notifyItemChanged(0);
        }
    }


    @Override
    public void bindView(View contentView, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        mAdapter = new BackTestM4ConfigAdapter(this, null, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, the frequent notifyItemChanged calls from the event handlers
        // redraw cards without change animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BackTestConfigBean config = (BackTestConfigBean) adapter.getItem(position);
                int itemType = config.getItemType();
                if (view.getId() == R.id.help) {
                    showHelpDialog(itemType);
                } else if (view.getId() == R.id.userop_btn) {
                    onUserop(itemType);
                }

            }
        });
    }

    /**
     * Maps card item types to the numbers UserOptActivity expects: 3 (buy rules) becomes 2, 4
     * (sell rules) becomes 3, 6 (ranking factors) becomes 4, and any other type passes unchanged.
     * These match the optType values the rule and factor handlers pass to updateOpt.
     */
    private void onUserop(int itemType) {
        if (itemType == 3) itemType = 2;
        else if (itemType == 4) itemType = 3;
        else if (itemType == 6) itemType = 4;
        UserOptActivity.launch(BackTestM4ConfigActivity.this, itemType);
    }

    /**
     * Shows a one-button explanation dialog. Type 6 explains ranking, type 7 explains rebalancing,
     * and every other type gets the text on how the ranking, buy and sell rules combine.
     * CircleColor.divider is a static setting, so it is set again before each build.
     */
    private void showHelpDialog(int type) {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    String content = "";
                    if (type == 6) {
                        //轮动
                        content = "        到达轮动周期时，对候选资产池里的资产按照排序指标进行排序，决定持有哪些资产。\n" +
                                "        比如：希望按照最近30天的涨幅由大到小排序，取排名前2名。则设置排序指标为：涨幅(30)，排序方式为：大->小，最大持仓数量为：2\n" +
                                "        排序指标支持多个指标综合排名，权重越高，则该指标在排名时的作用越明显。        ";
                    } else if (type == 7) {
                        content = "        再平衡就是把投资组合恢复到一开始的目标配置的操作，通常分为定期再平衡和偏离目标范围后的再平衡两种。\n" +
                                "        比如可以设置 1 年再平衡 1 次，或者设置偏离目标范围 10% 再平衡 1 次。如果两个条件都设置，表示每 1 年检查 1 次仓位是否偏离目标范围 10%。\n" +
                                "        假设仓位为 30%，偏离 10% 指的当前仓位 >40% 或 <20% 触发再平衡。";
                    } else {
                        content = "        排序、买入和卖出规则的匹配逻辑为：\n" +
                                "        满足排序条件后，如果是未买入的资产，则判断是否满足买入规则，满足则次日开盘买入。\n" +
                                "        满足排序条件后，如果是已买入的资产，不需要再次判断是否满足买入规则，继续持有。\n" +
                                "        未满足排序条件，并且当前持有该资产，则次日开盘卖出。\n" +
                                "        已持有的资产，如果满足卖出规则后，次日开盘卖出。\n" +
                                "        注意轮动更复杂的处理可能需要用到排名指标，详见会员专区量化策略专栏。       ";
                    }
                    TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                    dlg_tv.setText(content);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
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

                })
                .show(getSupportFragmentManager());
    }

    /**
     * Fills the screen. It builds the shared option lists when needed, reads the intent extras and
     * resets the three rule objects, then picks a source in this order: op 4 loads para directly;
     * a non-empty stid asks the presenter for that strategy; a non-empty para is loaded, with
     * title and desc when the AI flag is "1"; otherwise the default cards are shown.
     */
    @Override
    public void initData() {
        // Without an intent nothing is built, and the adapter keeps its empty state.
        if (getIntent() == null) return;

        // The static lists outlive each instance, so they are built only while still null.
        if(morebmConfigBeans==null){
            morebmConfigBeans = getBaseLineRange();
        }
        if(autoConfigBeans==null){
            autoConfigBeans = getAuto();
        }
        if(tradetimeBeans==null){
            tradetimeBeans = getTradetimeRange();
        }
        IS_FIRST = true;
        stid = getIntent().getStringExtra(STID);
        para = getIntent().getStringExtra(PARA);
        String temOp = getIntent().getStringExtra(OP);
        // A missing or empty OP becomes -1, which matches neither op check in loadModelData.
        if (StringUtils.isEmpty(temOp)) op = -1;
        else op = Integer.parseInt(temOp);
        aiFlag = getIntent().getStringExtra(AI);

        // Fresh, empty rule objects give the event handlers and onBackTest something to fill;
        // loadAlloc replaces them when a saved strategy loads.
        buyrules = new RulesDto();
        rankrules = new RankRulesDto();
        sellrules = new RulesDto();
        // op 4 is checked before stid, so when both are set only para is loaded here; stid still
        // counts later, when the result screen is chosen.
        if (op == 4) {
            StrategyPara strategyPara = new StrategyPara(4, para);
            loadModelPara(strategyPara);
        } else if (!StringUtils.isEmpty(stid)) {
            // The strategy is requested by id; stid is kept because loadModelData uses it to
            // choose the result screen.
            mPresenter.getData(stid);
        } else {
            if (!StringUtils.isEmpty(para)) {
                StrategyPara strategyPara = new StrategyPara(4, para);
                // title and desc are read only when the AI flag is "1"; loadModelData forwards
                // them to the result screen.
                if ("1".equals(aiFlag)) {
                    title = getIntent().getStringExtra("title");
                    desc = getIntent().getStringExtra("desc");
                }

                loadModelPara(strategyPara);
            } else {
                setDefautData();
            }
        }
    }

    /**
     * Builds the six default cards in their fixed order, with empty asset, factor and rule lists.
     * Card 4 holds, in order: rotation interval, maximum holding count, holding ratio, a
     * staff-only start count, the replacement asset, and a staff-only trade time. Non-staff users
     * get four rows and staff get six; onBackTest reads the rows by these positions.
     */
    private void setDefautData() {

        data = new ArrayList<>();
        BackTestConfigBean config0 = new BackTestConfigBean();
        config0.setAllocation(new ArrayList<>());
        config0.setStyle(0);
        data.add(config0);
        BackTestConfigBean config6 = new BackTestConfigBean();
        config6.setFactors(new ArrayList<>());
        config6.setStyle(6);
        data.add(config6);
        BackTestConfigBean config3 = new BackTestConfigBean();
        config3.setConfig(new ArrayList<>());
        config3.setStyle(3);
        data.add(config3);
        BackTestConfigBean config4 = new BackTestConfigBean();
        config4.setConfig(new ArrayList<>());
        config4.setStyle(4);
        data.add(config4);
        BackTestConfigBean config7 = new BackTestConfigBean();
        List<MoreConfigBean> configBeans0 = new ArrayList<>();
        // Interval and limit sit in the key field as "1" each; onBackTest reads those two rows
        // with getKey and the ratio, start-count, replacement and trade-time rows with getValue.
        configBeans0.add(new MoreConfigBean(7, "轮动周期", "多少个交易日轮动一次", "1", null, 0));
        configBeans0.add(new MoreConfigBean(7, "最大持仓数量", "选择排序最靠前的多少只", "1", null, 0));
        configBeans0.add(new MoreConfigBean(7, "持仓比例", "买入时各资产的持仓比例", "固定","0", true, 0));
        if(AuthUitls.isStaff()){
            configBeans0.add(new MoreConfigBean(7, "回测初始产品数量", "有数据的产品数量多少时开始回测", "全部","0", true, 0));
        }
        // The replacement row starts on the "无" placeholder, which onBackTest sends as an empty
        // string.
        configBeans0.add(new MoreConfigBean(7, "替代资产", "卖出后的剩余资金买入替代资产", "无", "无", 0));
        if(AuthUitls.isStaff()){
            configBeans0.add(new MoreConfigBean(7, "调仓时间", "默认为次日开盘价，也可延迟到盘中或收盘", "次日开盘价","09:30", true, true, 0));
        }
        config7.setStyle(7);
        config7.setConfig(configBeans0);
        data.add(config7);
        BackTestConfigBean config2 = new BackTestConfigBean();
        List<MoreConfigBean> configBeans = new ArrayList<>();
        // Default benchmark plus open-ended start and end dates; onBackTest turns a date of "不限"
        // into null.
        configBeans.add(new MoreConfigBean(2, "对比基准", "沪深300ETF", "510300.SH",0));
        configBeans.add(new MoreConfigBean(2, "起始时间", "不限", null));
        configBeans.add(new MoreConfigBean(2, "结束时间", "不限", null));
        config2.setStyle(2);
        config2.setConfig(configBeans);
        data.add(config2);
        // The defaults are shown first, then model 4's info is requested, and loadModelName puts
        // its first name in the title bar.
        mAdapter.replaceData(data);
        showSuccess();

        mPresenter.getModel(4);

    }

    /**
     * Adds or replaces a ranking factor sent from another screen. Only events with a variable and
     * type 4 change anything: a new factor is appended, otherwise the factor at event.index is
     * replaced. rankrules is then given card 1's factor list, and the variable's JSON goes to
     * updateOpt. The whole list is redrawn even when the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddVarsMessageEvent event) {
        if (mAdapter != null) {
            BackTestConfigBean config6 = data.get(1);
            List<Factor> factors = config6.getFactors();
            if (event.var != null && event.type==4) {
                Factor factor = new Factor(event.var.getFunction(), "desc", "1",event.var.getName());
                String exprJson = GsonUtils.toJson(event.var, RulesBean.Var.class);
                boolean isCreate = event.isCreate;
                int index = event.index;
                if(isCreate) factors.add(factor);
                else factors.set(index, factor);
                if(rankrules==null) rankrules = new RankRulesDto();
                rankrules.setFactors(factors);
                String showKey = event.var.getName();
                // The variable's name is the label passed to updateOpt with type 4, the same
                // number onUserop maps factor cards to.
                mPresenter.updateOpt(event.type, showKey, exprJson);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Staff submit straight away; other users first fetch their usage counts, and loadStrategyNum
     * decides whether onBackTest runs.
     */
    @OnClick(R.id.submit_backtest_btn)
    void onBtn() {
        if(!AuthUitls.isStaff()){
            mPresenter.getStrategyNum();
        }else{
            onBackTest();
        }
    }

    /**
     * Asks whether to keep waiting for a slow backtest, but only while isLoading is true, so a
     * prompt that fires after a result or a cancel does nothing. Cancel re-enables the button and
     * clears isLoading, which makes loadModelData drop the late result. Keep waiting schedules
     * this prompt again 20 s later.
     */
    final void showSlowDlg() {
        if (isLoading) {
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            final CircleDialog.Builder builder = new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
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
                        // Restores the button the same way the five-minute timeout does.
                        if (submitBtn != null) {
                            submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                            submitBtn.setEnabled(true);
                        }
                        isLoading = false;
                        if (my_runnable != null)
                            handler.removeCallbacks(my_runnable);
                    })
                    .setPositive("继续等待", view -> {
                        // my_runnable usually already exists from onBackTest; it is created only
                        // when missing and is reposted either way.
                        if (my_runnable == null) {
                            my_runnable = new Runnable() {
                                @Override
                                public void run() {
                                    showSlowDlg();
                                }
                            };
                        }
                        // 20*1000 ms = 20 s until the next prompt, which shows only if the request
                        // is still loading by then.
                        handler.postDelayed(my_runnable, 20*1000);
                    });
            if(getSupportFragmentManager()!=null){
                circleDialog = builder.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Validates the screen and submits the backtest. It requires, in order: at least one ranking
     * factor, a custom match expression for any rule set that uses custom matching, and at least
     * one real asset; the first failed check shows a message and returns with the button
     * untouched. It then reads cards 4 and 5 by position, blocks type-2 products when the trade
     * time is not 09:30, serialises the rules, disables the button, starts the timers and calls
     * submitModel.
     */
    private void onBackTest() {

        // Reads the adapter's current list; this local shadows the data field.
        List<BackTestConfigBean> data = mAdapter.getData();


        //1、排序指标
        if (ObjectUtils.isEmpty(rankrules.getFactors())) {
            T("请添加排序指标");
            return;
        }

        //1、买入规则
        String buyconfig = null;
        // Buy rules are sent only when at least one exists; otherwise buyconfig stays null. With
        // count matching, 0 means all rules, so 3 rules with match 0 are sent as match 3 and the
        // expression is cleared. With custom matching the expression is sent and the count is left
        // as it was.
        if (buyrules != null && !ObjectUtils.isEmpty(buyrules.getRules())) {
            if(((BackTestM4ConfigAdapter) mAdapter).getBuyMatchType()==0) {
                int match = ((BackTestM4ConfigAdapter) mAdapter).getBuymatch() == 0 ? buyrules.getRules().size() : ((BackTestM4ConfigAdapter) mAdapter).getBuymatch();
                buyrules.setMatch(match);
                buyrules.setMatch_expr(null);
            }else{
                if(StringUtils.isEmpty(((BackTestM4ConfigAdapter) mAdapter).getBuyMatchExpr())){
                    T("请添加买入自定义匹配表达式");
                    return;
                }
                String match_expr = ((BackTestM4ConfigAdapter) mAdapter).getBuyMatchExpr();
                buyrules.setMatch_expr(match_expr);
            }
            buyconfig = GsonUtils.toJson(buyrules, RulesDto.class);
        }
        //2、卖出规则
        String sellconfig = null;
        // Sell rules are handled the same way as buy rules, using the adapter's sell-side match
        // settings and their own message.
        if (sellrules != null && !ObjectUtils.isEmpty(sellrules.getRules())) {
            if(((BackTestM4ConfigAdapter) mAdapter).getSellMatchType()==0) {
                int match = ((BackTestM4ConfigAdapter) mAdapter).getSellmatch() == 0 ? sellrules.getRules().size() : ((BackTestM4ConfigAdapter) mAdapter).getSellmatch();
                sellrules.setMatch(match);
                sellrules.setMatch_expr(null);
            }else{
                if(StringUtils.isEmpty(((BackTestM4ConfigAdapter) mAdapter).getSellMatchExpr())){
                    T("请添加卖出自定义匹配表达式");
                    return;
                }
                String match_expr = ((BackTestM4ConfigAdapter) mAdapter).getSellMatchExpr();
                sellrules.setMatch_expr(match_expr);
            }
            sellconfig = GsonUtils.toJson(sellrules, RulesDto.class);
        }

        //3、构建 标的资产
        String stock = null;
        String replaceStockId = null;
        // Joins the asset codes with '|' and skips "无" placeholder entries, so codes A and B give
        // "A|B". The empty check guarantees a trailing separator exists for deleteCharAt to
        // remove.
        BackTestConfigBean config0 = data.get(0);
        if (config0 != null) {
            List<AllocationBean> allocs = config0.getAllocation();
            if (allocs != null) {
                StringBuilder stockBd = new StringBuilder();
                for (AllocationBean item : allocs) {
                    if ("无".equals(item.getCode())) continue;
                    stockBd.append(item.getCode()).append("|");
                }
                if (StringUtils.isEmpty(stockBd)) {
                    T("请添加候选资产");
                    return;
                }
                stockBd.deleteCharAt(stockBd.length() - 1);
                stock = stockBd.toString();
            }
        }
        String bmchmark =null;
        String startDate = null;
        String endDate = null;
        // 09:30 is both the default and the next-day-open option's value; a submission that reads
        // no trade-time row keeps it.
        String tradetime = "09:30";
        // Card 4 is read only when the list has at least five sections, which both builders
        // produce.
        if(data.size()>4){
            //获取排序的因子/轮动周期/最大持仓数量
            BackTestConfigBean config4 = data.get(4);
            List<MoreConfigBean> dataBean = config4.getConfig();
            // Interval and limit are parsed from the row keys; a non-numeric key throws
            // NumberFormatException.
            String interval = dataBean.get(0).getKey();//interval
            if (!StringUtils.isEmpty(interval)) {
                rankrules.setInterval(Integer.parseInt(interval));
            }
            String limit = dataBean.get(1).getKey();//limit
            if (!StringUtils.isEmpty(limit)) {
                rankrules.setLimit(Integer.parseInt(limit));
            }
            // The holding ratio is the row's value, "0" for fixed or "1" for adaptive, as listed
            // by getAuto.
            String auto = (String)dataBean.get(2).getValue();//auto
            if (!StringUtils.isEmpty(limit)) {
                rankrules.setAuto(Integer.parseInt(auto));
            }
            // Staff rows are interval, limit, ratio, start count, replacement and trade time; the
            // trade-time row is read only when there are more than five rows.
            if(AuthUitls.isStaff()) {
                String startnum = (String)dataBean.get(3).getValue();
                if (!StringUtils.isEmpty(startnum)) {
                    rankrules.setStartnum(Integer.parseInt(startnum));
                }


                // An empty or "无" replacement is sent as an empty string.
                replaceStockId = (String) dataBean.get(4).getValue();
                if (StringUtils.isEmpty(replaceStockId) || "无".equals(replaceStockId)) {
                    replaceStockId = "";
                }
                if (dataBean.size() > 5) {
                    tradetime = (String) dataBean.get(5).getValue();
                }
            }else{
                // Non-staff rows are interval, limit, ratio and replacement, and the start count
                // is sent as 0.
                rankrules.setStartnum(0);
                replaceStockId = (String) dataBean.get(3).getValue();
                if (StringUtils.isEmpty(replaceStockId) || "无".equals(replaceStockId)) {
                    replaceStockId = "";
                }
                if(AuthUitls.isStaff()){
                    tradetime = (String) dataBean.get(4).getValue();
                }
            }
        }
        // Any trade time other than 09:30 is checked against stockTypeMap: if an asset or the
        // replacement has type 2, the unsupported dialog opens and the submit stops.
        if (!"09:30".equals(tradetime)) {
            //非次日 不能LOF
            String[] codes = stock.split("\\|");
            for (String id : codes) {
                if (stockTypeMap.containsKey(id) && stockTypeMap.get(id) == 2) {
                    showUnSupportDlg();
                    return;
                }
            }
            if (stockTypeMap.containsKey(replaceStockId) && stockTypeMap.get(replaceStockId) == 2) {
                showUnSupportDlg();
                return;
            }
        }
        // Card 5 supplies the benchmark code from row 0's value and the date range from the keys
        // of rows 1 and 2.
        if(data.size()>5) {
            //获取对比基准
            BackTestConfigBean config5 = data.get(5);
            List<MoreConfigBean> dataBean = config5.getConfig();
            bmchmark = (String) dataBean.get(0).getValue();
            startDate = dataBean.get(1).getKey();
            endDate = dataBean.get(2).getKey();
            // The "不限" placeholder means no bound and is sent as null.
            startDate = "不限".equals(startDate) ? null : startDate;
            endDate = "不限".equals(endDate) ? null : endDate;
        }

        String rankconfig = null;
        // The factor check at the start means this test passes for every submit that reaches here,
        // so rankconfig is set.
        if (!ObjectUtils.isEmpty(rankrules.getFactors())) {
            rankconfig = GsonUtils.toJson(rankrules, RankRulesDto.class);
        }
        //6、启动回测
        submitBtn.setBackgroundColor(submit_disable);
        // The button stays disabled until a result arrives, the slow prompt is cancelled, or the
        // timeout fires, so it cannot submit twice in the meantime.
        submitBtn.setEnabled(false);
        // Each submit replaces the previous timer. Five minutes after submit it re-enables the
        // button and ends loading.
        if (timeout_runnable != null)
            handler.removeCallbacks(timeout_runnable);
        timeout_runnable = new Runnable() {
            @Override
            public void run() {

                if (submitBtn != null) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);
                    isLoading = false;
                }
                if (my_runnable != null)
                    handler.removeCallbacks(my_runnable);
            }
        };
        // 5*60*1000 = 300000 ms. The timeout resets only the button, isLoading and the slow
        // prompt; it makes no presenter call.
        handler.postDelayed(timeout_runnable, 5*60*1000);
        // isLoading is set before submitModel so loadModelData, the slow prompt and the timeout
        // all see an active request.
        isLoading = true;
        if (my_runnable == null) {
            my_runnable = new Runnable() {
                @Override
                public void run() {
                    showSlowDlg();
                }
            };
        }
        // The first slow prompt comes 10*1000 ms = 10 s after submit; later ones follow each
        // keep-waiting tap.
        handler.postDelayed(my_runnable, 10*1000);
        // Rule and rank configs are JSON strings or null; replaceStockId is null when card 4 was
        // not read.
        mPresenter.submitModel(stock, replaceStockId,buyconfig, sellconfig, rankconfig, bmchmark, tradetime,startDate,endDate);

    }

    /**
     * One-button notice that the chosen trade time is not supported for the picked products;
     * tapping outside does not close it, but back does.
     */
    private void showUnSupportDlg() {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        final CircleDialog.Builder builder = new CircleDialog.Builder()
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
                .setPositive("我知道了", view -> {
                });
        if(getSupportFragmentManager()!=null){
            circleDialog = builder.show(getSupportFragmentManager());
        }
    }

    /**
     * The four onMessageEvent handlers receive events from here until onDestroy unregisters them;
     * with POSTING they run on the poster's thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are dropped first so the slow prompt and the timeout cannot touch
        // views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Rule objects sent on submit. initData creates them empty, loadAlloc replaces them with
     * parsed JSON, and the rule and factor events edit them.
     */
    private RulesDto buyrules;
    private RankRulesDto rankrules;
    private RulesDto sellrules;

    /**
     * Turns a rule built on another screen into a RulesDto.Rule. Item 1 of its data supplies
     * variables and item 2 supplies the expr, comp and value settings. Type 3 goes to the buy
     * rules (card 2) and type 4 to the sell rules (card 3), appended or replaced at event.index;
     * other types are only reported. The rule's JSON goes to updateOpt with 2 for buy, 3 for sell
     * and 0 otherwise.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddRulesMessageEvent event) {
        if (mAdapter != null) {
            RulesBean aviatorRule = event.rule;
            int type = event.type;
            int index = event.index;
            boolean isCreate = event.isCreate;
            RulesDto.Rule rule = new RulesDto.Rule();

            if (aviatorRule != null && !ObjectUtils.isEmpty(aviatorRule.getData())) {
                List<RulesBean.Item> items = aviatorRule.getData();


                List<RulesBean.Var> aviatorVar = null;
                if(items.size()>1)
                aviatorVar = items.get(1).getVars();
                String expr = null;
                String comp = null;
                String value = null;
                if(items.size()>2) {
                    List<RulesBean.Settings> settings = items.get(2).getSettings();
                    for (RulesBean.Settings setting : settings) {
                        if ("expr".equals(setting.getKey())) {
                            expr = setting.getValue();
                        } else if ("comp".equals(setting.getKey())) {
                            comp = setting.getValue();
                        } else if ("value".equals(setting.getKey())) {
                            value = setting.getValue();
                        }
                    }

                    // The stored rule keeps the raw expression with variable keys; only the
                    // display name built below gets the substituted names.
                    rule.setExpr(expr);
                    rule.setComp(comp);
                    rule.setValue(value);
                }
                if (!ObjectUtils.isEmpty(aviatorVar)) {
                    List<RulesDto.Var> varList = new ArrayList<>();
                    for (RulesBean.Var var : aviatorVar) {
                        RulesDto.Var item = new RulesDto.Var();
                        String key = var.getVar();
                        String value2 = var.getName();
                        String code = var.getCode();
                        String function = var.getFunction();
                        var.getPara();
                        // Each variable's key becomes the name and its display name becomes the
                        // desc, together with its code and function.
                        item.setName(key);
                        item.setDesc(value2);
                        item.setCode(code);
                        item.setFunction(function);
                        // show the variable's display name in the expression
                        if(!StringUtils.isEmpty(expr))
                        expr = expr.replace(key,value2);


                        varList.add(item);
                    }
                    rule.setVar(varList);
                }

                // The display name is the substituted expression in parentheses, then comp, then
                // value. Expr "v1" with variable v1 named MA, comp ">" and value "0" gives
                // "(MA)>0".
                String rulename = String.format("(%s)%s%s", expr, comp, value);
                rule.setRulename(rulename);

                // optType starts at 3, so sell rules keep it; buy rules change it to 2 and any
                // other type to 0.
                int optType = 3;
                if (type == 3) {
                    if (buyrules == null) {
                        buyrules = new RulesDto();
                    }
                    int position = 2;
                    int showType = 3;
                    cfgRule(rule, rulename, buyrules, position, showType, index, isCreate);
                    optType = 2;
                } else if (type == 4) {
                    if (sellrules == null) {
                        sellrules = new RulesDto();
                    }
                    int position = 3;
                    int showType = 4;
                    cfgRule(rule, rulename, sellrules, position, showType, index, isCreate);

                } else {
                    optType = 0;
                }
                String exprJson = GsonUtils.toJson(aviatorRule, RulesBean.class);
                mPresenter.updateOpt(optType, rulename, exprJson);
            }
        }
    }

    /**
     * Keeps the rule list in rulesDto and the card rows at position in step: create appends to
     * both, edit replaces index in both, so rule i and row i describe the same rule. setRules
     * stores the list back, then only that card is redrawn.
     */
    private void cfgRule(RulesDto.Rule rule, String rulename, RulesDto rulesDto, int position, int showType, int index,
                         boolean isCreate) {
        List<RulesDto.Rule> rules = rulesDto.getRules();
        // A null or empty list is swapped for a new one, which setRules saves below.
        if (ObjectUtils.isEmpty(rules)) rules = new ArrayList<>();
        BackTestConfigBean item = (BackTestConfigBean) mAdapter.getItem(position);
        List<MoreConfigBean> configBeans = item.getConfig();
        if (isCreate) {
            rules.add(rule);
            // The row keeps the rule object itself, so the card can show and edit the same rule.
            configBeans.add(new MoreConfigBean(showType, rulename, "", "",rule, 0));
        } else {
            rules.set(index, rule);
            configBeans.set(index, new MoreConfigBean(showType, rulename, "", "",rule, 0));
        }
        rulesDto.setRules(rules);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Removes the rule at pos from the buy rules for type 3 and from the sell rules for any other
     * type. This handler changes only the rule objects, not the card rows.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DelRulesMessageEvent event) {
        int type = event.type;
        int pos = event.pos;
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
     * Writes a picked stock into one row: element 0 of the first array goes to the key and element
     * 1 to the value, at data[index].config[subIndex], and that card is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        if (mAdapter != null) {
            List<String[]> stocks = event.stocks;
            int position = event.index;
            int subIndex = event.subIndex;
            String noticeKey = event.noticeKey;
            // Events whose noticeKey is not "default" are ignored here.
            if(!"default".equals(noticeKey)) return;

            List<MoreConfigBean> configBeans = data.get(position).getConfig();
            String[] stock = stocks.get(0);

            configBeans.get(subIndex).setKey(stock[0]);
            configBeans.get(subIndex).setValue(stock[1]);
            // A type is recorded only for a real pick, so choosing the "无" placeholder leaves the
            // map untouched; it comes from the third-to-last element.
            if (stock[1] != null && !"无".equals(stock[1])) {
                stockTypeMap.put(stock[1], Integer.parseInt(stock[stock.length - 3]));
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Pairs with onPause to mark the start and end of page statistics.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {

        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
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
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadResultBean(ResultBean resultBean) {
    }

    private boolean isLoading;

    /**
     * Receives the backtest outcome. If isLoading is already false, for example after a cancel or
     * the timeout, the result is dropped and only the button is restored. Otherwise the slow
     * prompt is stopped, then one of three things happens: an error or missing-data message is
     * shown, or the result is stored and a result screen is launched according to op, stid and the
     * AI flag.
     */
    @Override
    public void loadModelData(BackTestModelResult result,ExceptionBean errBean) {
        // Closes any slow-result or unsupported-type dialog still on screen.
        if(circleDialog!=null){
            circleDialog.dialogDismiss();
        }
        if (!isLoading) {
            submitBtn.setBackgroundColor(submit_able);
            submitBtn.setEnabled(true);
            isLoading = false;
            return;
        }
        isLoading = false;
        if (my_runnable != null)
            handler.removeCallbacks(my_runnable);
        // An error bean wins over a result when both are given.
        if (errBean!=null) {
            showError(errBean.getMsg());
        } else if(result!=null){
            // The result is stored in a static field before launching; the launch calls below pass
            // only stid, op, title and desc.
            Constants.backTestModelResult = result;
            // op 4 passes stid and op. With no stid, or with a stid and op 0, an AI flag of "1"
            // adds title and desc. Any other op with a stid passes stid alone.
            if (op == 4) {
                BackTestM4ResultActivity.launch(this, stid,op);
            } else {

                if (StringUtils.isEmpty(stid)) {
                    if ("1".equals(aiFlag)) {
                        BackTestM4ResultActivity.launch(this, true, title, desc);
                    } else {
                        BackTestM4ResultActivity.launch(this);
                    }
                } else {
                    if (op == 0) {
                        if ("1".equals(aiFlag)) {
                            BackTestM4ResultActivity.launch(this, true, title, desc);
                        } else {
                            BackTestM4ResultActivity.launch(this);
                        }
                    } else {
                        BackTestM4ResultActivity.launch(this, stid);
                    }
                }
            }
        }else{
            ai.tick.www.etfzhb.utils.T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
        }
        // Reached after an error, a success or a null result, so the button is usable again in
        // each case.
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);

    }

    /**
     * Parses the para query string into modelParams, which loadAlloc and loadSearchResult read
     * later, then asks the presenter for the allocations by code and for the model name. A null
     * argument shows a network error and falls back to the default cards.
     */
    @Override
    public void loadModelPara(StrategyPara strategyPara) {
        if (strategyPara == null) {
            T("网络或服务异常");
            setDefautData();
            return;
        }
        //构建config并显示
        Map<String, String> modelMap = UrlUtils.urlParams(strategyPara.getPara());
        // Keys read from the string: code, replacecode, buyrules, sellrules, rank, benchmark and
        // tradetime; a key that is absent leaves its field null.
        String code = modelMap.get("code");
        String replacecode = modelMap.get("replacecode");
        String buyRule = modelMap.get("buyrules");
        String sellRule = modelMap.get("sellrules");
        String rank = modelMap.get("rank");
        String bm = modelMap.get("benchmark");
        String tradetime = modelMap.get("tradetime");
        modelParams = new StrategyModelParams();
        modelParams.setCode(code);
        modelParams.setReplaceCode(replacecode);
        modelParams.setBuyRules(buyRule);
        modelParams.setSellRules(sellRule);
        modelParams.setRank(rank);
        modelParams.setBenchmark(bm);
        modelParams.setTradetime(tradetime);
      mPresenter.getAllOcByCode(code);

        mPresenter.getModel(strategyPara.getModel());


    }

    /**
     * Uses the first model's name as the title when the list and that name are non-empty;
     * otherwise the title is left as it is.
     */
    @Override
    public void loadModelName(List<StrategyModel> strategyModels) {
        if(!ObjectUtils.isEmpty(strategyModels)) {
            if (!StringUtils.isEmpty(strategyModels.get(0).getName())) {
                titleBar.getCenterTextView().setText(strategyModels.get(0).getName());
            }
        }
    }

    /**
     * Rebuilds cards 0–4 from the loaded allocations and modelParams, replacing data and the three
     * rule objects. Card 0 gets alloc type 1. The replacement and trade-time rows of card 4 are
     * left out here; loadSearchResult appends them after the benchmark lookup and only then shows
     * the list.
     */
    @Override
    public void loadAlloc(List<AllocationBean> allocBeans) {

        data = new ArrayList<>();
        BackTestConfigBean config0 = new BackTestConfigBean();
        config0.setAllocation(allocBeans);
        config0.setAllocType(1);
        config0.setStyle(0);
        data.add(config0);

        // Each loaded code's type is recorded so the trade-time check in onBackTest covers these
        // assets.
        for (AllocationBean bean : allocBeans) {
            stockTypeMap.put(bean.getCode(), bean.getType());
        }

        BackTestConfigBean config6 = new BackTestConfigBean();
        // rankrules is replaced by the saved ranking JSON; when that yields nothing, a new empty
        // one is made below with interval 1, limit 1, a fixed ratio and a start count of all.
        rankrules = GsonUtils.fromJson(modelParams.getRank(), RankRulesDto.class);

        int interval =1;
        int limit =1;
        int auto =0;
        String autoShow="固定";
        String startnumShow="全部";
        int startnum =0;
        // Saved limit, interval, ratio and start count override the defaults, and their labels
        // follow: ratio 0 reads fixed and any other value adaptive; start count 0 reads all and
        // others show their number.
        if (!ObjectUtils.isEmpty(rankrules)) {
            config6.setFactors(rankrules.getFactors());
            limit = rankrules.getLimit();
            interval = rankrules.getInterval();
            auto= rankrules.getAuto();
            autoShow = auto==0?"固定":"自适应";
            startnum = rankrules.getStartnum();
            startnumShow = startnum==0?"全部":startnum+"";
        } else {
            rankrules = new RankRulesDto();
            config6.setFactors(new ArrayList<>());
        }
        config6.setStyle(6);
        data.add(config6);
        BackTestConfigBean config3 = new BackTestConfigBean();
        List<MoreConfigBean> configBeans2 = new ArrayList<>();
        buyrules = GsonUtils.fromJson(modelParams.getBuyRules(), RulesDto.class);
        if (!ObjectUtils.isEmpty(buyrules)) {
            List<RulesDto.Rule> rules = buyrules.getRules();
            for (RulesDto.Rule item : rules) {
                configBeans2.add(new MoreConfigBean(3, item.getRulename(), "", "", item, 0));
            }
            if(!StringUtils.isTrimEmpty(buyrules.getMatch_expr())){
                ((BackTestM4ConfigAdapter) mAdapter).setBuyMatchExpr(buyrules.getMatch_expr());
                ((BackTestM4ConfigAdapter) mAdapter).setBuyMatchType(1);
            }else{
                // A stored match equal to the rule count is shown as 0, the inverse of onBackTest:
                // 3 rules with match 3 appear as 0 and are sent back as 3.
                int match = (buyrules.getMatch() == buyrules.getRules().size() ? 0 : buyrules.getMatch());
                ((BackTestM4ConfigAdapter) mAdapter).setBuymatch(match);
                ((BackTestM4ConfigAdapter) mAdapter).setBuyMatchType(0);
            }

        }
        config3.setConfig(configBeans2);
        config3.setStyle(3);
        data.add(config3);
        BackTestConfigBean config4 = new BackTestConfigBean();
        List<MoreConfigBean> configBeans1 = new ArrayList<>();
        sellrules = GsonUtils.fromJson(modelParams.getSellRules(), RulesDto.class);
        if (!ObjectUtils.isEmpty(sellrules)) {
            List<RulesDto.Rule> rules = sellrules.getRules();
            for (RulesDto.Rule item : rules) {
                configBeans1.add(new MoreConfigBean(4, item.getRulename(), "", "",item, 0));
            }
            if(!StringUtils.isTrimEmpty(sellrules.getMatch_expr())){
                ((BackTestM4ConfigAdapter) mAdapter).setSellMatchExpr(sellrules.getMatch_expr());
                ((BackTestM4ConfigAdapter) mAdapter).setSellMatchType(1);
            }else{
                int match =  (sellrules.getMatch() == sellrules.getRules().size() ? 0 : sellrules.getMatch());
                ((BackTestM4ConfigAdapter) mAdapter).setSellmatch(match);
                ((BackTestM4ConfigAdapter) mAdapter).setSellMatchType(0);
            }

        }
        config4.setConfig(configBeans1);
        config4.setStyle(4);
        data.add(config4);

        BackTestConfigBean config7 = new BackTestConfigBean();
        List<MoreConfigBean> configBeans0 = new ArrayList<>();
        // Rows follow the setDefautData layout so onBackTest reads the same positions; the
        // start-count row again appears only for staff, with startnum as its position argument.
        configBeans0.add(new MoreConfigBean(7, "轮动周期", "多少个交易日轮动一次",String.valueOf(interval), null, 0));
        configBeans0.add(new MoreConfigBean(7, "最大持仓数量", "选择排序最靠前的多少只", String.valueOf(limit), null, 0));
        configBeans0.add(new MoreConfigBean(7, "持仓比例", "买入时各资产的持仓比例", autoShow, auto+"", true, 0));
        if(AuthUitls.isStaff()){
            configBeans0.add(new MoreConfigBean(7, "回测初始产品数量", "有数据的产品数量多少时开始回测", startnumShow, startnum+"", true, startnum));
        }
        config7.setStyle(7);
        config7.setConfig(configBeans0);
        data.add(config7);
        String replaceCode = modelParams.getReplaceCode();
        String bm = modelParams.getBenchmark();
        // The lookup string is the benchmark code, followed by '|' and the replacement code when
        // one is set; loadSearchResult treats the first result as the benchmark and the second as
        // the replacement.
        if (!StringUtils.isEmpty(replaceCode)) {
            bm = String.format("%s|%s", bm, replaceCode);
        }
        mPresenter.getSearchStocks(bm);
    }

    /**
     * Finishes a load. It builds card 5, appends the replacement row to card 4 and, for staff, the
     * trade-time row, then hands data to the adapter. Appending in this order gives the row
     * positions onBackTest expects.
     */
    @Override
    public void loadSearchResult(List<StockBean> items) {
        BackTestConfigBean config2 = new BackTestConfigBean();
        List<MoreConfigBean> configBeans = new ArrayList<>();
        // A single result is the benchmark only, so the replacement row shows the "无" placeholder.
        if (!ObjectUtils.isEmpty(items) && items.size() == 1) {
            StockBean bm = items.get(0);
            configBeans.add(new MoreConfigBean(2, "对比基准", bm.getName(), bm.getCode(), 0));
            data.get(4).getConfig().add(new MoreConfigBean(7, "替代资产", "卖出规则触发后，清仓并持有替代资产", "无","无", 0));

        } else {
            // first result is the benchmark, second the replacement asset
            for (int k = 0; k < items.size(); k++) {
                // Results past the second are ignored, and only the replacement's type is
                // recorded.
                StockBean item = items.get(k);
                if (k == 0) {
                    configBeans.add(new MoreConfigBean(2, "对比基准", item.getName(), item.getCode(), 0));
                } else if (k == 1) {
                    data.get(4).getConfig().add(new MoreConfigBean(7, "替代资产", "卖出规则触发后，清仓并持有替代资产", item.getName(), item.getCode(), 0));
                    stockTypeMap.put(item.getCode(), item.getType());
                }
            }

        }
        // Staff get the option for the stored trade time from tradetimeBeans, using 09:30 when
        // none was saved; getTradetimeCfg also maps an unknown time to the open option.
        if(AuthUitls.isStaff()) {
            String tradetime = modelParams.getTradetime()==null?"09:30":modelParams.getTradetime();
            MoreConfigBean tradetimeConfigBean = getTradetimeCfg(tradetime);
            data.get(4).getConfig().add(tradetimeConfigBean);
        }
        configBeans.add(new MoreConfigBean(2, "起始时间", "不限", null));
        configBeans.add(new MoreConfigBean(2, "结束时间", "不限", null));
        config2.setStyle(2);
        config2.setConfig(configBeans);
        data.add(config2);

        // data is shown only now, so the list appears once all six cards exist.
        mAdapter.replaceData(data);
        showSuccess();
    }

    /**
     * Gates a non-staff submit on usage counts, checked in this order: vip 1 runs the backtest;
     * num above the limit opens the membership page; num equal to the limit shows the trial
     * notice, and confirming opens membership; num 0 shows a notice, and confirming runs the
     * backtest; anything else runs directly. With limit 0 and num 0, the equal-to-limit branch
     * wins.
     */
    @Override
    public void loadStrategyNum(StrategyNum strategyNum) {
        int days = strategyNum.getVip();
        int num = strategyNum.getNum();
        int lim = strategyNum.getLimit();
        if(days==1){
            onBackTest();
        }else if(num>lim){
            VipUtitls.openVip(this, 6);
        }else if(num==lim){
            // The notice quotes lim as the number of free trial runs.
            String desc = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 "+lim+" 次。";
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText(desc);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                        // Confirming opens the membership page, so no backtest runs from this
                        // branch.
                        VipUtitls.openVip(this, 6);
                    })
                    .show(getSupportFragmentManager());
        }else if(num==0){
            //弹出提示
            String desc = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 10 次。";
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText(desc);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                        // Confirming this first-use notice starts the backtest.
                        onBackTest();
                    })
                    .show(getSupportFragmentManager());
        }else{
            // Counts below the limit run the backtest without a dialog.
            onBackTest();
        }
    }
}
