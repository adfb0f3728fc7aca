/*
 * Shows a paged, pull-to-refresh list of daily unit records for one code passed in through the
 * launching intent. initData() reads the code and asks the presenter for page 1; the presenter
 * sends page-1 results to loadData() and later pages to loadMoreData(). The page field is shared
 * across refresh, first load and load-more: each non-empty response moves it one page ahead, and
 * both a refresh and initData() reset it to 1. The activity also sets system bar colours by API
 * level and night mode, and starts and stops page statistics with the resume/pause lifecycle.
 */
package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UnitDayListResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.UnitListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class UnitDayListActivity extends BaseActivity<UnitDayListPresenter> implements UnitDayListContract.View {
    private static final String CODE = "CODE";
    private String code;
    private BaseQuickAdapter mAdapter;
    /**
     * Next page to request, starting at 1; the presenter picks loadData() for 1 and loadMoreData()
     * for anything higher.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 30;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;


    /**
     * Page name passed to the start and end statistics calls in onResume() and onPause().
     */
    private final String mPageName = "基金份额";

    /**
     * The code is carried as a string extra under the CODE key and read back in initData().
     */
    public static void launch(Context context, String code) {
        Intent starter = new Intent(context, UnitDayListActivity.class);
        starter.putExtra(CODE, code);
        context.startActivity(starter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }
    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to LOLLIPOP_MR1 only the status bar is set (with fitsSystemWindows); later versions
        // also set the navigation bar colour and icon darkness. In each branch dark status and
        // navigation icons are used only when the default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate
                    .MODE_NIGHT_NO)
                mImmersionBar
                        .fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else
                mImmersionBar
                        .fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
        }else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate
                    .MODE_NIGHT_NO)
                mImmersionBar
                        .navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            else
                mImmersionBar
                        .navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
        }else{
            // Above M the settings are the same as the M branch; only the call layout differs.
            if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate
                    .MODE_NIGHT_NO)
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(
                        true, 0.3f)
                        .init();
            else
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(
                        false, 0.3f)
                        .init();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Title bar action 2 is handled as back navigation; other actions are ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                onBackPressedSupport();
            }
        });
    }
    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {
        // The adapter starts with no data; loadData() supplies the first list.
        mAdapter = new UnitListAdapter(this, null);
        // Stops pull-to-refresh from starting during a horizontal drag.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the recycler view itself is scrolled to the top,
                // whatever content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the presenter route the response to loadData(), which
                // replaces the list instead of appending.
                page = 1;
                mPresenter.getData(code, page, num);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp, true,false));

        mAdapter.setEnableLoadMore(true);
        // With a preload number of 1, the next page is requested when the list is one item from
        // its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page, which loadData() or loadMoreData() has already moved past
                // the last page received.
                mPresenter.getData(code, page, num);
            }
        }, mRecyclerView);
    }

    @Override
    public void initData() {
        // Reset here so a repeated initData() starts again from the first page.
        page = 1;
        // Without an intent there is no code, so no request is made and the list stays empty.
        if(getIntent()==null){
            return;
        }
        code = getIntent().getStringExtra(CODE);
        mPresenter.getData(code, page, num);
    }

    @Override
    public void loadData(UnitDayListResult result) {
        // A failed request arrives here as null, and an empty page is handled the same way: the
        // refresh indicator is stopped and the no-data state is shown.
        if(ObjectUtils.isEmpty(result)){
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }else if(result.getData().size()==0){
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }else{
            // Example: page 1 returns rows, page becomes 2, so the first load-more asks for page 2
            // and its result goes to loadMoreData().
            page++;
            mAdapter.setNewData(result.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
    }

    @Override
    public void loadMoreData(UnitDayListResult result) {
        // A null or empty page marks the end of loading, so the adapter stops asking for more.
        if(result==null){
            mAdapter.loadMoreEnd();
        }else if(result.getData().size()==0){
            mAdapter.loadMoreEnd();
        }else {
            // Advances only on a non-empty page, so a failed load-more leaves page unchanged.
            page++;
            mAdapter.addData(result.getData());
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_unit_list;
    }
}
