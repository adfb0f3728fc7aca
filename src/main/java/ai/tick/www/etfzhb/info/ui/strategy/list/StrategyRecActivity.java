/*
 * Shows a paged, pull-to-refresh list of recommended strategies that the user can filter (all,
 * free only, featured only), open, follow or unfollow. Every load goes through the injected
 * presenter's getData with the current vip filter and pageNum. Results come back through
 * loadStrategyData, which replaces the rows, or loadMoreStrategyData, which appends them.
 * Following is split: an unfollowed item goes through userAction and loadActionResult, which opens
 * the notice page or a payment page, while a followed item is unfollowed through opFollow after a
 * confirm dialog. EventBus messages reload the list after a payment event and mark a row followed;
 * the activity registers in onCreate and unregisters in onDestroy.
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
import ai.tick.www.etfzhb.info.ui.adapter.StrategyListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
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
import butterknife.OnClick;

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

/**
 * 推荐策略
 */
public class StrategyRecActivity extends BaseActivity<StrategyPresenter> implements StrategyContract.View {

    public static final String LISTTYPE = "listType";
    private final String mPageName = "推荐策略";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    @BindColor(R.color.black_a3)
    int black_a3;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    private StrategyListAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and is reset to 1 by refresh, by a filter change and by
     * initData. It advances only after a page that returned items, so a failed or empty page is
     * asked for again.
     */
    private int pageNum = 1;
    private Context mContext;
    private boolean isRefreh;
    /**
     * List type compared with NoticeFollowedMessageEvent.type and passed to the notice page;
     * nothing in this class changes it from 1.
     */
    private int type = 1;
    /**
     * False until the spinner's first onItemSelected, which fires when the spinner is set up and
     * must not cause a second load on top of initData.
     */
    private boolean isTypeInit;
    /**
     * Filter passed to getData: null for all strategies, otherwise the spinner position minus one
     * (free only = 0, featured only = 1).
     */
    private Integer vip;
    /**
     * Spinner position minus one from the last choice; it starts at 0, so the spinner opens on its
     * first entry.
     */
    private int vipIndex;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StrategyRecActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Up to Android 5.1 the bar pads the content with fitsSystemWindows; later versions also
        // tint the navigation bar. Dark icons are used only when the default night mode is
        // MODE_NIGHT_NO. The 0.3f is the status bar alpha that ImmersionBar applies where dark
        // status icons can't be shown.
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
                        .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为白色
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

    private void initStateView() {
        // Returns quietly when the base layout has no multi-state view.
        if (mSimpleMultiStateView == null) {
            return;
        }
        // The empty, retry and no-network states all reuse the same follow-empty layout.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_st_follow_empty) //空布局
                .setRetryResource(R.layout.view_st_follow_empty) //重试提示布局
                .setLoadingResource(R.layout.view_loading) //加载中布局
                .setNoNetResource(R.layout.view_st_follow_empty) //无网络提示布局
                .build()
                .setonReLoadlistener(new MultiStateView.onReLoadlistener() {
                    @Override
                    public void onReload() {
                        onRetry();
                    }
                });
        // Tapping the empty view sends a logged-in user to ModelOptActivity and anyone else to
        // registration.
        mSimpleMultiStateView.setOnEmptylistener(view -> {
            if (AuthUitls.hasAuth()) {
                ModelOptActivity.launch(this);
            } else {
                RegisterActivity.launch(this);
            }
        });
    }

    @OnClick(R.id.filter_btn)
    void onFilter() {
        MasterFilterActivity.launch(mContext, 1);
    }

    @Override
    public void bindView(View view, Bundle bundle) {
        mContext = this;
        // The adapter starts with no rows; pages arrive through setNewData and addData.
        mAdapter = new StrategyListAdapter(mContext, null);
        // Horizontal swipes don't start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1, and footers are removed first; loadStrategyData
                // then replaces the rows and stops the header.
                pageNum = 1;
                mAdapter.removeAllFooterView();
                mPresenter.getData(0, vip, null, null, 0, pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));

