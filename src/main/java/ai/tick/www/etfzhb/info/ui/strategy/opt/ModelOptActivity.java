/*
 * Shows the screen where a signed-in user picks a backtest strategy model, and routes each choice
 * to its config screen. initData asks ModelOptPresenter for models, and the presenter answers
 * through loadModelList. loadModelList fills the upper list with at most four server models and
 * the second list with three fixed entries. Clicks in the upper list route by model id, clicks in
 * the second list route by action string, and clicks in the third list route by row position.
 * Views are bound in bindView, which must run before loadModelList touches the adapters.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NoticeCfgAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyModelAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.main.StAiFragment;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimMineActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyDemoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ModelOptActivity extends BaseActivity<ModelOptPresenter> implements ModelOptContract.View {


    /**
     * modelList holds the server models on display and sivpList holds the fixed entries;
     * loadModelList replaces both on every successful load.
     */
    private List<StrategyModel> modelList,sivpList;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    @BindView(R.id.mSvipRecyclerView)
    RecyclerView mSvipRecyclerView;
    private BaseQuickAdapter mSvipAdapter;

    @BindView(R.id.mPmbRecyclerView)
    RecyclerView mPbmRecyclerView;
    private BaseQuickAdapter mPmbAdapter;

    /**
     * The same constant goes to both UmengUtils calls in onResume and onPause, so each start of
     * page statistics is paired with an end under one name.
     */
    private static final String mPageName = "选择策略模型";

    public ModelOptActivity() {
    }

    /**
     * Without auth the user is sent to RegisterActivity and this screen is not opened at all.
     */
    public static void launch(Context context) {
        if(!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, ModelOptActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the window fits system windows and only the status bar is styled;
        // newer versions also color the navigation bar and set its icon shade.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
            // Dark status-bar font and icons are used only when the default night mode is exactly
            // MODE_NIGHT_NO; any other mode, such as follow-system, gets light ones.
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
        }else {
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
    protected boolean isAutoHideSoftInput(){
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false ;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only the left title-bar button is handled; every other action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_model;
    }

    @Override
    public void onRetry() {
        // A retry reissues the same request through the presenter.
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ActivityUtils.add(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapters start with no data; loadModelList later supplies it through setNewData.
        mAdapter = new StrategyModelAdapter(this, null);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,
                true, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click proceeds only when ClickUtils.isFastClick() returns true and the adapter
                // is present.
                if(adapter == null || !ClickUtils.isFastClick()) return;
                StrategyModel strategyModel = (StrategyModel) adapter.getItem(position);
                if(strategyModel == null) return;
                // The model id picks the config screen; an id with no case, for example 2, does
                // nothing.
                switch (strategyModel.getId()){
                    case 1:
                        BackTestM1ConfigActivity.launch(ModelOptActivity.this);
                        break;
                    case 3:
                        BackTestM3ConfigActivity.launch(ModelOptActivity.this);
                        break;
                    case 4:
                        BackTestM4ConfigActivity.launch(ModelOptActivity.this);
                        break;
                    case 5:
                        BackTestM5ConfigActivity.launch(ModelOptActivity.this);
                        break;
                    case 6:
                        BackTestM6ConfigActivity.launch(ModelOptActivity.this);
                        break;
                }
            }
        });
        mSvipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSvipAdapter = new StrategyModelAdapter(this, null);
        mSvipRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,
                true, true));
        mSvipRecyclerView.setAdapter(mSvipAdapter);
        mSvipAdapter.setEnableLoadMore(false);
        mSvipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter == null || !ClickUtils.isFastClick()) return;
                StrategyModel strategyModel = (StrategyModel) adapter.getItem(position);
                if(strategyModel == null) return;
                // These action strings match the fixed entries built in loadModelList, so renaming
                // one side breaks the routing.
                if("optpara".equals(strategyModel.getAction())) {
                    WebViewActivity.launch(ModelOptActivity.this, "教程", "http://app.example/content.php?id=63180");
                } else if("sim".equals(strategyModel.getAction())) {
                    SimMineActivity.launch(ModelOptActivity.this);
                } else if("model6".equals(strategyModel.getAction())) {
                    BackTestM6ConfigActivity.launch(ModelOptActivity.this);
                }
            }
        });
        // Both rows use type 7; the click handler below goes by position, not content, so
        // reordering these rows changes where each opens.
        List<NoticeConfigBean> list=new ArrayList<>();
        list.add(new NoticeConfigBean(7,"量化策略新手指南"));
        list.add(new NoticeConfigBean(7,"量化策略示例"));
        mPmbAdapter=new NoticeCfgAdapter(this,list);
        mPbmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPbmRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,
                true, false));
        mPbmRecyclerView.setAdapter(mPmbAdapter);
        mPmbAdapter.setEnableLoadMore(false);
        mPmbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(position==0){
                    Routers.open(ModelOptActivity.this, "myetf://course/info?course_id=3");
                }else if(position==1){
                    // Opens the same demo list as the demo_btn handler, with the same arguments.
                    StrategyDemoActivity.launch(ModelOptActivity.this,-1,6);
                }
            }
        });
        // hasAiPermissions is read once, at bind time; replace keeps at most one StAiFragment in
        // the fragment_ai container.
        if(hasAiPermissions) {
            StAiFragment stAiFragment = StAiFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_ai, stAiFragment)
                    .commit();
        }
    }

    @Override
    public void initData() {
        // With no intent the request is never sent, and the screen stays in its initial state.
        if (getIntent() == null) return;
        mPresenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }

    @OnClick(R.id.news_btn)
    public void onNews() {
        // Without hasNewsPermissions the button does nothing; with it, a fixed channel item is
        // built and passed to ChannelActivity.
        if(hasNewsPermissions) {
            ChannelBean.ItemBean itemBean = new ChannelBean.ItemBean();
            itemBean.setColumn_name("资产配置每日必读");
            itemBean.setColumn_id("3534");
            itemBean.setColumn_avatar("http://app.example/avatar/jjfy.jpg");
            ChannelActivity.launch(this, itemBean);
        }
    }

    @OnClick(R.id.demo_btn)
    public void oOnDemo(){
        StrategyDemoActivity.launch(this,-1,6);
    }

    @OnClick(R.id.guide_btn)
    void onGuide() {
        Routers.open(this, "myetf://course/info?course_id=3");
    }

    /**
     * A null list, which the presenter sends on failure, or an empty one shows the no-data state
     * and leaves the fixed list unfilled.
     */
    @Override
    public void loadModelList(List<StrategyModel> list) {
        if (ObjectUtils.isEmpty(list)) {
            showNoData();
            return;
        }
        if(list.size() == 0){
            showNoData();
            return;
        }

        // show at most the first four models
        modelList = list.subList(0,Math.min(4, list.size()));
        mAdapter.setNewData(modelList);
        mAdapter.loadMoreEnd();

        // The fixed entries are rebuilt on each load; their first field is the action string the
        // second list's click handler checks.
        sivpList=new ArrayList<>();
        sivpList.add(new StrategyModel("model6","动态多策略","多策略智能组合为一个新的策略"));
        sivpList.add(new StrategyModel("optpara","参数优化器","策略参数批量回测优化"));
        sivpList.add(new StrategyModel("sim","自动模拟交易","指定盘中时间点进行模拟跟单验证策略"));
        mSvipAdapter.setNewData(sivpList);
        mSvipAdapter.loadMoreEnd();
        // Success is shown only after both adapters have their data.
        showSuccess();
    }
}
