/*
 * Builds a three-group filter form (trade type, performance ranges, advanced options) as
 * MasterFilterConfig rows in a RecyclerView. Rows change through the adapter, a model picker and
 * posted SetStockMessageEvent fund choices. On submit every row is read back into query strings
 * plus a count of active filters, and MasterFilterTabActivity is opened with them. The string and
 * int fields are shared state: initData seeds them from Intent extras, loadInitData turns them
 * into rows, and submit overwrites them from the rows. Submit and the event handler find rows by
 * fixed group and item positions, so they depend on the order loadInitData builds.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MasterFilterConfig;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MasterFilterAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterFilterActivity extends BaseActivity<MasterFilterPresenter> implements MasterFilterContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    /**
     * Typed as the base adapter, so getData() returns a raw list and each row is cast to
     * MasterFilterConfig where it is read.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Filter values carried between the Intent, the form and the result screen; after a submit
     * they hold what was sent to MasterFilterTabActivity, no longer the raw Intent extras.
     */
    private String code, name, rundays, permission, pay,sharpe,model;
    private int order;
    private String level,annualreturn, mdown, pubreturn, vip;
    /**
     * Defaults to 1; submit sets it from the selected trade-type row's index (1 or 2), and a value
     * of 2 makes submit drop the model and strategy-type filters.
     */
    private int type = 1;
    /**
     * Each chg flag is 0 or 1 so that their sum in submit is the number of active filters;
     * loadInitData resets them all to 0.
     */
    private int filterNum, chgType, chgRundays, chgPubreturn, chgMdown,
            chgSharpe, chgAnnualreturn, chgLevel, chgModel, chgCode, chgPermission, chgPay, chgVip;

    private static final String CODE = "CODE";
    private static final String NAME = "NAME";
    private static final String TYPE = "TYPE";
    private static final String LEVEL = "LEVEL";
    private static final String VIP = "VIP";
    private static final String MODEL = "MODEL";
    private static final String PUBRETURN = "PUBRETURN";
    private static final String RUNDAYS = "RUNDAYS";
    private static final String MDOWN = "MDOWN";
    private static final String ANNUALRETURN = "ANNUALRETURN";
    private static final String SHARPE = "SHARPE";
    private static final String FILTERNUM = "FILTERNUM";
    private static final String PERMISSION = "PERMISSION";
    private static final String PAY = "PAY";
    private static final String ORDER = "ORDER";

    /**
     * Only this overload checks AuthUitls.hasAuth(); without auth it opens RegisterActivity
     * instead, and with auth no extras are set, so initData falls back to type 1 and the default
     * rows.
     */
    public static void launch(Context context) {
        if (AuthUitls.hasAuth()) {
            Intent intent = new Intent(context, MasterFilterActivity.class);
            context.startActivity(intent);
        }else{
            RegisterActivity.launch(context);
        }
    }

    /**
     * Pre-fills the form: rundays and sharpe become the third field of their range rows, code and
     * name fill the fund row, and pay selects the parameter-permission row through getPay, so pay
     * must be empty or an integer string.
     */
    public static void launch(Context context, int type, String code, String name, String rundays, String sharpe,String pay,int order) {
        Intent intent = new Intent(context, MasterFilterActivity.class);
        intent.putExtra(TYPE,type);
        intent.putExtra(CODE,code);
        intent.putExtra(NAME,name);
        intent.putExtra(RUNDAYS,rundays);
        intent.putExtra(SHARPE,sharpe);
        intent.putExtra(PAY,pay);
        intent.putExtra(ORDER,order);
        context.startActivity(intent);
    }

    public static void launch(Context context, int type, String code, String name) {
        Intent intent = new Intent(context, MasterFilterActivity.class);
        intent.putExtra(TYPE,type);
        intent.putExtra(CODE,code);
        intent.putExtra(NAME,name);
        context.startActivity(intent);
    }

    /**
     * Opens the form with only a trade type; initData treats a passed 0 as 1.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, MasterFilterActivity.class);
        intent.putExtra(TYPE,type);
        context.startActivity(intent);
    }

    /**
     * Page name passed to the statistics start and end calls in onResume and onPause.
     */
    private static final String mPageName = "高手筛选设置";

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below only the status bar is styled, with fitsSystemWindows; newer
        // versions also colour the navigation bar. Dark text and icons are chosen when the app's
        // default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Adjust-pan keeps the window size fixed when the keyboard opens and pans the content
        // instead of resizing the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back, 3: reset the filter
                if (action == 2) {
                    onBackPressed();
                } else if (action == 3) {
                    // Resetting rebuilds every row from the current fields and zeroes the flags;
                    // after a submit those fields hold the submitted values, so the reset keeps
                    // the last submitted days, Sharpe, fund, pay and type rather than the plain
                    // defaults.
                    loadInitData();
                }
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_vip_master_filter;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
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
        // The adapter starts with no data; loadInitData supplies the rows and then marks load-more
        // as finished.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MasterFilterAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // Without an item animator, the notifyDataSetChanged calls after picker and fund changes
        // redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void initData() {
        // Without an Intent the fields keep their initial values and the rows are never built,
        // leaving the list empty.
        if (getIntent() == null) {
            return;
        }

        // An absent TYPE extra yields 1 and an explicit 0 is also mapped to 1.
        type = getIntent().getIntExtra(TYPE,1);
        if(type == 0){
            type = 1;
        }
        code = getIntent().getStringExtra(CODE);
        name = getIntent().getStringExtra(NAME);
        rundays = getIntent().getStringExtra(RUNDAYS);
        sharpe = getIntent().getStringExtra(SHARPE);
        permission = getIntent().getStringExtra(PERMISSION);
        pay = getIntent().getStringExtra(PAY);
        order = getIntent().getIntExtra(ORDER,0);
        loadInitData();

        // A negative VipUtitls.isVip() result opens the ShowPay prompt with a membership message;
        // the rows have already been built by then.
        if(VipUtitls.isVip() < 0){
            ShowPay.toPay(this,9,"当前页面为会员可见，加入会员后即可解除此限制。",false);
        }
    }

    @Override
    public void onRetry() {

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

    //初始化配置
    private String DEFAULT_TYPE = "all",
            DEFAULT_RUNDAYS = "0,500,30",
            DEFAULT_PUBRETURN = "0,25,0",
            DEFAULT_ANNUALRETURN = "0,25,0",
            DEFAULT_MDOWN = "-100,0,-50",
            DEFAULT_SHARPE = "0,5,0.5";

    /**
     * Builds the groups in a fixed order: group 0 trade type, group 1 five range rows, group 2
     * five advanced rows (fund, rating, model, parameter permission, strategy type). Range values
     * are three comma-separated numbers of which submit reads the third; e.g. rundays "60" gives
     * "0,500,60", and without it the default "0,500,30" is used.
     */
    private void loadInitData() {
        filterNum = chgType = chgRundays = chgPubreturn = chgAnnualreturn = chgMdown = chgSharpe = chgLevel = chgModel = chgCode = chgPermission = chgPay = chgVip = 0;

        List<MasterFilterConfig> tops = new ArrayList<>();

        List<MoreConfigBean> trade = new ArrayList<>();
        // The Boolean argument is the selection flag submit looks for, and the last argument is
        // the index submit copies into type: "st" maps to 1, "pf" to 2.
        MoreConfigBean trade_st = new MoreConfigBean(1, "策略", "st", (type == 1), 1);
        trade.add(trade_st);
        MoreConfigBean trade_pf = new MoreConfigBean(1, "组合", "pf", (type == 2), 2);
        trade.add(trade_pf);
        tops.add(new MasterFilterConfig(1, "交易类型", "注：策略是系统自动执行调仓，组合是用户手动执行调仓", trade));

        List<MoreConfigBean> abstract_power = new ArrayList<>();
        if(rundays != null) {
            String runDaysStr = "0,500,"+rundays;
            abstract_power.add(new MoreConfigBean(2, "运行天数", "days", runDaysStr));
        }else{
            abstract_power.add(new MoreConfigBean(2, "运行天数", "days", DEFAULT_RUNDAYS));
        }
        abstract_power.add(new MoreConfigBean(2, "运行收益", "pubreturn", DEFAULT_PUBRETURN));
        abstract_power.add(new MoreConfigBean(2, "年化收益", "annualreturn", DEFAULT_ANNUALRETURN));
        abstract_power.add(new MoreConfigBean(2, "最大回撤", "mdown", DEFAULT_MDOWN));
        if(sharpe != null) {
            String sharpeStr = "0,5,"+sharpe;
            abstract_power.add(new MoreConfigBean(2, "夏普比率", "sharpe", sharpeStr));
        }else{
            abstract_power.add(new MoreConfigBean(2, "夏普比率", "sharpe", DEFAULT_SHARPE));
        }
        tops.add(new MasterFilterConfig(2, "绩效表现", "注：策略的年化收益、最大回撤和夏普比率包含历史回测数据", abstract_power));

        List<MoreConfigBean> heigh_data = new ArrayList<>();
        if(code != null) {
            // A preset fund stores its name as the row's label and its code as the value; the
            // unrestricted row has a null value, which submit treats as no fund filter.
            heigh_data.add(new MoreConfigBean(4, "持有基金", name, code));
        }else{
            heigh_data.add(new MoreConfigBean(4, "持有基金", "不限", null));
        }
        // These rows start with a null value and index 0, matching the unrestricted entry that
        // picker lists place at position 0.
        heigh_data.add(new MoreConfigBean(5, "评级范围", "不限", null, 0));
        heigh_data.add(new MoreConfigBean(5, "策略模型", "不限", null, 0));
        // A non-empty pay goes to getPay, which parses it as an integer.
        if (!StringUtils.isEmpty(pay)) {
            heigh_data.add(getPay(pay));
        } else {
            heigh_data.add(new MoreConfigBean(5, "参数权限", "不限", null, 0));
        }

        heigh_data.add(new MoreConfigBean(5, "策略类型", "全部", null, 0));
        tops.add(new MasterFilterConfig(3, "高级筛选", null, heigh_data));

        // Replaces all rows, so any edits already made in the list are discarded.
        mAdapter.setNewData(tops);
        mAdapter.loadMoreEnd(true);
    }


    /**
     * Maps a pay code to the parameter-permission row: empty or "0" gives the unrestricted row
     * with a null value, "1" gives the free row, and any other integer gives the paid row, each
     * with value and index equal to the code. E.g. "2" gives the paid row with value 2 and index
     * 2. A non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private MoreConfigBean getPay(String string) {
        if (!StringUtils.isEmpty(string)) {
            int i = Integer.parseInt(string);
            if (i == 0) {
                return new MoreConfigBean(5, "参数权限", "不限", null, 0);
            } else {
                if (i == 1) {
                    return new MoreConfigBean(5, "参数权限", "免费", i, i);
                } else {
                    return new MoreConfigBean(5, "参数权限", "付费", i, i);
                }
            }
        } else {
            return new MoreConfigBean(5, "参数权限", "不限", null, 0);
        }
    }
    //加载模型列表
    public void loadModels(BaseQuickAdapter baseQuickAdapter, MasterFilterConfig tops, int itemPosition) {
        // Passes the adapter, group and item position along with the request; loadModelList takes
        // the same three so the picked model can be written back into that row.
        mPresenter.getModel(baseQuickAdapter, tops, itemPosition);
    }

    @Override
    public void loadModelList(List<StrategyModel> strategys, BaseQuickAdapter baseQuickAdapter, MasterFilterConfig tops, int itemPosition) {

        // Picker entries come from createModeslOpt, so entry positions line up with each row's
        // index and setSelectOptions can preselect the current choice by its index.
        List<MoreConfigBean> mE2 = createModeslOpt(strategys);
        OptionsPickerView mOPV3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the picked position; the chosen bean replaces the row at
                // itemPosition in the group's list, and the full refresh shows it.
                MoreConfigBean e = mE2.get(options1);
                tops.getConfig().set(itemPosition, e);
                baseQuickAdapter.notifyDataSetChanged();
            }
        })
                .setTitleText(null)
                .setSelectOptions(tops.getConfig().get(itemPosition).getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(this.getResources().getColor(R.color.org_c1))
                .setCancelColor(this.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(this.getResources().getColor(R.color.org_c1))
                .setTitleColor(this.getResources().getColor(R.color.black_a1))
                .setTextColorOut(this.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(this.getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();
        mOPV3.setPicker(mE2);

        // A new picker is built for each model list received, so each call shows a fresh dialog.
        mOPV3.show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life, so fund choices posted while another screen is
        // in front still reach this form; onDestroy unregisters to end the subscription.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        List<String[]> stocks = event.stocks;
        // Only the first entry of event.stocks is used, with element 0 as the display name and
        // element 1 as the code; an empty list would throw IndexOutOfBoundsException.
        String stockName = stocks.get(0)[0];
        String stockCode = stocks.get(0)[1];
        // A code of "无" or an empty code resets the fund row to unrestricted with a null value;
        // otherwise the row takes the posted name and code. Group 2, item 0 is the fund row only
        // because loadInitData builds it there.
        if (!stockCode.equals("无") && !StringUtils.isEmpty(stockCode)) {
            ((MasterFilterConfig) mAdapter.getData().get(2)).getConfig()
                    .set(0, new MoreConfigBean(4, "持有基金", stockName, stockCode));
            mAdapter.notifyDataSetChanged();
        } else {
            ((MasterFilterConfig) mAdapter.getData().get(2)).getConfig()
                    .set(0, new MoreConfigBean(4, "持有基金", "不限", null));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: models with ids 3, 6 and 7 for a user whose VipUtitls.isSVip() is negative give
     * three entries, unrestricted at 0, id 3 at 1 and id 7 at 2, because id 6 is added only when
     * isSVip() is 0 or above. Each value holds the model id, which submit sends as model.
     */
    private List<MoreConfigBean> createModeslOpt(List<StrategyModel> strategys) {
        // Position 0 is always the unrestricted entry, so each model's index is its position in
        // the picker list.
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        moreConfigBeans.add(new MoreConfigBean(5, "策略模型", "不限", null, 0));
        for (int i = 0; i < strategys.size(); i++) {
            StrategyModel strategyModel = strategys.get(i);
            if (strategyModel.getId() == 6) {
                if (VipUtitls.isSVip() >= 0) {
                    moreConfigBeans.add(new MoreConfigBean(5, "策略模型", strategyModel.getName(),
                            strategyModel.getId(), moreConfigBeans.size()));
                }
            } else {
                moreConfigBeans.add(new MoreConfigBean(5, "策略模型", strategyModel.getName(),
                        strategyModel.getId(), moreConfigBeans.size()));
            }
        }
        return moreConfigBeans;
    }

    @OnClick(R.id.submit_btn)
    public void submit() {
        // Walks the three groups by position, copies each row into its field, sets the chg flag
        // for each active filter and hands all values to MasterFilterTabActivity.
        List<MasterFilterConfig> all_data = mAdapter.getData();

        for (int p = 0; p < all_data.size(); p++) {
            MasterFilterConfig parent = all_data.get(p);
            //交易类型 单选

            if (p == 0) {
                List<MoreConfigBean> moreConfigBeans = parent.getConfig();
                for (MoreConfigBean moreConfigBean : moreConfigBeans) {
                    // Trade-type rows hold Boolean values; the first true one decides type, and
                    // the loop stops there.
                    if ((Boolean) moreConfigBean.getValue()) {
                        type = moreConfigBean.getIndex();
                        // The selected key is compared with DEFAULT_TYPE to decide whether the
                        // trade type counts as an active filter.
                        if (!DEFAULT_TYPE.equals(moreConfigBean.getKey())) {
                            chgType = 1;
                        }
                        break;
                    }
                }
            }

            //绩效表现
            if (p == 1) {
                List<MoreConfigBean> moreConfigBeans = parent.getConfig();
                for (int i = 0; i < moreConfigBeans.size(); i++) {
                    MoreConfigBean moreConfigBean = moreConfigBeans.get(i);
                    String key = moreConfigBean.getKey();
                    // Every performance row must hold a three-part comma string, or split(",")[2]
                    // throws ArrayIndexOutOfBoundsException. The flag compares the whole string
                    // with the default, while only the third part is sent.
                    String value = (String) moreConfigBean.getValue();
                    String val = value.split(",")[2];
                    switch (key) {
                        //运行天数
                        case "days":
                            if (!DEFAULT_RUNDAYS.equals(value)) {
                                chgRundays = 1;
                            }
                            rundays = val;
                            break;
                        //运行收益
                        case "pubreturn":
                            if (!DEFAULT_PUBRETURN.equals(value)) {
                                chgPubreturn = 1;
                            }
                            // Percent values become fractions: "0,25,10" gives val "10", then 10 /
                            // 100 = 0.1, formatted by MyUtils.formatFloat. Run days are sent as
                            // the raw text.
                            pubreturn = MyUtils.formatFloat(Float.parseFloat(val) / 100);
                            break;
                        //年化收益
                        case "annualreturn":
                            if (!DEFAULT_ANNUALRETURN.equals(value)) {
                                chgAnnualreturn = 1;
                            }
                            annualreturn = MyUtils.formatFloat(Float.parseFloat(val) / 100);
                            break;
                        //最大回撤
                        case "mdown":
                            if (!DEFAULT_MDOWN.equals(value)) {
                                chgMdown = 1;
                            }
                            mdown = MyUtils.formatFloat(Float.parseFloat(val) / 100);
                            break;
                        //夏普比率
                        case "sharpe":
                            if (!DEFAULT_SHARPE.equals(value)) {
                                chgSharpe = 1;
                            }
                            // Sharpe is not divided by 100: "0,5,1.5" gives 1.5 before formatting.
                            sharpe = MyUtils.formatFloat(Float.parseFloat(val));
                            break;
                    }
                }
            }


            //高级筛选
            if (p == 2) {
                List<MoreConfigBean> moreConfigBeans = parent.getConfig();
                for (int i = 0; i < moreConfigBeans.size(); i++) {
                    MoreConfigBean moreConfigBean = moreConfigBeans.get(i);
                    // Advanced rows are read by position, which must match the order built in
                    // loadInitData: 0 fund, 1 rating, 2 model, 3 parameter permission, 4 strategy
                    // type.
                    switch (i) {
                        //持有基金
                        case 0:
                            if (moreConfigBean.getValue() != null) {
                                code = (String) moreConfigBean.getValue();
                            } else {
                                code = null;
                            }
                            if (code != null ) {
                                chgCode = 1;
                            }
                            break;
                        case 1:
                            if (moreConfigBean.getValue() != null) {
                                // Rating, model, pay and strategy-type rows hold Integer values,
                                // so any other type here throws ClassCastException; null means
                                // unrestricted and leaves the flag at 0.
                                level = Integer.toString((Integer) moreConfigBean.getValue());
                            } else {
                                level = null;
                            }
                            if (level != null) {
                                chgLevel = 1;
                            }
                            break;
                        case 2:
                            // For type 2 the model filter is cleared whatever the row holds, so no
                            // flag is set; case 4 does the same for the strategy type.
                            if (type != 2) {
                                if (moreConfigBean.getValue() != null) {
                                    model = Integer.toString((Integer) moreConfigBean.getValue());
                                } else {
                                    model = null;
                                }
                            } else {
                                model = null;
                            }
                            if (model != null) {
                                chgModel = 1;
                            }
                            break;
                        case 3:
                            if (moreConfigBean.getValue() != null) {
                                pay = Integer.toString((Integer) moreConfigBean.getValue());
                            } else {
                                pay = null;
                            }
                            if (pay != null) {
                                chgPay = 1;
                            }
                            break;
                        case 4:
                            if (type != 2) {
                                if (moreConfigBean.getValue() != null) {
                                    vip = Integer.toString((Integer) moreConfigBean.getValue());
                                } else {
                                    vip = null;
                                }
                            } else {
                                vip = null;
                            }
                            if (vip != null) {
                                chgVip = 1;
                            }
                            break;

                    }
                }
            }
        }
        // Counts active filters: e.g. chgType 1, chgRundays 1 and chgCode 1 with every other flag
        // 0 gives filterNum 3.
        filterNum =
                chgVip
                        + chgType
                        + chgPermission
                        + chgPay
                        + chgModel
                        + chgLevel
                        + chgCode
                        + chgSharpe
                        + chgMdown
                        + chgAnnualreturn
                        + chgPubreturn
                        + chgRundays;

        // The activity is not finished here, so going back returns to the form with the submitted
        // values in place.
        MasterFilterTabActivity.launch(this, filterNum, type, level, vip, model, rundays, pubreturn, annualreturn, mdown, sharpe, code, permission, pay, false);
    }
}
