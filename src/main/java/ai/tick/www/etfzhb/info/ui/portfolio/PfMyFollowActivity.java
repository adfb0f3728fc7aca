/*
 * Shows the logged-in user's followed portfolios as a paged list. One spinner picks a filter (all,
 * or WeChat push only) and another picks one of seven sort orders. Every list load goes through
 * the presenter's getData(order, weixin, page). loadResult replaces the rows and loadMoreResult
 * appends them, and each moves page on by one when it gets data; pull-to-refresh, a spinner
 * change, initData and retry first reset page to 1. Row buttons either flip the follow state at
 * once or ask the server through userAction, with loadActionResult choosing a pay prompt or the
 * notice screen. EventBus events, registered from onCreate to onDestroy, patch one row or reload
 * the whole list.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PfUpdateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.PfResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.FollowPfAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.mainpf.FollowPfContract;
import ai.tick.www.etfzhb.info.ui.mainpf.FollowPfPresenter;
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.FixScrollerPtrFrameLayout;
import ai.tick.www.etfzhb.info.widget.MultiStateView;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets its presenter through initInjector and receives the FollowPfContract.View callbacks that
 * the presenter fires when list, follow and action requests finish.
 */
public class PfMyFollowActivity extends BaseActivity<FollowPfPresenter> implements FollowPfContract.View {

    /**
     * Colour set on the shown selection text of both spinners each time an item is selected.
     */
    @BindColor(R.color.black_a3)
    int black_a3;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    FixScrollerPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;    // 排序方式
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;


    /**
     * Holds the rows: loadResult replaces them all, loadMoreResult appends to them, and the
     * NoticeFollowedMessageEvent handler looks one up by position.
     */
    private FollowPfAdapter mAdapter;

    // 分页
    private int page = 1;

    /**
     * Both flags drop the first onItemSelected that each spinner fires after initHeafder sets its
     * adapter and selection, so building the header neither reloads nor sends the user to
     * registration; every later pick is acted on.
     */
    private boolean isSortInit;
    private boolean isTypeInit;

    // 排列方式 (0:最晚订阅时间 1:最早订阅时间 2:最近调仓时间 3:运行收益 4:年化收益 5:最大回撤 6:夏普比率)
    private int order;

    // 筛选方式 0全部订阅 1只看微信推送
    private int weixin;

    private boolean isRefreh;

    /**
     * Set to this activity at the start of bindView and used as the context for adapters, layout
     * managers and screen launches.
     */
    private Context mContext;


    /**
     * Stays 0 here. It is passed to the notice screen and compared with
     * NoticeFollowedMessageEvent.type, so only events tagged with the same value change this list.
     */
    private int type = 0;

