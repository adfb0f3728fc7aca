/*
 * Shows the statistics page for one followed simulated-trading account, identified by the followid
 * extra that launch puts on the intent and initData reads back. initData asks the injected
 * presenter for data, and the presenter answers through loadSimStats. loadSimStats fills a summary
 * row and a holdings row in the main list, sets the next-trade and update-time labels, stores
 * chart data in the static chartResult field and then swaps in a fresh SimStatsTabFragment. The
 * fields title, stid, nickname and simStatsResult are set there and are read later by the click
 * handlers and the public getters. Any SimCreateMessageEvent posted on the event bus closes the
 * page.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SimCreateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.SimChartResult;
import ai.tick.www.etfzhb.info.bean.SimStatsDataBean;
import ai.tick.www.etfzhb.info.bean.SimStatsResult;
import ai.tick.www.etfzhb.info.bean.StatsValueBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.SimStatsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimStatsActivity extends BaseActivity<SimStatsPresenter> implements SimStatsContract.View {

    /**
     * Page name passed to the statistics helper on resume and on pause, so both calls report the
     * same page.
     */
    private static final String mPageName = "跟单策略统计";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.next_tradetime_tv)
    TextView nextTradeTv;

    @BindView(R.id.updatetime_tv)
    TextView updatetimeTv;

    @BindView(R.id.next_tradetime_iv)
    ImageView nextTradeIv;

    /**
     * Colours filled in by the view binding class: org_c1 marks a known next-trade time and
     * blackColor the placeholder text.
     */
    @BindColor(R.color.org_c1)
    int org_c1;
    @BindColor(R.color.black_a3)
    int blackColor;

    @BindView(R.id.mPbmRecyclerView)
    RecyclerView mPbmRecyclerView;
    /**
     * Adapter for the second list, which holds the single help entry built in bindView.
     */
    private BaseQuickAdapter mPmbAdapter;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * On API level 22 and below only the status bar is styled, with fitsSystemWindows set, and the
     * early return skips the navigation-bar settings used on newer levels. In every branch, dark
     * status-bar text and dark navigation icons are chosen only when the default night mode is
     * MODE_NIGHT_NO.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int version = Build.VERSION.SDK_INT;
        if (version <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
            return;
        }
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(true, 0.3f).init();
        } else {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9)
                    .statusBarDarkFont(false, 0.3f).init();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sim_stats;
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pans the window instead of resizing it when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button
                if (action == 2) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // A retry repeats the full load: it reads followid from the intent again and asks the
        // presenter once more.
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Building the component and injecting this activity supplies mPresenter, which initData
        // uses to request data.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    private BaseQuickAdapter mAdapter;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and loadSimStats later supplies its two rows.
        mAdapter = new SimStatsAdapter(this, null);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, false, true));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //设置
                    case R.id.sim_cfg_btn:
                        // simStatsResult stays null until a non-null result has arrived, so this
                        // button does nothing before then. The screen it opens receives followid,
                        // stid and title as strings, plus the initial capital formatted as money.
                        if (simStatsResult == null) {
                            break;
                        }
                        SimModifyActivity.launch(SimStatsActivity.this, "" + followid, "" + stid, title, MyUtils.formatMoney(simStatsResult.getInitcap()));
                        break;
                    case R.id.sim_tradeinfo_btn:
                        SimTradeInfoActivity.launch(SimStatsActivity.this, followid);
                        break;
                }
            }
        });

        // A one-entry help list, so the click handler below only needs to handle position 0.
        List<NoticeConfigBean> configBeans = new ArrayList<>();
        configBeans.add(new NoticeConfigBean(7, "如何使用策略模拟交易？"));
        mPmbAdapter = new NoticeCfgAdapter(this, configBeans);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        // Opens the help article in the in-app web view, with the value of
                        // UUIDUtils.getUID appended as the uid parameter.
                        WebViewActivity.launch(SimStatsActivity.this, "如何使用策略模拟交易\n", "http://content.example/content.php?id=63220&course_name=ETF组合宝新手指南&course_id=3&uid=" + UUIDUtils.getUID());
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus stops delivering events once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread, and any SimCreateMessageEvent closes this page whatever it
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimCreateMessageEvent event) {
        finish();
    }


    /**
     * Set by initData from the intent extra, and -1 when that extra is absent. It is 0 before
     * initData runs.
     */
    private int followid;

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // This key must match the one written by launch.
        followid = getIntent().getIntExtra("followid", -1);
        mPresenter.getData(followid);
    }

    private List<SimStatsDataBean> models;


    /**
     * Each call creates a new fragment and replaces whatever the container held, so repeated loads
     * do not stack fragments.
     */
    private void initStatsFragment() {
        mFragment = SimStatsTabFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_st_curve_fl, mFragment).commit();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Starts page timing for the statistics helper, and onPause ends it with the same class
        // and page name.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }


    /**
     * 策略详情，包括统计、图标
     */
    private SimStatsResult simStatsResult;

    /**
     * Static holder for the latest chart data, overwritten on every loadSimStats call before the
     * fragment is created. Because it is static, it outlives this activity instance.
     */
    public static SimChartResult chartResult;


    /**
     * The parameter is stored in the field before the null check. A null result therefore leaves
     * the field null, while the local parameter is replaced by an empty SimStatsResult with empty
     * holdings, stats and chart. The page then shows zeros, the placeholder next-trade text and a
     * dash for the update time.
     */
    @Override
    public void loadSimStats(SimStatsResult simStatsResult) {
        this.simStatsResult = simStatsResult;
        models = new ArrayList<>();
        List holdingBeans;
        TreeMap<String, List<Double>> chart;
        List stats;
        SimStatsDataBean cellBean;
        String nextTradeTime = null;
        String updateTime = null;
        List<StatsValueBean> summarys;
        if (simStatsResult == null) {
            simStatsResult = new SimStatsResult();
            holdingBeans = new ArrayList();
            stats = new ArrayList<>();
            chart = new TreeMap<>();
        } else {
            // Title, stid and nickname are only updated when a result arrives, so a null result
            // leaves earlier values in place.
            this.title = simStatsResult.getTitle();
            this.stid = simStatsResult.getStid();
            this.nickname = simStatsResult.getNickname();
            titleBar.getCenterTextView().setText(title);
            holdingBeans = simStatsResult.getHoldings();
            chart = simStatsResult.getCharts();
            stats = simStatsResult.getStats();
            if (simStatsResult.getNexttradetime() != null) {
                nextTradeTime = simStatsResult.getNexttradetime();
            }
            if (simStatsResult.getUpdatetime() != null) {
                updateTime = simStatsResult.getUpdatetime();
            }
            // A non-empty forbidden message opens the payment prompt with that message, but
            // loading continues and the page is still filled.
            if (!StringUtils.isEmpty(simStatsResult.getForbidden())) {
                ShowPay.toSvipPay(SimStatsActivity.this, 24, "模拟交易", simStatsResult.getForbidden(), true);
            }
        }
        // Six summary cells in a fixed order. A null amount is shown as the literal text 0 instead
        // of being formatted; for example, a null cash value gives 0, while a non-null one goes
        // through MyUtils.formatMoney. Only the two profit-and-loss cells pass true as the third
        // argument.
        summarys = new ArrayList<>();
        summarys.add(new StatsValueBean("账户总值", simStatsResult.getAssets() == null ? "0" : MyUtils.formatMoney(simStatsResult.getAssets())));
        summarys.add(new StatsValueBean("持仓市值", simStatsResult.getMarketValue() == null ? "0" : MyUtils.formatMoney(simStatsResult.getMarketValue())));
        summarys.add(new StatsValueBean("可用现金", simStatsResult.getCash() == null ? "0" : MyUtils.formatMoney(simStatsResult.getCash())));
        summarys.add(new StatsValueBean("跟单天数", simStatsResult.getDays() == null ? "0" : simStatsResult.getDays() + ""));
        summarys.add(new StatsValueBean("今日盈亏", simStatsResult.getTodayReturns() == null ? "0" : MyUtils.formatMoney(simStatsResult.getTodayReturns()), true));
        summarys.add(new StatsValueBean("累计盈亏", simStatsResult.getTotalReturns() != null ? MyUtils.formatMoney(simStatsResult.getTotalReturns()) : "0", true));
        // The row with style 0 carries the summary cells and the row with style 1 carries the
        // holdings, and the adapter receives them in that order.
        cellBean = new SimStatsDataBean();
        cellBean.style = 0;
        cellBean.setSummarys(summarys);

        models.add(cellBean);

        cellBean = new SimStatsDataBean();
        cellBean.style = 1;
        cellBean.setData(holdingBeans);
        models.add(cellBean);


        // A known next-trade time is shown in org_c1 with its icon. Otherwise the placeholder text
        // is shown in blackColor and the icon is set to GONE, so it takes no space.
        if (!StringUtils.isEmpty(nextTradeTime)) {
            nextTradeTv.setText(nextTradeTime);
            nextTradeTv.setTextColor(org_c1);
            nextTradeIv.setVisibility(View.VISIBLE);
        } else {
            nextTradeTv.setText("待定");
            nextTradeTv.setTextColor(blackColor);
            nextTradeIv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(updateTime)) {
            updatetimeTv.setText(String.format("页面最后更新时间：%s", updateTime));
        } else {
            updatetimeTv.setText(String.format("页面最后更新时间：%s", "-"));
        }
        // This local variable shadows the static field, which is why the assignment below names
        // the class.
        SimChartResult chartResult = new SimChartResult();
        chartResult.setChart(chart);
        chartResult.setStats(stats);
        chartResult.setFollow("模拟账户");
        chartResult.setStrategy("原始策略");
        chartResult.setBenchmark("沪深300ETF");
        SimStatsActivity.chartResult = chartResult;
        // The chart data is stored before the fragment is created, and the list data is set
        // afterwards. showSuccess is called last, once all the views are filled.
        initStatsFragment();
        mAdapter.setNewData(models);
        mAdapter.notifyDataSetChanged();

        showSuccess();
    }

    /**
     * Wired to the tradetime_v view by the view binding class. It does nothing until a result with
     * a non-null next-trade time has been stored, though an empty string still passes this check.
     */
    @OnClick(R.id.tradetime_v)
    void nexttradeBtn() {
        if (simStatsResult == null || simStatsResult.getNexttradetime() == null) {
            return;
        }
        SimNextTradeActivity.launch(this, followid);
    }


    public static void launch(Context context, int followid) {
        // Without an authenticated user, the registration screen opens instead and this page is
        // not started.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SimStatsActivity.class);
        intent.putExtra("followid", followid);
        context.startActivity(intent);
    }

    /**
     * Set from the latest non-null result in loadSimStats and read by the settings click handler
     * and the getters below.
     */
    private String title;
    private Integer stid;
    private SimStatsTabFragment mFragment;
    private String nickname;

    public int getFollowid() {
        return followid;
    }

    /**
     * This getter and the next two return null until loadSimStats has received a non-null result.
     */
    public String getNickname() {
        return this.nickname;
    }

    public String getStTitle() {
        return this.title;
    }

    public Integer getStid() {
        return this.stid;
    }
}
