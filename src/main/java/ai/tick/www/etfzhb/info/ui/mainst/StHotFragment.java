/*
 * Shows a paged list of strategies with pull-to-refresh and load-more, and StrategyPresenter fills
 * it through the StrategyContract.View callbacks. initData and the refresh handler request page 1,
 * and the load-more listener requests the current pageNum. Each non-empty result increments
 * pageNum, so the field holds the next page to ask for. Members (VipUtitls.isVip() >= 0) can load
 * more until pageNum passes 3; after that, and for any non-member, a footer linking to more
 * strategies or to membership replaces further loading. Follow state is changed locally by
 * opFollow and by EventBus events, and a payment event with status 0 reloads the list.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StHotFragment extends BaseFragment<StrategyPresenter> implements StrategyContract.View {
    public static final String LISTTYPE = "listType";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    private BaseQuickAdapter mAdapter;
    /**
     * Pairs the Umeng start and end calls, so each visible period is counted once even if a
     * visibility callback repeats.
     */
    private boolean hasStarted;
    /**
     * Next page to request. initData and pull-to-refresh reset it to 1, and it grows only when a
     * page comes back non-empty.
     */
    private int pageNum = 1;
    /**
     * Fixed list kind. It is passed to StrategyNoticeActivity and compared with
     * NoticeFollowedMessageEvent.type, so only events carrying 2 change this list.
     */
    private int type = 2;
    @BindColor(R.color.black_a3)
    int black_a3;
    /**
     * Colour of the cancel button in the unfollow dialog.
     */
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    /**
     * Colour of the confirm button in the unfollow dialog.
     */
    @BindColor(R.color.org_c1)
    int submit_able;

    private final String mPageName = "策略-热门";

    /**
     * Attaches an empty Bundle so getArguments() is non-null, which initData checks before it
     * requests anything.
     */
    public static StHotFragment newInstance() {
        Bundle bundle = new Bundle();
        StHotFragment fragment = new StHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Fills mPresenter. Every data call below needs this to have run first.
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build().inject(this);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Starts statistics only on the first visible callback since the last end, so start and
        // end calls stay balanced.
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

        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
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

    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_hot;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new StrategyListAdapter(getActivity(), null);

        //下拉刷新
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Pull-to-refresh always restarts from page 1.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the RecyclerView itself can no longer scroll up,
                // whatever content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging and removes the end-of-list footer, so an old footer does not stay
                // under fresh data.
                pageNum = 1;
                mAdapter.removeAllFooterView();
                mPresenter.getData(4, null, null, null, 0, pageNum);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, 1, R.drawable.divider_0dp_8dp, true, false));
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page when one item is left before the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mAdapter.removeAllFooterView();
                // pageNum already points one past the last page shown. After the first page it is
                // 2.
                mPresenter.getData(4, null, null, null, 0, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    // Opens the strategy only when ClickUtils.isFastClick() returns true, which
                    // filters repeated taps.
                    if (ClickUtils.isFastClick()) {
                        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
                        StrategyInfoActivity.launch(getActivity(), item.getStid());
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The subscribe button goes through the login and confirm flow in updateSelected.
                // The VIP badge opens the membership page.
                switch (view.getId()) {
                    case R.id.strategy_op_btn:
                        updateSelected(adapter, view, position);
                        break;
                    case R.id.vip_flag_layout:
                        Routers.open(getContext(), "myetf://pay/vipinfo?action=6");
                        break;
                }
            }
        });
    }

    /**
     * Builds the end-of-list footer. It removes any existing footer first, so at most one is ever
     * attached.
     */
    private void addFooterView() {
        mAdapter.removeAllFooterView();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView footerTv = emptyView.findViewById(R.id.footer_tv);
        // Members get a link to the full filter screen. Non-members are sent to register if not
        // logged in, otherwise to the membership page.
        if (VipUtitls.isVip() >= 0) {
            footerTv.setText("查看更多策略");
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterFilterTabActivity.launch(mContext, 0, 1);
                }
            });
        } else {
            footerTv.setText("查看更多策略？加入会员，体验完整功能");
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AuthUitls.hasAuth()){
                        RegisterActivity.launch(mContext);
                    }else {
                        Routers.open(mContext, "myetf://pay/vipinfo?action=9");
                    }
                }
            });
        }
        mAdapter.addFooterView(emptyView);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry restarts from page 1, like a first load.
        initData();
    }

    @Override
    public void initData() {
        pageNum = 1;
        // Without arguments nothing is requested, so a fragment not built by newInstance stays
        // empty.
        if (getArguments() == null) {
            return;
        }

        mPresenter.getData(4, null, null, null, 0, pageNum);
    }

    @Override
    public void loadStrategyData(StrategyList data) {
        // ObjectUtils.isEmpty also covers null. refreshComplete runs in every branch, so the pull
        // header always collapses.
        if (ObjectUtils.isEmpty(data)) {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            if (data.getData().size() == 0) {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            } else {
                // Example: a first page of 10 items replaces the list and moves pageNum from 1 to
                // 2, ready for load-more.
                pageNum++;
                mAdapter.setNewData(data.getData());
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }
    }

    @Override
    public void loadMoreStrategyData(StrategyList data) {
        // A null result marks the load as failed, which leaves it open for another attempt.
        if (data == null) {
            mAdapter.loadMoreFail();
        } else {
            // Example for a member: page 2 arrives with pageNum 2 and is appended, so pageNum
            // becomes 3. Page 3 is appended the same way, so pageNum becomes 4. The next result
            // meets pageNum 4, is not added, and the footer ends the list.
            if (isLoadMoreData()) {
                if (data.getData().size() == 0) {
                    addFooterView();
                    mAdapter.loadMoreEnd(true);
                } else {
                    pageNum++;
                    mAdapter.addData(data.getData());
                    mAdapter.loadMoreComplete();
                }
            } else {
                addFooterView();
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Returns true only for members with pageNum at most 3. Non-members always get false, so their
     * list stops at the first page.
     */
    private boolean isLoadMoreData() {
        if (VipUtitls.isVip() >= 0 && pageNum > 3) {
            return false;
        } else if (VipUtitls.isVip() >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void loadTagList(StTagList data) {

    }

    /**
     * The parameter type goes to ShowPay, and the field this.type goes to the notice screen.
     * Status 1 opens notice settings for the item. A forbidden payload leads to the SVIP payment
     * path, and anything else, including null, leads to the regular payment prompt.
     */
    @Override
    public void loadActionResult(ResultBean bean, Object item, BaseQuickAdapter adapter, int type, int position) {
        if (bean != null && bean.getStatus() == 1) {
            StrategyNoticeActivity.launch(getContext(), ((StrategyList.Item) item).getStid(), position, this.type);
        } else if (bean != null && bean.getForbidden() != null) {
            ShowPay.toSvipPay(mContext, type, bean.getForbidden(), true);
        } else {
            ShowPay.toPay(mContext, type);
        }
    }

    /**
     * Flips follow between 0 and 1, where any non-zero value counts as followed. It sends the new
     * value to the server, then updates the item and redraws at once without waiting for the
     * reply.
     */
    private void opFollow(StrategyList.Item item, BaseQuickAdapter adapter, int position) {
        int setValue = 0;
        if (item.getFollow() == 0) {
            setValue = 1;
        }
        String stId = item.getStid();
        // The server's answer arrives in loadFollowResult. That method only shows a message on
        // failure and does not undo the local change.
        mPresenter.op(stId, UUIDUtils.getLoggedUID(), setValue);
        item.setFollow(setValue);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.filter_btn)
    void onFilter() {
        MasterFilterActivity.launch(mContext, 1);
    }

    /**
     * Login is required first. A followed item asks for confirmation before unfollowing, and an
     * unfollowed item opens its detail screen instead of subscribing directly.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if(!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }

        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
        boolean isFollow = item.getFollow() != 0;
        if (isFollow) {
            // CircleColor.divider is static, so this colour also stays in effect for later
            // CircleDialogs.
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
                    .setPositive("确认", v -> opFollow(item, adapter, position))
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        } else {
            // Subscribing starts from the detail screen, not from the list.
            StrategyInfoActivity.launch(getActivity(), item.getStid());
        }
    }

    @Override
    public void loadFollowResult(ResultBean result) {
        if (result != null) {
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

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent messageEvent) {
        // Reloads half a second after a status-0 payment event. With POSTING the method runs on
        // the posting thread, and the Handler uses that thread's Looper.
        if (messageEvent.status == 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initData();
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent messageEvent) {
        int pos = messageEvent.pos;
        // Guards against a stale position or another list's event before marking the item as
        // followed.
        if (pos > -1 && mAdapter.getData().size() > pos && type == messageEvent.type) {
            ((StrategyList.Item) mAdapter.getItem(pos)).setFollow(1);
            mAdapter.notifyDataSetChanged();
        }
    }
}
