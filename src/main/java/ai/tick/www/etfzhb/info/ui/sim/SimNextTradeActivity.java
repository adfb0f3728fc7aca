/*
 * Shows the planned next trades of one simulated follow. launch sends a user without auth to
 * registration, otherwise starts the screen with the follow id; initData reads that id and asks
 * the presenter, whose result arrives in loadNextTrade. That callback fills an info list (strategy
 * name, author and, when plans exist, the planned trade time) and the plan list, then adds a
 * header and a footer whose button opens the strategy's next-trade page through the router using
 * the stored nextTrade. Tapping a plan row opens the quote screen for all plan rows, starting at
 * the tapped one.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ShortInfoBean;
import ai.tick.www.etfzhb.info.bean.SimNextTrade;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SimTradePlanAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyPosInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class SimNextTradeActivity extends BaseActivity<SimNextTradePresenter> implements SimNextTradeContract.View {


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mInfoRecyclerView)
    RecyclerView mInfoRecyclerView;
    private BaseQuickAdapter mInfoAdapter;
    private List<ShortInfoBean> info;

    @BindView(R.id.mPlanRecyclerView)
    RecyclerView mPlanRecyclerView;
    private BaseQuickAdapter mPlanAdapter;
    private List<SimNextTrade.TradePlan> planList;

    private static final String FOLLOWID_KEY = "followid";

    /**
     * Zero when the intent lacks the extra; the value is still sent to the presenter.
     */
    private int followid;


    /**
     * Page name reported to the statistics calls in onResume and onPause.
     */
    private static final String mPageName = "调仓计划";

    /**
     * Without auth the registration screen opens instead and the follow id is dropped.
     */
    public static void launch(Context context, int followId) {
        //判断是否注册或登录
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SimNextTradeActivity.class);
        intent.putExtra(FOLLOWID_KEY, followId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API level 22 and below the bar is fitted to system windows and the navigation bar is
        // left as is; above that the navigation bar is colored too. In every branch, dark font and
        // icons are chosen only when night mode is set to off.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Pan mode keeps the window from resizing when the soft keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Only the left title-bar button is handled, and it acts like the back key.
        titleBar.setListener((view, action, s) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_sim_nexttrade;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Fills mPresenter through the members injector for this activity.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }



    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Both adapters start with no data; content arrives in loadNextTrade.
        mInfoAdapter = new StrategyPosInfoAdapter(this, null);
        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInfoRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,
                true,
                false));
        mInfoRecyclerView.setAdapter(mInfoAdapter);
        mInfoAdapter.setEnableLoadMore(false);


        mPlanAdapter = new SimTradePlanAdapter(this, null);
        mPlanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPlanRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,
                false,
                true));
        mPlanRecyclerView.setAdapter(mPlanAdapter);
        mPlanAdapter.setEnableLoadMore(false);
        mPlanRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the plan list does not scroll on its own inside its parent.
        mPlanRecyclerView.setNestedScrollingEnabled(false);
        mPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter simpleAdapter, View view, int position) {
                onClickItem(position);
            }
        });
    }

    /**
     * 添加头和尾
     */
    private void addHeaderFooterView() {
        // Header and footer are inflated against the list's parent for layout params but not
        // attached to it, since the adapter adds them itself.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_sim_nexttrade_header, (ViewGroup) mPlanRecyclerView.getParent(), false);
        mPlanAdapter.addHeaderView(headView);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_sim_nexttrade_footer, (ViewGroup) mPlanRecyclerView.getParent(), false);
        mPlanAdapter.addFooterView(bottomView);
        // With plans present the footer's no-history view is hidden; addEmptyView shows it
        // instead.
        bottomView.findViewById(R.id.no_history_v).setVisibility(View.GONE);
        bottomView.findViewById(R.id.footer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                // nextTrade is already set here, because loadNextTrade stores it before adding
                // either footer.
                Routers.open(SimNextTradeActivity.this, String.format("myetf://strategy/nexttrade?stid=%s", nextTrade.getStid()));
            }
        });
    }

    /**
     * 头部空数据
     */
    private void addEmptyView() {
        // Same header and footer as addHeaderFooterView but with the no-history view shown; used
        // when the plan list is empty.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_sim_nexttrade_header, (ViewGroup) mPlanRecyclerView.getParent(), false);
        mPlanAdapter.addHeaderView(headView);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_sim_nexttrade_footer, (ViewGroup) mPlanRecyclerView.getParent(), false);
        bottomView.findViewById(R.id.no_history_v).setVisibility(View.VISIBLE);
        mPlanAdapter.addFooterView(bottomView);
        bottomView.findViewById(R.id.footer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                Routers.open(SimNextTradeActivity.this, String.format("myetf://strategy/nexttrade?stid=%s", nextTrade.getStid()));
            }
        });
    }


    /**
     * Builds one quote item per plan row in adapter order, converting each fund code to a system
     * code, and opens the quote screen at the tapped position; with three plans and a tap on the
     * second, three items are sent with start index 1.
     */
    private void onClickItem(int position) {
        List<SimNextTrade.TradePlan> infos = mPlanAdapter.getData();
        ArrayList<RealtimeQuotesBean.Item> items = new ArrayList<>();
        for (SimNextTrade.TradePlan data : infos) {
            items.add(new RealtimeQuotesBean.Item(CodeUtitls.fund2SysCode(data.getCode()), data.getName(), 0, 1));
        }
        QuoteTabActivity.launch(this, items, position);
    }


    @Override
    public void initData() {
        // Without an intent no request is made and the screen stays in its initial state.
        if (getIntent() == null) return;
        followid = getIntent().getIntExtra(FOLLOWID_KEY, 0);
        mPresenter.getData(followid);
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


    /**
     * A null result, which the presenter sends on failure, shows the no-data state.
     */
    @Override
    public void loadNextTrade(SimNextTrade simNextTrade) {
        if (simNextTrade != null) {
            nextTrade = simNextTrade;
            info = new ArrayList<>();
            info.add(new ShortInfoBean("策略名称", simNextTrade.getTitle()));
            info.add(new ShortInfoBean("策略作者", simNextTrade.getNickname()));
            planList = simNextTrade.getTradeplan();

            // The planned-trade-time row is added only when plans exist; an empty or null plan
            // list gives two info rows and the empty-state footer.
            if (CollectionUtils.isNotEmpty(planList)) {
                info.add(new ShortInfoBean("计划调仓时间", simNextTrade.getNexttradetime()));
                mPlanAdapter.setNewData(planList);
                addHeaderFooterView();
            } else {
                addEmptyView();
            }
            mInfoAdapter.setNewData(info);
            // Load-more is disabled on both adapters, and loadMoreEnd marks each list as complete.
            mInfoAdapter.loadMoreEnd();
            mPlanAdapter.loadMoreEnd();
            showSuccess();
        } else {
            showNoData();
        }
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

    /**
     * Last non-null result from the presenter; read by the footer button handlers for its stid.
     */
    private SimNextTrade nextTrade;

}
