/*
 * Configures and submits a backtest for a combination of sub-strategies under model 5. The screen
 * is a two-row list: the first row holds the chosen sub-strategies and their allocation, and the
 * second holds benchmark, start-time and end-time settings. initData picks the starting rows from
 * the launch extras: a parameter string goes to loadModelPara, which calls loadStaInfo and then
 * loadSearchResult to build both rows, and no extras gives setDefautData. Submitting runs a quota
 * check for non-staff users, then onBackTest joins the sub-strategies into pipe-separated strings,
 * starts two timers and calls the presenter. loadModelData stops the timers and opens the result
 * screen, with isLoading, the shared handler and my_runnable coordinating timers, the slow dialog
 * and the reply.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStaMessageEvent;
import ai.tick.www.etfzhb.event.SetStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.bean.StrategyModelParams;
import ai.tick.www.etfzhb.info.bean.StrategyNum;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BackTestM5ConfigAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyDemoActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackTestM5ConfigActivity extends BaseActivity<BackTestM5ConfigPresenter> implements
        BackTestM5ConfigContract.View {
    /**
     * Intent extra keys shared by the launch overloads and initData. The op extra is sent as a
     * String and parsed to an int in initData.
     */
    private static final String STID = "stid";
    private static final String PARA = "para";
    private static final String OP = "op";
    /**
     * Holds the most recently shown slow-reply dialog so loadModelData can dismiss it when the
     * result arrives.
     */
    BaseCircleDialog circleDialog = null;
    /**
     * True from the moment onBackTest submits until a result arrives, the user cancels in the slow
     * dialog, or the five-minute fallback fires. loadModelData uses it to drop replies that arrive
     * after a cancel.
     */
    private boolean isLoading;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * activity. onDestroy clears all its pending callbacks.
     */
    private Handler handler = new Handler();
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
     * -1 when no op extra was given. The value 4 makes initData load from para even if a stid is
     * present, and it also changes which result-screen launch loadModelData uses.
     */
    private int op;
    private String stid;
    private String para;
    /**
     * Set only by loadModelPara. loadStaInfo and loadSearchResult read its benchmark, so they
     * depend on loadModelPara having run first.
     */
    private StrategyModelParams modelParams;
    private static final String mPageName = "多策略组合策略";
    /**
     * Re-shows the slow-reply dialog. onBackTest posts it 10 seconds after submit, and the
     * dialog's keep-waiting button posts it again 20 seconds later.
     */
    Runnable my_runnable = new Runnable() {
        @Override
        public void run() {
            showSlowDlg();
        }
    };

    /**
     * Every launch overload opens this screen only when AuthUitls.hasAuth() is true. Otherwise it
     * opens the registration screen and no extras are passed.
     */
    public static void launch(Activity context) {
        if (AuthUitls.hasAuth()) {
            context.startActivity(new Intent(context, BackTestM5ConfigActivity.class));
        } else {
            RegisterActivity.launch(context);
        }
    }

    public static void launch(Activity context, String stid) {
        if (AuthUitls.hasAuth()) {
            Intent intent = new Intent(context, BackTestM5ConfigActivity.class);
            intent.putExtra(STID, stid);
            context.startActivity(intent);
        } else {
            RegisterActivity.launch(context);
        }
    }

    /**
     * Passes para and op without a stid. initData then parses para locally, or does so because op
     * is 4.
     */
    public static void launch(Activity activity, String para, String op) {
        if (AuthUitls.hasAuth()) {
            Intent intent = new Intent(activity, BackTestM5ConfigActivity.class);
            intent.putExtra(PARA, para);
            intent.putExtra(OP, op);
            activity.startActivity(intent);
        } else RegisterActivity.launch(activity);
    }

    public static void launch(Activity activity, String stid, String para, String op) {
        if (AuthUitls.hasAuth()) {
            Intent intent = new Intent(activity, BackTestM5ConfigActivity.class);
            intent.putExtra(STID, stid);
            intent.putExtra(PARA, para);
            intent.putExtra(OP, op);
            activity.startActivity(intent);
        } else RegisterActivity.launch(activity);
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.backtest_bottom_layout)
    LinearLayout bottomView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<BackTestConfigBean> data;

    @BindView(R.id.submit_backtest_btn)
    View submitBtn;

    private BaseQuickAdapter mAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below use fitsSystemWindows instead of tinting the navigation bar. In both
        // branches, dark status and navigation icons are used only when the default night mode is
        // MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true) // 解决状态栏交叉
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true) // 解决状态栏交叉
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9) //底部导航栏颜色
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9) //底部导航栏颜色
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }

        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN pans the window over the keyboard rather than resizing it, so the list rows
        // keep their layout while a field is being edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.getRightTextView().setText("示例");
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON
                    || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                // Both the right button and the right text open the same demo screen with the
                // fixed arguments 5 and 6.
                StrategyDemoActivity.launch(this, 5, 6);
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    /**
     * Left empty, so a retry request from the base class does nothing on this screen.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger HTTP component on top of the application component and injects this
        // activity, which must happen before mPresenter is used.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_m5;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // The adapter starts with no data. The rows arrive later through replaceData in
        // setDefautData or loadSearchResult.
        mAdapter = new BackTestM5ConfigAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);

        // With no item animator, notifyItemChanged from the event handlers redraws a row without
        // the change animation.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // Any of these extras may be null. StringUtils.isEmpty handles null, so a launch with no
        // extras reaches setDefautData.
        stid = getIntent().getStringExtra(STID);
        para = getIntent().getStringExtra(PARA);
        String op1 = getIntent().getStringExtra(OP);
        if (StringUtils.isEmpty(op1)) {
            op = -1;
        } else {
            // Integer.parseInt throws NumberFormatException if a non-numeric op string is passed.
            op = Integer.parseInt(op1);
        }
        // Order of checks: op 4 always parses para, even when a stid is present; otherwise a stid
        // asks the presenter for data; otherwise para is parsed locally; otherwise default rows
        // are built.
        if (op == 4) {
            loadModelPara(new StrategyPara(5, para));
        } else if (!StringUtils.isEmpty(stid)) {
            mPresenter.getData(stid);
        } else if (!StringUtils.isEmpty(para)) {
            loadModelPara(new StrategyPara(5, para));
        } else {
            setDefautData();
        }
    }

    /**
     * Builds the default two rows: an empty sub-strategy list (style 8) and the settings row
     * (style 2). It then shows them and requests the model-5 info.
     */
    private void setDefautData() {
        data = new ArrayList<>();

        BackTestConfigBean selectBean = new BackTestConfigBean();
        // A fresh mutable list is needed because the BatchAddStaMessageEvent handler appends to
        // this row's list in place.
        selectBean.setStaList(new ArrayList<>());
        selectBean.setStyle(8);
        data.add(selectBean);

        BackTestConfigBean backtestBean = new BackTestConfigBean();
        List<MoreConfigBean> configBeans = new ArrayList<>();
        // The order benchmark, start time, end time is fixed. onBackTest reads config entries 0, 1
        // and 2 as ind, sd and ed in that order.
        configBeans.add(new MoreConfigBean(2, "对比基准", "沪深300ETF", "510300.SH", false, 0));
        configBeans.add(new MoreConfigBean(2, "起始时间", "不限", null, true, 0));
        configBeans.add(new MoreConfigBean(2, "结束时间", "不限", null, true, 0));
        backtestBean.setStyle(2);
        backtestBean.setConfig(configBeans);
        data.add(backtestBean);
        mAdapter.replaceData(data);
        showSuccess();
        mPresenter.getModel(5);
    }

    @OnClick(R.id.submit_backtest_btn)
    void onBtn() {
        // Staff skip the quota check and submit at once. Everyone else waits for loadStrategyNum
        // to decide whether the backtest may run.
        if (!AuthUitls.isStaff()) {
            mPresenter.getStrategyNum();
        } else onBackTest();
    }

    /**
     * Handles a benchmark or date picked elsewhere. event.index selects the row in data and
     * event.subIndex selects the config entry within it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SetStockMessageEvent event) {
        if (mAdapter == null) {
            return;
        }
        List<String[]> results = event.stocks;
        int pos = event.index;
        int subpos = event.subIndex;
        String noticekey = event.noticeKey;
        // Events with any other noticeKey belong to other screens and are ignored here.
        if (!"default".equals(noticekey)) {
            return;
        }
        // Only the first entry of event.stocks is used. Its element 0 becomes the entry's key and
        // element 1 becomes its value.
        BackTestConfigBean bean = data.get(pos);
        List<MoreConfigBean> configBeans = bean.getConfig();
        configBeans.get(subpos).setKey(results.get(0)[0]);
        configBeans.get(subpos).setValue(results.get(0)[1]);
        mAdapter.notifyItemChanged(pos);
    }

    /**
     * Shows the slow-reply dialog only while a submit is still pending. If a result or cancel has
     * already cleared isLoading, a late timer does nothing.
     */
    final void showSlowDlg() {
        if (isLoading) {
            // CircleColor.divider is a static library setting, so it is set right before each
            // build to apply this screen's divider color.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            CircleDialog.Builder builder = new CircleDialog.Builder()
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
                    .setNegative("取消", (View v) -> {
                        // Cancel treats the submit as abandoned: it re-enables the button, clears
                        // isLoading so loadModelData will discard a late reply, and stops the
                        // repeating timer.
                        if (submitBtn != null) {
                            submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                            submitBtn.setEnabled(true);
                        }
                        isLoading = false;
                        if (my_runnable != null) {
                            handler.removeCallbacks(my_runnable);
                        }
                    })
                    .setPositive("继续等待", (View button) -> {
                        if (my_runnable == null) {
                            my_runnable = new Runnable() {
                                @Override
                                public void run() {
                                    showSlowDlg();
                                }
                            };
                        }
                        // Keep-waiting asks again after another 20 seconds for as long as the
                        // reply is pending.
                        handler.postDelayed(my_runnable, 20 * 1000);
                    });
            if (getSupportFragmentManager() != null)
                circleDialog = builder.show(getSupportFragmentManager());
        }
    }

    /**
     * 回测
     */
    void onBackTest() {
        // Values stay null when their row is missing, and the nulls are then passed to
        // submitModel5 unchanged.
        String ind = null, sd = null, ed = null, stid = null, pos = null, name = null;
        // Clears any earlier result so that only the reply to this submit is handed to the result
        // screen.
        Constants.backTestModelResult = null;
        List<BackTestConfigBean> newdata = mAdapter.getData();
        if (newdata.size() > 0) {
            BackTestConfigBean bean = newdata.get(0);
            List<StaInfoBean> list = bean.getStaList();
            // checkData returns true when the allocation is invalid. It has already shown the
            // message, so the submit simply stops here.
            if (checkData(list, bean.getAllocType())) {
                return;
            }
            // getSubSta returns null only for an empty sub-strategy list. In that case the user is
            // asked to add sub-strategies and nothing is submitted.
            StaInfoBean staInfoBean = getSubSta(list, bean.getAllocType());
            if (ObjectUtils.isEmpty(staInfoBean)) {
                T("请添加配置子策略");
                return;
            }
            stid = staInfoBean.getStid();
            name = staInfoBean.getTitle();
            pos = staInfoBean.getPosition();
        }
        if (newdata.size() > 1) {
            List<MoreConfigBean> configBeans = newdata.get(1).getConfig();
            // Entries 0 to 2 are benchmark, start and end in the order setDefautData and
            // loadSearchResult create them. The values are cast to String.
            ind = (String) configBeans.get(0).getValue();
            sd = (String) configBeans.get(1).getValue();
            ed = (String) configBeans.get(2).getValue();
        }
        // The button stays disabled until a result, a cancel in the slow dialog, or the
        // five-minute fallback re-enables it, which blocks double submits.
        submitBtn.setBackgroundColor(submit_disable);
        submitBtn.setEnabled(false);
        // Fallback that re-enables the button after five minutes even with no reply, and stops the
        // slow-dialog timer. Pending callbacks from an earlier submit are cleared first.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (submitBtn != null) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.org_c1));
                    submitBtn.setEnabled(true);
                    isLoading = false;
                    if (my_runnable != null) {
                        handler.removeCallbacks(my_runnable);
                    }
                }
            }
        }, 5 * 60 * 1000);
        // isLoading is set only after removeCallbacksAndMessages, so the slow dialog scheduled
        // below belongs to this submit. That dialog first appears after 10 seconds.
        isLoading = true;
        if (my_runnable == null) {
            my_runnable = new Runnable() {
                @Override
                public void run() {
                    showSlowDlg();
                }
            };
        }
        handler.postDelayed(my_runnable, 10 * 1000);
        mPresenter.submitModel5(stid, name, pos, ind, sd, ed);
    }

    /**
     * 配比为1的，总比例不能超过100.
     */
    private boolean checkData(List<StaInfoBean> staInfoBeans, int pos) {
        if (pos != 1) {
            return false;
        }
        float sumPos = 0;
        for (StaInfoBean staInfoBean : staInfoBeans) {
            if (!StringUtils.isEmpty(staInfoBean.getPosition())) {
                // Each position is parsed separately. For example, positions 120 and 10 fail here
                // on the first entry, before any sum is taken.
                if (Float.parseFloat(staInfoBean.getPosition()) > 100) {
                    T("设置比例在0~100的数值");
                    return true;
                } else {
                    sumPos = sumPos + Float.parseFloat(staInfoBean.getPosition());
                }
            }
        }
        // Compared with NumberUtils.gt using a 1e-5 tolerance argument. For example, 60 plus 50
        // gives 110 and is rejected, while 60 plus 40 gives 100 and passes.
        if (NumberUtils.gt(sumPos, 100, 1e-5)) {
            T("总比例超过100，请重新输入");
            return true;
        }
        return false;
    }


    /**
     * @return 返回对应需要的参数
     */
    private StaInfoBean getSubSta(List<StaInfoBean> staInfoBeans, int allocType) {
        if (ObjectUtils.isEmpty(staInfoBeans)) {
            return null;
        } else {
            StringBuilder stids = new StringBuilder();
            StringBuilder titles = new StringBuilder();
            StringBuilder positions = new StringBuilder();
            for (StaInfoBean staInfoBean : staInfoBeans) {
                stids.append(staInfoBean.getStid());
                stids.append("|");
                titles.append(staInfoBean.getTitle());
                titles.append("|");
                // Manual allocation appends each parsed float, so "50" becomes "50.0" and an empty
                // position becomes "0". Positions 50 and empty give "50.0|0".
                if (allocType == 1) {
                    if (StringUtils.isEmpty(staInfoBean.getPosition())) {
                        positions.append("0");
                        positions.append("|");
                    } else {
                        positions.append(Float.parseFloat(staInfoBean.getPosition()));
                        positions.append("|");
                    }
                } else if (allocType == 0) {
                    // Equal allocation gives every item 100 divided by the count, floored to six
                    // decimals before formatting. For example, three items each get about
                    // 33.333332.
                    float pos = 100f / staInfoBeans.size();
                    positions.append(MyUtils.format6f(new BigDecimal(pos).setScale(6, BigDecimal.ROUND_FLOOR).floatValue()));
                    positions.append("|");
                }
            }
            // Each builder drops its trailing "|". For an alloc type other than 0 or 1 nothing is
            // appended to positions, so the position string is "".
            String substid = StringUtils.isEmpty(stids) ? "" : stids.deleteCharAt(stids.length() - 1).toString();
            String title = StringUtils.isEmpty(titles) ? "" : titles.deleteCharAt(titles.length() - 1).toString();
            String position = StringUtils.isEmpty(positions) ? "" : positions.deleteCharAt(positions.length() - 1).toString();
            return new StaInfoBean(allocType, substid, title, position);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the two @Subscribe handlers. onDestroy unregisters, so events are only
        // received while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the slow-dialog and fallback timers so neither fires after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Appends batch-picked strategies to the first row's list with the row's alloc type and an
     * empty position. It assumes row 0 of data is the sub-strategy row.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStaMessageEvent event) {
        if (mAdapter == null) {
            return;
        }
        List<StrategyList.Item> list = event.itemList;
        int pos = 0;
        BackTestConfigBean bean = data.get(pos);
        List<StaInfoBean> staInfoBeans = bean.getStaList();
        for (StrategyList.Item item : list) {
            staInfoBeans.add(new StaInfoBean(bean.getAllocType(), item.getStid(), item.getTitle(), ""));
        }
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under mPageName. This is paired with endStatistics in onPause.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void loadModelData(BackTestModelResult result) {
        // Any open slow dialog is dismissed first, whether or not the reply is still wanted.
        if (circleDialog != null) {
            circleDialog.dialogDismiss();
        }

        // When isLoading is already false, the user cancelled or the fallback fired. The reply is
        // ignored and only the button is restored.
        if (!isLoading) {
            submitBtn.setBackgroundColor(submit_able);
            submitBtn.setEnabled(true);
            isLoading = false;
            return;
        }
        isLoading = false;
        if (my_runnable != null) {
            handler.removeCallbacks(my_runnable);
        }
        // A null result shows an error toast and keeps the user on this screen. Either way, the
        // button is re-enabled at the end.
        if (result == null) {
            ai.tick.www.etfzhb.utils.T.showLong(App.getContext(), "当前组合数据存在异常，无法进行回测");
        } else {
            // The result is stored in the static Constants.backTestModelResult before the result
            // screen is launched.
            Constants.backTestModelResult = result;
            // Launch choice: op 4 passes the stid and op, no stid passes nothing, op 0 also passes
            // nothing even with a stid, and any other op passes only the stid.
            if (op == 4) {
                BackTestM5ResultActivity.launch(this, stid, op);
            } else if (StringUtils.isEmpty(stid))
                BackTestM5ResultActivity.launch(this);
            else {
                if (op == 0) {
                    BackTestM5ResultActivity.launch(this);
                } else BackTestM5ResultActivity.launch(this, stid);
            }
        }
        submitBtn.setBackgroundColor(submit_able);
        submitBtn.setEnabled(true);
    }

    @Override
    public void loadModelPara(StrategyPara result) {
        // A null result falls back to the default rows so the screen is still usable.
        if (result == null) {
            T("网络或服务异常");
            setDefautData();
            return;
        }
        // The para string is read as URL-style query parameters. substid, position and title are
        // pipe-separated lists aligned by index.
        Map<String, String> map = UrlUtils.urlParams(result.getPara());
        String substid = map.get("substid");
        String position = map.get("position");
        String title = map.get("title");
        String benchmark = map.get("benchmark");

        modelParams = new StrategyModelParams();
        modelParams.setSubstid(substid);
        modelParams.setPosition(position);
        modelParams.setBenchmark(benchmark);

        // The loop is sized by substids, so positions and titles must have at least as many
        // entries. Every rebuilt item gets manual alloc type 1.
        String[] substids = substid.split("\\|");
        String[] positions = position.split("\\|");
        String[] titles = title.split("\\|");
        List<StaInfoBean> staInfoBeans = new ArrayList<>();
        for (int i = 0; i < substids.length; i++) {
            String substid1 = substids[i];
            String position2 = positions[i];
            String title3 = titles[i];
            StaInfoBean info = new StaInfoBean(1, substid1, title3, position2);
            staInfoBeans.add(info);
        }
        loadStaInfo(staInfoBeans);
        mPresenter.getModel(result.getModel());
    }

    @Override
    public void loadModelName(List<StrategyModel> results) {
        if (ObjectUtils.isEmpty(results) || StringUtils.isEmpty(results.get(0).getName())) {
            return;
        }
        titleBar.getCenterTextView().setText(results.get(0).getName());
    }

    @Override
    public void loadStaInfo(List<StaInfoBean> staInfoBeans) {
        // Starts a new data list with only the sub-strategy row. loadSearchResult appends the
        // settings row and pushes both to the adapter once the benchmark search returns.
        data = new ArrayList<>();

        BackTestConfigBean selectBean = new BackTestConfigBean();
        selectBean.setStaList(staInfoBeans);
        // Rows rebuilt from saved parameters always use manual allocation (1), which matches the
        // per-item positions parsed in loadModelPara.
        selectBean.setAllocType(1);
        selectBean.setStyle(8);
        data.add(selectBean);
        mPresenter.getSearchStocks(modelParams.getBenchmark());
    }

    /**
     * Must follow loadStaInfo, which created data with the first row. Adding the settings row here
     * keeps the order that onBackTest relies on.
     */
    @Override
    public void loadSearchResult(List<StockBean> stocksResults) {
        BackTestConfigBean backtestBean = new BackTestConfigBean();
        List<MoreConfigBean> configBeans = new ArrayList<>();
        // The benchmark row uses the matched stock when the search matches exactly one stock.
        // Otherwise it keeps the saved benchmark code.
        if (!ObjectUtils.isEmpty(stocksResults) && stocksResults.size() == 1) {
            StockBean stock = stocksResults.get(0);
            configBeans.add(new MoreConfigBean(2, "对比基准", stock.getName(), stock.getCode(), false, 0));
        } else {
            configBeans.add(new MoreConfigBean(2, "对比基准", modelParams.getBenchmark(), modelParams.getBenchmark(), false, 0));
        }
        // Saved start and end times are not restored; both always start as unrestricted.
        configBeans.add(new MoreConfigBean(2, "起始时间", "不限", null, true, 0));
        configBeans.add(new MoreConfigBean(2, "结束时间", "不限", null, true, 0));
        backtestBean.setStyle(2);
        backtestBean.setConfig(configBeans);
        data.add(backtestBean);

        mAdapter.replaceData(data);
        showSuccess();
    }

    @Override
    public void loadStrategyNum(StrategyNum result) {
        // vip 1 always runs the backtest. For other users, num is compared with limit, and num
        // equal to limit is checked before num equal to 0.
        int vip = result.getVip();
        int num = result.getNum();
        int limit = result.getLimit();
        if (vip == 1) {
            onBackTest();
        } else {
            // With limit 10: num 11 goes straight to the VIP screen, num 10 shows the notice and
            // then the VIP screen, num 0 shows the notice and then runs, and num 3 runs at once.
            if (num > limit) {
                VipUtitls.openVip(this, 6);
            } else if (num == limit) {
                String tip = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 " + limit + " 次。";
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, (matchParent) -> {
                            TextView textView = matchParent.findViewById(R.id.dlg_tv);
                            textView.setText(tip);
                            matchParent.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));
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
                            VipUtitls.openVip(this, 6);
                        })
                        .show(getSupportFragmentManager());

            } else if (num == 0) {
                String tip = "        策略工具为付费会员服务，普通用户可以免费试用策略回测 10 次。";
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start, (matchParent) -> {
                            TextView textView = matchParent.findViewById(R.id.dlg_tv);
                            textView.setText(tip);
                            matchParent.setBackgroundColor(getResources().getColor(R.color.black_a12));
                            textView.setTextColor(getResources().getColor(R.color.black_a1));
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
                            onBackTest();
                        })
                        .show(getSupportFragmentManager());

            } else {
                onBackTest();
            }
        }
    }
}
