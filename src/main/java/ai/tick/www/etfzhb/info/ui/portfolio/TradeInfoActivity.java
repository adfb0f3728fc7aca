/*
 * Shows a paged, pull-to-refresh list of a portfolio's trade records grouped by date, and opens a
 * quote screen when a trade row is tapped. launch puts the user id, the portfolio id and the
 * access flags in the intent. initData reads them back and asks the presenter for page 1. The
 * presenter answers through loadTradeInfo for page 1 and through loadMoreTradeInfo for later
 * pages. Both advance the shared pageNum only when a page comes back with rows. The access flags,
 * with the staff check, decide whether rows react to taps and whether the header shows a lock.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BtTradeInfo;
import ai.tick.www.etfzhb.info.bean.TradeInfoSection;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.TradeInfoAdapter;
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
import java.util.List;
import java.util.Map;

public class TradeInfoActivity extends BaseActivity<TradeInfoPresenter> implements TradeInfoContract.View {
    /**
     * Intent extra keys: launch writes each value under a key and initData reads it back under the
     * same key, so renaming one side alone loses that value.
     */
    private static final String PFID_KEY = "pfid";

    private static final String UID_KEY = "uid";
    private static String LIMITFOLLOW = "limitfollow";
    private static String ISSELF = "isSelf";
    private static String ISMEMBER = "isMember";
    private static String ISFOLLOW = "isFollow";
    private static final String mPageName = "调仓历史";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Next page to request. It is set to 1 by initData and by pull-to-refresh, and goes up by one
     * after each page that comes back with rows.
     */
    private int pageNum = 1;
    private TradeInfoAdapter mAdapter;
    private String uid;
    private int pfid;
    /**
     * Access flags copied from the intent; initData defaults each one to 0, and isSelf to false,
     * when the extra is missing.
     */
    private int limitfollow, isMember, isFollow;
    private boolean isSelf;

    /**
     * Opens this screen only when AuthUitls.hasAuth() is true; otherwise it opens the registration
     * screen and passes none of the arguments on.
     */
    public static void launch(Context context, String uid, int pfid, int limitfollow, boolean isSelf, int isMember, int isFollow) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, TradeInfoActivity.class);
        intent.putExtra(UID_KEY, uid);
        intent.putExtra(PFID_KEY, pfid);
        intent.putExtra(LIMITFOLLOW, limitfollow);
        intent.putExtra(ISMEMBER, isMember);
        intent.putExtra(ISFOLLOW, isFollow);
        intent.putExtra(ISSELF, isSelf);
        context.startActivity(intent);
    }

    /**
     * On API 22 and below only the status bar is styled, and the content fits system windows; on
     * newer versions the navigation bar is colored too. Dark status-bar text and navigation icons
     * are used only when the default night mode is MODE_NIGHT_NO; every other mode, including
     * follow-system, gets light ones.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Android 5.1 及以下不设置导航栏颜色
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
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_tradeinfo;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    /**
     * Wires pull-to-refresh, the list and endless loading. The adapter starts with no data, and
     * loadTradeInfo fills it.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // 是否响应水平移动
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // set the handler
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                mPresenter.tradeinfo(uid, pfid, pageNum);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView rather than the passed content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TradeInfoAdapter(this,
                R.layout.layout_backtest_tradeinfo_item,
                R.layout.layout_backtest_tradeinfo_head, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page once the list is one item from its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses pageNum as the last successful load left it, so after page 1 arrives this
                // asks for page 2.
                mPresenter.tradeinfo(uid, pfid, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Taps are ignored when limitfollow is 1, the viewer is neither the owner nor staff,
            // and either isFollow is 0 or isMember is below 1. For example, limitfollow=1,
            // isFollow=1, isMember=0 still blocks the tap. Otherwise the row opens only when
            // ClickUtils.isFastClick() returns true.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //权限判断
                if (limitfollow == 1 && (isFollow == 0 || isMember < 1) && !isSelf && !AuthUitls.isStaff()) {
                    return;
                }
                if (adapter != null && ClickUtils.isFastClick()) {
                    onClick(adapter.getData(), position);
                }
            }
        });

    }

    private void onClick(List<TradeInfoSection> data, int position) {
        TradeInfoSection tradeInfoSection = data.get(position);
        // Header sections, including the blank separator ones, open nothing; only trade rows
        // launch the quote screen with their code and name.
        if (tradeInfoSection != null && tradeInfoSection.t != null && !tradeInfoSection.isHeader) {
            String secuName = tradeInfoSection.t.getName();
            QuoteTabActivity.launch(this, tradeInfoSection.t.getCode(), secuName, 1);
        }
    }

    /**
     * Retrying rereads the intent and starts again from page 1.
     */
    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        uid = getIntent().getStringExtra(UID_KEY);
        // A missing pfid becomes -1 and is still sent to the presenter.
        pfid = getIntent().getIntExtra(PFID_KEY, -1);
        limitfollow = getIntent().getIntExtra(LIMITFOLLOW, 0);
        isSelf = getIntent().getBooleanExtra(ISSELF, false);
        isMember = getIntent().getIntExtra(ISMEMBER, 0);
        isFollow = getIntent().getIntExtra(ISFOLLOW, 0);
        pageNum = 1;
        mPresenter.tradeinfo(uid, pfid, pageNum);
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
     * Handles the first page, both at startup and on refresh. A null or empty response, which the
     * presenter also sends when the request fails, ends the refresh and shows the no-data state.
     */
    @Override
    public void loadTradeInfo(BtTradeInfo tradeInfo) {
        if (ObjectUtils.isEmpty(tradeInfo)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }

        if (tradeInfo.getData().size() == 0) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }

        // Advancing here makes the next load-more ask for page 2.
        pageNum += 1;


        List<TradeInfoSection> data = getTradeInfoSections(tradeInfo);
        // Replaces any rows from earlier loads, then hands the current access flags to the
        // adapter.
        mAdapter.setNewData(data);
        mAdapter.setIsFollow(isFollow);
        mAdapter.setLimitfollow(limitfollow);
        mAdapter.setIsMember(isMember);
        mAdapter.setSelf(isSelf);
        mAdapter.notifyDataSetChanged();
        // Runs on every first-page load; addHeaderFooter clears old headers first, so repeated
        // refreshes do not stack them.
        addHeaderFooter(mRecyclerView, mAdapter);
        mPtrFrameLayout.refreshComplete();
        showSuccess();

    }

    /**
     * 添加头部
     *
     * @param recyclerView
     * @param adapter
     */
    private void addHeaderFooter(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        adapter.removeAllHeaderView();
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(R.layout.layout_strategy_tradeinfo_header,
                (ViewGroup) recyclerView.getParent(), false);
        //权限判断
        if (limitfollow == 1 && isFollow == 0 && isMember < 1 && !isSelf && !AuthUitls.isStaff()) {
            // The lock shows only when all five conditions hold: limitfollow is 1, isFollow is 0,
            // isMember is below 1, the viewer is not the owner and not staff.
            headerView.findViewById(R.id.vip_lock_v).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.vip_lock_v).setVisibility(View.GONE);
        }
        adapter.addHeaderView(headerView);
    }

    /**
     * Handles pages after the first. A null response, which the presenter sends on failure, marks
     * the load as failed; an empty page marks the end of data. pageNum advances only on a
     * non-empty page, so after a failure the next request asks for the same page again.
     */
    @Override
    public void loadMoreTradeInfo(BtTradeInfo tradeInfo) {
        if (tradeInfo == null) {
            mAdapter.loadMoreFail();
            return;
        }

        if (tradeInfo.getData().size() == 0) {
            mAdapter.loadMoreEnd();
            return;
        }

        List<TradeInfoSection> mData = getTradeInfoSections(tradeInfo);

        pageNum += 1;

        // Appends the new sections after the existing rows instead of replacing them.
        mAdapter.addData(mData);
        mAdapter.notifyDataSetChanged();

        mAdapter.loadMoreComplete();
    }

    /**
     * Flattens the date-keyed map into adapter sections, walking the keys in descending order
     * through descendingMap. Each date gives a header that holds the date, then one section per
     * trade in the inner map's order, then a header with null as a separator. For example, {"A":
     * {x, y}, "B": {z}} gives [header B, z, null header, header A, x, y, null header].
     */
    private List<TradeInfoSection> getTradeInfoSections(BtTradeInfo tradeInfo) {
        List<TradeInfoSection> mData = new ArrayList<>();
        for (Map.Entry<String, Map<String, BtTradeInfo.TradeInfo>> stringMapEntry : tradeInfo.getData().descendingMap().entrySet()) {
            String date = stringMapEntry.getKey();
            mData.add(new TradeInfoSection(true, date));

            for (Map.Entry<String, BtTradeInfo.TradeInfo> tradeInfoEntry : stringMapEntry.getValue().entrySet()) {
                BtTradeInfo.TradeInfo tradeInfo1 = tradeInfoEntry.getValue();
                mData.add(new TradeInfoSection(tradeInfo1));
            }
            mData.add(new TradeInfoSection(true, null));
        }
        return mData;
    }
}
