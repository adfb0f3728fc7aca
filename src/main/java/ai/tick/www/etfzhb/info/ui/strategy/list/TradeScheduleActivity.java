/*
 * Shows one strategy's trade schedule, identified by a stid string extra, as a pull-to-refresh
 * list with a label for the planned rebalance date. initData reads stid and asks the injected
 * TradeSchedulePresenter to load, and a pull-down repeats the same request. The presenter answers
 * through loadTradeSchedule, which either shows the no-data state or flattens the nested schedule
 * map into the adapter and sets the date label, ending the refresh animation in both cases. stid
 * is shared between initData and the refresh handler, and date is written by getNextTradeInfo just
 * before loadTradeSchedule displays it.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.TradeSchedule;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.NextTradeInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradeScheduleActivity extends BaseActivity<TradeSchedulePresenter> implements TradeScheduleContract.View {
    private final static String mPageName ="调仓计划";
    /**
     * Intent extra key for the strategy id; launch writes it and initData reads it.
     */
    private final static String STID_KEY = "stid";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.nexttradetime_tv)
    TextView mNextTradetimeTv;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private BaseQuickAdapter mAdapter;
    private String stid;
    /**
     * Label text built in getNextTradeInfo and shown in mNextTradetimeTv; it holds the date key
     * seen last.
     */
    private String date;

    /**
     * Same auth gate as the other launchers: users without auth go to RegisterActivity and the
     * schedule screen is not opened.
     */
    public static void launch(Context from, String stid) {
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, TradeScheduleActivity.class);
        intent.putExtra(STID_KEY,stid);
        from.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        // super runs first because mImmersionBar is used here without being assigned, so the base
        // class must create it; the SDK and night-mode styling matrix matches StrategyTabActivity.
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <=22){
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                //判断当前App Theme是白，还是暗夜模式，修改ImmersionBar相关参数 fitsSystemWindows是否适应系统窗口
                //statusBarColor 状态栏颜色，0.3f透明度
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true,0.3f).
                        init();
            }else {
                mImmersionBar.fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false,0.3f).
                        init();
            }
        }else{
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true,0.3f).
                        init();
            }else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false,0.3f).
                        init();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only the left button acts, going back; all other title bar actions are no-ops.
        titleBar.setListener((view, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_TEXT:
                    break;
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    onBackPressed();
                    break;
                case CommonTitleBar.ACTION_RIGHT_TEXT:
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    break;
                case CommonTitleBar.ACTION_SEARCH:
                    break;
                case CommonTitleBar.ACTION_CENTER_TEXT:
                    break;
            }
        });


    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when mRecyclerView itself is scrolled to the top, checked
                // on the list rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView,header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reuses the stid read in initData; the refresh header keeps showing until
                // loadTradeSchedule calls refreshComplete.
                mPresenter.tradeSchedule(stid);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; setNewData fills it when the schedule arrives.
        mAdapter = new NextTradeInfoAdapter(this,null);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more is switched on with a preload distance of one item, but each successful load
        // calls loadMoreEnd(true), marking the list complete.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // Without an item animator, setNewData swaps rows without change animations.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void initData() {
        if (getIntent()==null)return;
        stid = getIntent().getStringExtra(STID_KEY);

        // First load; mPresenter must already be injected through initInjector for this call to
        // reach the network.
        mPresenter.tradeSchedule(stid);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_nexttradeinfo;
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

    @Override
    public void onRetry() {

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

    @Override
    public void loadTradeSchedule(TradeSchedule data) {
        // Null, which the presenter sends on failure, or an object ObjectUtils counts as empty
        // both lead here; refreshComplete still runs so the pull header does not stay open.
        if (ObjectUtils.isEmpty(data)){
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }else {
            // getNextTradeInfo also updates date, so it must run before the label is set on the
            // next lines.
            List<TradeSchedule.NextTradeInfo> nextTradeInfo = getNextTradeInfo(data);
            mAdapter.setNewData(nextTradeInfo);
            mNextTradetimeTv.setText(date);
            // The whole schedule arrives in one response, so the list is marked as having no
            // further pages.
            mAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }

    }

    /**
     * 将调仓信息展开为列表，并记录计划调仓时间
     * @param data 调仓计划
     * @return 调仓信息列表
     */
    private List<TradeSchedule.NextTradeInfo> getNextTradeInfo(TradeSchedule data) {
        // Walks the outer map in its iteration order and each inner LinkedHashMap in insertion
        // order, appending every value. date is overwritten for each outer key: with keys "A" then
        // "B", the label shows "计划调仓时间 B" while the list holds A's items followed by B's. An empty
        // map returns an empty list and leaves date as it was.
        List<TradeSchedule.NextTradeInfo> list = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, TradeSchedule.NextTradeInfo>> info : data.getData().entrySet()) {
            date = String.format("计划调仓时间 %s", info.getKey());
            for (Map.Entry<String, TradeSchedule.NextTradeInfo> data2 : info.getValue().entrySet()) {
                TradeSchedule.NextTradeInfo nextTradeInfo = data2.getValue();
                list.add(nextTradeInfo);
            }
        }
        return list;
    }
}
