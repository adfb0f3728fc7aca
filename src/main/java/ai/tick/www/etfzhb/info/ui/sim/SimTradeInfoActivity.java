/*
 * Shows the trade history of one follow as a paged, sectioned list. Each page from the presenter
 * is flattened into groups made of a header row, item rows and a closing header row. The first
 * page, or a pull-to-refresh, replaces the list, and later pages are appended. Refresh, load more
 * and initData share the page counter pageNum, which grows by one after each non-empty page
 * arrives. Tapping an item opens its quote screen, and the launcher sends users without auth to
 * registration instead.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SImTradeInfo;
import ai.tick.www.etfzhb.info.bean.SimTradeInfoSection;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SimTradeInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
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

public class SimTradeInfoActivity extends BaseActivity<SimTradeInfoPresenter> implements SimTradeInfoContract.View {

    private static final String FOLLOWID_KEY = "followid";
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    private String uid;
    private int followid;
    /**
     * Next page to request; starts at 1 and is reset to 1 before every full reload.
     */
    private int pageNum = 1;
    private SimTradeInfoAdapter mAdapter;
    private static final String mPageName = "调仓历史";

    /**
     * Without auth this opens registration and never starts the activity; otherwise followid
     * travels as an int extra that initData reads back.
     */
    public static void launch(Context context, int followid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SimTradeInfoActivity.class);
        intent.putExtra(FOLLOWID_KEY, followid);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and lower only the status bar is colored and the content fits system windows;
        // newer versions also color the navigation bar and set its icon shade. Dark status font
        // and dark navigation icons are used only when the default night mode is exactly
        // MODE_NIGHT_NO; any other mode, including follow-system, gets light ones.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() ==
                    AppCompatDelegate.MODE_NIGHT_NO) {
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
            if (AppCompatDelegate.getDefaultNightMode() ==
                    AppCompatDelegate.MODE_NIGHT_NO) {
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
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRetry() {
        // A retry restarts from page 1.
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder().applicationComponent(component).build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tradeinfo;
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
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows pull-to-refresh only while the recycler view is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts paging at 1; a non-empty reply through loadTradeInfo then replaces the
                // list and moves pageNum to 2.
                pageNum = 1;
                mPresenter.tradeinfo(followid, pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; the first page arrives through setNewData.
        mAdapter = new SimTradeInfoAdapter(this, R.layout.layout_sim_tradeinfo_item, R.layout.layout_sim_tradeinfo_head, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page once the list is within one item of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current pageNum, which already points past the last page received:
                // after pages 1 and 2 have loaded it is 3.
                mPresenter.tradeinfo(followid, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (adapter == null || !ClickUtils.isFastClick())
                    return;
                onClick(adapter.getData(), position);

            }
        });

    }

    /**
     * Header rows, the null-keyed closing headers among them, and rows without data are ignored;
     * an item row launches QuoteTabActivity with the item's code, its name and 1.
     */
    private void onClick(List<SimTradeInfoSection> data, int position) {
        SimTradeInfoSection simTradeInfoSection = data.get(position);
        if (simTradeInfoSection == null || simTradeInfoSection.t == null || simTradeInfoSection.isHeader)
            return;
        String code = simTradeInfoSection.t.getName();
        QuoteTabActivity.launch(this, simTradeInfoSection.t.getCode(), code, 1);
    }


    @Override
    public void initData() {
        if (getIntent() == null) return;
        // A missing extra yields -1, which is still sent to the presenter.
        followid = getIntent().getIntExtra(FOLLOWID_KEY, -1);
        pageNum = 1;
        mPresenter.tradeinfo(followid, pageNum);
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
     * Handles the first page. A null or empty result, or one with no groups, ends the refresh and
     * shows the no-data state. Otherwise the groups replace the list, pageNum advances and the
     * success state is shown; the refresh indicator is stopped in every branch.
     */
    @Override
    public void loadTradeInfo(SImTradeInfo tradeInfo) {
        if (ObjectUtils.isEmpty(tradeInfo)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else if (tradeInfo.getData().size() != 0) {
            pageNum++;
            List<SimTradeInfoSection> result = getTradeInfoSections(tradeInfo);
            mAdapter.setNewData(result);
            mAdapter.notifyDataSetChanged();
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    /**
     * Handles later pages. Null puts the adapter into its failed load state, an empty page calls
     * loadMoreEnd so no more pages are requested, and a non-empty page is appended and advances
     * pageNum.
     */
    @Override
    public void loadMoreTradeInfo(SImTradeInfo tradeInfo) {
        if (tradeInfo == null) {
            mAdapter.loadMoreFail();
        } else if (tradeInfo.getData().size() != 0) {
            List<SimTradeInfoSection> result = getTradeInfoSections(tradeInfo);
            pageNum++;
            mAdapter.addData(result);
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Walks the groups in reverse key order of the data map. For each group it emits a header
     * carrying the key, one row per entry in the inner map's iteration order, and then a header
     * with a null key that closes the group. E.g. groups "a" {x, y} and "b" {z} give: header b, z,
     * closing header, header a, x, y, closing header.
     */
    private List<SimTradeInfoSection> getTradeInfoSections(SImTradeInfo tradeInfo) {
        List<SimTradeInfoSection> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, SImTradeInfo.TradeInfo>> entry : tradeInfo.getData().descendingMap().entrySet()) {
            String key = entry.getKey();
            result.add(new SimTradeInfoSection(true, key));
            for (Map.Entry<String, SImTradeInfo.TradeInfo> subEntry : entry.getValue().entrySet()
            ) {
                SImTradeInfo.TradeInfo value = subEntry.getValue();
                result.add(new SimTradeInfoSection(value));
            }
            result.add(new SimTradeInfoSection(true, null));
        }
        return result;
    }


}
