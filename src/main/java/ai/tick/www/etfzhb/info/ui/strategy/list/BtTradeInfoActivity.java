/*
 * Shows the trades of one strategy backtest as a sectioned list with pull-to-refresh. launch
 * checks auth and passes the backtest id and stid as extras. initData reads them, looks up the
 * strategy info, asks the presenter for data and decides whether rows are hidden. The presenter
 * answers through loadTradeInfo, which turns the nested map into header, item and separator
 * sections and installs a fresh lock header. initData uses mAdapter, which bindView creates, so
 * bindView has to run first.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.TradeInfoSection;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.BtTradeInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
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
import java.util.NavigableMap;
import java.util.stream.Collectors;

public class BtTradeInfoActivity extends BaseActivity<BtTradeInfoPresenter> implements BtTradeInfo1Contract.View {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private BtTradeInfoAdapter mAdapter;
    /**
     * Looked up from Constants.sInfoMap by stid in initData. When the id is missing it stays null,
     * so the hide flag is never set and the lock view stays gone.
     */
    private StrategyInfo strategyInfo;
    private String stid, backtestId;
    /**
     * Set to true only in initData and never reset; addHeaderFooter reads it later to decide on
     * the lock view.
     */
    private boolean canShow;

    /**
     * Extra keys shared by launch and initData, so both sides read and write the same strings.
     */
    private static final String STID_KEY = "stid";
    private static final String BACKTESTID_KEY = "backtestid";
    private static final String mPageName = "回测调仓历史";

    /**
     * When AuthUitls reports no auth, the registration screen opens instead and no intent for this
     * screen is built.
     */
    public static void launch(Context context, String backtestid, String stid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, BtTradeInfoActivity.class);
        intent.putExtra(BACKTESTID_KEY, backtestid);
        intent.putExtra(STID_KEY, stid);
        context.startActivity(intent);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backtest_tradeinfo1;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and lower gets fitsSystemWindows plus status bar colouring, while higher levels
        // also colour the navigation bar. In every branch the bar icons are dark only when the
        // default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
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
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        titleBar.setListener((v1, action, extra) -> {
            // 2: left button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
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
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // A pull only starts when the list cannot scroll further up. A refresh reruns the same
        // request with the ids read in initData, and loadTradeInfo ends the refresh on every path.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.tradeinfo(backtestId, stid);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows arrive later through setNewData in loadTradeInfo.
        mAdapter = new BtTradeInfoAdapter(this, R.layout.layout_backtest_tradeinfo_item, R.layout.layout_backtest_tradeinfo_head, null);
        mRecyclerView.setAdapter(mAdapter);

        // Load more is enabled, but every successful load calls loadMoreEnd(true), so all rows
        // come from a single request.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // With no item animator, replacing the whole list on refresh does not animate rows.
        mRecyclerView.setItemAnimator(null);

    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        backtestId = getIntent().getStringExtra(BACKTESTID_KEY);
        stid = getIntent().getStringExtra(STID_KEY);
        strategyInfo = Constants.sInfoMap.get(stid);
        // The request goes out before the visibility rules below are worked out; its result is
        // handled later in loadTradeInfo.
        mPresenter.tradeinfo(backtestId, stid);
        if (strategyInfo != null) {
            // Rows are shown to the strategy's owner, to staff, or when is_member is above -1 and
            // is_follow is 1.
            if (strategyInfo.getUid().equals(UUIDUtils.getLoggedUID())
                    || AuthUitls.isStaff() || (strategyInfo.getIs_member() > -1 && strategyInfo.getIs_follow() == 1)) {
                canShow = true;
            }

            // Rows are hidden only when canShow is false, is_follow is 0, limitst is 0 and
            // limitfollow is 1. For example, is_follow 0, limitst 0 and limitfollow 1 with canShow
            // false gives hide true, while the same values with limitfollow 0 give false.
            // addHeaderFooter repeats this test for the lock view.
            if ((!canShow && (strategyInfo.getIs_follow() == 0) && strategyInfo.getLimitst() == 0 && strategyInfo.getLimitfollow() == 1)) {
                mAdapter.setHide(true);
            } else {
                mAdapter.setHide(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to the resume and pause statistics calls so the two calls pair
        // up.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }


    @Override
    public void loadTradeInfo(BtTradeInfo data) {

        // A failed request arrives here as null, so a failure and an empty response both end the
        // refresh and show the no-data state.
        if (ObjectUtils.isEmpty(data)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            List<TradeInfoSection> mTradeInfos = getTradeInfoSections(data);
            // A response whose map has no entries gives an empty section list, which also shows
            // the no-data state.
            if (ObjectUtils.isEmpty(mTradeInfos)) {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            } else {
                // The header is rebuilt before the new rows are set, on every successful load.
                addHeaderFooter(mRecyclerView, mAdapter);
                mAdapter.setNewData(mTradeInfos);
                mAdapter.loadMoreEnd(true);
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }

    }

    private void addHeaderFooter(RecyclerView mRecyclerView, BaseQuickAdapter adapter) {
        // Removing the old headers first keeps repeated refreshes from stacking a second header.
        adapter.removeAllHeaderView();
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_strategy_tradeinfo_header, (ViewGroup) mRecyclerView.getParent(), false);
        if (strategyInfo != null && !canShow && strategyInfo.getIs_follow() == 0
                && strategyInfo.getLimitst() == 0
                && strategyInfo.getLimitfollow() == 1) {
            headView.findViewById(R.id.vip_lock_v).setVisibility(View.VISIBLE);
        } else {
            headView.findViewById(R.id.vip_lock_v).setVisibility(View.GONE);
        }
        adapter.addHeaderView(headView);
    }

    private List<TradeInfoSection> getTradeInfoSections(BtTradeInfo btTradeInfo) {
        List<TradeInfoSection> mTradeInfos1 = new ArrayList<>();

        // Walks the outer keys in descending order. Each key adds a header section, then that
        // key's items in sortByFlag order, then a blank section with a null title as a separator.
        NavigableMap<String, Map<String, BtTradeInfo.TradeInfo>> descendingMap = btTradeInfo.getData().descendingMap();

        for (Map.Entry<String, Map<String, BtTradeInfo.TradeInfo>> entry : descendingMap.entrySet()) {
            String key = entry.getKey();
            mTradeInfos1.add(new TradeInfoSection(true, key));

            Map<String, BtTradeInfo.TradeInfo> sortedMap = sortByFlag(entry.getValue());
            for (Map.Entry<String, BtTradeInfo.TradeInfo> entry1 : sortedMap.entrySet()) {
                BtTradeInfo.TradeInfo tradeInfo = entry1.getValue();
                mTradeInfos1.add(new TradeInfoSection(tradeInfo));
            }

            mTradeInfos1.add(new TradeInfoSection(true, null));
        }

        // The last separator is dropped so the list ends on an item. For keys A and B this gives B
        // header, B items, separator, A header, A items. The size check keeps an empty map from
        // failing on remove.
        if (mTradeInfos1.size() > 0) {
            mTradeInfos1.remove(mTradeInfos1.size() - 1);
        }

        return mTradeInfos1;
    }

    private Map<String, BtTradeInfo.TradeInfo> sortByFlag(Map<String, BtTradeInfo.TradeInfo> map) {
        // Sorts by flag descending, then curPos descending, then orgPos descending, then key
        // ascending. For example, flags 1 and 0 put 1 first, and equal flags with curPos 0.3 and
        // 0.1 put 0.3 first. The result is collected into a LinkedHashMap to keep that order; the
        // merge function never applies because the keys come from one map.
        return map.entrySet().stream()
                .sorted((entry1, entry2) -> {
                    int flagComparison = Integer.compare(entry2.getValue().getFlag(), entry1.getValue().getFlag()); // 倒序
                    if (flagComparison != 0) {
                        return flagComparison;
                    } else {
                        int weight11Comparison = Double.compare(entry2.getValue().getCurPos(), entry1.getValue().getCurPos()); // 倒序
                        if (weight11Comparison != 0) {
                            return weight11Comparison;
                        } else {
                            int weight21Comparison = Double.compare(entry2.getValue().getOrgPos(), entry1.getValue().getOrgPos()); // 倒序
                            if (weight21Comparison != 0) {
                                return weight21Comparison;
                            } else {
                                return entry1.getKey().compareTo(entry2.getKey());
                            }
                        }
                    }
                })
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
    }


}
