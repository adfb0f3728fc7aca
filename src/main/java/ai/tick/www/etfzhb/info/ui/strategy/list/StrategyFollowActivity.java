/*
 * Shows the signed-in user's subscribed strategies in a pull-to-refresh, paged list, with one
 * spinner filtering by WeChat push or by self-created strategies and one choosing the sort order.
 * Requests go through StrategyPresenter.getData, and the presenter answers through the contract
 * callbacks: loadStrategyData replaces the list and loadMoreStrategyData appends to it, and both
 * advance pageNum, which every fresh query first resets to 1. Follow and per-item action taps call
 * the presenter and update items in place, while EventBus messages from other screens trigger a
 * reload or patch a single row. The weixin and order fields carry the current filter and sort into
 * refresh, load-more and spinner requests.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StFollowListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.MultiStateView;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyFollowActivity extends BaseActivity<StrategyPresenter> implements StrategyContract.View {

    /**
     * Intent extra key; its value is a numeric string parsed in initData and in the
     * strategy-update handler, where a missing or empty value means list type 0.
     */
    public static final String LISTTYPE = "listType";
    @BindColor(R.color.black_a3)
    int black_a3;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindView(R.id.sort_sp)
    MySpinner mSortSpinner;
    private StFollowListAdapter mAdapter;
    /**
     * Set by each spinner's first onItemSelected callback, which fires for the initial selection
     * rather than for a user choice; that first callback is swallowed so it does not repeat the
     * request initData already sent.
     */
    private boolean isTypeInit;
    private boolean isSortInit;
    private boolean isRefreh;
    /**
     * Compared with the event's type in the follow-notice handler, where only matching events
     * patch a row; it is private and holds 0 throughout this class.
     */
    private int type = 0;
    private int listType;
    /**
     * Push filter sent with refresh, load-more and spinner requests: null means no filter,
     * otherwise 1 or 0 as chosen in the type spinner.
     */
    private Integer weixin;
    /**
     * Index of the sort spinner, passed to the presenter as the sort key and to the adapter.
     */
    private int order;
    //记录微信状态的索引
    private int weixin_index;

    /**
     * Next page to request; it is reset to 1 before any fresh query and incremented only after a
     * page arrives with items, so after the first page of results it is 2.
     */
    private int pageNum = 1;

    /**
     * Page name reported to the analytics start and end calls in onResume and onPause.
     */
    private final String mPageName = "订阅策略";

    public StrategyFollowActivity() {
    }

    /**
     * listType travels as a string and is parsed to an int when data loads, so it must be empty or
     * numeric.
     */
    public static void launch(Context context, String listType) {
        Intent intent = new Intent(context, StrategyFollowActivity.class);
        intent.putExtra(LISTTYPE, listType);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);

        // Up to Android 5.1 the layout uses fitsSystemWindows and only the status bar is tinted;
        // newer versions also tint the navigation bar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark bar icons are used only when night mode is explicitly off; every other default
            // mode, including follow-system, gets light icons.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_follow;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Called from initData before the first request, so the state layouts exist when results
     * arrive; the empty, retry and no-network states share one layout.
     */
    private void initStateView() {
        if (mSimpleMultiStateView == null) {
            return;
        }
        mSimpleMultiStateView.setEmptyResource(R.layout.view_st_follow_empty)
                .setRetryResource(R.layout.view_st_follow_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_st_follow_empty)
                .build().setonReLoadlistener(new MultiStateView.onReLoadlistener() {
            @Override
            public void onReload() {
                StrategyFollowActivity.this.onRetry();
            }
        });
        // Tapping the empty view sends signed-in users to strategy recommendations and everyone
        // else to registration.
        mSimpleMultiStateView.setOnEmptylistener(v ->
        {
            if (AuthUitls.hasAuth()) {
                StrategyRecActivity.launch(StrategyFollowActivity.this);
            } else {
                RegisterActivity.launch(StrategyFollowActivity.this);
            }
        });
    }

    @Override
    public void onRetry() {
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Created with no data; rows appear once loadStrategyData calls setNewData.
        mAdapter = new StFollowListAdapter(this, null);
        // Keeps horizontal swipes inside the list from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content view passed in, so a pull only
                // refreshes when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page 1 with list type 1, the current push filter and sort;
                // the result replaces the list in loadStrategyData.
                pageNum = 1;
                mAdapter.removeAllFooterView();
                mPresenter.getData(1, null, null, weixin, order, pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, true));
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page once scrolling comes within one item of the list's end.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mAdapter.removeAllFooterView();
                // pageNum already points past the last loaded page, so this fetches the following
                // one; results come back in loadMoreStrategyData.
                mPresenter.getData(1, null, null, weixin, order, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item opens only when ClickUtils.isFastClick() returns true, which the title
                // bar handler also treats as the go-ahead.
                if (adapter != null && ClickUtils.isFastClick()) {
                    StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                    StrategyInfoActivity.launch(StrategyFollowActivity.this, item.getStid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The operation button follows or unfollows, the check controls send action code
                // 12 for the item, and the VIP badge opens the VIP info route.
                switch (view.getId()) {
                    case R.id.strategy_op_btn:
                        updateSelected(adapter, view, position);
                        break;
                    case R.id.check_btn:
                    case R.id.check_box:
                        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                        // The presenter's answer arrives in loadActionResult, which opens either
                        // the strategy notice screen or a payment prompt.
                        mPresenter.userAction(UUIDUtils.getLoggedUID(), 12, item, adapter, position);
                        item.setWeixin(item.getWeixin());
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.vip_flag_layout:
                        Routers.open(StrategyFollowActivity.this, "myetf://pay/vipinfo?action=6");
                        break;
                }
            }
        });
        initHeafder();
    }

    /**
     * Users who are not signed in are sent to registration. Unfollowed items go straight to
     * presenter action code 2 with no confirmation, while followed items first need a confirmation
     * dialog whose positive button calls opFollow to unsubscribe.
     */
    private void updateSelected(BaseQuickAdapter adapter, View v, int pos) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(this);
            return;
        }
        StrategyList.Item item = (StrategyList.Item) adapter.getItem(pos);
        // Any nonzero follow value counts as followed.
        boolean isFollow = item.getFollow() == 0 ? false : true;
        if (!isFollow) {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, item, adapter, pos);
            adapter.notifyDataSetChanged();
            return;
        }
        // Assigns a static field on CircleColor, so the divider color stays set for dialogs built
        // later.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText("确认取消订阅策略？")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive("确认", v1 -> {
                    opFollow(item, adapter, pos);
                }).show(getSupportFragmentManager());


    }

    @Override
    protected void setListener() {
        super.setListener();
        // The left button goes back; the right one opens search, but only when
        // ClickUtils.isFastClick() allows it.
        titleBar.setListener((view1, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    onBackPressed();
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    SearchMainActivity.launch(StrategyFollowActivity.this);
                    break;
            }
        });
    }

    /**
     * Toggles the subscription: a followed item sends op 0 and an unfollowed one sends op 1, e.g.
     * follow 1 gives op 0. The item's follow is set to op and the list redrawn before the server
     * answers; loadFollowResult only shows a message on failure and leaves the item as changed.
     */
    private void opFollow(StrategyList.Item item, BaseQuickAdapter adapter, int pos) {
        boolean isFollow = item.getFollow() == 0 ? false : true;
        int op = isFollow ? 0 : 1;
        String stid = item.getStid();
        mPresenter.op(stid, UUIDUtils.getLoggedUID(), op);
        item.setFollow(op);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops posted events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With POSTING the handler runs on the thread that posted the event; a status of 0 reloads the
     * list from scratch through initData.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        if (event.status == 0) {
            initData();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Dagger fills mPresenter through StrategyFollowActivity_MembersInjector, and that has to
        // happen before any presenter call.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        UmengUtils.startStatistics(this, this.getClass(), mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        UmengUtils.endStatistics(this, this.getClass(), mPageName);

    }

    @Override
    public void initData() {
        // Without an intent there is no list type, so nothing loads and the state views are left
        // unconfigured.
        if (getIntent() == null) {
            return;
        }
        initStateView();
        String listType = getIntent().getStringExtra(LISTTYPE);
        // A missing or empty extra becomes 0; a non-numeric one makes parseInt throw
        // NumberFormatException.
        this.listType = StringUtils.isEmpty(listType) ? 0 : Integer.parseInt(listType);
        pageNum = 1;
        // The first load ignores the spinners and sends no push filter and sort 0.
        mPresenter.getData(this.listType, null, null, null, 0, pageNum);

    }

    @Override
    public void loadTagList(StTagList stTagList) {

    }

    @Override
    public void loadStrategyData(StrategyList sl) {
        // ObjectUtils.isEmpty is true for null, so a failed request ends the refresh animation and
        // shows the no-data state.
        if (ObjectUtils.isEmpty(sl)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        if (sl.getData().size() != 0) {
            // Incrementing before storing the page leaves pageNum pointing at the next page for
            // load-more, e.g. 1 becomes 2.
            pageNum++;
            mAdapter.setNewData(sl.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            // An empty first page forces the empty view, whose tap leads to recommendations or to
            // registration.
            mSimpleMultiStateView.showForceEmptyView();
        }
    }

    @Override
    public void loadMoreStrategyData(StrategyList sl) {
        // Null means the request failed; loadMoreFail marks the footer as failed so the user can
        // tap it to try again.
        if (sl == null) {
            mAdapter.loadMoreFail();
        } else {
            if (sl.getData().size() != 0) {
                pageNum++;
                mAdapter.addData(sl.getData());
                mAdapter.loadMoreComplete();
            } else {
                // An empty page means there is nothing more to load; passing true hides the end
                // footer.
                mAdapter.loadMoreEnd(true);
            }
        }
    }


    @Override
    public void loadActionResult(ResultBean r, Object o, BaseQuickAdapter adapter, int pos, int listType) {
        // Status 1 opens the notice screen for the item's strategy with the given list type.
        // Otherwise a non-null forbidden value leads to the SVIP payment prompt, and anything
        // else, including a null result, leads to the regular payment prompt.
        if (r != null && r.getStatus() == 1) {
            StrategyNoticeActivity.launch(this
                    , ((StrategyList.Item) o).getStid(), listType, 0);
        } else if (r != null && r.getForbidden() != null) {
            ShowPay.toSvipPay(StrategyFollowActivity.this, pos, r.getForbidden(), true);
        } else {
            ShowPay.toPay(StrategyFollowActivity.this, pos);
        }
    }

    @Override
    public void loadFollowResult(ResultBean r) {
        // Only status 0 is reported, with the server's description, or a generic network or
        // service error text when the description is empty.
        if (r != null && r.getStatus() == 0) {
            String desc = r.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        // An update elsewhere reloads from page 1 with the intent's list type, no push filter and
        // sort 0, as initData does, but without rebuilding the state views.
        pageNum = 1;
        String listType = getIntent().getStringExtra(LISTTYPE);
        this.listType = StringUtils.isEmpty(listType) ? 0 : Integer.parseInt(listType);
        mPresenter.getData(this.listType, null, null, null, 0, pageNum);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {
        int posL = event.pos;
        // The position must lie inside the adapter and the event type must match type; the row is
        // then marked as followed and takes the event's push flag.
        if (posL > -1 && mAdapter.getItemCount() > posL && type == event.type) {
            StrategyList.Item item = mAdapter.getItem(posL);
            item.setFollow(1);
            item.setWeixin(event.weixin);
            mAdapter.notifyDataSetChanged();
        }
    }


    private void initHeafder() {
        // Type spinner positions are 0 for all subscriptions, 1 for WeChat push only and 2 for
        // self-created only; sort positions 0 to 9 are sent directly as order.
        String[] strings = new String[]{"全部订阅列表", "只看微信推送", "只看我创建的"};
        String[] sorts = new String[]{"按最晚订阅时间", "按最早订阅时间", "按下次调仓时间", "按运行收益排序", "按年化收益排序"
                , "按最大回撤排序", "按夏普比率排序"
                , "按近三个月收益", "按最近一年收益", "按评级高低排序"};
        //类型
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(StrategyFollowActivity.this, R.layout.layout_spinner_item, strings);
        spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(spinnerAdapter);
        mTypeSpinner.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        // Restores the current selections; the first callback this produces is skipped through
        // isTypeInit and isSortInit.
        mTypeSpinner.setSelection(weixin_index);

        ArrayAdapter<String> sortSpinnerAdapter = new ArrayAdapter<>(StrategyFollowActivity.this, R.layout.layout_spinner_item, sorts);
        sortSpinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mSortSpinner.setAdapter(sortSpinnerAdapter);
        mSortSpinner.setSelection(order);

        mSortSpinner.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected text is drawn in black_a3 in both spinners.
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(StrategyFollowActivity.this);
                } else {
                    pageNum = 1;
                    // Maps position to the push filter: 0 gives null (no filter), 1 gives
                    // weixin_index 0 and weixin 1, and 2 gives weixin_index 1 and weixin 0.
                    weixin_index = position - 1;

                    if (position == 0)
                        weixin = null;
                    else
                        weixin = 1 - weixin_index;
                    mPresenter.getData(1, null, null, weixin, order, pageNum);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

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
                    RegisterActivity.launch(StrategyFollowActivity.this);
                } else {
                    pageNum = 1;
                    order = position;
                    // The adapter receives the same order that goes to the presenter request, so
                    // the two stay in step.
                    mAdapter.setOrder(order);
                    mPresenter.getData(1, null, null, weixin, order, pageNum);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }
}
