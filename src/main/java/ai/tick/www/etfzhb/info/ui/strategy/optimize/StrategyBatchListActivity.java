/*
 * Lists optimisation task batches with pull-to-refresh and opens the report of a tapped task.
 * initData, pull-to-refresh, load-more and onResume all call the presenter's getData with pageNum.
 * pageNum stays 1 because nothing in this class changes it, so each response replaces the whole
 * list. loadBatchData and loadTimerBatchData render a response the same way, but only
 * loadBatchData sets isLoadData. Once it is set, onResume reloads and onPause calls cancelTask.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.TaskBatchlist;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyBatchListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class StrategyBatchListActivity extends BaseActivity<StrategyBatchListPresenter> implements StrategyBatchListContract.View {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    private BaseQuickAdapter mAdapter;
    /**
     * Never advanced in this class, so every request, load-more included, asks for page 1.
     */
    private int pageNum = 1;
    /**
     * Becomes true on the first loadBatchData call and never goes back to false. It gates the
     * reload in onResume and cancelTask in onPause, so neither runs before a batch list has
     * arrived.
     */
    private boolean isLoadData;

    /**
     * Starts the screen with no extras; initData only needs a non-null intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, StrategyBatchListActivity.class);
        context.startActivity(intent);
    }

    private final String mPageName = "优化任务列表";

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_batch_list;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Builds the ImmersionBar here instead of calling the base setup. There are two SDK bands:
        // up to API 22 the bar fits system windows, and from API 23 the navigation bar is coloured
        // too. Fonts and icons are dark only when the default night mode is MODE_NIGHT_NO.
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mAdapter = new StrategyBatchListAdapter(this, null);
        // Horizontal drags do not start a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the recycler view rather than the content view passed in, so a pull
                // starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads page 1. loadBatchData or loadTimerBatchData then calls refreshComplete,
                // which closes the header.
                mPresenter.getData(pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page 1 again. Each response replaces the data, so load-more never
                // appends rows.
                mPresenter.getData(pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click goes through only when ClickUtils.isFastClick() returns true; a null
            // adapter is also ignored.
            if (adapter == null || !ClickUtils.isFastClick()) {
                return;
            }
            TaskBatchlist.Item item = (TaskBatchlist.Item) adapter.getItem(position);
            // Opens the report for the task id of the tapped row.
            OpzBatchReportActivity.launch(this, item.getTaskid());
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, extra) -> {
            // Only action 2 goes back; other title bar actions are ignored.
            if (action == 2) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // First load. onResume sends no request of its own until this response has set isLoadData.
        mPresenter.getData(pageNum);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
        if (isLoadData) {
            // Reloads every time the screen returns to the foreground, for example after coming
            // back from a task report.
            mPresenter.getData(pageNum);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
        if (isLoadData) {
            // Paired with the getData in onResume, so pending presenter work is cancelled while
            // the screen is paused.
            mPresenter.cancelTask();
        }
    }

    @Override
    public void loadBatchData(TaskBatchlist taskBatchlist) {
        isLoadData = true;
        // A null response shows the no-data view.
        if (ObjectUtils.isEmpty(taskBatchlist)) {
            // Every branch calls refreshComplete, so the pull-to-refresh header closes whatever
            // the result.
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            if (taskBatchlist.getData().size() != 0) {
                // Replaces the rows rather than appending, which matches the single-page requests.
                mAdapter.setNewData(taskBatchlist.getData());
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            }
            // After any non-null response, load-more ends with its footer hidden.
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadTimerBatchData(TaskBatchlist taskBatchlist) {
        // Renders exactly like loadBatchData but leaves isLoadData unchanged, so responses
        // arriving here never enable the onResume reload or the onPause cancel.
        if (ObjectUtils.isEmpty(taskBatchlist)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            if (taskBatchlist.getData().size() != 0) {
                mAdapter.setNewData(taskBatchlist.getData());
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            } else {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            }
            mAdapter.loadMoreEnd(true);
        }
    }
}
