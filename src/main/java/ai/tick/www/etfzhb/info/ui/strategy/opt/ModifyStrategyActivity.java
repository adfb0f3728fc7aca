/*
 * Shows a list of edit options for one strategy and opens another screen through an app route URL
 * when a row is tapped. launch sends users who are not logged in to registration instead of
 * opening this screen. bindView looks the strategy up in Constants.sInfoMap by its stid extra and
 * sets up the adapter. initData asks the presenter for the strategy's parameters, and
 * loadModelPara fills the rows and keeps those parameters for toSave. The model-parameter row is
 * gated: when the strategy has followers and the user is not staff, a dialog offers only to save a
 * copy.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ModifyStrategyAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CProgressDialogUtils;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ModifyStrategyActivity extends BaseActivity<ModifyStrategyPresenter> implements ModifyStrategyContract.View {
    private static final String TAG = "UpdatePfActivity";
    /**
     * Colors resolved from resources by the view binding; bg, bg_press, text_deep_black,
     * text_gray_w and submit_able style the follower dialog in bindView.
     */
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able; //提交按钮可点击样式
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null when the strategy is not in Constants.sInfoMap, and loadModelPara checks for that
     * before filling rows.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Each row is {title, subtitle, route URL}; the click handler reads index 2 as the URL.
     */
    private List<String[]> data;

    private StrategyInfo strategyInfo;
    /**
     * Set only by loadModelPara. The dialog that calls toSave can only appear after rows exist, so
     * para is already set when toSave reads it.
     */
    private StrategyPara para;
    private String stid;
    private String title;
    /**
     * Page name passed to both the start and end statistics calls, so the two calls are paired
     * under the same name.
     */
    private final String mPageName = "选择修改策略";

    public static void launch(Context context, String stid, String title) {
        // A missing or empty logged-in id routes to registration, and this screen is not started.
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, ModifyStrategyActivity.class);
        intent.putExtra("stid", stid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //Android 5.1 及以下不设置导航栏颜色
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
        } else {
            // Above Android 5.1 (API 22) the navigation bar is colored too, with dark icons and
            // dark status text only in day mode.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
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
    public int getContentLayout() {
        return R.layout.activity_modify_strategy;
    }

    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {
        // If no StrategyInfo is cached for this id, the method returns before creating the
        // adapter, and loadModelPara later shows the empty state.
        stid = getIntent().getStringExtra("stid");
        strategyInfo = Constants.sInfoMap.get(stid);
        if (strategyInfo == null) {
            return;
        }
        mAdapter = new ModifyStrategyAdapter(this, null);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row's URL is read here, but row 1 builds its own route instead of using
                // it.
                String url = ((String[]) adapter.getItem(position))[2];
                // Row 1 is the model-parameter row, whose position is fixed by the order in
                // loadModelPara.
                if (position == 1) {
                    // 已有订阅者时只能另存为新策略（内部人员除外）
                    if (strategyInfo.getFollownum() > 0 && !AuthUitls.isStaff()) {
                        // This assigns a class-wide field, so the divider color persists beyond
                        // this one dialog.
                        CircleColor.divider = getResources().getColor(R.color.black_a11);
                        new CircleDialog.Builder().
                                setCanceledOnTouchOutside(false)
                                .setCancelable(true)
                                .configDialog(params -> {
                                    params.backgroundColor = bg;
                                    params.backgroundColorPress = bg_press;
                                })
                                .setText("已有用户订阅当前策略，无法修改策略参数，只能另存为新策略")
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
                                .setNegative("取消", null)
                                .setPositive("另存为", dialogView -> {
                                    // Passes operation 2 to the save screen; the direct route
                                    // below uses 0 or 3 instead.
                                    toSave(2);
                                }).show(getSupportFragmentManager());
                    } else {
                        final String myUUID = UUIDUtils.getLoggedUID();
                        boolean myStrategy = !StringUtils.isEmpty(strategyInfo.getUid()) && strategyInfo.getUid().equals(myUUID);
                        int op = 0;
                        if (myStrategy) op = 3;
                        final int opType = op;
                        Routers.open(ModifyStrategyActivity.this, "myetf://strategy/model" + strategyInfo.getModel() + "?op=" + opType + "&stid=" + stid);
                    }
                } else {
                    Routers.open(ModifyStrategyActivity.this, url);
                }
            }
        });
    }

    /**
     * 以当前参数打开另存为页面，并关闭本页
     *
     * @param op 操作类型
     */
    private void toSave(int op) {
        // Builds the save screen from the cached info and the fetched parameters. The page then
        // finishes, so going back from the save screen does not return here.
        int model = strategyInfo.getModel();
        String name = strategyInfo.getTitle();
        UpdateSTActivity.launch(this, stid, model, para.getPara(), name, op);
        this.finish();
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            if (action == 2 || action == 1)
                onBackPressedSupport();
            if (action == 4 || action == 3) {
                if (!ClickUtils.isFastClick()) {

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics started here are ended in onPause with the same page name.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any progress dialog still shown, so it does not outlive the visible page.
        CProgressDialogUtils.cancelProgressDialog(this);
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void initData() {
        if (getIntent() == null) return;
        stid = getIntent().getStringExtra("stid");
        // title is used only in the optimize row's URL.
        title = getIntent().getStringExtra("title");
        // The reply arrives asynchronously in loadModelPara, including a failure, which arrives as
        // null.
        mPresenter.getData(stid);
    }

    @Override
    public void loadModelPara(StrategyPara para) {
        // A null result comes from a failed request and shows the empty state instead of the list,
        // as does a strategy for which bindView set up no adapter.
        if (para != null && mAdapter != null) {
            this.para = para;
            int model = para.getModel();
            // The list is rebuilt on each call. Non-staff users get two rows and staff get four,
            // always starting with the description row and the model-parameter row that the click
            // handler expects at position 1.
            data = new ArrayList<>();
            data.add(new String[]{"修改策略描述", "修改策略的标题、简介、权限设置", "myetf://strategy/update?stid=" + stid});
            data.add(new String[]{"调整模型参数", "调整参数后，将会重置运行统计数据", "myetf://strategy/model" + model + "?stid=" + stid});
            if (AuthUitls.isStaff()) {
                // The title is URL-encoded so that spaces or non-ASCII characters do not break the
                // query string.
                data.add(new String[]{"参数批量优化", "对策略的各项参数进行批量回测优化", "myetf://strategy/optimize?stid=" + stid + "&title=" + Uri.encode(title) + "&model=" + model});
                data.add(new String[]{"优化任务列表", "查看和管理策略的参数批量优化历史", "myetf://strategy/batch/list"});
            }
            mAdapter.setNewData(data);
            // Load-more is already disabled in bindView; this also marks the list as complete.
            mAdapter.loadMoreEnd();
            showSuccess();
        } else {
          showNoData();
        }
    }

    @Override
    public void onRetry() {

    }
}
