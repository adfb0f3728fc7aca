/*
 * Shows a paged list of example strategies for one model and list type, with pull-to-refresh,
 * load-more paging and a follow button on each row. The presenter's getData results arrive in
 * loadStrategyData, which replaces the list, or in loadMoreStrategyData, which appends to it. Both
 * advance the shared pageNum counter, and a refresh resets it to 1. The follow button calls op and
 * flips the row's flag at once. A StrategyUpdateMessageEvent marks the list stale, and the next
 * onResume reloads it through initData.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyDemoActivity extends BaseActivity<StrategyPresenter> implements StrategyContract.View {
    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a3)
    int text_gray_w;


    @BindColor(R.color.org_c1)
    int submit_able;


    /**
     * Intent extra keys written by launch and read back in initData.
     */
    public static final String LISTTYPE = "listType";
    public static final String MODEL = "model";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and initData, and rises by
     * one after each non-empty page. For example, a first load of page 1 leaves it at 2, so the
     * next load-more asks for page 2.
     */
    private int pageNum = 1;
    private int model;
    private int listType;

    private BaseQuickAdapter mAdapter;

    /**
     * Used as both title and analytics page name; initData replaces this default with a name
     * chosen by model.
     */
    private String mPageName = "推荐策略";

    /**
     * Set by the event bus handler; onResume consumes it by reloading and then clearing it.
     */
    private boolean isRefreh;

    /**
     * model picks the title and, together with listType, is passed to every getData call.
     */
    public static void launch(Context context,int model,int listType) {
        Intent intent = new Intent(context, StrategyDemoActivity.class);
        intent.putExtra(StrategyDemoActivity.LISTTYPE, listType);
        intent.putExtra(MODEL,model);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // API level 22 and below get fitsSystemWindows and a status bar colour only. Newer levels
        // also colour the navigation bar and set its icon shade. Dark font and icons are chosen
        // only when the default night mode is MODE_NIGHT_NO.
        if (android.os.Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9)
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
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter starts with no rows; the first page arrives through loadStrategyData.
        mAdapter = new StrategyListAdapter(this, null);
        // Keeps a sideways swipe from being read as a pull to refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the recycler view rather than the passed content view, so a pull starts
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again from the first page.
                pageNum = 1;
                mPresenter.getData(model, listType, null, null, null, 0, pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(StrategyDemoActivity.this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, true));
        mAdapter.setEnableLoadMore(true);
        // Load-more fires once scrolling comes within one item of the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current pageNum, which the last successful load already moved past the
                // page on screen.
                mPresenter.getData(model, listType, null, null, null, 0, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The details screen opens only when isFastClick returns true.
                if (adapter != null && ClickUtils.isFastClick()) {
                    StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                    StrategyInfoActivity.launch(StrategyDemoActivity.this, item.getStid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                String asInd = item.getStid();
                int currentFollowStatus = item.getFollow();
                // Only the follow button acts; clicks on other child views are ignored.
                if (view.getId() == R.id.strategy_op_btn) {
                    // 0 becomes 1, and any other value becomes 0.
                    final int futureFollowStatus = currentFollowStatus==0?1:0;
                    mPresenter.op(asInd,UUIDUtils.getLoggedUID(), futureFollowStatus);
                    // The flag changes and the row is redrawn right away, before the op result
                    // returns.
                    item.setFollow(futureFollowStatus);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view, action, text) -> {
            switch (action) {
                case 2:
                    onBackPressed();
                    break;
                case 3:
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onRetry() {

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
        // The int extra defaults to 0. Turned into its decimal string and parsed back, it gives
        // the same number.
        String listTypeStr = getIntent().getIntExtra(LISTTYPE, 0) + "";
        // A missing model gives -1, which falls through to the generic title below.
        model = getIntent().getIntExtra(MODEL,-1);
        if (StringUtils.isEmpty(listTypeStr)) {
            listType = 0;
        } else {
            listType = Integer.parseInt(listTypeStr);
        }
        pageNum = 1;
        // Models 1, 3, 4 and 5 get their own titles; 2 and every other value use the generic one.
        if (model==1) {
            mPageName = "资产组合示例";
        }else if (model==3) {
            mPageName = "择时策略示例";
        }else if (model==4) {
            mPageName = "轮动策略示例";
        }else if (model==5) {
            mPageName = "多策略组合示例";
        }else {
            mPageName = "策略示例";
        }
        // Title and first request are redone each time initData runs, including reloads from
        // onResume.
        titleBar.getCenterTextView().setText(mPageName);
        mPresenter.getData(model, listType, null, null, null, 0, pageNum);
    }

    /**
     * The handler only sets a flag, so running on the posting thread does no UI work.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        isRefreh = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus delivers StrategyUpdateMessageEvent to onMessageEvent only while this activity
        // is registered; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from keeping a reference to a dying
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_demo;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported under mPageName, the same name initData sets as the title.
        UmengUtils.startStatistics(this, getClass(),mPageName);
        // A pending update reloads from page 1 once the screen is visible again.
        if (isRefreh) {
            initData();
            isRefreh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(),mPageName);
    }

    @Override
    public void loadStrategyData(StrategyList data) {
        // ObjectUtils.isEmpty covers a null result. Both empty cases stop the refresh header and
        // show the no-data state without changing pageNum.
        if (ObjectUtils.isEmpty(data)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else if (data.getData().size() == 0) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            // The size check runs before filtering. A page whose items are all VIP therefore still
            // advances pageNum and shows an empty list instead of no-data.
            pageNum = pageNum + 1;
            List<StrategyList.Item> data1 = filterData(data.getData());
            // setNewData replaces earlier rows, as a refresh from page 1 requires.
            mAdapter.setNewData(data1);
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        }
    }

    // Drops VIP-only items from the list in place
    private List<StrategyList.Item> filterData(List<StrategyList.Item> data) {
        // A null or empty list is returned unchanged.
        if (!CollectionUtils.isEmpty(data)){
            // Removing through the iterator avoids the ConcurrentModificationException a for-each
            // removal would throw.
            for (Iterator<StrategyList.Item> iterator = data.iterator(); iterator.hasNext();) {
                StrategyList.Item item = iterator.next();
                if (item.getVip()==1) {
                    iterator.remove();
                }
            }
        }
        // The same list instance comes back, minus items whose vip value is 1.
        return data;
    }

    @Override
    public void loadMoreStrategyData(StrategyList data) {
        // A null reply ends paging with the end footer shown. An empty page calls
        // loadMoreEnd(true), which hides that footer.
        if (data == null) {
            mAdapter.loadMoreEnd();
        }else if (data.getData().size()==0) {
            mAdapter.loadMoreEnd(true);
        } else {
            // As in a full load: after page 2 is appended, the next request is for page 3.
            pageNum = pageNum + 1;
            List<StrategyList.Item> data1 = filterData(data.getData());
            mAdapter.addData(data1);
            // loadMoreComplete lets the adapter raise the next load-more request.
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadFollowResult(ResultBean data) {
        if (data != null) {
            // Only status 0 is reported. The server's desc is shown when present; otherwise a
            // generic network-or-service error text is shown.
            if (data.getStatus() == 0) {
                String desc = data.getDesc();
                if (StringUtils.isEmpty(desc)) {
                    T("网络或服务异常");
                } else {
                    T(desc);
                }
            }
        }
    }

    @Override
    public void loadActionResult(ResultBean data, Object entity, BaseQuickAdapter adapter, int actionCode, int position) {

    }

    @Override
    public void loadTagList(StTagList data) {

    }
}
