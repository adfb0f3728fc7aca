/*
 * Drives a settings screen for a rotation backtest. It loads a saved strategy, rebuilds its
 * parameters into six adapter cards, lets other screens edit them through EventBus messages, and
 * submits them for a backtest. loadModelPara parses the stored parameter string into modelParams.
 * loadAlloc turns that into cards 0 to 4 and asks for the benchmark and replacement assets, and
 * loadSearchResult adds card 5 and hands the list to the adapter. The fields data, buyrules,
 * sellrules and rankrules are shared state that the event handlers change and onBackTest
 * serializes, so both depend on the card order built there.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model4;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddRulesMessageEvent;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
import ai.tick.www.etfzhb.event.BatchAddStockMessageEvent;
import ai.tick.www.etfzhb.event.DelRulesMessageEvent;
import ai.tick.www.etfzhb.event.RulesMatchMessageEvent;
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
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigContract;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cards are addressed by index in data: 0 candidate allocation, 1 ranking factors, 2 buy rules, 3
 * sell rules, 4 rotation settings, 5 benchmark and date range. The event handlers and onBackTest
 * read and write cards by these positions.
 */
public class StrategyM4ViewActivity extends BaseActivity<BackTestM3ConfigPresenter> implements BackTestM3ConfigContract.View {
    /**
     * Page label passed to the analytics start and end calls in onResume and onPause.
     */
    private static final String mPageName = "轮动策略-参数";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.backtest_bottom_layout)
    LinearLayout bottomView;
    @BindView(R.id.submit_backtest_btn)
    View submitBtn;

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

    /**
     * Static, so every instance shares it; initData resets it to true each time the screen loads.
     */
    public static boolean IS_FIRST = true;

    private String stid;
    private String modelname;
    private String title;
    /**
     * Intent extra keys that launch writes and initData reads back.
     */
    private static final String DATA = "stid";
    private static final String NAME = "modelname";
    private static final String TITLE = "title";
    private StrategyModelParams modelParams;
    /**
     * Buy and sell rule sets. The event handlers add rules, remove rules and change their match
     * count, and onBackTest sends each set only when it holds at least one rule.
     */
    private RulesDto buyrules, sellrules;
    /**
     * Ranking factors plus the rotation interval and holding limit. loadAlloc replaces the whole
     * object from the saved JSON, and onBackTest serializes it only when it has factors.
     */
    private RankRulesDto rankrules;
    private BaseQuickAdapter mAdapter;
    /**
     * Cards built by loadAlloc and completed by loadSearchResult. The event handlers index into it
     * directly, so they assume the full list already exists.
     */
    private List<BackTestConfigBean> data;

    public static String para;

    /**
     * Benchmark choices shared by all instances; initData fills them once from getBaseLineRange,
     * and they are kept for the life of the process.
     */
    public static List<MoreConfigBean> morebmConfigBeans;

    /**
     * Users without auth are sent to registration, and this screen is not opened.
     */
    public static void launch(Context context, String stid, String modelname, String title) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, StrategyM4ViewActivity.class);
        intent.putExtra(DATA, stid);
        intent.putExtra(NAME, modelname);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m1;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, and content is padded under it; newer
        // levels also colour the navigation bar. Dark status text and icons are used only when the
        // default night mode is exactly MODE_NIGHT_NO, so any other mode, including follow-system,
        // gets light ones.
        if(Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.MODE_NIGHT_NO == AppCompatDelegate.getDefaultNightMode()) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }else {
            if (AppCompatDelegate.MODE_NIGHT_NO == AppCompatDelegate.getDefaultNightMode()) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Panning instead of resizing keeps the window's size when the keyboard opens and scrolls
        // the focused field into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void initInjector(@NonNull ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * Appends one allocation per picked stock to card 0. Each allocation uses the card's
     * allocation type and fields 10, 0 and 9 of the stock array, so every array needs at least 11
     * entries. The handler runs on the posting thread and refreshes the adapter, so the event must
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStockMessageEvent event) {
        if (mAdapter == null) {
            return;
        }
        List<String[]> sts = event.stocks;
        BackTestConfigBean bc = data.get(0);
        List<AllocationBean> allbs = bc.getAllocation();
        for (String[] key : sts) {
            AllocationBean allocationBean = new AllocationBean(bc.getAllocType(), key[10], key[0], "", key[9]);
            allbs.add(allocationBean);
        }
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        ActivityUtils.add(this);
        bottomView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // The adapter starts empty; loadSearchResult fills it with replaceData once all six cards
        // exist.
        mAdapter = new BackTestM4ConfigAdapter(this, null, true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, notifyItemChanged redraws a card without the default change
        // animation.
        mRecyclerView.setItemAnimator(null);
        // A card's user-option button opens the option picker for that card's type, and its help
        // icon opens the explanatory dialog.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            BackTestConfigBean bc = (BackTestConfigBean) adapter.getItem(position);
            switch (view1.getId()) {
                case R.id.userop_btn:
                    onUserop(bc.getItemType());
                    break;
                case R.id.help:
                    showHelpDialog(bc.getItemType());
                    break;
            }
        });
    }

    /**
     * Maps card types to the type codes UserOptActivity takes: 3 becomes 2, 4 becomes 3, 6 becomes
     * 1, and any other value passes unchanged. For example, a card of type 4 launches the picker
     * with 3.
     */
    private void onUserop(int type) {
        if (type == 3) {
            type = 2;
        } else if (type == 4) {
            type = 3;
        } else if (type == 6) {
            type = 1;
        }
        UserOptActivity.launch(this, type);
    }

    /**
     * Three fixed benchmark options, each with a display name, an index code and its position in
     * the list.
     */
    private static List<MoreConfigBean> getBaseLineRange() {
        List<MoreConfigBean> lcs = new ArrayList<>();
        lcs.add(new MoreConfigBean(2, "对比基准", "沪深300", new String[]{"000300.SH"}, 0));
        lcs.add(new MoreConfigBean(2, "对比基准", "上证指数", new String[]{"000001.SH"}, 1));
        lcs.add(new MoreConfigBean(2, "对比基准", "全债指数", new String[]{"H11001.CSI"}, 2));
        return lcs;
    }

    private void showHelpDialog(int type) {
        // CircleColor.divider is a static setting, so this colour also applies to dialogs built
        // later elsewhere.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    String msg;
                    // Type 6 gets the text on how ranking picks holdings; every other type gets
                    // the text on how the ranking, buy and sell rules combine.
                    if (type == 6) {
                        msg = "        到达轮动周期时，对候选资产池里的资产按照排序指标进行排序，决定持有哪些资产。\n"
                                + "        比如：希望按照最近30天的涨幅由大到小排序，取排名前2名。则设置排序指标为：涨幅(30)，排序方式为：大->小，最大持仓数量为：2\n"
                                + "        排序指标支持多个指标综合排名，权重越高，则该指标在排名时的作用越明显。        ";
                    } else {
                        msg = "        排序、买入和卖出规则的匹配逻辑为：\n"
                                + "        满足排序条件后，如果是未买入的资产，则判断是否满足买入规则，满足则次日开盘买入。\n"
                                + "        满足排序条件后，如果是已买入的资产，不需要再次判断是否满足买入规则，继续持有。\n"
                                + "        未满足排序条件，并且当前持有该资产，则次日开盘卖出。\n"
                                + "        已持有的资产，如果满足卖出规则后，次日开盘卖出。\n"
                                + "        注意轮动更复杂的处理可能需要用到排名指标，详见会员专区量化策略专栏。       ";
                    }
                    TextView tv = view.findViewById(R.id.dlg_tv);
                    tv.setText(msg);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    tv.setTextColor(getResources().getColor(R.color.black_a1));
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
                .setPositive("我知道了", v -> {
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        // Without an intent there is no strategy id to load, so the screen stays empty.
        if (getIntent() == null) {
            return;
        }
        if (morebmConfigBeans == null) {
            morebmConfigBeans = getBaseLineRange();
        }
        IS_FIRST = true;
        stid = getIntent().getStringExtra(DATA);
        modelname = getIntent().getStringExtra(NAME);
        title = getIntent().getStringExtra(TITLE);
        // loadModelName later overwrites this heading with the model's name when a non-empty name
        // arrives.
        titleBar.getCenterTextView().setText(title + "参数");
        // Empty rule holders let the event handlers run before loadAlloc replaces them with the
        // saved rules.
        buyrules = new RulesDto();
        sellrules = new RulesDto();
        rankrules = new RankRulesDto();
        // Requests the saved strategy by id; the presenter's answers come back through the load
        // callbacks below.
        mPresenter.getData(stid);
    }

    @Override
    public void onRetry() {

    }

    /**
     * Builds a factor from the chosen variable's function and name, with the fixed values "desc"
     * and "1", and appends it to card 1's factor list. rankrules is then pointed at that same
     * list, so the card and the rank rules change together. The variable is also saved as JSON
     * through updateOpt with type 1. A null variable only refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddVarsMessageEvent event) {
        if (mAdapter == null) {
            return;
        }
        List<Factor> factors = data.get(1).getFactors();
        if (event.var != null) {
            Factor factor = new Factor(event.var.getFunction(), "desc", "1", event.var.getName());
            String value = GsonUtils.toJson(event.var, RulesBean.Var.class);
            factors.add(factor);
            if (rankrules == null) {
                rankrules = new RankRulesDto();
            }
            rankrules.setFactors(factors);
            String key = event.var.getName();
            int type = 1;
            mPresenter.updateOpt(type, key, value);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects every card into request strings and submits them. The submit button stays disabled
     * until loadModelData reports back.
     */
    @OnClick(R.id.submit_backtest_btn)
    void onBackTest() {
        List<BackTestConfigBean> data = mAdapter.getData();
        String buyrule = null;
        String sellrule = null;
        if (!ObjectUtils.isEmpty(buyrules.getRules())) {
            buyrule = GsonUtils.toJson(buyrules, RulesDto.class);
        }
        if (!ObjectUtils.isEmpty(sellrules.getRules())) {
            sellrule = GsonUtils.toJson(sellrules, RulesDto.class);
        }
        BackTestConfigBean alloc = data.get(0);
        String alloccode = null;
        if (alloc != null && alloc.getAllocation() != null) {
            List<AllocationBean> allbs = alloc.getAllocation();
            StringBuilder sb = new StringBuilder();
            // Joins candidate codes with "|" and skips "无" entries. For codes A, 无, B the loop
            // builds "A|B|", and removing the trailing separator below gives "A|B".
            for (AllocationBean ac : allbs) {
                if ("无".equals(ac.getCode())) {
                    continue;
                }
                sb.append(ac.getCode());
                sb.append("|");
            }
            // Stops with a prompt when no real candidate remains. This happens before the button
            // is disabled, so the button stays usable.
            if (StringUtils.isEmpty(sb)) {
                T("请添加候选资产");
                return;
            }
            sb.deleteCharAt(sb.length() - 1);
            alloccode = sb.toString();
        }
        //基准和替代资产
        String benchmark = null;
        String replacecode = null;
        String start = null;
        String end = null;
        String starttime = "09:30";
        // Card 4 holds the rotation interval at entry 0, the holding limit at entry 1 and the
        // replacement asset at entry 2. A non-numeric interval or limit makes Integer.parseInt
        // throw.
        if (data.size() > 4) {
            BackTestConfigBean baseb = data.get(4);
            List<MoreConfigBean> configBeans1 = baseb.getConfig();
            String interval = configBeans1.get(0).getKey();
            if (!StringUtils.isEmpty(interval)) {
                rankrules.setInterval(Integer.parseInt(interval));
            }
            String limit = configBeans1.get(1).getKey();
            if (!StringUtils.isEmpty(limit)) {
                rankrules.setLimit(Integer.parseInt(limit));
            }
            // An empty or "无" replacement means none and is sent as null.
            replacecode = (String) configBeans1.get(2).getValue();
            if (StringUtils.isEmpty(replacecode)) {
                replacecode = null;
            } else if ("无".equals(replacecode)) {
                replacecode = null;
            }
            starttime = (String) configBeans1.get(5).getValue();
        }
        // Card 5 holds the benchmark at entry 0 and the start and end bounds at entries 1 and 2. A
        // key of "不限" means unbounded and is sent as null.
        if (data.size() > 5) {
            BackTestConfigBean rsb = data.get(5);
            List<MoreConfigBean> configBeans = rsb.getConfig();
            benchmark = (String) configBeans.get(0).getValue();
            start = configBeans.get(1).getKey();
            end = configBeans.get(2).getKey();
            if ("不限".equals(start)) {
                start = null;
            }
            if ("不限".equals(end)) {
                end = null;
            }
        }
        String rankrule = null;
        // Ranking is sent only when at least one factor exists, so interval and limit are never
        // submitted on their own.
        if (!ObjectUtils.isEmpty(rankrules.getFactors())) {
            rankrule = GsonUtils.toJson(rankrules, RankRulesDto.class);
        }
        // Disabling the button here blocks double submission; loadModelData re-enables it on every
        // outcome.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
        mPresenter.submitModel(alloccode, replacecode, buyrule, sellrule, rankrule, benchmark, starttime, start, end);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscribers live for
        // the activity's whole life, including while other screens post edits to it.
        EventBus.getDefault().register(this);//注册事件
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the rule at pos from the buy set for type 3, or from the sell set for any other
     * type. Match is then reset to the number of rules left: three rules with one removed gives a
     * match of 2.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DelRulesMessageEvent event) {
        int type = event.type;
        int pos = event.pos;
        if (type == 3) {
            if (buyrules.getRules() != null) {
                buyrules.getRules().remove(pos);
            }
            if (buyrules != null) {
                int m = 0;
                if (buyrules.getRules() != null) {
                    m = buyrules.getRules().size();
                }
                buyrules.setMatch(m);
            }
        } else {
            if (sellrules.getRules() != null) {
                sellrules.getRules().remove(pos);
            }
            if (sellrules != null) {
                int m = 0;
                if (sellrules.getRules() != null) {
                    m = sellrules.getRules().size();
                }
                sellrules.setMatch(m);
            }
        }
    }

    /**
     * Stores the match count chosen on another screen: type 3 updates the buy set, and any other
     * type updates the sell set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RulesMatchMessageEvent event) {
        int type = event.type;
        int value = event.match;
        if (type == 3) {
            if (buyrules != null) {
                buyrules.setMatch(value);
            }
        } else {
            if (sellrules != null) {
                sellrules.setMatch(value);
            }
        }
    }

    /**
     * Converts an edited rule into a RulesDto.Rule: item 1 supplies its variables, and item 2
     * supplies its expr, comp and value settings. Type 3 adds the rule to the buy rules and card
     * 2, and type 4 adds it to the sell rules and card 3. The raw bean is saved as JSON through
     * updateOpt under the rule's display name.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddRulesMessageEvent event) {
        if (mAdapter == null) {
            return;
        }
        RulesBean rulesBean = event.rule;
        int type = event.type;
        RulesDto.Rule rule = new RulesDto.Rule();
        if (rulesBean != null) {
            if (!ObjectUtils.isEmpty(rulesBean.getData())) {
                List<RulesBean.Item> items = rulesBean.getData();
                List<RulesBean.Var> vars = null;
                if (items.size() > 1) {
                    vars = items.get(1).getVars();
                }
                String expr = null;
                String compKey = null;
                String compVal = null;
                if (items.size() > 2) {
                    List<RulesBean.Settings> settings = items.get(2).getSettings();
                    for (RulesBean.Settings setting : settings) {
                        if ("expr".equals(setting.getKey())) {
                            expr = setting.getValue();
                        } else if ("comp".equals(setting.getKey())) {
                            compKey = setting.getValue();
                        } else if ("value".equals(setting.getKey())) {
                            compVal = setting.getValue();
                        }
                    }
                    // The rule keeps expr with its variable placeholders; only the local string is
                    // rewritten below to form the display name.
                    rule.setExpr(expr);
                    rule.setComp(compKey);
                    rule.setValue(compVal);
                }
                if (!ObjectUtils.isEmpty(vars)) {
                    List<RulesDto.Var> vs = new ArrayList<>();
                    for (RulesBean.Var var : vars) {
                        RulesDto.Var v = new RulesDto.Var();
                        String var1 = var.getVar();
                        String name = var.getName();
                        String code = var.getCode();
                        String function = var.getFunction();
                        var.getPara();
                        // The DTO's name is the placeholder variable, not the variable's display
                        // name.
                        v.setName(var1);
                        v.setCode(code);
                        v.setFunction(function);
                        if (!StringUtils.isEmpty(expr)) {
                            // Swaps each placeholder for its display name. For example, expr "v1"
                            // with a var "v1" named "MA5" becomes "MA5".
                            expr = expr.replace(var1, name);
                        }
                        vs.add(v);
                    }
                    rule.setVar(vs);
                }
                int adpt_pos = 0;
                int ptype = 0;
                // Display name and option key. For example, expr "MA5", comp ">" and value "10"
                // give "(MA5)>10".
                String cfg_key = String.format("(%s)%s%s", expr, compKey, compVal);
                rule.setRulename(cfg_key);
                String throwback = GsonUtils.toJson(rulesBean, RulesBean.class);
                if (type == 3) {
                    adpt_pos = 2;
                    ptype = 3;
                    cfgRule(rule, cfg_key, buyrules, adpt_pos, ptype);
                } else if (type == 4) {
                    adpt_pos = 3;
                    ptype = 4;
                    cfgRule(rule, cfg_key, sellrules, adpt_pos, ptype);
                }
                // Types other than 3 or 4 add nothing locally but are still saved, with position
                // 0.
                mPresenter.updateOpt(adpt_pos, cfg_key, throwback);
            }
        }
    }

    /**
     * Appends the rule to r, creating the list when it is empty, and raises match to the new rule
     * count: two rules plus one gives 3. It then adds a display row of the given type to the card
     * at pos and refreshes that card.
     */
    private void cfgRule(RulesDto.Rule rule, String cfg_key, RulesDto r, int pos, int type) {
        List<RulesDto.Rule> rules;
        if (ObjectUtils.isEmpty(r.getRules())) {
            rules = new ArrayList<>();
        } else {
            rules = r.getRules();
        }
        rules.add(rule);
        r.setRules(rules);
        r.setMatch(rules.size());
        // Reads the card from the adapter rather than from data, so the adapter must already be
        // populated by loadSearchResult.
        BackTestConfigBean bc = (BackTestConfigBean) mAdapter.getItem(pos);
        List<MoreConfigBean> list = bc.getConfig();
        list.add(new MoreConfigBean(type, cfg_key, "", "", "", 0));
        mAdapter.notifyItemChanged(pos);
    }

    /**
     * Handles only events tagged "default". Fields 0 and 1 of the first stock become the key and
     * value of entry sub_pos in card pos, and only that card is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        if (mAdapter == null) {
            return;
        }
        List<String[]> stocks = event.stocks;
        int pos = event.index;
        int sub_pos = event.subIndex;
        String noticeKey = event.noticeKey;
        if (!"default".equals(noticeKey)) {
            return;
        }
        List<MoreConfigBean> list = data.get(pos).getConfig();
        list.get(sub_pos).setKey(stocks.get(0)[0]);
        list.get(sub_pos).setValue(stocks.get(0)[1]);
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void loadResultBean(ResultBean bb) {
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
    public void loadStrategyNum(StrategyNum pt) {
    }

    /**
     * Shows the error text when the presenter reports one. Otherwise a result is stored in the
     * static Constants.backTestModelResult and the result screen opens, with stid when one exists;
     * a null result only shows a notice.
     */
    @Override
    public void loadModelData(BackTestModelResult backTestModelResult, ExceptionBean exceptionBean) {
        if (exceptionBean != null) {
            showError(exceptionBean.getMsg());
        } else {
            if (backTestModelResult != null) {
                Constants.backTestModelResult = backTestModelResult;
                if (StringUtils.isEmpty(stid)) {
                    BackTestM4ResultActivity.launch(this);
                } else {
                    BackTestM4ResultActivity.launch(this, stid);
                }
            } else {
                ai.tick.www.etfzhb.utils.T.showLong(App.getContext(),"当前组合数据存在异常，无法进行回测");
            }
        }
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    /**
     * Parses the stored parameter string as URL-style parameters and keeps code, replacecode,
     * buyrules, sellrules, rank and benchmark in modelParams, which loadAlloc reads; keys that are
     * absent stay null. It then asks for the allocation details of the candidate codes and for the
     * model's name.
     */
    @Override
    public void loadModelPara(StrategyPara m) {
        Map<String, String> map = UrlUtils.urlParams(m.getPara());
        String alloccode = map.get("code");
        String replacecode = map.get("replacecode");
        String buyrules = map.get("buyrules");
        String sellrules = map.get("sellrules");
        String rankrules = map.get("rank");
        String benchmark = map.get("benchmark");
        modelParams = new StrategyModelParams();
        modelParams.setCode(alloccode);
        modelParams.setReplaceCode(replacecode);
        modelParams.setBuyRules(buyrules);
        modelParams.setSellRules(sellrules);
        modelParams.setRank(rankrules);
        modelParams.setBenchmark(benchmark);
        mPresenter.getAllOcByCode(alloccode);
        mPresenter.getModel(m.getModel());
    }

    @Override
    public void loadModelName(List<StrategyModel> modes) {
        if (!ObjectUtils.isEmpty(modes) && !StringUtils.isEmpty(modes.get(0).getName())) {
            titleBar.getCenterTextView().setText(modes.get(0).getName());
        }
    }

    /**
     * Builds cards 0 to 4 from modelParams, so loadModelPara must have run first. Without rank
     * JSON, interval and limit stay at 1. Buy or sell JSON that is absent gives an empty rule set;
     * otherwise each rule's name becomes a row on its card.
     */
    @Override
    public void loadAlloc(List<AllocationBean> allocs) {
        data = new ArrayList<>();
        BackTestConfigBean bcb = new BackTestConfigBean();
        bcb.setAllocation(allocs);
        bcb.setAllocType(1);
        bcb.setStyle(0);
        data.add(bcb);
        //轮动排序指标
        int limit = 1;
        int interval = 1;
        BackTestConfigBean rankbcb = new BackTestConfigBean();
        String rankstr = modelParams.getRank();
        rankrules = GsonUtils.fromJson(rankstr, RankRulesDto.class);
        if (!ObjectUtils.isEmpty(rankrules)) {
            rankbcb.setFactors(rankrules.getFactors());
            limit = rankrules.getLimit();
            interval = rankrules.getInterval();
        }
        rankbcb.setStyle(6);
        data.add(rankbcb);
        BackTestConfigBean cfglist_buy = new BackTestConfigBean();
        List<MoreConfigBean> list_buy = new ArrayList<>();
        String rule = modelParams.getBuyRules();
        buyrules = GsonUtils.fromJson(rule, RulesDto.class);
        if (buyrules == null) buyrules = new RulesDto();
        if (!ObjectUtils.isEmpty(buyrules.getRules())) {
            for (RulesDto.Rule r : buyrules.getRules()) {
                MoreConfigBean configBean = new MoreConfigBean(3, r.getRulename(), "", "", "", 0);
                list_buy.add(configBean);
            }
        }
        cfglist_buy.setConfig(list_buy);
        cfglist_buy.setStyle(3);
        data.add(cfglist_buy);
        BackTestConfigBean cfglist_sell = new BackTestConfigBean();
        List<MoreConfigBean> list_sell = new ArrayList<>();
        String srule = modelParams.getSellRules();
        sellrules = GsonUtils.fromJson(srule, RulesDto.class);
        if (sellrules == null) sellrules = new RulesDto();
        if (!ObjectUtils.isEmpty(sellrules.getRules())) {
            for (RulesDto.Rule r : sellrules.getRules()) {
                MoreConfigBean configBean = new MoreConfigBean(4, r.getRulename(), "", "", "", 0);
                list_sell.add(configBean);
            }
        }
        cfglist_sell.setConfig(list_sell);
        cfglist_sell.setStyle(4);
        data.add(cfglist_sell);
        BackTestConfigBean otherbcb = new BackTestConfigBean();
        List<MoreConfigBean> elsebcb = new ArrayList<>();
        // onBackTest reads these two rows back as entries 0 and 1 of card 4, and loadSearchResult
        // appends the replacement asset as entry 2.
        MoreConfigBean round = new MoreConfigBean(7, "轮动周期", "多少个交易日轮动一次", String.valueOf(interval), null, 0);
        elsebcb.add(round);
        MoreConfigBean max = new MoreConfigBean(7, "最大持仓数量", "选择排序最靠前的多少只", String.valueOf(limit), null, 0);
        elsebcb.add(max);
        otherbcb.setConfig(elsebcb);
        otherbcb.setStyle(7);
        data.add(otherbcb);
        String stocks = modelParams.getBenchmark();
        String replacecode = modelParams.getReplaceCode();
        // Searches for the benchmark alone, or as "benchmark|replacement" when a replacement is
        // set, for example "000300.SH|H11001.CSI".
        String codes = stocks;
        if (!StringUtils.isEmpty(replacecode)) {
            codes = String.format("%s|%s", stocks, replacecode);
        }
        mPresenter.getSearchStocks(codes);
    }

    /**
     * Exactly one result is taken as the benchmark, and the replacement row shows "无". Otherwise
     * the first result is the benchmark, the second is the replacement, and any further results
     * are ignored. Card 5 then gets unbounded start and end rows, and the finished list replaces
     * the adapter's data.
     */
    @Override
    public void loadSearchResult(List<StockBean> stocks) {
        BackTestConfigBean block = new BackTestConfigBean();
        List<MoreConfigBean> bm = new ArrayList<>();
        if (!ObjectUtils.isEmpty(stocks) && stocks.size() == 1) {
            StockBean bean = stocks.get(0);
            MoreConfigBean moreConfigBean_up1 = new MoreConfigBean(2, "对比基准", bean.getName(), bean.getCode(), 0);
            bm.add(moreConfigBean_up1);
            MoreConfigBean moreConfigBean1_down2 = new MoreConfigBean(7, "替代资产", "卖出规则触发后，清仓并持有替代资产", "无", "无", 0);
            data.get(4).getConfig().add(moreConfigBean1_down2);
        } else {
            for (int i = 0; i < stocks.size(); i++) {
                StockBean bean = stocks.get(i);
                if (i == 0) {
                    MoreConfigBean moreConfigBean_up1 = new MoreConfigBean(2, "对比基准", bean.getName(), bean.getCode(), 0);
                    bm.add(moreConfigBean_up1);
                } else if (i == 1) {
                    MoreConfigBean moreConfigBean1_down2 = new MoreConfigBean(7, "替代资产", "卖出规则触发后，清仓并持有替代资产", bean.getName(), bean.getCode(), 0);
                    data.get(4).getConfig().add(moreConfigBean1_down2);
                }
            }
        }
        MoreConfigBean moreConfigBean_start = new MoreConfigBean(2, "起始时间", "不限", null);
        bm.add(moreConfigBean_start);
        MoreConfigBean moreConfigBean_end = new MoreConfigBean(2, "结束时间", "不限", null);
        bm.add(moreConfigBean_end);
        block.setStyle(2);
        block.setConfig(bm);
        data.add(block);
        mAdapter.replaceData(data);
        showSuccess();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
