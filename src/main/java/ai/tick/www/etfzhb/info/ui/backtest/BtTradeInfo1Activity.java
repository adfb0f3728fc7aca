/*
 * Shows the trade history of one backtest as a pull-to-refresh list of sections. launch checks
 * login first, initData reads the backtest id from the intent and asks the presenter for data, and
 * every pull-to-refresh repeats that request with the same id. The presenter answers through
 * loadTradeInfo, which turns the date-keyed map into header, trade and separator rows, or shows
 * the no-data state when given null. Page-view statistics are started in onResume and ended in
 * onPause under the same page name.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.bean.TradeInfoSection;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BtTradeInfoAdapter;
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
import java.util.List;
import java.util.Map;

public class BtTradeInfo1Activity extends BaseActivity<BtTradeInfo1Presenter> implements BtTradeInfo11Contract.View {
    /**
     * Intent extra key for the backtest id; launch writes it and initData reads it, so both must
     * use this same constant.
     */
    private static final String DATA_KEY = "回测调仓历史";
    private static final String mPageName = "回测调仓历史";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;


    private BaseQuickAdapter mAdapter;
    /**
     * Backtest id from the intent, kept so each pull-to-refresh requests the same backtest; -1
     * when the extra is absent.
     */
    private int id;

    public static void launch(Context context, int id) {
        // A user without auth is sent to registration instead, and the id is not passed on.
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, BtTradeInfo1Activity.class);
            intent.putExtra(DATA_KEY, id);
            context.startActivity(intent);
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // API 22 and below only color the status bar and let the layout fit system windows; newer
        // versions also style the navigation bar.
        if (Build.VERSION.SDK_INT <= 22){
            // Dark status icons only when night mode is set to MODE_NIGHT_NO; any other default
            // mode, including follow-system, gets light icons.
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
    protected void setListener() {
        super.setListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Only the left title button is handled; it behaves like the system back key.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_tradeinfo1;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView is scrolled to its top, so
                // pulling mid-list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh header stays open until loadTradeInfo calls refreshComplete on
                // success or failure.
                mPresenter.tradeinfo(id);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows are marked as section headers or items and rendered with the
        // header or item layout.
        BtTradeInfoAdapter btTradeInfoAdapter = new BtTradeInfoAdapter(BtTradeInfo1Activity.this, R.layout.layout_backtest_tradeinfo_item,
                R.layout.layout_backtest_tradeinfo_head, null);
        mAdapter = btTradeInfoAdapter;
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is turned on here but closed by loadMoreEnd(true) once data arrives, because
        // the full history comes in one response.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // No item animator, so replacing the whole list on refresh does not animate each row.
        mRecyclerView.setItemAnimator(null);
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
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        id = getIntent().getIntExtra(DATA_KEY, -1);
        // Loads once on open; later loads come only from pull-to-refresh.
        mPresenter.tradeinfo(id);
    }


    @Override
    public void onRetry() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause under the same page name so the page's visit is
        // counted.
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }

    @Override
    public void loadTradeInfo(BtTradeInfo btTradeInfo) {

        // Null arrives when the presenter's request fails.
        if (ObjectUtils.isEmpty(btTradeInfo)) {
            // Ends the pull animation before switching to the no-data state; otherwise the header
            // would stay expanded.
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }

        List<TradeInfoSection> list = getTradeInfoSections(btTradeInfo);
        // Replaces the whole list, so a refresh never appends duplicates.
        mAdapter.setNewData(list);
        mAdapter.loadMoreEnd(true);
        mPtrFrameLayout.refreshComplete();
        showSuccess();
    }

    /**
     * Flattens the nested map in descending key order into header row, trade rows, separator for
     * each group. Example: groups A with trades x, y and B with trade z give B-head, z, sep,
     * A-head, x, y, sep, and the last sep is then removed, leaving 6 rows.
     */
    private List<TradeInfoSection> getTradeInfoSections(BtTradeInfo btTradeInfo){
        List<TradeInfoSection> list = new ArrayList<>();
        //降序
        for (Map.Entry<String, Map<String, BtTradeInfo.TradeInfo>> entry : btTradeInfo.getData().descendingMap().entrySet()) {
            final String key = entry.getKey();
            list.add(new TradeInfoSection(true, key));
            for (Map.Entry<String, BtTradeInfo.TradeInfo> trade : entry.getValue().entrySet()) {
                final BtTradeInfo.TradeInfo value = trade.getValue();
                list.add(new TradeInfoSection(value));
            }
            // A header-type row with null text serves as the gap between groups.
            list.add(new TradeInfoSection(true,null));
        }
        // drop the trailing empty separator
        if (!list.isEmpty()) {
            list.remove(list.size()-1);
        }

        return list;
    }
}
