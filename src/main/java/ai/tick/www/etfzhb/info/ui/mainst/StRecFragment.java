/*
 * Shows a paged, pull-to-refresh list of recommended strategies that the user can narrow with a
 * spinner (all, free or premium) and follow or unfollow. Initial load, pull-to-refresh, spinner
 * changes and load-more all call mPresenter.getData with the same fixed arguments, differing only
 * in the shared fields vip and pageNum. Results come back through loadStrategyData, which replaces
 * the list, or loadMoreStrategyData, which appends to it. Each non-empty page advances pageNum.
 * The fragment is registered on EventBus from onCreate to onDestroy, so payment and notice-follow
 * events can reload the list or patch single items.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StrategyListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyContract;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StRecFragment extends BaseFragment<StrategyPresenter> implements StrategyContract.View {

    /**
     * Created in bindView; every list callback below works on this adapter.
     */
    private BaseQuickAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a3)
    int black_a3;
    /**
     * Next page to request. Refresh, the spinner and initData reset it to 1, and it grows only
     * when a non-empty page arrives, so a failed or empty load asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Last spinner position chosen; it starts at 0, so the spinner first shows its first entry.
     */
    private int vipIndex;
    /**
     * Fixed at 1. It is passed to StrategyNoticeActivity and compared with
     * NoticeFollowedMessageEvent.type, so only events tagged with 1 change items here.
     */
    private int type = 1;
    private final String mPageName = "策略-推荐";
    /**
     * Pairs each statistics start with exactly one end, even if the visible or invisible callbacks
     * fire more than once in a row.
     */
    private boolean hasStarted;

    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindView(R.id.type_sp)
    MySpinner mTypeSpinner;
    /**
     * Stays false until the first onItemSelected call has been swallowed.
     */
    private boolean isTypeInit;
    /**
     * Tier filter sent to getData: null for all, otherwise 0 or 1, as mapped from the spinner
     * position. It starts as null.
     */
    private Integer vip;

    /**
     * Always attaches an empty Bundle, which initData needs to be non-null before it loads
     * anything.
     */
    public static StRecFragment newInstance() {
        Bundle args = new Bundle();
        StRecFragment fragment = new StRecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the component and injects mPresenter into this fragment.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register only once, because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister only if registered, mirroring the guard in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new StrategyListAdapter(getActivity(), null);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView cannot scroll further up,
                // that is, when it sits at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restart from page 1 and remove any end-of-list footer added by addFooterView, so
                // a refreshed list does not keep the old footer.
                pageNum = 1;
                mAdapter.removeAllFooterView();
                mPresenter.getData(0, vip, null, null, 0, pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mAdapter.removeAllFooterView();
                // Uses the current pageNum, which already points past the last page loaded. For
                // example, after page 1 arrives it is 2.
                mPresenter.getData(0, vip, null, null, 0, pageNum);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && ClickUtils.isFastClick()) {
                    StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                    StrategyInfoActivity.launch(StRecFragment.this.getActivity(),item.getStid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The premium badge opens the payment route with action 6; the follow button goes
                // through updateSelected.
                switch (view.getId()) {
                    case R.id.vip_flag_layout:
                        Routers.open(getContext(), "myetf://pay/vipinfo?action=6");
                        break;
                    case R.id.strategy_op_btn:
                        updateSelected(adapter, view, position);
                        break;

                }
            }
        });
        initHeafder();
    }

    /**
     * Replaces any footer with a single end-of-list footer. Its text and click target depend on
     * VipUtitls.isVip(): a value of 0 or more opens the filter tab screen, and a negative value
     * sends the user to register first, or to the premium route with action 9 if already logged
     * in.
     */
    private void addFooterView() {
        mAdapter.removeAllFooterView();
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView msgTv = footerView.findViewById(R.id.footer_tv);
        if (VipUtitls.isVip() >= 0) {
            msgTv.setText("查看更多策略");
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MasterFilterTabActivity.launch(mContext, 0, 1);
                }
            });
        } else {
            msgTv.setText("查看更多策略？加入会员，体验完整功能");
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                    } else {
                        Routers.open(mContext, "myetf://pay/vipinfo?action=9");
                    }
                }
            });
        }
        mAdapter.addFooterView(footerView);
    }

    private void initHeafder() {
        // Order matters: position 0 gives vip = null, 1 gives vip = 0, 2 gives vip = 1. For
        // example, picking "只看精华策略" (i = 2) sets vipIndex = 2 and vip = 1.
        String[] typeNames = new String[]{"全部推荐策略", "只看免费策略", "只看精华策略"};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, typeNames);
        typeAdapter.setDropDownViewResource(R.layout.layout_spinner_pf_item);
        mTypeSpinner.setAdapter(typeAdapter);
        mTypeSpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Restores the last chosen position; on first build this is 0.
        mTypeSpinner.setSelection(vipIndex);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // The selected view can be null, so the text is recolored only when one is given.
                if (view != null) {
                    ((TextView) view).setTextColor(black_a3);
                }
                // The first-callback guard comes before the login check, so the automatic initial
                // callback is consumed whether or not the user is logged in.
                // 防止首次进入自动回调一次onItemSelected
                if (!isTypeInit) {
                    isTypeInit = true;
                    return;
                }
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(mContext);
                    return;
                }
                // A new filter always restarts paging from page 1.
                pageNum = 1;
                vipIndex = i;
                if (i == 0) {
                    vip = null;
                } else {
                    // Maps position 1 to vip 0 and position 2 to vip 1.
                    vip = vipIndex - 1;
                }
                mPresenter.getData(0, vip, null, null, 0, pageNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    public void initData() {
        // Without arguments no request is made; instances made through newInstance always pass
        // this check.
        if (getArguments() == null) {
            return;
        }
        pageNum = 1;
        mPresenter.getData(0, vip, null, null, 0, pageNum);
    }

    @Override
    public void loadStrategyData(StrategyList strategyList) {
        // Every branch calls refreshComplete, so the pull-to-refresh header is released whether
        // data arrived or not.
        if (ObjectUtils.isEmpty(strategyList)) {
            /*Error无数据*/
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else if (strategyList.getData().size() != 0) {
            // After the first page, pageNum goes from 1 to 2, so the next load-more asks for page
            // 2.
            pageNum++;
            mAdapter.setNewData(strategyList.getData());
            mPtrFrameLayout.refreshComplete();
            showSuccess();
        } else {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        }
    }

    @Override
    public void loadMoreStrategyData(StrategyList strategyList) {
        // A null result marks load-more as failed without touching pageNum, so a retry asks for
        // the same page.
        if (strategyList == null) {
            mAdapter.loadMoreFail();
        } else if (strategyList.getData().size() != 0) {
            pageNum++;
            mAdapter.addData(strategyList.getData());
            mAdapter.loadMoreComplete();
        } else {
            // An empty page means the end: the footer is added, and loadMoreEnd(true) hides the
            // adapter's own end view, so the footer is the only end marker.
            addFooterView();
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadTagList(StTagList tagList) {

    }

    @Override
    public void loadActionResult(ResultBean res, Object data, BaseQuickAdapter adapter, int pos, int position) {
        // Status 1 opens the notice settings for the item, passing its list position and type. A
        // non-null forbidden value goes to the special payment flow. Anything else, including a
        // null result, goes to the regular payment flow.
        if (res != null && res.getStatus() == 1) {
            // 跳转至策略通知
            StrategyNoticeActivity.launch(getContext(), ((StrategyList.Item) data).getStid(), position, type);
        } else if (res != null && res.getForbidden() != null) {
            ShowPay.toSvipPay(mContext, pos, res.getForbidden(), true);
        } else {
            // 开始会员流程
            ShowPay.toPay(mContext, pos);
        }
    }

    /**
     * 切换订阅状态并刷新列表
     */
    private void opFollow(final StrategyList.Item item, final BaseQuickAdapter adapter, int pos) {
        // Flips the follow flag: 0 becomes 1, and any other value becomes 0.
        int op = item.getFollow() == 0 ? 1 : 0;
        String sTid = item.getStid();
        mPresenter.op(sTid, UUIDUtils.getLoggedUID(), op);
        // The local item and list are updated right away without waiting for the server;
        // loadFollowResult only shows a message when the status is 0.
        item.setFollow(op);
        adapter.notifyDataSetChanged();
    }

    private void updateSelected(BaseQuickAdapter adapter, View view, int pos) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        final StrategyList.Item item = (StrategyList.Item) adapter.getItem(pos);
        // A followed item asks to confirm unfollowing, and only "确认" calls opFollow; an unfollowed
        // item opens its detail screen instead.
        boolean followed = item.getFollow() == 0 ? false : true;
        if (followed) {
            // CircleColor.divider is a static field, so this colour stays set for every later
            // dialog too.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog((DialogParams params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .setText("确认取消订阅策略？")
                    .configText((TextParams params) -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative((ButtonParams params) -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;
                    })
                    .configPositive((ButtonParams params) -> {
                        params.textSize = 17;
                        params.textColor = submit_able;
                    })
                    .setNegative("取消", null)
                    .setPositive("确认", v -> opFollow(item, adapter, pos))
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        } else {
            StrategyInfoActivity.launch(getActivity(), item.getStid());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final PayInfoMessageEvent event) {
        // Only status 0 reloads, from page 1 after 500 ms. new Handler() binds to the posting
        // thread's Looper, so the poster must be on a Looper thread.
        if (event.status == 0) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    initData();
                }
            }, 500);
        }
    }

    @OnClick({R.id.filter_btn})
    void onFilter() {
        /**进行筛选*/
        MasterFilterActivity.launch(mContext, 1);
    }


    @Override
    public void loadFollowResult(ResultBean res) {
        // Only a status of 0 shows a message; an empty description falls back to a generic
        // network-or-service error text.
        if (res != null && res.getStatus() == 0) {
            String desc = res.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final NoticeFollowedMessageEvent event) {
        int pos = event.pos;
        // Acts only when pos lies inside the current data and the event's type matches this list's
        // type; the item is then marked followed and the list redrawn.
        if (pos > -1 && mAdapter.getData().size() > pos && type == event.type) {
            ((StrategyList.Item) mAdapter.getItem(pos)).setFollow(1);
            mAdapter.notifyDataSetChanged();
        }
    }
}
