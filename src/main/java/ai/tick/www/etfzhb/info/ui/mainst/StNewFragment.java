/*
 * Shows a paged list of strategies backed by StrategyPresenter. initData and pull-to-refresh
 * request page 1, and loadStrategyData replaces the rows. Near the end of the list, load-more
 * requests pageNum, and loadMoreStrategyData appends; pageNum rises after each non-empty page.
 * Paging continues only while isLoadMoreData holds; otherwise a footer offers more strategies or
 * membership. Item buttons toggle following, with a confirmation before unfollowing. Two EventBus
 * events reload the list after payment or mark an item followed.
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
import com.mylhyl.circledialog.res.values.CircleColor;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StNewFragment extends BaseFragment<StrategyPresenter> implements StrategyContract.View{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Filled when the view binds; text_gray_w and black_a3 use the same colour resource.
     */
    @BindColor(R.color.black_a3) int text_gray_w;
    @BindColor(R.color.black_a1) int text_deep_black;
    @BindColor(R.color.org_c1) int submit_able;
    @BindColor(R.color.black_a3) int black_a3;

    /**
     * Next page to request. It is reset to 1 before a first-page load and raised by one after
     * every non-empty page, so it is 2 once page 1 has loaded.
     */
    private int pageNum = 1;
    private BaseQuickAdapter mAdapter;
    /**
     * True between a start and an end statistics call, so each visible period sends exactly one
     * matching pair.
     */
    private boolean hasStarted;
    private final String mPageName = "策略-最新";

    /**
     * Passed to StrategyNoticeActivity and compared with NoticeFollowedMessageEvent.type, so this
     * list reacts only to events carrying the same value.
     */
    private int type = 3;


    /**
     * The Bundle is empty but must exist, because initData loads nothing when getArguments is
     * null.
     */
    public static StNewFragment newInstance() {
        Bundle args = new Bundle();
        StNewFragment fragment = new StNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection fills mPresenter, which every load and follow call below relies on.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_new;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first; onDestroy removes it, which ends event delivery to this fragment.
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
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapter starts with no rows; they arrive through loadStrategyData.
        mAdapter = new StrategyListAdapter(getActivity(), null);
        // Horizontal drags are not taken as pull-down gestures.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the RecyclerView is scrolled to its top, whatever
                // content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 and dropping the footer lets loadStrategyData replace the
                // list so paging starts over.
                pageNum = 1;
                mAdapter.removeAllFooterView();
                mPresenter.getData(5,null,null,null, 0, pageNum);
            }
        });


        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when one item is left before the end of the list.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same request as a refresh, but pageNum is not reset, so it asks for the next
                // page.
                mAdapter.removeAllFooterView();
                mPresenter.getData(5,null,null,null, 0, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                // The detail page opens only when ClickUtils.isFastClick returns true.
                if(!ClickUtils.isFastClick()) {
                    return ;
                }
                StrategyList.Item item = (StrategyList.Item)adapter.getItem(position);
                StrategyInfoActivity.launch(getActivity(), item.getStid());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button and the badge layout are handled; taps on other child
                // views are ignored.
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
     * Builds the end-of-list footer; any existing footer is removed first, so at most one is
     * shown.
     */
    private void addFooterView() {
        mAdapter.removeAllFooterView();
        View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_list_footer, (ViewGroup)mRecyclerView.getParent(),false);
        TextView tv = (TextView)footer.findViewById(R.id.footer_tv);
        // With isVip at 0 or above, the footer opens the filter tab. Below 0 it offers membership,
        // sending users without auth to registration first.
        if (VipUtitls.isVip() >= 0) {
            tv.setText("查看更多策略");
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterFilterTabActivity.launch(mContext, 0, 1);
                }
            });
        } else {
            tv.setText("查看更多策略？加入会员，体验完整功能");
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                    } else {
                        Routers.open(mContext, "myetf://pay/vipinfo?action=9");
                    }
                }
            });
        }
        mAdapter.addFooterView(footer);
    }

    @Override
    public void onRetry() {
        super.onRetry();

        initData();
    }

    @Override
    public void initData() {
        pageNum = 1;
        // Nothing loads without arguments, though newInstance always supplies a Bundle.
        if (getArguments() == null) {
            return ;
        }
        mPresenter.getData(5,null,null,null, 0, pageNum);
    }

    @Override
    public void loadStrategyData(StrategyList data) {
        // A null result and an empty page both end the refresh and show the empty state without
        // calling setNewData, so the adapter keeps its old rows.
        if(ObjectUtils.isEmpty(data))
        {
            mPtrFrameLayout.refreshComplete();
            showNoData();
        } else {
            if(data.getData().size()==0) {
                mPtrFrameLayout.refreshComplete();
                showNoData();
            } else {
                // After page 1 arrives, pageNum becomes 2, the page the first load-more asks for.
                pageNum++;
                // setNewData replaces rather than appends, which suits both the first load and a
                // refresh.
                mAdapter.setNewData(data.getData());
                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }
    }

    @Override
    public void loadTagList(StTagList data) {}
    @Override
    public void loadMoreStrategyData(StrategyList data) {
        // A null reply marks the load as failed and leaves pageNum unchanged, so the next attempt
        // asks for the same page.
        if (data == null) {
            mAdapter.loadMoreFail();
            return ;
        }
        // When paging is not allowed or the page is empty, the footer is added and
        // loadMoreEnd(true) stops further load-more requests.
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

    private boolean isLoadMoreData() {
        // With a positive isVip the first clause holds whenever the second does, so this is true
        // only for isVip above 0 and pageNum at most 3. For example, with isVip 1 the replies for
        // pages 2 and 3 are appended and pageNum reaches 4, so the next reply ends the list. With
        // isVip 0 or -1, every load-more reply ends it.
        return (VipUtitls.isVip() < 0 || pageNum <= 3) && VipUtitls.isVip() > 0;
    }

    @Override
    public void loadActionResult(ResultBean bean, Object obj, BaseQuickAdapter adapter, int action, int pos) {
        // Status 1 opens the notice screen for the item at pos with this list's type. A forbidden
        // value leads to the SVIP payment flow, and any other reply, null included, leads to the
        // general payment page.
        if (bean != null && bean.getStatus() == 1) {
            StrategyList.Item item = (StrategyList.Item)obj;
            StrategyNoticeActivity.launch(getContext(),item.getStid(),pos, type);
        } else if (bean != null && bean.getForbidden() != null) {
            ShowPay.toSvipPay(mContext, action, bean.getForbidden(), true);
        } else {
            ShowPay.toPay(mContext, action);
        }
    }

    private void opFollow(StrategyList.Item item, BaseQuickAdapter adapter, int pos) {
        int follow = 0;
        // Any non-zero follow value counts as followed and flips to 0; 0 flips to 1.
        if (item.getFollow() == 0) {
            follow = 1;
        } else {
            follow = 0;
        }
        String stid = item.getStid();
        // The row changes before the server answers; loadFollowResult only shows a message on
        // failure and does not undo the change.
        mPresenter.op(stid,UUIDUtils.getLoggedUID(), follow);
        item.setFollow(follow);
        adapter.notifyDataSetChanged();
    }

    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        // Following requires auth; without it the user goes to registration and nothing changes.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        StrategyList.Item item = (StrategyList.Item)adapter.getItem(position);

        boolean is_selected = item.getFollow() == 0 ? false : true;

        // Only a followed strategy gets the dialog, and confirming unfollows it. An unfollowed one
        // opens its detail page rather than being followed from here.
        if (is_selected) {
            // CircleColor.divider is a static setting, so this colour also applies to dialogs
            // built afterwards elsewhere.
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
                        params.padding = new int[]{10,20,10,15};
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
                    .setPositive("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            opFollow(item, adapter, position);
                        }
                    })
                    .show(((BaseActivity)mContext).getSupportFragmentManager());
        } else {
            StrategyInfoActivity.launch(getActivity(), item.getStid());
        }
    }

    @Override
    public void loadFollowResult(ResultBean bean) {
        // Only status 0 is reported, using the server's description or a fallback text when that
        // is empty.
        if (bean != null && bean.getStatus() == 0) {
            String msg = bean.getDesc();
            if (StringUtils.isEmpty(msg)) {
                T("网络或服务异常");
            } else {
                T(msg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event){
        if (event.status == 0) {
            // Status 0 reloads page 1 after 500 ms. POSTING runs this on the thread that posted
            // the event, and new Handler() posts to that thread's looper.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    initData();
                }
            }, 500);
        }
    }

    @OnClick(R.id.filter_btn)
    void onFilter() {
        MasterFilterActivity.launch(mContext, 1);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event){
        int position = event.pos;
        // The position must index an existing row and the event's type must match this list's
        // before the row is marked as followed.
        if (position > -1 && mAdapter.getData().size() > position) {
            if (type == event.type) {
                StrategyList.Item item = (StrategyList.Item)mAdapter.getItem(position);
                item.setFollow(1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
