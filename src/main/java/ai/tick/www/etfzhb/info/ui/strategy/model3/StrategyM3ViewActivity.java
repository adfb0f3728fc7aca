/*
 * Shows the editable parameters of a timing strategy as a list of five config groups, and keeps
 * in-memory buy and sell rule sets in step with rule events posted on the EventBus. Loading is a
 * chain. initData asks the presenter for data by strategy id, loadModelPara parses the returned
 * query-style parameter string into modelParams, loadAlloc builds the asset, buy, sell and
 * stop-loss groups from modelParams, and loadSearchResult appends the benchmark group and hands
 * the list to the adapter. Each step relies on state the previous one left in modelParams or data.
 * Static fields hold the benchmark choices used by the public getBm lookups.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model3;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddRulesMessageEvent;
import ai.tick.www.etfzhb.event.DelRulesMessageEvent;
import ai.tick.www.etfzhb.event.RulesMatchMessageEvent;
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
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.UrlUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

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

public class StrategyM3ViewActivity extends BaseActivity<BackTestM3ConfigPresenter> implements BackTestM3ConfigContract.View {


    /**
     * Keys for the launch intent extras; launch writes them and initData reads them under these
     * same names.
     */
    private static final String TITLE = "title";
    private static final String DATA = "stid";
    private static final String NAME = "modelname";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.backtest_bottom_layout)
    View bottomView;
    @BindView(R.id.submit_backtest_btn)
    View submitBtn;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * Reset to true on every initData call; it is public and static, so all instances of this
     * screen share one value.
     */
    public static boolean IS_FIRST = true;
    private BaseQuickAdapter mAdapter;
    public static String para;
    private String title;
    private String stid;
    private String modelname;
    private StrategyModelParams modelParams;
    /**
     * Working copies of the buy and sell rule sets. initData creates empty ones, loadAlloc
     * replaces them with the parsed saved rules, and the EventBus handlers edit them in place.
     */
    private RulesDto buyrules;
    private RulesDto sellrules;
    /**
     * Config groups in adapter order: 0 assets, 1 buy rules, 2 sell rules, 3 stop loss, 4
     * benchmark and dates. loadAlloc fills the first four and loadSearchResult adds the last.
     */
    private List<BackTestConfigBean> data;


    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.text_org_white)
    int submit_disable;
    @BindColor(R.color.org_c1)
    int submit_able;


    private static final String mPageName = "择时策略-参数";
    /**
     * Benchmark choices are built by initData from getBaseLineRange and kept in a static field, so
     * getBm depends on some instance having run initData.
     */
    public static List<MoreConfigBean> morebmConfigBeans;


    /**
     * Opens the screen only when AuthUitls.hasAuth() is true; otherwise it opens registration and
     * drops the strategy arguments.
     */
    public static void launch(Context context, String stid, String modelname, String title) {
        if (AuthUitls.hasAuth()) {
            Intent intent = new Intent(context, StrategyM3ViewActivity.class);
            intent.putExtra(DATA, stid);
            intent.putExtra(NAME, modelname);
            intent.putExtra(TITLE, title);
            context.startActivity(intent);
        } else {
            RegisterActivity.launch(context);
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Above API 22 the status and navigation bars get the same color; older versions tint only
        // the status bar and use fitsSystemWindows so content stays below it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark bar icons are used only when night mode is explicitly off; every other
            // night-mode setting takes the light-icon branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN moves the window instead of resizing it, so a focused input stays in view
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, extra) -> {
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
    public int getContentLayout() {
        // The layout is shared with another backtest screen; its bottom submit bar is hidden in
        // bindView.
        return R.layout.activity_backtest_m1;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        bottomView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // The adapter starts with no data; loadSearchResult fills the list in one go with
        // replaceData.
        mAdapter = new BackTestM3ConfigAdapter(this, null, true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, the notifyItemChanged call in cfgRule redraws a group at once,
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);

        // Child clicks pass the group's item type on: the help icon opens an explanation dialog
        // and the user-options button opens UserOptActivity.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            BackTestConfigBean object = (BackTestConfigBean) adapter.getItem(position);
            switch (view1.getId()) {
                case R.id.help:
                    showHelpDialog(object.getItemType());
                    break;
                case R.id.userop_btn:
                    onUserop(object.getItemType());
                    break;
            }
        });

    }

    // 条目类型: 0 资产, 2 对比基准, 3 买入规则, 4 卖出规则, 5 止损
    private void onUserop(int mType) {
        // The buy group (type 3) maps to option 2 and any other type to option 3. These are the
        // same 2 and 3 values sent as fun to updateOpt when a buy or sell rule is added.
        UserOptActivity.launch(this, mType == 3 ? 2 : 3);

    }

    /**
     * A fixed list of three benchmark indexes. Each entry carries its code in a String array and
     * its index as the last argument; getBm(String) searches these arrays.
     */
    private static List<MoreConfigBean> getBaseLineRange() {
        List<MoreConfigBean> list = new ArrayList<>();
        MoreConfigBean bean1 = new MoreConfigBean(2, "对比基准", "沪深300", new String[]{"000300.SH"}, 0);
        list.add(bean1);
        MoreConfigBean bean2 = new MoreConfigBean(2, "对比基准", "上证指数", new String[]{"000001.SH"}, 1);
        list.add(bean2);
        MoreConfigBean bean3 = new MoreConfigBean(2, "对比基准", "全债指数", new String[]{"H11001.CSI"}, 2);
        list.add(bean3);
        return list;
    }

    private void showHelpDialog(int mType) {
        // CircleColor.divider is a static library setting, so this color applies to every
        // CircleDialog shown afterwards, not only this one.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    String helpText = "        系统每日收盘后执行策略，如果当前状态为空仓并且满足买入规则，则在下个交易日以开盘价买入目标资产。在买入持有期间，系统只会判断卖出规则是否满足而不会再次判断买入规则。\n        买卖规则需要考虑交易逻辑的完备性，避免因为一段时期买入卖出规则同时满足，导致连续买入卖出操作。       ";
                    // Type 5 is the stop-loss group; every other type gets the general buy and
                    // sell rule explanation.
                    if (mType == 5) {
                        helpText = "        止损设置仅在买入规则触发后，卖出规则触发前有效，并且不会影响买卖规则逻辑。\n        例如设置了固定止损为亏损 -10% 时卖出100% 仓位，则当亏损达到-10%，下个交易日会以开盘价清仓，这时，系统仍然会继续等卖出规则触发以后，才会再次匹配买入规则。\n        一个小技巧：移动止损如果设置Y=0，则等同于固定止盈。        ";
                    }
                    TextView textView = view.findViewById(R.id.dlg_tv);
                    textView.setText(helpText);
                    view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                    textView.setTextColor(getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = getResources().getColor(R.color.black_a1);//文本颜色
                })
                .configPositive(params -> {//确定按钮
                    params.textSize = 17;

                    params.textColor = getResources().getColor(R.color.blue_b1);//按钮文本颜色
                }).setPositive("我知道了", v -> {
                })
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DelRulesMessageEvent event) {
        // Removes the rule at the posted index from the buy set for type 3, or from the sell set
        // for any other type. It then resets match to the remaining rule count: three rules minus
        // one gives match 2.
        int pos = event.pos;
        int type = event.type;
        if (type == 3) {
            if (buyrules.getRules() != null) {
                buyrules.getRules().remove(pos);
            }
            if (buyrules != null)
                buyrules.setMatch(buyrules.getRules() != null ? buyrules.getRules().size() : 0);
        } else {
            if (sellrules.getRules() != null) {
                sellrules.getRules().remove(pos);
            }
            if (sellrules != null)
                sellrules.setMatch(sellrules.getRules() != null ? sellrules.getRules().size() : 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RulesMatchMessageEvent event) {
        // Sets the match value of the buy set for type 3, or of the sell set for any other type; a
        // null set is left alone.
        int match = event.match;
        int type = event.type;
        if (type == 3) {
            if (buyrules != null) buyrules.setMatch(match);
        } else {
            if (sellrules != null) sellrules.setMatch(match);
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddRulesMessageEvent event) {
        // Events that arrive before bindView has created the adapter are ignored.
        if (mAdapter == null) {
            return;
        }
        RulesBean rulesBean = event.rule;
        int type = event.type;
        RulesDto.Rule rule = new RulesDto.Rule();
        // Only a rule with at least one data item is turned into a rule; an empty event changes
        // nothing and sends nothing to the presenter.
        if (rulesBean != null && !ObjectUtils.isEmpty(rulesBean.getData())) {
            List<RulesBean.Item> mData = rulesBean.getData();

            String expr = null;
            String comp = null;
            String value = null;
            List<RulesBean.Var> varList = null;

            // Item 1, when present, holds the variables used in the expression.
            if (mData.size() > 1) {
                RulesBean.Item varGroup = mData.get(1);
                varList = varGroup.getVars();
            }

            // Item 2 holds the settings. The keys expr, comp and value become the rule's
            // expression, comparator and threshold, and other keys are ignored; when a key
            // repeats, the last value wins.
            if (mData.size() > 2) {
                RulesBean.Item compGroup = mData.get(2);
                List<RulesBean.Settings> group2Settings = compGroup.getSettings();
                for (RulesBean.Settings item : group2Settings) {
                    if ("expr".equals(item.getKey())) {
                        expr = item.getValue();
                    } else if ("comp".equals(item.getKey())) {
                        comp = item.getValue();
                    } else if ("value".equals(item.getKey())) {
                        value = item.getValue();
                    }
                }
                rule.setExpr(expr);
                rule.setComp(comp);
                rule.setValue(value);
            }

            // Each variable keeps its code as the name sent with the rule, while its display name
            // replaces the code inside expr for the readable rule name. For expr "x1/x2", with x1
            // named A and x2 named B, expr becomes "A/B".
            if (!ObjectUtils.isEmpty(varList)) {
                List<RulesDto.Var> vars = new ArrayList<>();
                for (RulesBean.Var t : varList) {
                    RulesDto.Var var = new RulesDto.Var();
                    String varCode = t.getVar();
                    String name = t.getName();
                    String function = t.getFunction();
                    t.getPara();
                    var.setName(varCode);
                    var.setFunction(function);
                    if (!StringUtils.isEmpty(expr))
                        expr = expr.replace(varCode, name);
                    vars.add(var);
                }
                rule.setVar(vars);
            }
            // With expr "A/B", comp ">" and value "1" the name is "(A/B)>1", and String.format
            // prints a missing part as "null". The expression already stored by setExpr keeps the
            // variable codes, because the replacement only changes the local string.
            String rulename = String.format("(%s)%s%s", expr, comp, value);
            rule.setRulename(rulename);

            // The whole RulesBean is serialized as received, so the presenter gets the original
            // structure along with the readable name.
            String json = GsonUtils.toJson(rulesBean, RulesBean.class);
            // Type 3 adds to the buy set at adapter position 1 and type 4 to the sell set at
            // position 2. Any other type leaves both sets alone but still calls updateOpt with fun
            // 0.
            int fun = 0;
            if (type == 3) {
                fun = 2;
                cfgRule(rule, rulename, buyrules, 1, 3);
            } else if (type == 4) {
                fun = 3;
                cfgRule(rule, rulename, sellrules, 2, 4);
            }

            mPresenter.updateOpt(fun, rulename, json);

        }
    }

    /**
     * Appends the rule to the given set, creating the list when it is null or empty, and resets
     * match to the new count: adding a third rule gives match 3. It then adds a display row to the
     * adapter group at pos and redraws only that item, so pos must be the group loadAlloc built
     * for the same set.
     */
    private void cfgRule(RulesDto.Rule rule, String rulename, RulesDto rulesDto, int pos, int type) {
        List<RulesDto.Rule> list;
        if (ObjectUtils.isEmpty(rulesDto.getRules())) {
            list = new ArrayList<>();
        } else {
            list = rulesDto.getRules();
        }

        list.add(rule);
        rulesDto.setRules(list);
        rulesDto.setMatch(list.size());
        BackTestConfigBean buyConfig = (BackTestConfigBean) mAdapter.getItem(pos);
        buyConfig.getConfig().add(new MoreConfigBean(type, rulename, "", "", "", 0));
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void initData() {
        // Without an intent there is no strategy id, so nothing is loaded.
        if (getIntent() == null)
            return;
        // The benchmark list is static and built only on the first call; later instances reuse it.
        if (morebmConfigBeans == null) {
            morebmConfigBeans = getBaseLineRange();
        }
        IS_FIRST = true;
        stid = getIntent().getStringExtra(DATA);
        modelname = getIntent().getStringExtra(NAME);
        title = getIntent().getStringExtra(TITLE);

        titleBar.getCenterTextView().setText(title + "参数");


        // Empty sets give the EventBus handlers and cfgRule an object to work on before loadAlloc
        // replaces them with the saved rules.
        buyrules = new RulesDto();
        sellrules = new RulesDto();

        // Asks the presenter for the strategy's data by id; the view callbacks below build the
        // list from the replies.
        mPresenter.getData(stid);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy let rule events reach this screen for
        // its whole lifetime, including while another activity is in front.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start on resume and end in onPause under the same page name, so each
        // visible period is counted.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void loadModelPara(StrategyPara bean) {
        // The parameter string is split like a URL query; any key it lacks is read from the map as
        // null and stored as null.
        String p = bean.getPara();
        Map<String, String> map = UrlUtils.urlParams(p);
        String code = map.get("code");
        String buyrules = map.get("buyrules");
        String sellrules = map.get("sellrules");
        String fixedstop = map.get("fixedstop");
        String trailingstop = map.get("trailingstop");
        String benchmark = map.get("benchmark");
        modelParams = new StrategyModelParams();
        modelParams.setCode(code);
        modelParams.setBuyRules(buyrules);
        modelParams.setSellRules(sellrules);
        modelParams.setFixedstop(fixedstop);
        modelParams.setTrailingstop(trailingstop);
        modelParams.setBenchmark(benchmark);
        // modelParams is complete before these presenter calls because loadAlloc reads it.
        mPresenter.getAllOcByCode(code);
        int model = bean.getModel();
        mPresenter.getModel(model);
    }

    @Override
    public void loadAlloc(List<AllocationBean> data2) {
        //前置数据四个配置项
        data = new ArrayList<>();
        BackTestConfigBean paramBean = new BackTestConfigBean();
        List<MoreConfigBean> bbs = new ArrayList<MoreConfigBean>();
        // The first allocation becomes the target asset and the second the fallback asset. Further
        // entries are ignored, and an empty list leaves the asset group with no rows.
        if (data2.size() > 0) {
            AllocationBean temp = data2.get(0);
            MoreConfigBean async = new MoreConfigBean(0, "目标资产", "买入规则触发后，持有目标资产", temp.getName(), temp.getCode(), 0);
            bbs.add(async);
        }
        if (data2.size() > 1) {
            AllocationBean temp1 = data2.get(1);
            MoreConfigBean asynb = new MoreConfigBean(0, "替代资产", "卖出规则触发后，清仓并持有替代资产", temp1.getName(), temp1.getCode(), 0);
            bbs.add(asynb);
        }
        paramBean.setConfig(bbs);
        paramBean.setStyle(0);
        data.add(paramBean);

        //买入规则
        BackTestConfigBean buyConfig = new BackTestConfigBean();
        List<MoreConfigBean> buyList = new ArrayList<MoreConfigBean>();
        // The saved rules are JSON, and a null result becomes an empty set so the handlers always
        // have an object to edit. The parsed set replaces the one from initData, including any
        // rule added to that one in the meantime.
        buyrules = GsonUtils.fromJson(modelParams.getBuyRules(), RulesDto.class);
        if (buyrules == null) buyrules = new RulesDto();
        if (!ObjectUtils.isEmpty(buyrules.getRules())) {//非空
            for (RulesDto.Rule t : buyrules.getRules()) {
                buyList.add(new MoreConfigBean(3, t.getRulename(), "", "", "", 0));
            }
        }
        buyConfig.setConfig(buyList);
        buyConfig.setStyle(3);
        data.add(buyConfig);

        //卖出规则
        BackTestConfigBean sellConfig = new BackTestConfigBean();
        List<MoreConfigBean> sellList = new ArrayList<MoreConfigBean>();
        sellrules = GsonUtils.fromJson(modelParams.getSellRules(), RulesDto.class);
        if (sellrules == null) sellrules = new RulesDto();
        if (!ObjectUtils.isEmpty(sellrules.getRules())) {//非空
            for (RulesDto.Rule t : sellrules.getRules()) {
                sellList.add(new MoreConfigBean(4, t.getRulename(), "", "", "", 0));
            }
        }
        sellConfig.setConfig(sellList);
        sellConfig.setStyle(4);
        data.add(sellConfig);

        //自定义止损
        BackTestConfigBean slsConfig = new BackTestConfigBean();
        List<MoreConfigBean> slsList = new ArrayList<MoreConfigBean>();
        // Stored as X|Y and shown as X,Y: "20|5" becomes "20,5". A null or empty value is kept as
        // is and still gets a row.
        String fixedstop = modelParams.getFixedstop();// 20|5  20,5
        if (!StringUtils.isEmpty(fixedstop)) {
            fixedstop = fixedstop.replace("|", ",");
        }
        slsList.add(new MoreConfigBean(5, "固定止损", "亏损达到 X% 时卖出 Y% 仓位", fixedstop, "", 0));
        // The trailing stop has three parts (X, Y and Z) and gets the same separator change, e.g.
        // "10|3|50" becomes "10,3,50".
        String trailingstop = modelParams.getTrailingstop();
        if (!StringUtils.isEmpty(trailingstop)) {
            trailingstop = trailingstop.replace("|", ",");
        }
        slsList.add(new MoreConfigBean(5, "移动止损", "盈利超过 X% 时回落 Y% 卖出 Z% 仓位", trailingstop, "", 0));
        slsConfig.setConfig(slsList);
        slsConfig.setStyle(5);
        data.add(slsConfig);

        String benchmark = modelParams.getBenchmark();

        // loadSearchResult appends the final group to this same data list, so data must still be
        // the list built here when it runs.
        mPresenter.getSearchStocks(benchmark);
    }

    @Override
    public void loadSearchResult(List<StockBean> bbean) {
        BackTestConfigBean bs = new BackTestConfigBean();
        List<MoreConfigBean> moreConfigBs = new ArrayList<MoreConfigBean>();
        // Every stock found becomes a benchmark row. Even with no results, the start and end time
        // rows are added, both shown as unlimited.
        for (StockBean b : bbean) {
            MoreConfigBean p = new MoreConfigBean(2, "对比基准", b.getName(), b.getCode(), 0);
            moreConfigBs.add(p);
        }
        moreConfigBs.add(new MoreConfigBean(2, "起始时间", "不限", null));
        moreConfigBs.add(new MoreConfigBean(2, "结束时间", "不限", null));
        bs.setStyle(2);
        bs.setConfig(moreConfigBs);
        data.add(bs);
        // replaceData is called only here, so the list appears once all five groups exist.
        mAdapter.replaceData(data);
        showSuccess();
    }

    @Override
    public void loadModelName(List<StrategyModel> data1) {
    }

    @Override
    public void loadResultBean(ResultBean data1) {

    }

    @Override
    public void loadModelData(BackTestModelResult data1, ExceptionBean exceptionBean) {
        // An error message takes priority over data; with neither, a toast reports that the
        // portfolio data can't be backtested. In all three cases the submit button is re-enabled
        // afterwards.
        if (exceptionBean != null) {
            showError(exceptionBean.getMsg());
        } else if (data1 != null) {
            // The result is passed through a static field in Constants rather than the intent, and
            // the result screen gets the strategy id only when one was given.
            Constants.backTestModelResult = data1;
            if (StringUtils.isEmpty(stid)) {
                BackTestM3ResultActivity.launch(this);
            } else {
                BackTestM3ResultActivity.launch(this, stid);
            }
        } else {
            T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
        }
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    /**
     * Returns the benchmark whose code array contains s: "000001.SH" gives the 上证指数 entry. An
     * unknown code falls back to the first entry, 沪深300.
     */
    public static MoreConfigBean getBm(String s) {
        for (MoreConfigBean bm : morebmConfigBeans) {
            String[] ss = (String[]) bm.getValue();
            for (String a : ss) {
                if (s.equals(a))
                    return bm;
            }
        }
        return morebmConfigBeans.get(0);
    }

    /**
     * An index lookup into the same static list, where positions 0 to 2 exist.
     */
    public static MoreConfigBean getBm(int pos) {
        return morebmConfigBeans.get(pos);
    }

    @Override
    public void loadStrategyNum(StrategyNum bean) {

    }

    @Override
    public void onRetry() {

    }
}