        mAdapter.setEnableLoadMore(true);
        // Load-more fires when the list is within one item of its end. It asks for pageNum, which
        // already points past the last page that returned rows.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mAdapter.removeAllFooterView();
                mPresenter.getData(0, vip, null, null, 0, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                // The tap goes on only when ClickUtils.isFastClick() returns true; otherwise it is
                // dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The cast relies on the adapter holding StrategyList.Item rows.
                StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                StrategyInfoActivity.launch(mContext, item.getStid());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.strategy_op_btn) { //跟单关注
                    updateSelected(adapter, view, position);
                } else if (viewId == R.id.vip_flag_layout) {//vip专属提示
                    // The VIP badge on a row opens the VIP info route instead of the strategy.
                    Routers.open(mContext, "myetf://pay/vipinfo?action=6");
                }
            }
        });
        initHeafder();
    }

    /**
     * Needs a login and opens registration otherwise. A followed item (follow != 0) is unfollowed
     * only after the user confirms in a dialog. An unfollowed item goes to the presenter's
     * userAction with the logged-in uid, and the reply arrives in loadActionResult.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(this);
            return;
        }
        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
        boolean isOP = item.getFollow() == 0 ? false : true;
        if (isOP) {
            // CircleColor.divider is static, so this divider colour also holds for dialogs shown
            // afterwards.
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
                    .setPositive("确认", view1 -> {
                        opFollow(item, adapter, position);
                    })
                    .show(getSupportFragmentManager());
        } else {
            // The follow flag is not changed here; the outcome of userAction is handled in
            // loadActionResult.
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, item, adapter, position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The left button goes back. The right button opens search, with the same repeated-tap
        // guard as item clicks.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                SearchMainActivity.launch(this);
            }
        });
    }

    @Override
    public void onRetry() {
    }

    /**
     * Flips follow between 0 and 1, sends the new value with the stid and logged-in uid, and
     * updates the row before the server answers. For example, follow 1 gives operate 0. A failure
     * status only shows a toast in loadFollowResult and does not change the row back.
     */
    private void opFollow(StrategyList.Item item, BaseQuickAdapter adapter, int position) {
        int operate = item.getFollow() == 0 ? 1 : 0;
        String stid = item.getStid();
        mPresenter.op(stid, UUIDUtils.getLoggedUID(), operate);
        item.setFollow(operate);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent messageEvent) {
        // Only status 0 triggers a reload from page 1 with the current filter.
        if (messageEvent.status == 0) {
            initData();
        }
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder().applicationComponent(applicationComponent).build().inject(this);
    }

    @Override
    public void initData() {
        // With no intent, neither the state view nor the first load is set up.
        if (getIntent() == null) {
            return;
        }
        initStateView();
        pageNum = 1;
        mPresenter.getData(0, vip, null, null, 0, pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end calls use the same page name, so Umeng pairs the page across onResume and
        // onPause.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void loadStrategyData(StrategyList data) {
        // An empty or null result stops the refresh header and shows the no-data state. A result
        // with an empty list forces the empty view, whose tap leads to ModelOptActivity or
        // registration.
        if (ObjectUtils.isEmpty(data)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
            return;
        }
        if (data.getData().size() != 0) {
            pageNum++;
            // setNewData replaces the rows, so a refresh or filter change drops earlier pages.
            // After the first page pageNum goes from 1 to 2, so the next load-more asks for page
            // 2.
            mAdapter.setNewData(data.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        }
    }


    @Override
    public void loadMoreStrategyData(StrategyList data) {
        // A null page marks load-more as failed so the footer can retry; pageNum is unchanged, so
        // the same page is requested again.
        if (data == null) {
            mAdapter.loadMoreFail();
            return;
        }
        if (data.getData().size() != 0) {
            pageNum++;
            mAdapter.addData(data.getData());
            mAdapter.loadMoreComplete();
        } else {
            // An empty page ends paging; passing true hides the end-of-list footer.
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadActionResult(ResultBean result, Object obj, BaseQuickAdapter adapter, int position, int pageType) {
        // Status 1 opens the item's notice settings with pageType and this list's type. A non-null
        // forbidden value opens the SVIP payment page. Anything else, including a null result,
        // opens the membership page.
        if (result != null && result.getStatus() == 1) {
            StrategyNoticeActivity.launch(this, ((StrategyList.Item) obj).getStid(), pageType, type);
        } else if (result != null && result.getForbidden() != null) {
            ShowPay.toSvipPay(this, position, result.getForbidden(), true);
        } else {
            //非认证或 非会员都统一跳转到会员页
            ShowPay.toPay(this, position);
        }
    }

    @Override
    public void loadFollowResult(ResultBean result) {
        // Only status 0 is reported, using the server's desc or, when that is empty, a generic
        // network or service error text.
        if (result != null && result.getStatus() == 0) {
            String msg = result.getDesc();
            if (StringUtils.isEmpty(msg)) {
                T("网络或服务异常");
            } else {
                T(msg);
            }
        }
    }

    @Override
    public void loadTagList(StTagList results) {

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent messageEvent) {
        isRefreh = true;
    }

    //刷新关注
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent messageEvent) {
        StrategyList.Item item;
        // Ignored when pos is outside the current rows or the event's type differs from this
        // list's; for example, pos 3 with 3 rows does nothing.
        int pos = messageEvent.pos;
        if (pos > -1 && mAdapter.getData().size() > pos) {
            if (type == messageEvent.type) {
                item = mAdapter.getItem(pos);
                // Marks the row followed and copies the event's weixin value before redrawing.
                item.setFollow(1);
                item.setWeixin(messageEvent.weixin);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initHeafder() {
        // Position 0 shows all (vip null), 1 free only (vip 0), 2 featured only (vip 1).
        String[] typeArr = {"全部推荐策略", "只看免费策略", "只看精华策略"};
        ArrayAdapter<String> pfAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, typeArr);
        // 设置下拉列表的风格
        pfAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(pfAdapter);
        // The drop-down spans the full screen width.
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        mTypeSpinner.setSelection(vipIndex);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Recolours the text of the chosen entry as shown in the closed spinner.
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }

                // Returning here still marks the initial selection as seen, so the first
                // selection after login loads data.
                if (!AuthUitls.hasAuth()) {
                    isTypeInit = true;
                    RegisterActivity.launch(mContext);
                    return;
                }
                // 首次初始化选中时不请求数据
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                } else {
                    pageNum = 1;
                    // Example: position 2 gives vipIndex 1 and vip 1; position 0 gives vipIndex
                    // -1, but vip becomes null.
                    vipIndex = position - 1;
                    if (position == 0) {
                        vip = null;
                    } else {
                        vip = vipIndex;
                    }
                    // Requests page 1 for the new filter, and loadStrategyData then replaces the
                    // rows.
                    mPresenter.getData(0, vip, null, null, 0, pageNum);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_strategy_rec;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