    /**
     * Page label given to the Umeng start and end calls in onResume and onPause, so each visible
     * stretch is counted under one name.
     */
    private final String mPageName = "订阅组合";

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this,this.getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,this.getClass(),mPageName);
    }

    /**
     * Opens this screen only when a logged-in UID exists; a null or empty UID opens registration
     * instead.
     */
    public static void launch(Context context) {
        if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
        } else {
            context.startActivity(new Intent(context, PfMyFollowActivity.class));
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // API 22 and below fit content to the system windows and tint only the status bar, while
        // newer levels also tint the navigation bar. In each branch, night mode turns dark status
        // icons off.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)            //使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
            return;
        }

        if (Build.VERSION.SDK_INT > 22) {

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

            return;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Action 2 goes back and action 4 opens search; any other action is ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                onBackPressedSupport();
            } else if (action == 4) {
                SearchMainActivity.launch(mContext);
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the app component and injects this activity, which
        // is how mPresenter gets set.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mContext = this;
        // 下拉刷新
        mPtrFrameLayout.disableWhenHorizontalMove(true); // 解决横向滑动的冲突
        // A refresh may start only when the list is scrolled to its top. Starting one sets page
        // back to 1, so the request asks for the first page with the current order and filter.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                mPresenter.getData(order, weixin, page);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        int divColor = R.drawable.divider_15dp;
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, divColor, true, false));

        // Starts with no rows; the first rows arrive through loadResult.
        mAdapter = new FollowPfAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        // 加载更多
        mAdapter.setEnableLoadMore(true);
        // Makes the adapter ask for more data once the list is within one row of its end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No reset here: page has already been moved past the last page received. For
                // example, after the first page loads, page is 2, so this asks for page 2.
                mPresenter.getData(order, weixin, page);
            }
        }, mRecyclerView);

        // Opens the stats screen for the tapped row, using its uid and pfid.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PfResult.Item item = (PfResult.Item) adapter.getItem(position);
            PFStatsMainActivity.launch(mContext, item.getUid(), item.getPfid());
        });

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {

                // The follow button needs auth. Without it the user goes to registration and
                // nothing changes.
                case R.id.pf_op_btn:
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                        return;
                    }
                    updateSelected(adapter, view1, position);
                    break;

                // The checkbox and its button both send action 12 for the row. The server's answer
                // comes back in loadActionResult.
                case R.id.check_box:
                case R.id.check_btn:
                    PfResult.Item item = (PfResult.Item) adapter.getItem(position);
                    mPresenter.userAction(UUIDUtils.getLoggedUID(), 12, item, adapter, position);
                    item.setWeixin(item.getWeixin());
                    mAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        });

        initHeafder();
    }

    private void initHeafder() {
        // Array order sets the numbers sent to the server, because a selected position becomes
        // weixin or order unchanged. For example, picking the third sort entry sends order 2.
        String[] items = {"全部订阅列表", "只看微信推送"};
        String[] sort_items = {
                "按最晚订阅时间", "按最早订阅时间", "按最近调仓时间", "按运行收益排序", "按年化收益排序", "按最大回撤排序", "按夏普比率排序"
        };

        ArrayAdapter<String> fundTypeAdapter =
                new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, items);
        fundTypeAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(fundTypeAdapter);

        // Both drop-downs span the full screen width.
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Shows the current filter, and at 271 the current order, as the starting selection. On
        // first creation both are 0.
        mTypeSpinner.setSelection(weixin);

        ArrayAdapter<String> saleStatusAdapter =
                new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, sort_items);
        saleStatusAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(saleStatusAdapter);

        mSortSpinner.setSelection(order);
        mSortSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected view can be null, so it is checked before it is recoloured.
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }

                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }

                // Without auth the user is sent to registration and weixin keeps its old value.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }

                // Goes back to the first page so the new filter is requested from the start.
                page = 1;
                weixin = position;
                mPresenter.getData(order, weixin, page);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Works like the filter listener, except that it updates order and also hands the new
        // order to the adapter before reloading.
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }

                if (!isSortInit) {
                    isSortInit = true;
                    return;
                }

                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }

                page = 1;
                order = position;
                mAdapter.setOrder(order);
                mPresenter.getData(order, weixin, page);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Handles the server's answer to userAction. A null result or any status other than 1 opens a
     * pay prompt. For action 12 the prompt carries "pfid|title" and a membership message; for
     * example, pfid 15 with title A gives "15|A". Other actions get the plain prompt. Status 1
     * opens the notice screen with the row's pfid, its position and type, the same pos and type
     * that the NoticeFollowedMessageEvent handler checks.
     */
    @Override
    public void loadActionResult(ResultBean result, Object obj, BaseQuickAdapter mAdapter, int action, int pos) {
        if (result == null || result.getStatus() != 1) {
            if (action == 12) {
                PfResult.Item item = (PfResult.Item) obj;
                String bundle = String.format("%s|%s", item.getPfid(), item.getTitle());
                String title = "微信推送通知为会员专享功能，是否加入会员，获得消息更加及时方便。";
                ShowPay.toPay(mContext, action, bundle, title, true);
            } else {
                ShowPay.toPay(mContext, action);
            }
        } else {
            PortfoiloNoticeActivity.launch(mContext, "" + ((PfResult.Item) obj).getPfid(), pos, type);
        }
    }


    // 更新组合订阅状态
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        PfResult.Item item = (PfResult.Item) adapter.getItem(position);
        // Any nonzero follow value counts as followed.
        boolean isFollowed = item.getFollow() != 0;

        if (isFollowed) {
            // 已订阅则切换订阅状态
            opFollow(item, adapter, position);
        } else {
            // 未订阅则先向服务端请求操作权限
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 1, item, adapter, position);
        }

        adapter.notifyDataSetChanged();
    }

    // 切换该组合的订阅状态
    private void opFollow(PfResult.Item item, BaseQuickAdapter adapter, int position) {
        // Flips follow between 0 and 1, with any nonzero value becoming 0. The row is changed
        // locally right after the request is sent, without waiting for loadFollowResult.
        int followStatus = (item.getFollow() == 0) ? 1 : 0;
        int pfid = item.getPfid();
        String dist = item.getUid();
        String uid = UUIDUtils.getLoggedUID();

        mPresenter.follow(dist, pfid, uid, followStatus);
        item.setFollow(followStatus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFollowResult(ResultBean result) {
        if (result != null) {
            // Acts only on status 0. It passes the server's desc to T, or a fixed
            // network-or-service error text when desc is empty. Null results and other statuses
            // are ignored.
            if (result.getStatus() == 0) {
                String desc = result.getDesc();
                if (StringUtils.isEmpty(desc)) {
                    T("网络或服务异常");
                } else {
                    T(desc);
                }
            }
        }
    }


    @Override
    public void initData() {
        initStateView();

        // Resets to page 1 and keeps the sort and filter that the spinners show. Retry and
        // PfUpdateMessageEvent both come through here.
        page = 1;
        order = mSortSpinner.getSelectedItemPosition();
        weixin = mTypeSpinner.getSelectedItemPosition();
        mPresenter.getData(order, weixin, page);
    }

    @Override
    public void onRetry() {
        initData();
    }

    private void initStateView() {
        // With no multi-state view, no layouts or listeners are set up.
        if (mSimpleMultiStateView == null) {
            return;
        }

        // Retry and no-network share the follow-empty layout. Reload goes to onRetry, which runs
        // initData again.
        mSimpleMultiStateView
                .setEmptyResource(R.layout.view_pf_follow_empty)
                .setRetryResource(R.layout.view_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_follow_empty)
                .build()
                .setonReLoadlistener(new MultiStateView.onReLoadlistener() {
                    @Override
                    public void onReload() {
                        onRetry();
                    }
                });

        // Tapping the empty view opens PFRecActivity with argument 1 when authorised, and
        // registration otherwise.
        mSimpleMultiStateView.setOnEmptylistener(view -> {
            if (AuthUitls.hasAuth())
                PFRecActivity.launch(this, 1);
            else
                RegisterActivity.launch(this);
        });
    }

    /**
     * Handles a whole-list load. An empty data list shows the forced empty view and leaves the
     * rows and page as they are. A non-empty list replaces every row, ends the load-more footer
     * and moves page on, for example from 1 to 2. Null shows the no-data state. Every branch ends
     * the pull-to-refresh.
     */
    @Override
    public void loadResult(PfResult result) {
        if (result != null) {
            if (ObjectUtils.isEmpty(result.getData())) {
                // 下拉刷新结束
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();

            } else {
                mAdapter.setNewData(result.getData());
                mAdapter.loadMoreComplete();

                // 下拉刷新结束
                mPtrFrameLayout.refreshComplete();
                showSuccess();
                page++;
            }

        } else {
            // 下拉刷新结束
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    /**
     * A non-empty page is appended and page moves on. A null or empty result calls
     * loadMoreEnd(true), which stops further load-more requests and hides the end footer. Both
     * paths end any pull-to-refresh.
     */
    @Override
    public void loadMoreResult(PfResult result) {
        if (result != null && !ObjectUtils.isEmpty(result.getData())) {
            mAdapter.addData(result.getData());
            mAdapter.loadMoreComplete();

            // 下拉刷新结束
            mPtrFrameLayout.refreshComplete();
            page++;
        } else {
            mAdapter.loadMoreEnd(true);

            // 下拉刷新结束
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Updates one row. The event is ignored when pos is negative, at or past the end of the
     * current rows, or tagged with a different type. With 5 rows, pos 5 is dropped, while pos 4
     * sets that row's follow to 1 and its weixin to the event's value.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        int pos = event.pos;
        if (pos <= -1 || mAdapter.getData().size() <= pos || type != event.type) {
            return;
        }

        PfResult.Item item = mAdapter.getItem(pos);
        item.setFollow(1);
        item.setWeixin(event.weixin);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads from page 1 with the order and filter the spinners currently show.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PfUpdateMessageEvent event) {
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity, so events still arrive while it is
        // paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pf_my_follow;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


}
