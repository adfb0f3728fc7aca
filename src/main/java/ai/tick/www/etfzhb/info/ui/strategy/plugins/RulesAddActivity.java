/*
 * Screen for creating or editing one backtest rule, shown as a three-row list: an explanation, the
 * indicator variables, and the expression, comparator and comparison value. initData picks create
 * or edit mode by whether the intent carries a rule, then builds the rows with setValues or
 * parserData. Variable edits come back as AddVarsMessageEvent through EventBus and change the
 * variables row in place. The title bar's right action validates the rows with check, posts the
 * rule as AddRulesMessageEvent and closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddRulesMessageEvent;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.bean.RulesDto;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RulesAddAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RulesAddActivity extends BaseActivity<RulesAddPresenter> implements RulesAddContract.View {
    private static final String mPageName = "添加规则";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private static final String TYPE = "type";
    private static final String RULE = "rule";
    private static final String INDEX = "index";

    /**
     * The rule passed in for editing; when it is null or empty the screen runs in create mode.
     */
    private RulesDto.Rule rule;
    /**
     * Backing data for the adapter; check and onAddRule rely on its item order 0, 1, 2 as built by
     * setValues and parserData.
     */
    RulesBean rulesBean;
    private BaseQuickAdapter mAdapter;
    private int type;
    /**
     * Position of the edited rule in the caller's list. It is read only in edit mode, stays 0 when
     * creating, and is sent back unchanged in AddRulesMessageEvent.
     */
    private int index;
    private boolean isCreate;

    public static void launch(Context context, int type) {
        // Users without auth are sent to registration instead. With no rule extra, initData opens
        // the screen in create mode.
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, RulesAddActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Edit entry point: the rule travels as a Serializable extra, and index tells the receiver
     * which rule to replace.
     */
    public static void launch(Context context, int index, int type, RulesDto.Rule rule) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, RulesAddActivity.class);
        intent.putExtra(INDEX, index);
        intent.putExtra(TYPE, type);
        intent.putExtra(RULE, rule);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 23 and above also colour the navigation bar, while older versions fit system windows
        // and style only the status bar. In both branches, light mode gets dark status bar text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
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
    protected void setListener() {
        super.setListener();
        // The window pans instead of resizing when the soft keyboard opens, so the list is not
        // squeezed while typing in the settings row.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 2: left button (back), 3: right text (add rule)
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                onBackPressed();
            } else if (action == 3) {
                onAddRule();
            }
        });
    }

    private void onAddRule(){
        // There is nothing to submit before initData has built the rows.
        if(rulesBean == null){
            return;
        }
        if(!check()){
            return;
        }
        // The true flag and isCreate let the receiver tell a new rule apart from a replacement at
        // index.
        EventBus.getDefault().post(new AddRulesMessageEvent(rulesBean, index, type, true, isCreate));
        onBackPressedSupport();
        // After the first rule is added, setValues stops pre-filling the example close-price and
        // 120-day average rule.
        BackTestM3ConfigActivity.IS_FIRST = false;
    }

    private boolean check() {
        // Reads fixed positions: item 1 holds the variables, and item 2 holds three settings in
        // the order expression, comparator, value. Both builders always produce this shape. Each
        // failed check shows a toast and stops at the first missing field.
        RulesBean.Item item = rulesBean.getData().get(1);
        if(ObjectUtils.isEmpty(item) || ObjectUtils.isEmpty(item.getVars())){
            T("请添加变量");
            return false;
        }
        List<RulesBean.Settings> settings = rulesBean.getData().get(2).getSettings();
        if(StringUtils.isEmpty(settings.get(0).getValue())){
            T("请输入表达式");
            return false;
        }
        if(StringUtils.isEmpty(settings.get(1).getValue())){
            T("请选择比较符");
            return false;
        }
        if(StringUtils.isEmpty(settings.get(2).getValue())){
            T("请设置比较值");
            return false;
        }

        return true;
    }

    /**
     * 指标变量返回接收回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddVarsMessageEvent event) {
        if (mAdapter == null) {
            return;
        }
        // Events of type 5, or events for user indicators, are ignored by this screen.
        if(event.type == 5 || event.isUserInd){
            return;
        }
        // The variables list is taken from adapter item 1 and changed in place. The local index is
        // the variable's position from the event, not the rule index field.
        List<RulesBean.Var> vars = ((RulesBean.Item)mAdapter.getItem(1)).getVars();
        boolean isCreate = event.isCreate;
        int index = event.index;
        // The variable is serialised to JSON, then passed with its name and type to updateOpt.
        String detail = GsonUtils.toJson(event.var, RulesBean.Var.class);
        if (isCreate) {
            vars.add(event.var);
        } else {
            // A replacement expects event.index to lie within the current variables list.
            vars.set(index, event.var);
        }

        String name = event.var.getName();
        int _type = event.type;
        mPresenter.updateOpt(_type, name, detail);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_rule_add;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh asks the presenter for data; initData never calls getData itself.
                mPresenter.getData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RulesAddAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, notifyDataSetChanged after a variable edit redraws without change
        // animations.
        mRecyclerView.setItemAnimator(null);

    }

    @Override
    public void initData() {
        if(getIntent() == null){
            return;
        }
        // type defaults to 0 when absent and is forwarded in AddRulesMessageEvent.
        type = getIntent().getIntExtra(TYPE, 0);
        rule = (RulesDto.Rule) getIntent().getSerializableExtra(RULE);
        if(ObjectUtils.isEmpty(rule)){
            isCreate = true;

            rulesBean = setValues();
        }else{
            isCreate = false;
            rulesBean = parserData();
            index = getIntent().getIntExtra(INDEX, 0);
        }
        mAdapter.setNewData(rulesBean.getData());
        // All rows are built locally, so paging ends at once; loadMoreEnd(true) also hides the
        // end-of-list footer.
        mAdapter.loadMoreEnd(true);

        // Ends the refresh indicator if a pull refresh is running.
        mPtrFrameLayout.refreshComplete();

        showSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void loadResultBean(ResultBean resultBean) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Create-mode rows. While BackTestM3ConfigActivity.IS_FIRST is true, the variables and
     * settings are pre-filled with the example from the explanation: A close price, B 120-day
     * average, A-B greater than 0. Otherwise the variables list is empty and all three settings
     * are blank, which check rejects until they are filled.
     */
    private RulesBean setValues() {
        RulesBean rulesBean = new RulesBean();
        List<RulesBean.Item> list = new ArrayList<>();

        String explain = "一条规则由表达式，比较符和比较值组成。表达式可以包含数值、四则运算符和指标变量。\n" + "\n" +
                "比如想要定义“收盘价大于120日均线”这条规则，需要如下设置：\n" + "\n" +
                "A：收盘价，B：均线(120)，表达式：A-B，比较符：大于，比较值：0";

        list.add(new RulesBean.Item(0, "说明", explain));

        List<RulesBean.Var> vars = new ArrayList<>();
        if(BackTestM3ConfigActivity.IS_FIRST){
            vars.add(new RulesBean.Var("收盘价", "0", "indclose_0", ""));
            vars.add(new RulesBean.Var("均线(120)", "0,120", "indma_0,120", ""));
        }
        list.add(new RulesBean.Item(1, "指标变量", vars));

        List<RulesBean.Settings> settings = new ArrayList<>();
        if(BackTestM3ConfigActivity.IS_FIRST){
            settings.add(new RulesBean.Settings("表达式", "expr", "A-B"));
            settings.add(new RulesBean.Settings("比较符", "comp", "大于"));
            settings.add(new RulesBean.Settings("比较值", "value", "0"));
        }else{
            settings.add(new RulesBean.Settings("表达式", "expr", ""));
            settings.add(new RulesBean.Settings("比较符", "comp", ""));
            settings.add(new RulesBean.Settings("比较值", "value", ""));
        }
        list.add(new RulesBean.Item(2, "规则设置",settings, true));

        rulesBean.setData(list);

        return rulesBean;
    }

    private RulesBean parserData() {
        RulesBean rulesBean = new RulesBean();
        List<RulesBean.Item> list = new ArrayList<>();

        String explain = "一条规则由表达式，比较符和比较值组成。表达式可以包含数值、四则运算符和指标变量。\n" + "\n" +
                "比如想要定义“收盘价大于120日均线”这条规则，需要如下设置：\n" + "\n" +
                "A：收盘价，B：均线(120)，表达式：A-B，比较符：大于，比较值：0";

        list.add(new RulesBean.Item(0, "说明", explain));

        List<RulesBean.Var> vars = new ArrayList<>();
        // Each variable's period is the text after the first underscore of its function. For
        // example, "indma_0,120" splits into "indma" and "0,120", giving period "0,120". A
        // function with no underscore keeps "0", and with more underscores only the second piece
        // is used.
        for (RulesDto.Var var : rule.getVar()) {
            String period = "0";
            String function = var.getFunction();
            if (function.contains("_")) {
                String[] split = function.split("_");
                period = split[1];
            }
            vars.add(new RulesBean.Var(var.getName(), var.getDesc(), period, var.getFunction(),var.getCode()));
        }
        list.add(new RulesBean.Item(1, "指标变量", vars));

        List<RulesBean.Settings> settings = new ArrayList<>();
        // The settings keep the same three-entry order as setValues, so check can read them by
        // position.
        settings.add(new RulesBean.Settings("表达式", "expr", rule.getExpr()));
        settings.add(new RulesBean.Settings("比较符", "comp", rule.getComp()));
        settings.add(new RulesBean.Settings("比较值", "value", rule.getValue()));
        list.add(new RulesBean.Item(2, "规则设置",settings, true));

        rulesBean.setData(list);

        return rulesBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity stays registered for its whole life, so variable edits made on other
        // screens reach onMessageEvent; onDestroy unregisters it to stop deliveries to a dead
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
