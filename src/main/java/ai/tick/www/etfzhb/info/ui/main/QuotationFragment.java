/*
 * Drives the home tab: a five-column grid of shortcut buttons, a portfolio summary card and a
 * star-bonus banner. initData asks the presenter for portfolio info, and onSupportVisible asks
 * again each time the tab is shown after that. The answer arrives in loadpfinfoResult, which fills
 * the profit and position views, stores per-item cost data in Constants.TRADE_COST and shows one
 * of three portfolio layouts. EventBus handlers are active only between onStart and onStop. They
 * handle the bonus flow: a type-2 balance result either opens a one-time bonus dialog or is
 * reposted as a StarBonusMessageEvent, which switches the banner. Which buttons the grid holds
 * depends on AuthUitls.isChartUser.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BalanceListMessageEvent;
import ai.tick.www.etfzhb.event.CheckStatusMessageEvent;
import ai.tick.www.etfzhb.event.DialCloseMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.StarBonusMessageEvent;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.fund.FundTabActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsActivity;
import ai.tick.www.etfzhb.info.ui.rtrade.RTradeActivity;
import ai.tick.www.etfzhb.info.ui.sector.SectorListActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.bonus.BonusProfitDialogFragment;
import ai.tick.www.etfzhb.ui.ktrain.KtrainMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.BounsUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NoticeUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class QuotationFragment extends BaseFragment<QuotationPresenter> implements QuotationContract.View, View.OnClickListener {

    private final static String TAG = QuotationFragment.class.getSimpleName();
    protected View view;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set in initRecyclerView; loadMainMenuData uses it, so the menu can only be loaded after the
     * adapter exists.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * These colors are passed to TextViewsUtils.setValueAndPre as the three colors for the profit
     * values, which are compared against zero.
     */
    @BindColor(R.color.black_a1)
    int blackColor;
    @BindColor(R.color.main_blue)
    int blueColor;
    @BindColor(R.color.text_green)
    int greenColor;
    @BindColor(R.color.text_org)
    int orgColor;

    @BindView(R.id.today_profit_tv)
    TextView tdTv;
    @BindView(R.id.today_profit_pre_tv)
    TextView mTdPretv;
    @BindView(R.id.total_profit_tv)
    TextView toTv;
    @BindView(R.id.total_profit_pre_tv)
    TextView mToPreTv;
    @BindView(R.id.pos_tv)
    TextView posTv;
    @BindView(R.id.pos_pre_tv)
    TextView mPosPreTv;


    /**
     * The StarBonusMessageEvent handler makes exactly one of these two banner layouts visible.
     */
    @BindView(R.id.none_star_bonus_layout)
    View nsbLayout;
    @BindView(R.id.star_bonus_layout)
    View sbLayout;
    /**
     * Format string that must take one argument, the bonus amount formatted by MyUtils.getBalance.
     */
    @BindString(R.string.main_star_bonus_tv)
    String starBonusStr;
    @BindView(R.id.star_bonus_tip_tv)
    TextView starTiplTv;
    /**
     * Set to true only at the end of initData; until then onSupportVisible returns before
     * refreshing anything.
     */
    private boolean hasInitData;

    /**
     * loadpfinfoResult and the 401 login event show one of these three layouts and hide the other
     * two.
     */
    @BindView(R.id.plo_layout)
    View plo_layout;
    @BindView(R.id.plo_create_container_layout)
    View plo_create_container_layout;
    @BindView(R.id.plo_logout_layout)
    View plo_logout_layout;
    /**
     * Used as the text color of the positive button in showDialog.
     */
    @BindColor(R.color.confirm_btn)
    int comfrim_able;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a1)
    int text_deep_black;

    private volatile boolean isRunning = false;
    /**
     * Written from an EventBus POSTING handler, which runs on whichever thread posted the event,
     * so the flag is volatile to be seen by other threads.
     */
    private volatile boolean isNotConnected = false;

    /**
     * Copied into the shared Constants.codes each time the tab becomes visible after initData.
     */
    private static final String[] codes = new String[]{"510300", "510500", "510050", "159915"};


    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static QuotationFragment newInstance() {
        Bundle bundle = new Bundle();
        QuotationFragment fragment = new QuotationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The grid has five columns, so the ten buttons from loadMainMenuData fill two rows of five.
     */
    private void initRecyclerView() {
        mAdapter = new Buttondapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // With nested scrolling off, the grid scrolls with its parent instead of inside itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch goes by the ButtonBean key, so every key built in loadMainMenuData
                // needs a case here; any key without a case does nothing.
                ButtonBean bean = (ButtonBean) adapter.getItem(position);


                switch (bean.getKey()) {
                    // Only the non-chart-user menu contains this key.
                    case "follow_pf":

                        Routers.open(mContext, "myetf://pfmyfollow");

                        break;
                    case "open_account":
                        openAccount();
                        break;
                    case "growth_statistics":
                        QuotesStatsActivity.launch(getContext(), 0, 0);
                        break;
                    // Only the chart-user menu contains this key; it opens the strategy tabs at
                    // index 4.
                    case "hot_strategy":
                        StrategyTabActivity.launch(getActivity(), 4);
                        break;

                    case "real_trading":
                        break;

                    case "lastest_etf":
                        FundTabActivity.launch(getActivity());
                        break;

                    case "kline_training":
                        startActivity(new Intent(getActivity(), KtrainMainActivity.class));
                        break;

                    case "index_valuation":
                        ValuationMainActivity.launch(getActivity(), 0);
                        break;
                    // Only the non-chart-user menu contains this key.
                    case "wuantization_strategy":
                        SectorListActivity.launch(getActivity());
                        break;
                    case "create_st":


                        // Without auth the register screen opens, and return leaves the listener
                        // before the target screen is launched; follow_st and vip_members guard
                        // themselves the same way.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        ModelOptActivity.launch(mContext);
                        break;
                    case "follow_st":
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getContext());
                            return;
                        }
                        Routers.open(mContext, String.format("myetf://followst?listType=%s", 1));
                        break;
                    case "vip_members":
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getContext());
                            return;
                        }
                        Routers.open(mContext, "myetf://vip/zone");
                        break;
                    case "task_strategy":
                        Routers.open(mContext, "myetf://task/strategy");
                        break;
                    case "beginner_guide":
                        Routers.open(mContext, "myetf://course/info?course_id=3");
                        break;

                }
            }
        });
        // Must come after setAdapter above, because loadMainMenuData writes into mAdapter.
        loadMainMenuData();
    }


    @Override
    protected void loadModulePerms() {
        // Fills the permission flags inherited from BaseFragment, one for each of three modules.
        hasPermissions = PermsUtils.getPermsByModule("market");
        hasNewsPermissions = PermsUtils.getPermsByModule("news");
        hasTradePermissions = PermsUtils.getPermsByModule("trade");
        Timber.tag("permissions").d("1 loadModulePerms %s", hasNewsPermissions);
    }

    /**
     * Builds one of two ten-button menus. Both menus share eight buttons, but chart users get
     * hot_strategy in the third slot and create_st in the sixth, while other users get
     * wuantization_strategy and follow_pf in those slots.
     */
    public void loadMainMenuData() {
        List<ButtonBean> list = new ArrayList<>();

        if (AuthUitls.isChartUser()) {
            list.add(new ButtonBean(R.drawable.fund, "最新上市", "lastest_etf"));
            list.add(new ButtonBean(R.drawable.e2, "涨幅统计", "growth_statistics"));
            list.add(new ButtonBean(R.drawable.fengkou, "热门策略", "hot_strategy"));
            list.add(new ButtonBean(R.drawable.kxxl, "K线训练", "kline_training"));
            list.add(new ButtonBean(R.drawable.v11, "指数估值", "index_valuation"));
            list.add(new ButtonBean(R.drawable.fpf, "新建策略", "create_st"));
            list.add(new ButtonBean(R.drawable.fst, "订阅策略", "follow_st"));
            list.add(new ButtonBean(R.drawable.vp, "会员专区", "vip_members"));
            list.add(new ButtonBean(R.drawable.mfund_tp, "任务攻略", "task_strategy"));
            list.add(new ButtonBean(R.drawable.h2, "新手指南", "beginner_guide"));

        } else {
            list.add(new ButtonBean(R.drawable.fund, "最新上市", "lastest_etf"));
            list.add(new ButtonBean(R.drawable.e2, "涨幅统计", "growth_statistics"));

            list.add(new ButtonBean(R.drawable.fengkou, "风口板块", "wuantization_strategy"));

            list.add(new ButtonBean(R.drawable.kxxl, "K线训练", "kline_training"));
            list.add(new ButtonBean(R.drawable.v11, "指数估值", "index_valuation"));
            list.add(new ButtonBean(R.drawable.fpf, "订阅组合", "follow_pf"));
            list.add(new ButtonBean(R.drawable.fst, "订阅策略", "follow_st"));
            list.add(new ButtonBean(R.drawable.vp, "会员专区", "vip_members"));

            list.add(new ButtonBean(R.drawable.mfund_tp, "任务攻略", "task_strategy"));

            list.add(new ButtonBean(R.drawable.h2, "新手指南", "beginner_guide"));

        }


        // setNewData replaces the whole list, so calling this again rebuilds the menu without
        // duplicating buttons.
        mAdapter.setNewData(list);
        // With load-more disabled, this ends loading and passes true to hide the end footer.
        mAdapter.loadMoreEnd(true);

    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {

        // Builds the HTTP component on top of the app component and injects this fragment, which
        // is how mPresenter is set before it is used.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Opens the same stats screen as onReportStats, for the logged-in user's UID with argument 1.
     */
    @OnClick(R.id.plo_layout)
    void myPloClick() {
        PFStatsMainActivity.launch(getActivity(), UUIDUtils.getLoggedUID(), 1);
    }

    @OnClick(R.id.plo_logout_btn)
    void LoginClick() {
        RegisterActivity.launch(getActivity());
    }

    @OnClick(R.id.create_plo_layout)
    void createPloClick() {
        CreatePfActivity.launch(getActivity());
    }


    @OnClick(R.id.turn_plo_layout)
    void trunPlo() {
        TradeActivity.launch(getActivity(), 1);

    }

    @OnClick(R.id.report_stats_layout)
    void onReportStats() {
        PFStatsMainActivity.launch(getActivity(), UUIDUtils.getLoggedUID(), 1);

    }

    private void openAccount() {
       RTradeActivity.launch(mContext);
    }


    /**
     * Reads the JSONArray cached under "bonus_desc" and takes the detail text of the entry whose
     * tid is 22. If several entries match, the last one wins. It then shows that text in a
     * CircleDialog. If the cache entry is missing or no detail is found, the method returns
     * without showing anything.
     */
    public void showDialog(int type) {


        JSONArray ruleArr = (JSONArray) Constants.CACHE.get("bonus_desc");

        if (ruleArr == null) {
            return;
        }
        String detail = null;
        for (int i = 0; i < ruleArr.length(); i++) {


            JSONObject obj = ruleArr.optJSONObject(i);
            if (obj.optInt("tid", 0) == 22) {
                detail = obj.optString("detail");
                // Turns each two-character backslash-n sequence into a real newline, so "a\\nb"
                // becomes two lines, "a" and "b".
                detail = detail.replace("\\n", "\n");

            }


        }

        // Covers both cases: no matching tid, which leaves detail null, and an empty detail
        // string.
        if (StringUtils.isEmpty(detail)) {
            return;
        }


        // CircleColor.divider is a static field, so this color also applies to every CircleDialog
        // built later in the process.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        // detail is reassigned in the loop, so it is not effectively final; the lambda below needs
        // this final copy.
        String dialogData = detail;

        CircleDialog.Builder builder = new CircleDialog.Builder();


        builder.setCanceledOnTouchOutside(true)  //点击外部Dialog消失
                .setBodyView(R.layout.view_dlg, view -> {

                    TextView contentTv = view.findViewById(R.id.dlg_tv);
                    contentTv.setText(dialogData);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    contentTv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)//是否可以点击取消
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })


                .configText((TextParams params) -> {
                    params.textSize = 14;
                    params.textColor = text_deep_black;
                })

                .configPositive((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor = comfrim_able;
                })
                .setPositive("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show(getChildFragmentManager());


    }


    /**
     * On status 200 the event data must be a JSONObject. If it has star_bonus_status, a type-2
     * balance request is started. If it has can_withdraw_status, that value is put into the shared
     * Constants.CACHE map under the same key.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CheckStatusMessageEvent event) {

        if (event.status == 200) {

            JSONObject obj = (JSONObject) event.data;

            if (obj.has("star_bonus_status")) {
                int isGet = obj.optInt("star_bonus_status");

                TickaiClient.balanceData(2, 0);

            }
            if (obj.has("can_withdraw_status")) {
                int withdrawStatus = obj.optInt("can_withdraw_status");
                Constants.CACHE.put("can_withdraw_status", withdrawStatus);
            }


        }


    }

    /**
     * The bonus and rule guide buttons open GuidesQuickstartActivity on the "bonus" or "rule" tab;
     * each logged-in button and its login twin act the same. Both star-bonus layouts open the rule
     * dialog.
     */
    @OnClick({R.id.guide_bonus_btn_layout,R.id.guide_bonus_login_btn_layout,R.id.guide_rule_btn_layout,R.id.guide_rule_login_btn_layout, R.id.none_star_bonus_layout, R.id.star_bonus_layout})
    void onBtn(View view) {
        switch (view.getId()) {
            case R.id.guide_bonus_btn_layout:{
             Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "bonus");
            startActivity(intent);
         }
            break;
            case R.id.guide_bonus_login_btn_layout:{
             Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "bonus");
            startActivity(intent);
         }
            break;
            case R.id.guide_rule_btn_layout:{
                 Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "rule");
            startActivity(intent);
             }
        break;
             case R.id.guide_rule_login_btn_layout:{
             Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "rule");
            startActivity(intent);
         }
        break;
            case R.id.none_star_bonus_layout: ///股神奖励
                showDialog(R.id.none_star_bonus_layout);
                break;
            case R.id.star_bonus_layout: ///股神奖励
                showDialog(R.id.none_star_bonus_layout);
                break;

        }


    }


    /**
     * Only status 200 with type 2 is handled, and only the first array element is read. If the
     * money is above zero, notice 2 is allowed and "star_data" has not been shown yet, the flag is
     * set and the bonus dialog opens. If the money is above zero and the flag is already set, the
     * data is reposted to update the banner. For example, 12.5 with the flag unset opens the
     * dialog; the next 12.5 result updates the banner. Money above zero with notices off and the
     * flag unset does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BalanceListMessageEvent event) {

        int status = event.status;
        int type = event.type;
        if (status == 200 && type == 2) {

            JSONArray objArr = (JSONArray) event.data;
            JSONObject specObj = objArr.optJSONObject(0);  ///股神
            if (specObj != null) {
                // A missing money field reads as 0, which matches neither branch below.
                float specMoney = (float) specObj.optDouble("money", 0);

                if (specMoney > 0 && NoticeUtils.isShowNotice(2) && !BounsUitls.hasShowBonus("star_data")) {
                    // The flag is set before the dialog is shown, so later results with the same
                    // flag take the else branch.
                    BounsUitls.setShowBonus("star_data");

                    Bundle bundle = new Bundle();
                    bundle.putDouble("bonus", specMoney);
                    bundle.putString("title", "恭喜获得\"今日股神\"奖金");
                    bundle.putString("btn", "朕知道了");
                    bundle.putString("detail", "奖金分配规则见新手指南");
                    BonusProfitDialogFragment dlg = BonusProfitDialogFragment.newInstance(bundle);
                    dlg.show(getActivity().getSupportFragmentManager(), "dialog");
                } else if (specMoney > 0 && BounsUitls.hasShowBonus("star_data")) {
                    // Passes the same array on, so onMessageEvent(StarBonusMessageEvent) below
                    // reads the same first element while this fragment is registered.
                    EventBus.getDefault().post(new StarBonusMessageEvent(event.data, 200));
                }

            }

        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DialCloseMessageEvent event) {

        if (event.status == 200) {
            Constants.STAR_SHOW_STATUS = 1;
        }
    }


    /**
     * Money above zero shows the bonus banner with the amount filled in; zero or less shows the
     * no-bonus layout. If the first element is missing, both layouts keep their current
     * visibility.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StarBonusMessageEvent event) {
        if (event.status == 200) {

            JSONArray objArr = (JSONArray) event.data;
            JSONObject specObj = objArr.optJSONObject(0);  ///股神

            if (specObj != null) {

                float specMoney = (float) specObj.optDouble("money", 0);
                if (specMoney > 0) {
                    String starBonusText = String.format(starBonusStr, MyUtils.getBalance(specMoney));

                    starTiplTv.setText(starBonusText);
                    nsbLayout.setVisibility(View.GONE);
                    sbLayout.setVisibility(View.VISIBLE);
                } else {
                    nsbLayout.setVisibility(View.VISIBLE);
                    sbLayout.setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    public void onStop() {

        super.onStop();

        // Paired with registration in onStart, so the @Subscribe handlers get events only while
        // the fragment is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Status 401 switches to the logged-out layout and drops the cost data; status 200 starts a
     * type-2 balance request with second argument 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {

        if (event.status == 401) {
            plo_create_container_layout.setVisibility(View.GONE);
            // Replaces the shared map with a new empty one, discarding entries stored by
            // paserCostData.
            Constants.TRADE_COST = new HashMap<String, Float>();
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.VISIBLE);

        } else if (event.status == 200) {
            TickaiClient.balanceData(2, 1);

        }
    }

    /**
     * 网络状态变化，记录是否已断开连接
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {


        if (event.status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }


    }


    /**
     * Each element of costData must be an inner array. Index 1 gives the key and index 3 the float
     * value, both written into the shared Constants.TRADE_COST. For example, [a, "K", b, 2.5]
     * stores "K" → 2.5f. A repeated key overwrites the old value, and keys absent from this batch
     * keep their old values.
     */
    public void paserCostData(JSONArray costData) {

        Map<String, Float> data = new HashMap<String, Float>();

        for (int i = 0; i < costData.length(); i++) {
            JSONArray arr = costData.optJSONArray(i);
            Constants.TRADE_COST.put(arr.optString(1), (float) arr.optDouble(3));

        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the presenter's pending work while the tab is hidden; onSupportVisible starts a
        // new query.
        mPresenter.cancelTask();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Skips the refresh before initData has run, leaving the first query to initData.
        if (!hasInitData) {
            return;
        }
        Timber.tag("queryPinfo").d("onSupportVisible");

        mPresenter.queryPinfo("1");


        TickaiClient.balanceData(2, 1);

        Constants.codes = codes;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //初始化布局
        initRecyclerView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quotation;
    }

    /**
     * Cancels the presenter's work here too, so a pending query is not left running after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelTask();
    }

    @Override
    public void initData() {

        Timber.tag("queryPinfo").d("RxNetwork");

        mPresenter.queryPinfo("1");

        // Set after the query starts, which lets onSupportVisible refresh from now on.
        hasInitData = true;
    }

    /**
     * Code 200 fills the summary and shows the portfolio card; 501 shows the create-portfolio
     * layout; 401 shows the logged-out layout. Any other code leaves the views as they are.
     */
    @Override
    public void loadpfinfoResult(int code, JSONObject obj) {

        if (code == 200) {

            // Missing fields read as 0; the position key is spelled "postion" and must match the
            // response.
            float toProfit = (float) obj.optDouble("total_ret", 0);  ///总收益
            float tdProfit = (float) obj.optDouble("today_ret", 0);  ///日收益
            float pos = (float) obj.optDouble("postion", 0);  ///仓位

            JSONArray costData = obj.optJSONArray("stock");
            if (costData != null) {
                paserCostData(costData);
            }

            TextViewsUtils.setValueAndPre(tdTv, mTdPretv, tdProfit, 0.0f, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            TextViewsUtils.setValueAndPre(toTv, mToPreTv, toProfit, 0.0f, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
            // The position is divided by 100 before display, so 45 shows as 0.45. Blue is passed
            // for all three color slots, so its sign does not change the color.
            TextViewsUtils.setValueAndPre(posTv, mPosPreTv, pos / 100f, 0.0f, "#0.00", blueColor, blueColor, blueColor);

            plo_layout.setVisibility(View.VISIBLE);
            plo_create_container_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.GONE);
        } else if (code == 501) {


            plo_create_container_layout.setVisibility(View.VISIBLE);
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.GONE);

        } else if (code == 401) {

            plo_create_container_layout.setVisibility(View.GONE);
            plo_layout.setVisibility(View.GONE);
            plo_logout_layout.setVisibility(View.VISIBLE);

        }


    }



}
