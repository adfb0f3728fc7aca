/*
 * Shows the user's simulated trading account as one list: a summary of balances and returns, the
 * running strategies and a help notice. initData asks the presenter for data, and loadSimMine
 * rebuilds the three-row model list from the result. Removing a follow calls op, and its result
 * triggers a reload. A SimCreateMessageEvent from EventBus only sets a flag, and the reload
 * happens at the next onResume. userAction asks the server for permission, then either opens the
 * strategy tab screen or shows a dialog with the server's message.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SimCreateMessageEvent;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SimConfigBean;
import ai.tick.www.etfzhb.info.bean.SimMineResult;
import ai.tick.www.etfzhb.info.bean.StatsValueBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SimConfigAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 策略模拟交易
 */
public class SimMineActivity extends BaseActivity<SimMinePresenter> implements SimMineContract.View {
    private final static String mPageName = "策略模拟交易";
    /**
     * Users without auth are sent to registration instead, and this activity is not started.
     */
    public static void launch(Context context) {
        if(!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, SimMineActivity.class));
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds a SimConfigAdapter whose rows are replaced wholesale on each load.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Rebuilt on each loadSimMine and holds exactly three rows, with styles 0, 1 and 2 in that
     * order.
     */
    private List<SimConfigBean> models;
    /**
     * Set by a creation event and cleared in onResume after the reload it triggers.
     */
    private boolean reload;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below use fitsSystemWindows with a status bar color, while newer versions
        // also color the navigation bar. In each branch MODE_NIGHT_NO picks dark status text and
        // icons, and any other mode picks light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true,0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false,0.3f)
                        .init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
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
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Pans the window rather than resizing it when the soft keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, extra) -> {
            // 2: 左侧返回按钮
            if (action == 2) {
                SimMineActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onRetry() {
        // Retrying reissues the same request as the first load.
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Injection sets mPresenter, which initData, delFollow and userAction call.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life, so creation events posted while another screen
        // is in front are still received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimCreateMessageEvent event) {
        // POSTING runs this on the poster's thread, so it only sets a flag and leaves the request
        // to onResume.
        reload = true;
    }

    @Override
    public void bindView(View savedInstanceState, Bundle savedInstanceStat) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; data arrives through setNewData in loadSimMine.
        mAdapter = new SimConfigAdapter(this, null);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        // Paging is off because one request returns the whole list.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // An activity without an intent skips the load.
        if(getIntent() == null) return;
        mPresenter.getData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sim_cfg;
    }

    /**
     * The row is removed on the server by its follow id, and the list reloads when loadOpResult
     * arrives.
     */
    public void delFollow(SimConfigBean.StaItem staItem) {
        mPresenter.op(staItem.getFollowid());
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        // Reloading once and then clearing the flag means several creation events while away cause
        // one request, not one each.
        if(reload) {
            initData();
            reload = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void loadSimMine(SimMineResult result) {
        // A fresh list each time, so rows from an earlier load never linger.
        models = new ArrayList<>();

        SimConfigBean.Summary summary;
        List<SimConfigBean.StaItem> sList;
        // A failed request arrives as null and is shown as an empty summary and an empty strategy
        // list instead of an error.
        if(result == null) {
            summary = new SimConfigBean.Summary();
            sList = new ArrayList<>();
        } else {
            summary = result.getSummary();
            sList = result.getData();
        }
        List<StatsValueBean> statsValueBeans = new ArrayList<>();
        // Each missing figure is shown as the text 0; the two profit rows also pass true to
        // StatsValueBean.
        statsValueBeans.add(new StatsValueBean("账户总值", summary.getBalance() == null ? "0" : MyUtils.formatMoney(summary.getBalance())));
        statsValueBeans.add(new StatsValueBean("持仓市值", summary.getHoldings() == null ? "0" : MyUtils.formatMoney(summary.getHoldings())));
        statsValueBeans.add(new StatsValueBean("可用现金", summary.getCash() == null ? "0" : MyUtils.formatMoney(summary.getCash())));
        // The strategy count is shown as a plain number, not formatted as money.
        statsValueBeans.add(new StatsValueBean("运行策略", summary.getStrategyCount() == null ? "0" : ("" + summary.getStrategyCount())));
        statsValueBeans.add(new StatsValueBean("今日盈亏", summary.getTodayReturns() == null ? "0" : MyUtils.formatMoney(summary.getTodayReturns()), true));
        statsValueBeans.add(new StatsValueBean("累计盈亏", summary.getTotalReturns() == null ? "0" : MyUtils.formatMoney(summary.getTotalReturns()), true));
        SimConfigBean simConfigBean = new SimConfigBean();
        // style tags each row: 0 for the summary, 1 for the strategy list and 2 for the notice.
        simConfigBean.style = 0;
        simConfigBean.setSummarys(statsValueBeans);
        models.add(simConfigBean);

        SimConfigBean configBean = new SimConfigBean();
        configBean.style = 1;
        configBean.setData(sList);
        models.add(configBean);

        SimConfigBean noticeBean = new SimConfigBean();
        List<NoticeConfigBean> noticeBeanList = new ArrayList<>();
        // The notice row holds one fixed help entry, with 5 passed unchanged.
        noticeBeanList.add(new NoticeConfigBean(5, "如何使用策略模拟交易？"));
        noticeBean.setPmbs(noticeBeanList);
        noticeBean.style = 2;
        models.add(noticeBean);

        // Replaces the adapter data and redraws the whole list, then leaves the loading state
        // whether or not the request succeeded.
        mAdapter.setNewData(models);
        mAdapter.notifyDataSetChanged();

        showSuccess();
        hideLoadingDialog();
    }

    @Override
    public void loadOpResult(ResultBean resultBean) {
        // The result is not inspected: success and failure both reload the list and show the
        // loading dialog, which loadSimMine hides when the data returns.
        initData();
        showLoadingDialog();
    }

    public void userAction() {
        // 24 is the action code sent to the server, and the answer comes back in loadActionResult.
        mPresenter.userAction(UUIDUtils.getLoggedUID(), 24);
    }

    @Override
    public void loadActionResult(ResultBean resultBean, int actionId) {
        // Only a non-null result with status 1 opens the strategy tab screen; a failed request or
        // any other status shows the dialog.
        if(resultBean != null && resultBean.getStatus() == 1) {
            StaMineTabActivity.launch(this);
        } else {
            // CircleColor.divider is a static field, so this color stays set for later dialogs
            // too.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setBodyView(R.layout.view_dlg, view -> {
                        TextView public_dia_top = view.findViewById(R.id.dlg_tv);
                        // Shows the server's forbidden message, or empty text when the request
                        // failed.
                        public_dia_top.setText(resultBean != null ? resultBean.getForbidden() : "");
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        public_dia_top.setTextColor(getResources().getColor(R.color.black_a1));
                    })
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
                        params.textColor = getResources().getColor(R.color.org_c1);
                    })
                    .setPositive("我知道了", view -> {
                    })
                    .show(getSupportFragmentManager());
        }
    }
}
