/*
 * Lets a signed-in user build or edit a custom indicator from existing indicator variables, a
 * formula and a name, then sends it to the server and reports the outcome over EventBus. The
 * screen runs on a RulesBean whose item list has fixed slots: 0 is help text, 1 the variables, 2
 * the formula and name settings, and 3 a period parameter that is added only when
 * AuthUitls.isStaff() is true. initData picks create mode, with a template from setValues, or edit
 * mode, where the presenter fetches the indicator and loadInfoResultBean rebuilds the slots with
 * parserData. On submit the slots are folded into a UserInd and serialized to JSON as the formula.
 * The presenter then reports back through the load callbacks, which post an AddVarsMessageEvent,
 * finish earlier step screens and close this one.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndUserBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.UserInd;
import ai.tick.www.etfzhb.info.bean.UserIndCreateBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.UserIndAddAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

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
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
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

/**
 * mPresenter comes from the generic BaseActivity and is set through the Dagger component built in
 * initInjector. The View callbacks below are how the presenter hands back server results.
 */
public class UserIndAddActivity extends BaseActivity<UserIndAddPresenter> implements UserIndAddContract.View {


    /**
     * Intent extra keys shared by the two launch methods and initData.
     */
    private static final String ID = "id";
    private static final String RULE = "rule";
    private static final String INDEX = "index";
    private static final String TYPE = "type";
    /**
     * Page name passed to the Umeng statistics calls in onResume and onPause.
     */
    private static final String mPageName = "新建指标";
    /**
     * Set to this instance in bindView.
     */
    public static UserIndAddActivity step2;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * Colors bound by ButterKnife and used for the text and buttons of the server-message dialogs
     * in the modify callbacks.
     */
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Fixed-slot model built by setValues or parserData and read by check, onAddRule and
     * updateIndName.
     */
    RulesBean rulesBean;
    private UserIndAddAdapter mAdapter;
    /**
     * True when no id extra was given. It picks createInd over modifyIndFormula and is also handed
     * to the adapter and to every posted event.
     */
    private boolean isCreate;
    /**
     * Server id of the indicator being edited, or -1 in create mode. It is boxed, and initData
     * unboxes it for the -1 test.
     */
    private Integer id;
    /**
     * Read from the intent only in edit mode, so it stays 0 in create mode. It is forwarded in the
     * events posted after saving.
     */
    private int index;
    private int type;
    /**
     * Whether the logged-in user owns the indicator. It is true at once in create mode, but in
     * edit mode it stays false until loadInfoResultBean compares uids.
     */
    private boolean isSelf;
    /**
     * Last submitted name, reused together with formula by the confirm buttons of the retry
     * dialogs.
     */
    private String name;
    /**
     * Built fresh on each submit, or parsed from the server JSON in edit mode. addVar and
     * loadModifyResultBean read its name when building the posted variable.
     */
    private UserInd userInd;

    /**
     * JSON of the last submitted UserInd, kept so a retry dialog can resend it without rebuilding.
     */
    private String formula;

    /**
     * Edit-mode entry: keeps index and type for the events posted after saving. A user without
     * auth is sent to registration instead and no intent is started. Passing -1 as id opens create
     * mode, since initData treats -1 as absent.
     */
    public static void launch(Context context, int index, int type, int id) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UserIndAddActivity.class);
        intent.putExtra(INDEX, index);
        intent.putExtra(TYPE, type);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    /**
     * Create-mode entry. No ID extra is set, so initData's default of -1 selects create mode.
     */
    public static void launch(Context context, int type) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UserIndAddActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Devices up to API 22 (LOLLIPOP_MR1) get fitsSystemWindows and a status-bar color only;
        // newer ones also color the navigation bar. Dark status text and navigation icons are used
        // only when the default night mode is exactly MODE_NIGHT_NO. Follow-system and auto modes
        // fall into the light-text branches.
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
    public int getContentLayout() {
        return R.layout.activity_backtest_userind_add;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN shifts the window so the focused input stays visible when the keyboard opens,
        // rather than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The left button goes back. The right text is the submit action, and the submit and retry
        // paths re-enable it when they stop early or fail.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                onAddRule();
            }

        });

    }

    private void onAddRule() {
        showLoadingDialog();
        // Disabling the submit text blocks a second tap while a request is pending.
        titleBar.getRightTextView().setEnabled(false);

        // In edit mode rulesBean stays null until loadInfoResultBean runs, so a tap before that
        // hides the loading dialog again and re-enables the button.
        if (rulesBean != null) {
            // isSelf is true only in create mode or after loadInfoResultBean matched the owner
            // uid.
            if (!isSelf) {
                //非本人指标无法修改
                hideLoadingDialog();
                CircleColor.divider = (getResources().getColor(R.color.black_a11));
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, v -> {
                            TextView textView = v.findViewById(R.id.dlg_tv);
                            textView.setText("非本人指标无法修改，请先克隆策略后再修改");
                            v.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));

                        })
                        .setCancelable(false)
                        .configDialog(params -> {
                            params.backgroundColor = (getResources().getColor(R.color.black_a12));
                            params.backgroundColorPress = ((getResources().getColor(R.color.black_a6)));
                        })
                        .configText(params -> {
                            params.textSize = 15;
                            params.textColor = (getResources().getColor(R.color.black_a1));
                        })
                        .configPositive(params -> {
                            params.textSize = 17;
                            params.textColor = (getResources().getColor(R.color.blue_b1));
                        })
                        .setPositive("我知道了", v -> {
                        })
                        .show(getSupportFragmentManager());
                titleBar.getRightTextView().setEnabled(true);
                return;
            }

            // check reads slots 1 and 2 by position; setValues and parserData both add them.
            if (!check()) {
                titleBar.getRightTextView().setEnabled(true);
                hideLoadingDialog();
                return;
            }

            userInd = new UserInd();
            if (rulesBean != null && !ObjectUtils.isEmpty(rulesBean.getData())) {
                List<RulesBean.Item> items = rulesBean.getData();
                //变量
                List<RulesBean.Var> vars1 = null;
                // Slot lookups are positional: 1 is the variables, 2 the settings and 3 the
                // parameters, in the order setValues and parserData add them.
                if (items.size() > 1) {
                    vars1 = items.get(1).getVars();
                }
                //描述
                String expr = null;
                String name = null;
                if (items.size() > 2) {
                    List<RulesBean.Settings> items1 = items.get(2).getSettings();
                    // Settings are matched by key, not position, so the formula and name are found
                    // whatever their order in slot 2.
                    for (RulesBean.Settings settings : items1) {
                        if ("expr".equals(settings.getKey())) {
                            expr = settings.getValue();
                        } else if ("name".equals(settings.getKey())) {
                            name = settings.getValue();
                        }
                    }

                    userInd.setExpr(expr);
                    userInd.setName(name);
                }

                //参数
                String value = "1";
                if (items.size() > 3) {
                    List<RulesBean.Para> items3 = items.get(3).getParas();
                    if (items3.size() > 0) {
                        RulesBean.Para para = items3.get(0);
                        value = para.getDft();
                    }
                }
                userInd.setLength(value);

                // Each RulesBean.Var is copied into a UserInd.Var. Its var field becomes the name
                // and its name field becomes the desc; code and function carry over unchanged.
                if (!ObjectUtils.isEmpty(vars1)) {
                    List<UserInd.Var> list = new ArrayList<>();
                    for (RulesBean.Var var : vars1) {
                        UserInd.Var var1 = new UserInd.Var();
                        String var2 = var.getVar();
                        String name1 = var.getName();
                        String code = var.getCode();
                        String function = var.getFunction();
                        String para = var.getPara();
                        var1.setName(var2);
                        var1.setDesc(name1);
                        var1.setCode(code);
                        var1.setFunction(function);
                        if (!StringUtils.isEmpty(expr)) {
                            expr = expr.replace(var2, name1);
                        }
                        list.add(var1);
                    }

                    userInd.setVar(list);
                }

                // The whole UserInd is the formula JSON sent to the server. The name and formula
                // are also stored in fields for the retry dialogs.
                formula = GsonUtils.toJson(userInd, UserInd.class);
                this.name = name;
                // isCreate decides between creating a new indicator and replacing the formula of
                // the existing id.
                if (isCreate) {
                    mPresenter.createInd(name, formula);
                } else {
                    mPresenter.modifyIndFormula(id, formula);
                }
            }
        } else {
            hideLoadingDialog();
            titleBar.getRightTextView().setEnabled(true);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: no variables, then
     * an empty formula, an empty name, '&' or '=' in the formula, and last the same characters in
     * the name. Settings are read by position, 0 as the formula and 1 as the name, matching the
     * builders. For example, formula "A/B-1" with name "x=y" passes the first four tests and fails
     * on the name's '='.
     */
    private boolean check() {
        boolean result = true;
        List<RulesBean.Item> items = rulesBean.getData();

        //变量是否为空条件
        RulesBean.Item item = items.get(1);

        if (ObjectUtils.isEmpty(item) || ObjectUtils.isEmpty(item.getVars())) {
            T("请添加变量");
            result = false;
            return result;
        }

        List<RulesBean.Settings> settings = items.get(2).getSettings();
        if (StringUtils.isEmpty(settings.get(0).getValue())) {
            T("请输入指标公式");
            result = false;
            return result;
        }
        if (StringUtils.isEmpty(settings.get(1).getValue())) {
            T("请选择指标名称");

            result = false;
            return result;
        }

        if (settings.get(0).getValue().contains("&") || settings.get(0).getValue().contains("=")) {
            T("指标公式包含特殊字符");
            result = false;
            return result;
        }

        if (settings.get(1).getValue().contains("&") || settings.get(1).getValue().contains("=")) {
            T("指标名称包含特殊字符");
            result = false;
            return result;
        }


        return result;
    }


    /**
     * POSTING delivers the event synchronously on the thread that posted it. Type 5 events, and
     * type 1 events flagged isUserInd, both write into the variable list of adapter item 1. When
     * the event's isCreate is true the var is appended; otherwise it replaces the entry at
     * event.index. Both branches then call updateOpt with 1 as the first argument, because the
     * second branch runs only when type is 1. They pass the var's JSON and redraw the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddVarsMessageEvent event) {
        if (mAdapter != null && event.type == 5) {
            RulesBean.Item item = mAdapter.getItem(1);
            List<RulesBean.Var> vars = item.getVars();
            boolean isEdit = event.isCreate;
            int index = event.index;
            String json = GsonUtils.toJson(event.var, RulesBean.Var.class);
            if (isEdit) {
                vars.add(event.var);
            } else {
                vars.set(index, event.var);
            }

            String name = event.var.getName();
            mPresenter.updateOpt(1, name, json);
            mAdapter.notifyDataSetChanged();
        } else if (mAdapter != null && event.type == 1 && event.isUserInd) {
            RulesBean.Item item = mAdapter.getItem(1);
            List<RulesBean.Var> vars = item.getVars();
            boolean isEdit = event.isCreate;
            int index = event.index;

            String json = GsonUtils.toJson(event.var, RulesBean.Var.class);
            if (isEdit) {
                vars.add(event.var);
            } else {
                vars.set(index, event.var);
            }

            int type = event.type;
            String name = event.var.getName();
            mPresenter.updateOpt(type, name, json);
            mAdapter.notifyDataSetChanged();
        }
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
        step2 = this;
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Pull-to-refresh starts only when the list can no longer scroll up, and it asks the
        // presenter for data.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; initData or loadInfoResultBean supply the list later.
        mAdapter = new UserIndAddAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        mRecyclerView.setItemAnimator(null);

    }

    @Override
    public void initData() {
        // Without an intent, the mode fields keep their defaults and nothing is loaded.
        if (getIntent() == null) return;
        type = getIntent().getIntExtra(TYPE, 0);
        id = getIntent().getIntExtra(ID, -1);
        // Create mode shows the template at once, closes load-more and the refresh header, and
        // marks the user as owner.
        if (id == -1) {
            isCreate = true;
            rulesBean = setValues();
            mAdapter.setNewData(rulesBean.getData());
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            isSelf = true;
            showSuccess();
        } else {
            // Edit mode waits for the presenter's indUserInfo result. Until it arrives the model
            // stays null and isSelf stays false.
            isCreate = false;
            isSelf = false;
            index = getIntent().getIntExtra(INDEX, 0);
            titleBar.getCenterTextView().setText("修改指标");
            mPresenter.indUserInfo(id);
        }
        // The adapter is told which mode it renders after either branch has set isCreate.
        mAdapter.setCreate(isCreate);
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

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing starts here and is ended in onPause under the same page name.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Builds the create-mode template: help text in slot 0, an empty variable list in slot 1, and
     * empty formula and name settings in slot 2. For staff, slot 3 holds a period parameter with
     * default "1" and the range string "1,500".
     */
    private RulesBean setValues() {
        RulesBean rulesBean = new RulesBean();
        List<RulesBean.Item> items = new ArrayList<>();

        //说明
        String desc = "可以将现有指标通过四则运算组合成更复杂的指标。\n比如：5日均线乖离率=收盘价/均线(5)-1，定义这个指标需要如下设置：\nA：收盘价，B：均线(5)，指标公式：A/B - 1，指标命名：5日均线乖离率";
        items.add(new RulesBean.Item(0, "说明", desc));

        //自定义变量
        List<RulesBean.Var> vars = new ArrayList<>();
        items.add(new RulesBean.Item(1, "指标变量", vars));

        //指标描述
        List<RulesBean.Settings> settings = new ArrayList<>();
        settings.add(new RulesBean.Settings("指标公式", "expr", ""));
        settings.add(new RulesBean.Settings("指标命名", "name", ""));
        items.add(new RulesBean.Item(2, "指标描述", settings, true));

        //指标参数
        if (AuthUitls.isStaff()) {
            List<RulesBean.Para> parameters = new ArrayList<>();
            parameters.add(new RulesBean.Para("统计周期", "n个交易日的自定义指标值之和，默认为1天", "int", "1", "1,500"));
            items.add(new RulesBean.Item(3, "指标参数", parameters, false, true));
        }

        rulesBean.setData(items);
        return rulesBean;
    }

    /**
     * Rebuilds the same slots from userInd, so userInd must already be set, as loadInfoResultBean
     * does. Each variable's default is the text after the first underscore of its function. For
     * example, "ma_5" gives "5", "a_b_c" gives "b", and a function without '_' gives "0". The
     * staff period takes userInd's length, or "1" when that is empty.
     */
    private RulesBean parserData() {
        RulesBean rulesBean = new RulesBean();
        List<RulesBean.Item> items = new ArrayList<>();

        //说明
        String desc = "可以将现有指标通过四则运算组合成更复杂的指标。\n比如：5日均线乖离率=收盘价/均线(5)-1，定义这个指标需要如下设置：\nA：收盘价，B：均线(5)，指标公式：A/B - 1，指标命名：5日均线乖离率";
        items.add(new RulesBean.Item(0, "说明", desc));

        //自定义变量
        List<RulesBean.Var> vars = new ArrayList<>();
        List<UserInd.Var> vars1 = userInd.getVar();
        for (UserInd.Var var : vars1) {
            String dft = "0";
            String function = var.getFunction();
            if (function.contains("_")) {
                dft = function.split("_")[1];
            }
            // The constructor receives the stored name, desc, derived default, function and code,
            // in that order.
            vars.add(new RulesBean.Var(var.getName(), var.getDesc(), dft, var.getFunction(), var.getCode()));
        }

        items.add(new RulesBean.Item(1, "指标变量", vars));

        //指标描述
        List<RulesBean.Settings> settings = new ArrayList<>();
        settings.add(new RulesBean.Settings("指标公式", "expr", userInd.getExpr()));
        settings.add(new RulesBean.Settings("指标命名", "name", userInd.getName()));
        items.add(new RulesBean.Item(2, "指标描述", settings, true));

        //指标参数
        if (AuthUitls.isStaff()) {
            List<RulesBean.Para> parameters = new ArrayList<>();
            String length = userInd.getLength();
            if(StringUtils.isEmpty(length)){
                length = "1";
            }
            parameters.add(new RulesBean.Para("统计周期", "n个交易日的自定义指标值之和，默认为1天", "int", length, "1,500"));
            items.add(new RulesBean.Item(3, "指标参数", parameters, false, true));
        }

        rulesBean.setData(items);
        return rulesBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onMessageEvent subscribed only
        // while this instance lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the newly created indicator as a variable event. Its uid joins the logged-in uid and
     * the new id with a comma, and its code adds the "induser_" prefix to the same pair. For uid
     * "42" and id 7 this gives "42,7" and "induser_42,7".
     */
    private void addVar(UserIndCreateBean resultBean) {

        String name = userInd.getName();
        String uid = String.format("%s,%s", UUIDUtils.getLoggedUID(), resultBean.getId());
        String code = String.format("induser_%s,%s", UUIDUtils.getLoggedUID(), resultBean.getId());
        EventBus.getDefault().post(new AddVarsMessageEvent(new RulesBean.Var(name, uid, code, null), index, true, type, isCreate));

    }

    @Override
    public void loadCreateResultBean(UserIndCreateBean resultBean) {

        // A null bean means the create failed. The button is re-enabled and the loading dialog is
        // hidden.
        if (resultBean != null) {
            // On success the event goes out first. Then each step-one screen that is still
            // referenced is finished, and this screen closes last.
            addVar(resultBean);
            hideLoadingDialog();
            if (RulesIndStep1Activity.step1 != null) {
                RulesIndStep1Activity.step1.finish();
            }

            if(RulesIndStep1TabActivity.step1 != null){
                RulesIndStep1TabActivity.step1.finish();
            }

            onBackPressedSupport();

        } else {
            hideLoadingDialog();
            titleBar.getRightTextView().setEnabled(true);
            T("添加自定义指标失败");
        }
    }

    /**
     * Only status 1 counts as success. It posts the edited id in the same uid and code shape as
     * addVar, finishes RulesIndStep1Activity if it is referenced, and closes this screen. Any
     * other status shows the server's desc in a dialog, and its confirm button sends the stored
     * name and formula through createInd. A null result re-enables submit and shows a toast.
     */
    @Override
    public void loadModifyResultBean(ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getStatus() == 1) {
                String name = userInd.getName();
                String uid = String.format("%s,%s", UUIDUtils.getLoggedUID(), id);
                String code = String.format("induser_%s,%s", UUIDUtils.getLoggedUID(), id);
                EventBus.getDefault().post(new AddVarsMessageEvent(new RulesBean.Var(name, uid, code, null), index, true, type, isCreate));
                hideLoadingDialog();
                if (RulesIndStep1Activity.step1 != null) {
                    RulesIndStep1Activity.step1.finish();
                }
                onBackPressedSupport();
            } else {
                hideLoadingDialog();
                titleBar.getRightTextView().setEnabled(true);
                CircleColor.divider = (getResources().getColor(R.color.black_a11));
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .configDialog(params -> {
                            params.backgroundColor = (getResources().getColor(R.color.black_a12));
                            params.backgroundColorPress = ((getResources().getColor(R.color.black_a6)));
                        })
                        .setText(resultBean.getDesc())
                        .configText(params -> {
                            params.padding = new int[]{10, 20, 10, 15};
                            params.textSize = 16;
                            params.textColor = text_deep_black;
                        })
                        .configNegative(params -> {
                            params.textSize = 17;
                            params.textColor = (text_gray_w);
                        })
                        .configPositive(params -> {
                            params.textSize = 17;
                            params.textColor = (submit_able);
                        })
                        .setNegative("取消", null)
                        .setPositive("确认", v -> {
                            mPresenter.createInd(name, formula);
                        })
                        .show(getSupportFragmentManager());

            }
        } else {
            hideLoadingDialog();
            titleBar.getRightTextView().setEnabled(true);
            T("添加自定义指标失败");
        }

    }

    /**
     * The loading dialog is hidden first, so it is closed in every branch. Status 1 finishes
     * RulesIndStep1Activity, passes StrategyInfo.class to ActivityUtils.finishAll and closes this
     * screen. Another status shows the server text with a confirm that calls createInd with the
     * stored name and formula. A null result re-enables submit and toasts.
     */
    @Override
    public void loadModifyNameResultBean(ResultBean resultBean) {
        hideLoadingDialog();
        if (resultBean != null) {
            if (resultBean.getStatus() == 1) {
                if (RulesIndStep1Activity.step1 != null) {
                    RulesIndStep1Activity.step1.finish();
                }

                ActivityUtils.finishAll(StrategyInfo.class);
                onBackPressedSupport();
            } else {
                titleBar.getRightTextView().setEnabled(true);
                CircleColor.divider = (getResources().getColor(R.color.black_a11));
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .configDialog(params -> {
                            params.backgroundColor = (getResources().getColor(R.color.black_a12));
                            params.backgroundColorPress = ((getResources().getColor(R.color.black_a6)));
                        })
                        .setText(resultBean.getDesc())
                        .configText(params -> {
                            params.padding = new int[]{10, 20, 10, 15};
                            params.textSize = 16;
                            params.textColor = text_deep_black;
                        })
                        .configNegative(params -> {
                            params.textSize = 17;
                            params.textColor = (text_gray_w);
                        })
                        .configPositive(params -> {
                            params.textSize = 17;
                            params.textColor = (submit_able);
                        })
                        .setNegative("取消", null)
                        .setPositive("确认", v -> {
                            mPresenter.createInd(name, formula);
                        })
                        .show(getSupportFragmentManager());

            }
        } else {
            titleBar.getRightTextView().setEnabled(true);
            T("添加自定义指标失败");
        }
    }

    /**
     * Renames the indicator through modifyIndName and uses newName instead of the name setting.
     * The ownership check, validation and UserInd building follow onAddRule, and the result comes
     * back in loadModifyNameResultBean. When rulesBean is still null, no request is sent.
     */
    public void updateIndName(String newName) {
        showLoadingDialog();
        if (rulesBean != null) {
            if (!isSelf) {
                //非本人指标无法修改
                hideLoadingDialog();
                CircleColor.divider = (getResources().getColor(R.color.black_a11));
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, v -> {
                            TextView textView = v.findViewById(R.id.dlg_tv);
                            textView.setText("非本人指标无法修改，请先克隆策略后再修改");
                            v.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));

                        })
                        .setCancelable(false)
                        .configDialog(params -> {
                            params.backgroundColor = (getResources().getColor(R.color.black_a12));
                            params.backgroundColorPress = ((getResources().getColor(R.color.black_a6)));
                        })
                        .configText(params -> {
                            params.textSize = 15;
                            params.textColor = (getResources().getColor(R.color.black_a1));
                        })
                        .configPositive(params -> {
                            params.textSize = 17;
                            params.textColor = (getResources().getColor(R.color.blue_b1));
                        })
                        .setPositive("我知道了", v -> {
                        })
                        .show(getSupportFragmentManager());
                titleBar.getRightTextView().setEnabled(true);
                return;
            }

            if (!check()) {
                titleBar.getRightTextView().setEnabled(true);
                hideLoadingDialog();
                return;
            }

            userInd = new UserInd();
            if (rulesBean != null && !ObjectUtils.isEmpty(rulesBean.getData())) {
                List<RulesBean.Item> items = rulesBean.getData();
                //变量
                List<RulesBean.Var> vars1 = null;
                if (items.size() > 1) {
                    vars1 = items.get(1).getVars();
                }
                //描述
                String expr = null;
                if (items.size() > 2) {
                    List<RulesBean.Settings> items1 = items.get(2).getSettings();
                    for (RulesBean.Settings settings : items1) {
                        if ("expr".equals(settings.getKey())) {
                            expr = settings.getValue();
                        } else if ("name".equals(settings.getKey())) {
                            String name1 = settings.getValue();
                        }
                    }

                    userInd.setExpr(expr);
                    // newName replaces whatever the name setting holds.
                    userInd.setName(newName);
                }

                //参数
                String value = "1";
                if (items.size() > 3) {
                    List<RulesBean.Para> items3 = items.get(3).getParas();
                    if (items3.size() > 0) {
                        RulesBean.Para para = items3.get(0);
                        value = para.getDft();
                    }
                }
                userInd.setLength(value);

                if (!ObjectUtils.isEmpty(vars1)) {
                    List<UserInd.Var> list = new ArrayList<>();
                    for (RulesBean.Var var : vars1) {
                        UserInd.Var var1 = new UserInd.Var();
                        String var2 = var.getVar();
                        String name1 = var.getName();
                        String code = var.getCode();
                        String function = var.getFunction();
                        String para = var.getPara();
                        var1.setName(var2);
                        var1.setDesc(name1);
                        var1.setCode(code);
                        var1.setFunction(function);
                        if (!StringUtils.isEmpty(expr)) {
                            expr = expr.replace(var2, name1);
                        }
                        list.add(var1);
                    }

                    userInd.setVar(list);
                }

                formula = GsonUtils.toJson(userInd, UserInd.class);
                // Storing newName lets a later retry dialog resend the renamed indicator.
                this.name = newName;
                mPresenter.modifyIndName(id, newName, formula);
            }
        }
    }

    /**
     * Parses the server formula JSON back into userInd, rebuilds the model with parserData and
     * shows it. Ownership comes from comparing the result's uid with the logged-in uid. A null
     * result only shows a toast and leaves rulesBean null.
     */
    @Override
    public void loadInfoResultBean(IndUserBean resultBean) {
        if (resultBean != null) {
            String formula = resultBean.getFormula();
            Gson gson = new Gson();
            userInd = gson.fromJson(formula, UserInd.class);
            rulesBean = parserData();
            mAdapter.setNewData(rulesBean.getData());
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
            // equals is called on the result's uid, comparing it with the uid of the current
            // login.
            if (resultBean.getUid().equals(UUIDUtils.getLoggedUID())) {
                isSelf = true;
            } else {
                isSelf = false;
            }
        } else {
            T("网络或服务异常");
        }
    }

}
